/*
 * Wraps the total_app_unlock_notification layout in a data-binding object that exposes its two
 * text views, notification and unlock. Every inflate and bind overload funnels into
 * ViewDataBinding's inflateInternal or its protected bind. Each passes either a caller-given
 * component or DataBindingUtil's default one, so the data-binding runtime, not this class, picks
 * and builds the concrete subclass.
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

public abstract class TotalAppUnlockNotificationBinding extends ViewDataBinding {
  @NonNull
  public final TextView notification;

  @NonNull
  public final TextView unlock;

  /**
   * Receives views that the subclass has already resolved; the local field count goes to
   * ViewDataBinding, which tracks that many observable fields.
   */
  protected TotalAppUnlockNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView notification, TextView unlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notification = notification;
    this.unlock = unlock;
  }

  @NonNull
  public static TotalAppUnlockNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one; the four-argument form does the
    // actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TotalAppUnlockNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TotalAppUnlockNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the runtime which binding class to create for the inflated tree.
    return ViewDataBinding.<TotalAppUnlockNotificationBinding>inflateInternal(inflater, R.layout.total_app_unlock_notification, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TotalAppUnlockNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TotalAppUnlockNotificationBinding>inflateInternal(inflater, R.layout.total_app_unlock_notification, null, false, component);
  }

  public static TotalAppUnlockNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TotalAppUnlockNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the runtime builds or finds the binding for the given root view.
    return (TotalAppUnlockNotificationBinding)bind(component, view, R.layout.total_app_unlock_notification);
  }
}
