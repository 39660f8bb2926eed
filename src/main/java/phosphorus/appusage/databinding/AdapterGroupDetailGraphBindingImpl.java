/*
 * Fills the group-detail graph row with a duration string and a notification count. setDuration
 * and setNotificationCount store the value, set dirty bit 1 or 2 and request a rebind;
 * executeBindings later takes and clears the flags under the lock and updates only the views whose
 * input changed. The count is shown through UnitUtils.formatNumber, and the count and its label
 * share one visibility value. The chart is only handed to the parent and is not touched here.
 */
package phosphorus.appusage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import phosphorus.appusage.R;
import phosphorus.appusage.utils.UnitUtils;
import phosphorus.appusage.utils.chart.RoundedBarChart;

public class AdapterGroupDetailGraphBindingImpl extends AdapterGroupDetailGraphBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The chart has no binding expression, so it is found by id into slot 4; slots 1 to 3 hold the
    // views this class updates.
    sViewsWithIds.put(R.id.chart, 4);
  }

  @NonNull
  private final LinearLayout linearRoot;

  @NonNull
  private final TextView notificationLabel;

  private long mDirtyFlags = -1;

  public AdapterGroupDetailGraphBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: root (0), duration text (1), notification text (2), notification label (3),
    // chart (4).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AdapterGroupDetailGraphBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (RoundedBarChart) bindings[4]
        );
    this.appDetailDuration.setTag(null);
    this.appDetailNotification.setTag(null);
    this.linearRoot = (LinearLayout) bindings[0];
    this.linearRoot.setTag(null);
    // The label has no field in the parent, so this class keeps it in order to hide and show it
    // together with the count.
    this.notificationLabel = (TextView) bindings[3];
    this.notificationLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 4 is part of both masks used below (4 & 5 = 4, 4 & 6 = 4), so after invalidateAll
        // both the duration and the notification views are refreshed.
        mDirtyFlags = 4;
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
    // Ids 2 and 8 are the same ids passed to notifyPropertyChanged in the setters; any other id
    // leaves the state alone and returns false.
    if (2 == variableId) {
      setDuration((String) variableValue);
    }
    else if (8 == variableId) {
      // The value is unboxed to int, so a null variableValue throws NullPointerException here.
      setNotificationCount((Integer) variableValue);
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
      // Bit 1 falls only in mask 0x5, so this refreshes the duration text and nothing else.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setNotificationCount(int notificationCount) {
    this.mNotificationCount = notificationCount;
    synchronized(this) {
      // Bit 2 falls only in mask 0x6, so the duration text is left alone: 2 & 5 = 0.
      mDirtyFlags |= 2L;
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
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and zeroing under the lock means a setter running during the view updates marks
        // a new rebind instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        String duration = mDuration;
        int notificationCount = mNotificationCount;
        String notificationStringInt = null;
        boolean notificationCountEqual0 = false;
        int notificationCountEqual0AppDetailNotificationAndroidVisibleGONE = 0;

        // Runs on a count change or a full invalidate, for example dirtyFlags 2 gives 2 & 6 = 2.
        if ((dirtyFlags & 0x6L) != 0) {

                    // read notificationCount == 0
                    notificationCountEqual0 = (notificationCount) == (0);
                if((dirtyFlags & 0x6L) != 0) {
                    if(notificationCountEqual0) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    // read UnitUtils.formatNumber(notificationCount)
                    notificationStringInt = UnitUtils.formatNumber(notificationCount);
                    // hide the count and its label when there are no notifications
                    notificationCountEqual0AppDetailNotificationAndroidVisibleGONE = ((notificationCountEqual0) ? (View.GONE) : (View.VISIBLE));
        }
        // Runs on a duration change or a full invalidate: 1 & 5 = 1, 4 & 5 = 4.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.appDetailDuration, duration);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.appDetailNotification, notificationStringInt);
            // Example: a count of 0 makes both the count and its label GONE; a count of 3 shows
            // its formatted text and both are VISIBLE.
            this.appDetailNotification.setVisibility(notificationCountEqual0AppDetailNotificationAndroidVisibleGONE);
            this.notificationLabel.setVisibility(notificationCountEqual0AppDetailNotificationAndroidVisibleGONE);
        }
  }
}
