package phosphorus.appusage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import phosphorus.appusage.R;
import phosphorus.appusage.utils.chart.RoundedBarChart;

/**
 * The statistics list's total row has no variables; its views are filled by TotalUsageViewHolder.
 */
public class AdapterStatisticsTotalBindingImpl extends AdapterStatisticsTotalBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Five slots: the root (0), title (1), usage (2), chart (3) and the included counts row (4).
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The unlock and notification counts are included directly under the root, in slot 4.
    sIncludes.setIncludes(0, new String[] {"total_app_unlock_notification"}, new int[] {4}, new int[] {R.layout.total_app_unlock_notification});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.usage, 2);
    sViewsWithIds.put(R.id.chart, 3);
  }

  private long mDirtyFlags = -1;

  public AdapterStatisticsTotalBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 5 must match the IncludedLayouts size and cover the include at index 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AdapterStatisticsTotalBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The root is slot 0 and also the public root field.
    super(bindingComponent, root, 0
        , (RoundedBarChart) bindings[3]
        , (TotalAppUnlockNotificationBinding) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    // this.root is the ConstraintLayout field taken from slot 0. The setRootTag call below uses
    // the View parameter of the same name.
    this.root.setTag(null);
    // This registers notificationUnlock as a child binding of this one.
    setContainedBinding(this.notificationUnlock);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // With no variables, one bit means "rebind everything".
        mDirtyFlags = 1L;
    }
    // The included counts row is invalidated along with this one, so it doesn't keep stale values.
    notificationUnlock.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work still pending in the included row counts as pending here.
    return notificationUnlock.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variableValue) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included row gets the same lifecycle owner as this binding.
    notificationUnlock.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing of its own is bound, so this only clears the flags before running the include.
        mDirtyFlags = 0;
    }
    // This always runs the included row's pending bindings.
    executeBindingsOn(notificationUnlock);
  }
}
