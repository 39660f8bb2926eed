package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import phosphorus.appusage.R;
import phosphorus.appusage.model.AppLimit;
import phosphorus.appusage.utils.chart.RoundedBarChart;

/**
 * Binding for an app's detail screen; the totals and the limit go on to its included rows.
 */
public abstract class FragmentAppDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final RoundedBarChart chart;

  @NonNull
  public final LinearLayout content;

  /**
   * Bound from its view by include id; it carries no variable of this screen.
   */
  @NonNull
  public final DateNavigatorBinding dateNavigator;

  @NonNull
  public final AppDetailNetworkDownloadBinding downloadContainer;

  /**
   * Gets the duration, launch count and notification count from this binding when bindings run.
   */
  @NonNull
  public final AppDetailDurationAndNumbersBinding durationAndNumbers;

  /**
   * Gets appLimit from this binding when bindings run.
   */
  @NonNull
  public final AppLimitBinding limitContainer;

  @NonNull
  public final NoRecordBinding noRecord;

  @NonNull
  public final TextView permissionHint;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppDetailNetworkUploadBinding uploadContainer;

  @NonNull
  public final SwitchCompat whiteListSwitch;

  /**
   * Only the setters write these fields, so each getter returns the last value set, even before
   * the views are updated.
   */
  @Bindable
  protected AppLimit mAppLimit;

  @Bindable
  protected String mDuration;

  @Bindable
  protected int mLaunchCount;

  @Bindable
  protected int mNotificationCount;

  /**
   * Arguments come in field order, and the implementation passes the views that mapBindings found
   * in the layout.
   */
  protected FragmentAppDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appIcon,
      AppCompatImageView backButton,
      Spinner categorySpinner,
      RoundedBarChart chart,
      LinearLayout content,
      DateNavigatorBinding dateNavigator,
      AppDetailNetworkDownloadBinding downloadContainer,
      AppDetailDurationAndNumbersBinding durationAndNumbers,
      AppLimitBinding limitContainer,
      NoRecordBinding noRecord,
      TextView permissionHint,
      ProgressBar progress,
      Spinner spinner,
      TextView title,
      AppDetailNetworkUploadBinding uploadContainer,
      SwitchCompat whiteListSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.backButton = backButton;
    this.categorySpinner = categorySpinner;
    this.chart = chart;
    this.content = content;
    this.dateNavigator = dateNavigator;
    this.downloadContainer = downloadContainer;
    this.durationAndNumbers = durationAndNumbers;
    this.limitContainer = limitContainer;
    this.noRecord = noRecord;
    this.permissionHint = permissionHint;
    this.progress = progress;
    this.spinner = spinner;
    this.title = title;
    this.uploadContainer = uploadContainer;
    this.whiteListSwitch = whiteListSwitch;
  }

  /**
   * Setting a variable only schedules a rebind, so the views change later and not in this call.
   */
  public abstract void setAppLimit(@Nullable AppLimit appLimit);

  @Nullable
  public AppLimit getAppLimit() {
    return mAppLimit;
  }

  public abstract void setDuration(@Nullable String duration);

  @Nullable
  public String getDuration() {
    return mDuration;
  }

  public abstract void setLaunchCount(int launchCount);

  public int getLaunchCount() {
    return mLaunchCount;
  }

  public abstract void setNotificationCount(int notificationCount);

  public int getNotificationCount() {
    return mNotificationCount;
  }

  /**
   * Uses the default component; the deprecated overloads take it explicitly.
   */
  @NonNull
  public static FragmentAppDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppDetailBinding>inflateInternal(inflater, R.layout.fragment_app_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from one.
    return ViewDataBinding.<FragmentAppDetailBinding>inflateInternal(inflater, R.layout.fragment_app_detail, null, false, component);
  }

  /**
   * The view must be the root of fragment_app_detail, because the result is cast to this type.
   */
  public static FragmentAppDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAppDetailBinding)bind(component, view, R.layout.fragment_app_detail);
  }
}
