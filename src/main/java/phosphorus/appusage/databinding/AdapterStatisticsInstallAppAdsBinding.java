/*
 * Gives typed access to the three views of the install app ad item layout: an icon, a title and a
 * material button. It has no bindable variables. The overloads lacking a component hand the
 * default component to their deprecated twins, which name
 * R.layout.adapter_statistics_install_app_ads.
 */
package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import phosphorus.appusage.R;

public abstract class AdapterStatisticsInstallAppAdsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  /**
   * Exposed so callers can wire the button; nothing in this class sets a handler on it.
   */
  @NonNull
  public final MaterialButton install;

  @NonNull
  public final TextView title;

  /**
   * Views arrive from the subclass already resolved; this constructor only stores them.
   */
  protected AdapterStatisticsInstallAppAdsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView icon, MaterialButton install, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.install = install;
    this.title = title;
  }

  @NonNull
  public static AdapterStatisticsInstallAppAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterStatisticsInstallAppAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterStatisticsInstallAppAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters for inflation.
    return ViewDataBinding.<AdapterStatisticsInstallAppAdsBinding>inflateInternal(inflater, R.layout.adapter_statistics_install_app_ads, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterStatisticsInstallAppAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterStatisticsInstallAppAdsBinding>inflateInternal(inflater, R.layout.adapter_statistics_install_app_ads, null, false, component);
  }

  /**
   * The view must have been inflated from this layout for the lookup to yield this binding type.
   */
  public static AdapterStatisticsInstallAppAdsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterStatisticsInstallAppAdsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the general result of the base bind.
    return (AdapterStatisticsInstallAppAdsBinding)bind(component, view, R.layout.adapter_statistics_install_app_ads);
  }
}
