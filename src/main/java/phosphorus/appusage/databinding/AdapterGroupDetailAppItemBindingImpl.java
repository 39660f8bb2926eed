/*
 * Concrete binding for the app row: the constructor walks the inflated tree once through
 * mapBindings, fills a five-slot array and hands the four identified views to the parent. The
 * layout declares no variables, so executeBindings has nothing to write and only clears
 * mDirtyFlags. mDirtyFlags is read and written under the object's lock and only tells
 * hasPendingBindings whether a rebind is still due.
 */
package phosphorus.appusage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import phosphorus.appusage.R;

public class AdapterGroupDetailAppItemBindingImpl extends AdapterGroupDetailAppItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id maps to the array slot where mapBindings stores that view; slot 0 is the root
    // RelativeLayout, so these numbers must match the casts in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.duration, 3);
    sViewsWithIds.put(R.id.percentage, 4);
  }

  @NonNull
  private final RelativeLayout relativeRoot;

  private long mDirtyFlags = -1;

  public AdapterGroupDetailAppItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 is the array size: the root plus the four identified views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AdapterGroupDetailAppItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor order: duration (slot 3), icon (1), percentage (4),
    // title (2).
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (AppCompatImageView) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    this.relativeRoot = (RelativeLayout) bindings[0];
    this.relativeRoot.setTag(null);
    // Stores this binding on the root, which is what bind looks up later for an already bound
    // view.
    setRootTag(root);
    // Sets the flag to 1, so hasPendingBindings reports true until the first executeBindings pass
    // runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      // Reports success for every id while storing nothing, because the layout has no variables to
      // set.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flag is the whole pass, and it is what makes hasPendingBindings return
        // false afterwards.
        mDirtyFlags = 0;
    }
  }
}
