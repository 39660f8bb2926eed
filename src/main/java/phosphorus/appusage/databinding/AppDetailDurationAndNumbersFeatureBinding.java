/*
 * Typed handle for the app-detail layout that shows a duration, a launch count and a notification
 * count. It exposes three TextViews and a GridLayout as final fields, and three bindable values.
 * Callers get an instance either through inflate, which inflates
 * R.layout.app_detail_duration_and_numbers_feature, or through bind, which wraps a view already
 * inflated from that layout. Both paths hand over to ViewDataBinding, which builds the concrete
 * subclass. The setters are abstract, so the subclass decides which changes schedule a rebind. The
 * getters only read the protected fields those setters write.
 */
package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import phosphorus.appusage.R;

public abstract class AppDetailDurationAndNumbersFeatureBinding extends ViewDataBinding {
  @NonNull
  public final TextView appDetailDuration;

  @NonNull
  public final TextView appDetailLaunchTitle;

  @NonNull
  public final TextView appDetailVideosWatched;

  @NonNull
  public final GridLayout gridLayout;

  /**
   * Written only by the subclass setters. getDuration returns the last stored value, or null
   * before any setDuration call.
   */
  @Bindable
  protected String mDuration;

  /**
   * Defaults to 0 until setLaunchCount runs, and the same holds for mNotificationCount below.
   */
  @Bindable
  protected int mLaunchCount;

  @Bindable
  protected int mNotificationCount;

  /**
   * The views arrive already located in the inflated hierarchy by the subclass. _localFieldCount
   * is the number of observable fields the subclass tracks, passed straight to ViewDataBinding.
   */
  protected AppDetailDurationAndNumbersFeatureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView appDetailDuration, TextView appDetailLaunchTitle,
      TextView appDetailVideosWatched, GridLayout gridLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appDetailDuration = appDetailDuration;
    this.appDetailLaunchTitle = appDetailLaunchTitle;
    this.appDetailVideosWatched = appDetailVideosWatched;
    this.gridLayout = gridLayout;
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
   * Uses the default binding component held by DataBindingUtil. With attachToRoot true the
   * inflated layout is added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static AppDetailDurationAndNumbersFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppDetailDurationAndNumbersFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppDetailDurationAndNumbersFeatureBinding>inflateInternal(inflater, R.layout.app_detail_duration_and_numbers_feature, root, attachToRoot, component);
  }

  @NonNull
  public static AppDetailDurationAndNumbersFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned root view has no parent and no layout
   * parameters taken from one.
   */
  @Deprecated
  @NonNull
  public static AppDetailDurationAndNumbersFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppDetailDurationAndNumbersFeatureBinding>inflateInternal(inflater, R.layout.app_detail_duration_and_numbers_feature, null, false, component);
  }

  public static AppDetailDurationAndNumbersFeatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever ViewDataBinding.bind returns for this layout id, so view is expected to be the
   * root of an app_detail_duration_and_numbers_feature layout.
   */
  @Deprecated
  public static AppDetailDurationAndNumbersFeatureBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AppDetailDurationAndNumbersFeatureBinding)bind(component, view, R.layout.app_detail_duration_and_numbers_feature);
  }
}
