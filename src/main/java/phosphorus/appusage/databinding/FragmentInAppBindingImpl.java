/*
 * Concrete binding for fragment_in_app that resolves its views once in the constructor.
 * mapBindings fills a 10-slot array, with slot 0 as the root and slots 1 to 9 found through the id
 * table in sViewsWithIds. The private constructor casts each slot into the parent's fields. No
 * variables or observable fields are handled, so a binding pass only clears the dirty flag set by
 * invalidateAll.
 */
package phosphorus.appusage.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import phosphorus.appusage.R;

@SuppressWarnings("unchecked")
public class FragmentInAppBindingImpl extends FragmentInAppBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot values must match the casts below. For example, R.id.arrow_icon_2 is slot 4, read
        // as arrowIcon2, and R.id.recycler_view_1 is slot 9, read as recyclerView1.
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.expandable_section_2, 2);
        sViewsWithIds.put(R.id.header_2, 3);
        sViewsWithIds.put(R.id.arrow_icon_2, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.expandable_section_1, 6);
        sViewsWithIds.put(R.id.header_1, 7);
        sViewsWithIds.put(R.id.arrow_icon_1, 8);
        sViewsWithIds.put(R.id.recycler_view_1, 9);
    }

    public FragmentInAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0 plus nine views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentInAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 becomes bottomSheet directly, so no separate root field is kept here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // The root's tag is cleared after mapping, and setRootTag then records this binding on the
        // root.
        this.bottomSheet.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so one pass is pending for the new tree.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero flag means a pass is pending: all ones before construction finishes, then
            // 1 after invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the entire pass. hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
