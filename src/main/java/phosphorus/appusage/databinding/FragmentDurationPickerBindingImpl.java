/*
 * Concrete binding for fragment_duration_picker that resolves every view once, in its constructor.
 * mapBindings fills a 13-slot array: slots 0 and 1 hold the RelativeLayout root and an inner
 * LinearLayout, and slots 2 to 12 hold views found through the id table in sViewsWithIds. The
 * private constructor casts each slot to the parent's field type, wraps slot 2 in a
 * CircularPlayButtonBinding, then invalidates so that one pass is pending. No variables or
 * observable fields are handled, so executeBindings only clears the dirty flag.
 */
package phosphorus.appusage.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import phosphorus.appusage.R;

@SuppressWarnings("unchecked")
public class FragmentDurationPickerBindingImpl extends FragmentDurationPickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the bindings array and must match the cast in the private
        // constructor. For example, R.id.hour maps to 6, which is read as the hour NumberPicker,
        // and R.id.progress maps to 12, read as the ProgressBar.
        sViewsWithIds.put(R.id.round_include, 2);
        sViewsWithIds.put(R.id.main_container, 3);
        sViewsWithIds.put(R.id.btn_cancel, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.hour, 6);
        sViewsWithIds.put(R.id.min, 7);
        sViewsWithIds.put(R.id.btn_remove, 8);
        sViewsWithIds.put(R.id.rewarded_container, 9);
        sViewsWithIds.put(R.id.remove_ads, 10);
        sViewsWithIds.put(R.id.watch_rewarded_ads, 11);
        sViewsWithIds.put(R.id.progress, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentDurationPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one more than the highest slot used, which is 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentDurationPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: btn_cancel comes from
        // slot 4, btn_remove from 8, and hour from 6. Slot 2 holds the included view, which is
        // wrapped by CircularPlayButtonBinding.bind instead of being cast.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.NumberPicker) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.NumberPicker) bindings[7]
            , (android.widget.ProgressBar) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , bindings[2] != null ? phosphorus.appusage.databinding.CircularPlayButtonBinding.bind((android.view.View)bindings[2]) : null
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags on both unnamed containers are cleared after mapping. setRootTag then records
        // this binding on the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1 and requests a rebind, so executeBindings runs once for the new
        // tree.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks work as pending; 1 is the only bit this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings take.
            // Because writes to a long are not guaranteed atomic in Java, this keeps a reader from
            // seeing a half-written value.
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
            // Clearing to 0 is the whole binding pass. hasPendingBindings then returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
