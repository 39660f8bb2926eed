/*
 * Typed handle for the app-limit layout. It exposes a "set limit" TextView, an update-limit
 * RelativeLayout and a value TextView, plus one bindable AppLimit. The subclass reads the AppLimit
 * to decide which view is visible and what the value text shows. Instances come from inflate with
 * R.layout.app_limit or from bind on an existing root, both through ViewDataBinding.
 */
package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import phosphorus.appusage.R;
import phosphorus.appusage.model.AppLimit;

public abstract class AppLimitBinding extends ViewDataBinding {
  @NonNull
  public final TextView setLimit;

  @NonNull
  public final RelativeLayout updateLimit;

  @NonNull
  public final TextView value;

  /**
   * Null means no limit is set. The subclass shows the set-limit view in that case and the update
   * row otherwise.
   */
  @Bindable
  protected AppLimit mAppLimit;

  /**
   * The views come from the subclass's bindings array. _localFieldCount passes through to
   * ViewDataBinding.
   */
  protected AppLimitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView setLimit, RelativeLayout updateLimit, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.setLimit = setLimit;
    this.updateLimit = updateLimit;
    this.value = value;
  }

  /**
   * Implemented by the subclass so that storing a value also marks the binding dirty and schedules
   * a rebind.
   */
  public abstract void setAppLimit(@Nullable AppLimit appLimit);

  @Nullable
  public AppLimit getAppLimit() {
    return mAppLimit;
  }

  /**
   * Uses DataBindingUtil's default component. attachToRoot chooses between adding the layout to
   * root and only taking layout parameters from it.
   */
  @NonNull
  public static AppLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppLimitBinding>inflateInternal(inflater, R.layout.app_limit, root, attachToRoot, component);
  }

  @NonNull
  public static AppLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, leaving placement to the caller.
   */
  @Deprecated
  @NonNull
  public static AppLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppLimitBinding>inflateInternal(inflater, R.layout.app_limit, null, false, component);
  }

  public static AppLimitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind, so view must come from R.layout.app_limit.
   */
  @Deprecated
  public static AppLimitBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppLimitBinding)bind(component, view, R.layout.app_limit);
  }
}
