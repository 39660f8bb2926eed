/*
 * Holds the three TextViews of the network-download layout as public final fields, named for the
 * total, mobile and Wi-Fi figures. The layout declares no bindable variables, so there are no
 * setters or getters. Every inflate and bind variant routes to ViewDataBinding with
 * R.layout.app_detail_network_download and returns the concrete subclass it creates. Callers
 * therefore write text into the fields directly.
 */
package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import phosphorus.appusage.R;

public abstract class AppDetailNetworkDownloadBinding extends ViewDataBinding {
  @NonNull
  public final TextView downloadMobile;

  @NonNull
  public final TextView downloadTotal;

  @NonNull
  public final TextView downloadWifi;

  /**
   * Receives the three views already located by the subclass. _localFieldCount is forwarded
   * unchanged to ViewDataBinding.
   */
  protected AppDetailNetworkDownloadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView downloadMobile, TextView downloadTotal, TextView downloadWifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadMobile = downloadMobile;
    this.downloadTotal = downloadTotal;
    this.downloadWifi = downloadWifi;
  }

  /**
   * Uses DataBindingUtil's default component. attachToRoot decides whether the inflated layout is
   * added to root or only takes layout parameters from it.
   */
  @NonNull
  public static AppDetailNetworkDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppDetailNetworkDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppDetailNetworkDownloadBinding>inflateInternal(inflater, R.layout.app_detail_network_download, root, attachToRoot, component);
  }

  @NonNull
  public static AppDetailNetworkDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * hierarchy itself.
   */
  @Deprecated
  @NonNull
  public static AppDetailNetworkDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppDetailNetworkDownloadBinding>inflateInternal(inflater, R.layout.app_detail_network_download, null, false, component);
  }

  public static AppDetailNetworkDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on view being the root of an app_detail_network_download layout.
   */
  @Deprecated
  public static AppDetailNetworkDownloadBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AppDetailNetworkDownloadBinding)bind(component, view, R.layout.app_detail_network_download);
  }
}
