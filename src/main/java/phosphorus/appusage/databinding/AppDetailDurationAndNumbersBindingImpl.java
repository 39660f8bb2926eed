/*
 * Shows an app's usage duration, launch count and notification count, and hides the notification
 * views when that count is zero. Each setter stores its value, ORs its own dirty bit (0x1
 * duration, 0x2 launch count, 0x4 notification count), notifies observers and requests a rebind.
 * executeBindings takes and clears the mask under a lock, then updates only the views whose bits,
 * or the 0x8 full-invalidation bit, are set. Counts go through UnitUtils.formatNumber before they
 * reach the text views.
 */
package phosphorus.appusage.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import phosphorus.appusage.R;

public class AppDetailDurationAndNumbersBindingImpl extends AppDetailDurationAndNumbersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the launch title is looked up by id, into slot 5; the views in slots 1 to 4 carry
        // bound expressions and are filled by mapBindings without an entry here.
        sViewsWithIds.put(R.id.app_detail_launch_title, 5);
    }
    @NonNull
    private final android.widget.GridLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;

    public AppDetailDurationAndNumbersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root GridLayout at 0, four bound views and the launch title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AppDetailDurationAndNumbersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Tags of the bound views are cleared once they are mapped; the launch title, found by id,
        // keeps its tag.
        this.appDetailDuration.setTag(null);
        this.appDetailLaunch.setTag(null);
        this.appDetailNotification.setTag(null);
        this.mboundView0 = (android.widget.GridLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Starts with the full-invalidation bit, so the first pass sets all three texts and the
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside each of the masks 0x9, 0xa and 0xc, so it forces every update
                // branch.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2, 5 and 8 reach the three setters. For the counts, the (int) cast unboxes an
        // Integer, which throws NullPointerException on null and ClassCastException on any other
        // type. Other ids return false.
        if (2 == variableId) {
            setDuration((java.lang.String) variable);
        }
        else if (5 == variableId) {
            setLaunchCount((int) variable);
        }
        else if (8 == variableId) {
            setNotificationCount((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDuration(@Nullable String Duration) {
        this.mDuration = Duration;
        synchronized(this) {
            // OR keeps bits already set by other setters, so changes made before the next pass are
            // all applied together.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property observers that the duration changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setLaunchCount(int LaunchCount) {
        this.mLaunchCount = LaunchCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        // Schedules a pass rather than updating the view now, so several setter calls share one
        // pass.
        super.requestRebind();
    }
    @Override
    public void setNotificationCount(int NotificationCount) {
        this.mNotificationCount = NotificationCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so a setter that runs during this pass sets
        // its bit again and triggers a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String duration = mDuration;
        int launchCount = mLaunchCount;
        int notificationCount = mNotificationCount;
        java.lang.String launchCountString = null;
        java.lang.String notificationCountString = null;
        int notificationCountViewVISIBLEViewGONE = 0;
        boolean notificationCountZero = false;

        // Example: after only setLaunchCount(12) the mask is 0x2. 0x2 & 0xa is nonzero, so the
        // launch text is formatted, while 0x2 & 0x9 and 0x2 & 0xc are zero, leaving the duration
        // and notification views as they were.
        if ((dirtyFlags & 0xaL) != 0) {
            launchCountString = phosphorus.appusage.utils.UnitUtils.formatNumber(launchCount);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // Only a count of exactly zero hides the notification views; any other value,
                // including a negative one, shows them.
                notificationCountZero = (notificationCount) == (0);
            if((dirtyFlags & 0xcL) != 0) {
                if(notificationCountZero) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                notificationCountString = phosphorus.appusage.utils.UnitUtils.formatNumber(notificationCount);

                // For example, 0 gives View.GONE and 3 gives View.VISIBLE; the text is formatted
                // either way.
                notificationCountViewVISIBLEViewGONE = ((notificationCountZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Set through TextViewBindingAdapter; a null duration is passed on as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appDetailDuration, duration);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appDetailLaunch, launchCountString);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appDetailNotification, notificationCountString);
            // The count view and mboundView4 share one visibility, so they appear and disappear
            // together.
            this.appDetailNotification.setVisibility(notificationCountViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(notificationCountViewVISIBLEViewGONE);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
