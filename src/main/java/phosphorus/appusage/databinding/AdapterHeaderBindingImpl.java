/*
 * Binds the header row, whose root view is itself the title TextView in slot 0. No variables
 * exist, so setVariable reports success without storing anything, and executeBindings only clears
 * the flag that invalidateAll set.
 */
package phosphorus.appusage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AdapterHeaderBindingImpl extends AdapterHeaderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1;

  public AdapterHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A single slot is enough because the root is the only view in the layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private AdapterHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[0]
        );
    // title is the root view, so this clears the same view's tag before setRootTag stores this
    // binding on it.
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 1 keeps hasPendingBindings true until the first executeBindings pass.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variableValue) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flag is the whole pass; the title text is set by other code directly.
        mDirtyFlags = 0;
    }
  }

  static {
    // No id lookups are needed, since mapBindings already places the only view, the root, in slot
    // 0.
    sViewsWithIds = null;
  }
}
