/*
 * Concrete binding for the duration-and-counts layout, where the notification count is the only
 * value that reaches any view. mapBindings collects five views into an array, the private
 * constructor hands its slots to the parent, and invalidateAll marks the first rebind. The setters
 * and invalidateAll set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits, and when the notification count or a full
 * invalidation is pending it shows or hides two TextViews. Duration and launch count are stored
 * but set no dirty bit, so changing only them schedules no view update.
 */
package phosphorus.appusage.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import phosphorus.appusage.R;

public class AppDetailDurationAndNumbersFeatureBindingImpl extends AppDetailDurationAndNumbersFeatureBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Places the duration and launch-title views at slots 3 and 4 of the bindings array. Slots 0
    // to 2 are filled by mapBindings from the layout itself.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_detail_duration, 3);
    sViewsWithIds.put(R.id.app_detail_launch_title, 4);
  }
  // views
  private final android.widget.TextView notificationCountView;

  public AppDetailDurationAndNumbersFeatureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the array size: slot 0 is the grid, 1 the videos-watched text, 2 the notification count
    // text, 3 the duration and 4 the launch title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AppDetailDurationAndNumbersFeatureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent constructor's order (duration, launch title, videos watched,
    // grid), not the slot order. Swapping an index binds the wrong view. The 0 means no observable
    // fields are tracked, which matches onFieldChange returning false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.GridLayout) bindings[0]
        );
    this.appDetailVideosWatched.setTag(null);
    this.gridLayout.setTag(null);
    this.notificationCountView = (android.widget.TextView) bindings[2];
    this.notificationCountView.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first executeBindings pass sets visibility even if no setter
    // is ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x8 is the invalidate-all bit, and the 0xc mask in
        // executeBindings includes it, so any pending notificationCount work is still covered.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  /**
   * Routes by binding variable id: 2 is duration, 5 launchCount and 8 notificationCount. Any other
   * id returns false, telling the caller the variable is not in this layout. The int casts unbox,
   * so a null value for either count throws NullPointerException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
      setDuration((String) variable);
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

  /**
   * Only stores the value. It sets no dirty bit and sends no notification, so no rebind follows,
   * and executeBindings never reads mDuration.
   */
  @Override
  public void setDuration(@Nullable String Duration) {
    this.mDuration = Duration;
  }
  @Override
  public void setLaunchCount(int LaunchCount) {
    this.mLaunchCount = LaunchCount;
  }
  /**
   * Sets bit 0x4, notifies observers of property 8 and asks for a rebind. Several calls made
   * before the rebind runs are handled by one executeBindings pass.
   */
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
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock. A setter that runs during this pass sets fresh
    // bits and triggers another pass, so its change is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int notificationCount = mNotificationCount;

    int notificationVisibility = 0;
    // 0xc covers the notificationCount bit (0x4) and the invalidate-all bit (0x8). Example:
    // setNotificationCount(0) leaves 0x4 set, noNotifications is true and the views become GONE;
    // setNotificationCount(3) makes them VISIBLE.
    if ((dirtyFlags & 0xcL) != 0) {
        boolean noNotifications = notificationCount == 0;
        dirtyFlags |= noNotifications ? 0x20L : 0x10L;
        // hide the notification views when there are no notifications
        notificationVisibility = noNotifications ? View.GONE : View.VISIBLE;
    }
    // When neither bit is set the views keep their previous visibility. Without this check the
    // default 0, which equals View.VISIBLE, would be applied.
    if ((dirtyFlags & 0xcL) != 0) {
        this.appDetailVideosWatched.setVisibility(notificationVisibility);
        this.notificationCountView.setVisibility(notificationVisibility);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): duration
      flag 1 (0x2L): launchCount
      flag 2 (0x4L): notificationCount
      flag 3 (0x8L): null
      flag 4 (0x10L): notificationCount == 0 is false
      flag 5 (0x20L): notificationCount == 0 is true
    flag mapping end*/
}
