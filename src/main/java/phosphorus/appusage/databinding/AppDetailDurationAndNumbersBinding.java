package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import phosphorus.appusage.R;

/**
 * Binding for an app's totals: time used, launches and notifications.
 */
public abstract class AppDetailDurationAndNumbersBinding extends ViewDataBinding {
  /**
   * The four views are fixed at construction; only the three bindable values change afterwards.
   */
  @NonNull
  public final TextView appDetailDuration;

  @NonNull
  public final TextView appDetailLaunch;

  @NonNull
  public final TextView appDetailLaunchTitle;

  @NonNull
  public final TextView appDetailNotification;

  /**
   * The duration arrives as a ready-made string; it is null until setDuration is called.
   */
  @Bindable
  protected String mDuration;

  /**
   * The launch count is 0 until setLaunchCount is called.
   */
  @Bindable
  protected int mLaunchCount;

  /**
   * The notification count is 0 until setNotificationCount is called.
   */
  @Bindable
  protected int mNotificationCount;

  protected AppDetailDurationAndNumbersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appDetailDuration,
      TextView appDetailLaunch,
      TextView appDetailLaunchTitle,
      TextView appDetailNotification) {
    // The local field count tells the base class how many observable fields to watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.appDetailDuration = appDetailDuration;
    this.appDetailLaunch = appDetailLaunch;
    this.appDetailLaunchTitle = appDetailLaunchTitle;
    this.appDetailNotification = appDetailNotification;
  }

  /**
   * This layer does no formatting; the string is shown as given.
   */
  public abstract void setDuration(@Nullable String duration);

  @Nullable
  public String getDuration() {
    return mDuration;
  }

  /**
   * appDetailLaunchTitle is a separate view from the count, so the title can be shown or hidden on
   * its own.
   */
  public abstract void setLaunchCount(int launchCount);

  public int getLaunchCount() {
    return mLaunchCount;
  }

  /**
   * The count is a plain int, so the view never gets a null here.
   */
  public abstract void setNotificationCount(int notificationCount);

  public int getNotificationCount() {
    return mNotificationCount;
  }

  @NonNull
  public static AppDetailDurationAndNumbersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This overload fills in the default binding component; the one taking a component is
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppDetailDurationAndNumbersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the view is added to root; root also supplies its layout params.
    return ViewDataBinding.<AppDetailDurationAndNumbersBinding>inflateInternal(inflater, R.layout.app_detail_duration_and_numbers, root, attachToRoot, component);
  }

  @NonNull
  public static AppDetailDurationAndNumbersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppDetailDurationAndNumbersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the XML root's layout_* attributes are not applied at inflation.
    return ViewDataBinding.<AppDetailDurationAndNumbersBinding>inflateInternal(inflater, R.layout.app_detail_duration_and_numbers, null, false, component);
  }

  public static AppDetailDurationAndNumbersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppDetailDurationAndNumbersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from app_detail_duration_and_numbers.
    return (AppDetailDurationAndNumbersBinding)bind(component, view, R.layout.app_detail_duration_and_numbers);
  }
}
