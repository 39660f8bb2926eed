package phosphorus.appusage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import phosphorus.appusage.R;
import phosphorus.appusage.model.AppLimit;
import phosphorus.appusage.utils.chart.RoundedBarChart;

/**
 * An app's detail screen. Its variables go on to the included rows: appLimit to the limit row,
 * the duration and counts to the totals; the network rows are filled by the fragment.
 */
public class FragmentAppDetailBindingImpl extends FragmentAppDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are 17 slots: 0 is the root, 1 the content container, 2 to 5 the included rows and 6
    // to 16 the views listed below. mapBindings gets the same count.
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    // The data-bound rows are included in the content container, slot 1 (tagged binding_1).
    sIncludes.setIncludes(1, new String[] {"app_detail_duration_and_numbers", "app_limit", "app_detail_network_download", "app_detail_network_upload"},
        new int[] {2, 3, 4, 5},
        new int[] {R.layout.app_detail_duration_and_numbers, R.layout.app_limit, R.layout.app_detail_network_download, R.layout.app_detail_network_upload});
    // Each id maps to the slot that the constructor reads and casts for that view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_button, 6);
    sViewsWithIds.put(R.id.app_icon, 7);
    sViewsWithIds.put(R.id.title, 8);
    sViewsWithIds.put(R.id.spinner, 9);
    sViewsWithIds.put(R.id.date_navigator, 10);
    sViewsWithIds.put(R.id.progress, 11);
    sViewsWithIds.put(R.id.no_record, 12);
    sViewsWithIds.put(R.id.chart, 13);
    sViewsWithIds.put(R.id.white_list_switch, 14);
    sViewsWithIds.put(R.id.category_spinner, 15);
    sViewsWithIds.put(R.id.permission_hint, 16);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public FragmentAppDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private FragmentAppDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0 because nothing here is observed. The date navigator and
    // no-record rows are wrapped only when their slot holds a view.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[7]
        , (AppCompatImageView) bindings[6]
        , (Spinner) bindings[15]
        , (RoundedBarChart) bindings[13]
        , (LinearLayout) bindings[1]
        , bindings[10] != null ? DateNavigatorBinding.bind((View) bindings[10]) : null
        , (AppDetailNetworkDownloadBinding) bindings[4]
        , (AppDetailDurationAndNumbersBinding) bindings[2]
        , (AppLimitBinding) bindings[3]
        , bindings[12] != null ? NoRecordBinding.bind((View) bindings[12]) : null
        , (TextView) bindings[16]
        , (ProgressBar) bindings[11]
        , (Spinner) bindings[9]
        , (TextView) bindings[8]
        , (AppDetailNetworkUploadBinding) bindings[5]
        , (SwitchCompat) bindings[14]
        );
    // Clearing the tags removes the markers mapBindings used to find these views.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.content.setTag(null);
    // Makes each row a child of this binding, so its rebinds go through this one.
    setContainedBinding(this.durationAndNumbers);
    setContainedBinding(this.limitContainer);
    setContainedBinding(this.downloadContainer);
    setContainedBinding(this.uploadContainer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x10 rebinds everything; 0x1 appLimit, 0x2 duration, 0x4 launchCount, 0x8 notificationCount.
        mDirtyFlags = 0x10L;
    }
    // The rows are invalidated too, so a full rebind also reaches the network rows, which get no
    // values from here.
    durationAndNumbers.invalidateAll();
    limitContainer.invalidateAll();
    downloadContainer.invalidateAll();
    uploadContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in any row counts as pending here.
    return durationAndNumbers.hasPendingBindings() || limitContainer.hasPendingBindings()
        || downloadContainer.hasPendingBindings() || uploadContainer.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variableValue) {
    boolean variableSet = true;
    // Ids 1, 2, 5 and 8 are this layout's variables, and any other id returns false. The counts
    // must be non-null Integers, because a null fails when unboxed.
    if (1 == variableId) {
      setAppLimit((AppLimit) variableValue);
    }
    else if (2 == variableId) {
      setDuration((String) variableValue);
    }
    else if (5 == variableId) {
      setLaunchCount((Integer) variableValue);
    }
    else if (8 == variableId) {
      setNotificationCount((Integer) variableValue);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * The field is assigned before the bit is set, so the next executeBindings reads the new value.
   */
  @Override
  public void setAppLimit(@Nullable AppLimit AppLimit) {
    this.mAppLimit = AppLimit;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setDuration(@Nullable String Duration) {
    this.mDuration = Duration;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setLaunchCount(int LaunchCount) {
    this.mLaunchCount = LaunchCount;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void setNotificationCount(int NotificationCount) {
    this.mNotificationCount = NotificationCount;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    durationAndNumbers.setLifecycleOwner(lifecycleOwner);
    limitContainer.setLifecycleOwner(lifecycleOwner);
    downloadContainer.setLifecycleOwner(lifecycleOwner);
    uploadContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are taken and cleared under the lock. A setter called during the pushes below then
    // marks a new rebind and is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Each value is pushed when its own bit or the full-rebind bit is set. For example 0x11 is
    // 0x10 | 0x1, so appLimit goes out on its own change or on invalidateAll.
    if ((dirtyFlags & 0x11L) != 0) {
        this.limitContainer.setAppLimit(mAppLimit);
    }
    if ((dirtyFlags & 0x12L) != 0) {
        this.durationAndNumbers.setDuration(mDuration);
    }
    if ((dirtyFlags & 0x14L) != 0) {
        this.durationAndNumbers.setLaunchCount(mLaunchCount);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        this.durationAndNumbers.setNotificationCount(mNotificationCount);
    }
    // The rows run after they receive their values, so they bind in this same pass.
    executeBindingsOn(durationAndNumbers);
    executeBindingsOn(limitContainer);
    executeBindingsOn(downloadContainer);
    executeBindingsOn(uploadContainer);
  }
}
