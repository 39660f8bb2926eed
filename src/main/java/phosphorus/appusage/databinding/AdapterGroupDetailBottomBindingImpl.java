package phosphorus.appusage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import phosphorus.appusage.R;
import phosphorus.appusage.model.AppLimit;

/**
 * The group detail's bottom row; its appLimit goes on to the included app_limit row.
 */
public class AdapterGroupDetailBottomBindingImpl extends AdapterGroupDetailBottomBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Four slots: the root (0), edit_app_list (1), edit_categories (2) and the included row (3).
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The app_limit row is included directly under the root, in slot 3.
    sIncludes.setIncludes(0, new String[] {"app_limit"}, new int[] {3}, new int[] {R.layout.app_limit});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.edit_app_list, 1);
    sViewsWithIds.put(R.id.edit_categories, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public AdapterGroupDetailBottomBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The slot count 4 must cover the include at index 3 as well as the views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private AdapterGroupDetailBottomBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[3] holds the included row's binding, not a view, so it is cast to AppLimitBinding.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (AppLimitBinding) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // This registers limitContainer as a child binding of this one.
    setContainedBinding(this.limitContainer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 2 rebinds everything; bit 1 marks appLimit.
        mDirtyFlags = 2L;
    }
    // The included row is invalidated too; otherwise it would keep showing values from its
    // previous bind.
    limitContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work still pending in the included row counts as pending for this binding.
    return limitContainer.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variableValue) {
    boolean variableSet = true;
    // Only variable id 1 is taken, as appLimit; any other id makes this return false.
    if (1 == variableId) {
      setAppLimit((AppLimit) variableValue);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setAppLimit(@Nullable AppLimit AppLimit) {
    this.mAppLimit = AppLimit;
    synchronized(this) {
      // The flag is OR-ed in rather than assigned, so a pending full rebind (bit 2) is not lost.
      mDirtyFlags |= 1L;
    }
    // This uses the same id 1 that setVariable accepts.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included row gets the same lifecycle owner, so both follow one lifecycle.
    limitContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are read and cleared in one locked step, so a setAppLimit during this pass
        // marks work for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    AppLimit appLimit = mAppLimit;
    // 0x3 is bits 1 and 2. Either a new appLimit (1) or a full rebind (2) passes it on; with
    // dirtyFlags 0 the call is skipped.
    if ((dirtyFlags & 0x3L) != 0) {
        // The included row shows set or update, and the limit's value, from the same appLimit.
        this.limitContainer.setAppLimit(appLimit);
    }
    // This runs even when appLimit is unchanged, so the row's own pending work still happens.
    executeBindingsOn(limitContainer);
  }
}
