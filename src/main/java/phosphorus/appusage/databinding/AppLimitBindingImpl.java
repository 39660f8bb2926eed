/*
 * Concrete binding for the app-limit layout. It turns the single AppLimit variable into two
 * visibilities and a formatted duration. setAppLimit stores the value, sets dirty bit 0x1 and
 * requests a rebind; invalidateAll sets 0x2. executeBindings takes and clears the bits under the
 * lock. When either bit was set, it shows the set-limit view for a null AppLimit or the update row
 * for a non-null one. It also writes the limit, formatted by UnitUtils, into the value TextView.
 */
package phosphorus.appusage.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import phosphorus.appusage.model.AppLimit;
import phosphorus.appusage.utils.UnitUtils;

public class AppLimitBindingImpl extends AppLimitBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No id-only views. All four slots (0 root, 1 set limit, 2 update row, 3 value) are views the
    // layout binds expressions to.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public AppLimitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private AppLimitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1, 2 and 3 already match the parent's setLimit, updateLimit, value order.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.setLimit.setTag(null);
    this.updateLimit.setTag(null);
    this.value.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit, so the first pass runs even if setAppLimit is never
        // called.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 is appLimit; any other id returns false. The cast throws ClassCastException if the
    // value is not an AppLimit, while null is accepted.
    if (1 == variableId) {
      setAppLimit((phosphorus.appusage.model.AppLimit) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAppLimit(@Nullable phosphorus.appusage.model.AppLimit AppLimit) {
    this.mAppLimit = AppLimit;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Notifies observers of property 1 before requesting the rebind. Repeated calls before the
    // rebind runs are served by one executeBindings pass.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock, so a concurrent setAppLimit sets new bits and
    // gets its own pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String limitText = null;
    int setLimitVisibility = 0;
    int updateLimitVisibility = 0;
    AppLimit appLimit = mAppLimit;

    // 0x3 covers the appLimit bit (0x1) and the invalidate-all bit (0x2). Example: for a null
    // appLimit, setLimit becomes VISIBLE, updateLimit becomes GONE and 0 ms is formatted. For a
    // non-null one the visibilities swap and getLimitInMillisecond is formatted.
    if ((dirtyFlags & 0x3L) != 0) {
        boolean appLimitIsNull = appLimit == null;
        boolean appLimitIsSet = appLimit != null;
        dirtyFlags |= appLimitIsNull ? 0x20L : 0x10L;
        dirtyFlags |= appLimitIsSet ? 0x8L : 0x4L;
        // Reads the limit only when appLimit is non-null, so a null AppLimit cannot throw here.
        long limitInMillisecond = appLimit != null ? appLimit.getLimitInMillisecond() : 0L;
        // without a limit only the "set limit" view shows, otherwise only the update row
        setLimitVisibility = appLimitIsNull ? View.VISIBLE : View.GONE;
        updateLimitVisibility = appLimitIsSet ? View.VISIBLE : View.GONE;
        // Runs even for a null appLimit, formatting 0 ms into the value view that sits in the
        // hidden row. The Context comes from the root view.
        limitText = UnitUtils.formatDuration(limitInMillisecond, getRoot().getContext(), false);
    }
    // When no relevant bit was set, the views keep their previous state instead of taking the
    // defaults above.
    if ((dirtyFlags & 0x3L) != 0) {
        this.setLimit.setVisibility(setLimitVisibility);
        this.updateLimit.setVisibility(updateLimitVisibility);
        TextViewBindingAdapter.setText(this.value, limitText);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): appLimit
      flag 1 (0x2L): null
      flag 2 (0x4L): appLimit != null is false
      flag 3 (0x8L): appLimit != null is true
      flag 4 (0x10L): appLimit == null is false
      flag 5 (0x20L): appLimit == null is true
    flag mapping end*/
}
