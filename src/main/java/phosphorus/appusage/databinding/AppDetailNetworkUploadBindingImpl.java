/*
 * Concrete binding for the upload layout. It has no variables, so its rebind cycle only sets and
 * clears a single dirty bit. mapBindings fills four slots: the GridLayout root at 0 and the total,
 * mobile and Wi-Fi TextViews at 1, 2 and 3, taken from sViewsWithIds. The constructor reorders
 * them into the parent's mobile, total, Wi-Fi order. executeBindings writes no view, so the
 * TextViews hold whatever text callers set.
 */
package phosphorus.appusage.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import phosphorus.appusage.R;

public class AppDetailNetworkUploadBindingImpl extends AppDetailNetworkUploadBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Assigns slot numbers by view id. mapBindings uses them to place each found view in the
    // array.
    sViewsWithIds.put(R.id.upload_total, 1);
    sViewsWithIds.put(R.id.upload_mobile, 2);
    sViewsWithIds.put(R.id.upload_wifi, 3);
  }
  // views
  @NonNull
  private final android.widget.GridLayout rootLayout;

  public AppDetailNetworkUploadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private AppDetailNetworkUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parent order is mobile, total, Wi-Fi, so the slots are read as 2, 1 and 3.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (android.widget.GridLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the single dirty bit and requests a rebind, so a binding pass follows construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only defined flag for this layout.
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears the flag so hasPendingBindings returns false. Nothing is drawn or set on the views.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
