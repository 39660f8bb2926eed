/*
 * Holds the three TextViews of the network-upload layout as public final fields, named for the
 * total, mobile and Wi-Fi figures. The layout has no bindable variables, so callers fill the
 * TextViews directly. Each inflate and bind variant passes R.layout.app_detail_network_upload to
 * ViewDataBinding, which creates and returns the concrete subclass.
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

public abstract class AppDetailNetworkUploadBinding extends ViewDataBinding {
  @NonNull
  public final TextView uploadMobile;

  @NonNull
  public final TextView uploadTotal;

  @NonNull
  public final TextView uploadWifi;

  /**
   * Stores the views the subclass pulled from its bindings array. _localFieldCount goes unchanged
   * to ViewDataBinding.
   */
  protected AppDetailNetworkUploadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView uploadMobile, TextView uploadTotal, TextView uploadWifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.uploadMobile = uploadMobile;
    this.uploadTotal = uploadTotal;
    this.uploadWifi = uploadWifi;
  }

  /**
   * Uses the default component from DataBindingUtil. root and attachToRoot have the same meaning
   * as in LayoutInflater.inflate.
   */
  @NonNull
  public static AppDetailNetworkUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppDetailNetworkUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppDetailNetworkUploadBinding>inflateInternal(inflater, R.layout.app_detail_network_upload, root, attachToRoot, component);
  }

  @NonNull
  public static AppDetailNetworkUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned root is detached and has no parent layout
   * parameters.
   */
  @Deprecated
  @NonNull
  public static AppDetailNetworkUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppDetailNetworkUploadBinding>inflateInternal(inflater, R.layout.app_detail_network_upload, null, false, component);
  }

  public static AppDetailNetworkUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects view to be the root of an app_detail_network_upload layout, since the result is cast
   * to this type.
   */
  @Deprecated
  public static AppDetailNetworkUploadBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AppDetailNetworkUploadBinding)bind(component, view, R.layout.app_detail_network_upload);
  }
}
