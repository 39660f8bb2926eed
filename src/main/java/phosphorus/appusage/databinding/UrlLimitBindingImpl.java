/*
 * Concrete url_limit binding. It resolves the layout's views into an eleven-slot array, with the
 * root RelativeLayout at 0 and the ten identified views at 1 through 10. It then passes them to
 * the abstract parent in that class's alphabetical parameter order. It declares no variables and
 * observes no fields, so its update cycle is one dirty bit. invalidateAll sets the bit and
 * requests a rebind, and executeBindings clears it.
 */
package phosphorus.appusage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import phosphorus.appusage.R;

public class UrlLimitBindingImpl extends UrlLimitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every slot number must match the index cast in the private constructor; for example
        // btn_apply is put at 10 and becomes btnApply through bindings[10].
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.app_settings_container, 2);
        sViewsWithIds.put(R.id.url_layout, 3);
        sViewsWithIds.put(R.id.tv_restrict, 4);
        sViewsWithIds.put(R.id.et_url, 5);
        sViewsWithIds.put(R.id.tv_help2, 6);
        sViewsWithIds.put(R.id.btn_add_url, 7);
        sViewsWithIds.put(R.id.rv_urls, 8);
        sViewsWithIds.put(R.id.linearLayout, 9);
        sViewsWithIds.put(R.id.btn_apply, 10);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public UrlLimitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven is the root slot plus the ten ids registered above; registering another id means
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private UrlLimitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count; no observable fields are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (Button) bindings[7]
            , (AppCompatButton) bindings[10]
            , (EditText) bindings[5]
            , (LinearLayout) bindings[9]
            , (RecyclerView) bindings[8]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty, so the first executeBindings pass runs and clears the flag.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; with no variables there is nothing to write into the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
