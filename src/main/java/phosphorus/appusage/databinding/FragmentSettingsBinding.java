package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import phosphorus.appusage.R;
import phosphorus.appusage.settings.SettingsPresenter;

/**
 * Binding for the settings screen; its rows call the listener.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat enableAsToggle;

  @NonNull
  public final SwitchCompat notificationServiceToggle;

  @NonNull
  public final TextView removeAds;

  @NonNull
  public final SwitchCompat switchAskAppLaunch;

  @NonNull
  public final SwitchCompat switchAskLimitReminder;

  /**
   * This field, removeAds and widgetButton are also clickable rows that the implementation wires
   * to the listener.
   */
  @NonNull
  public final TextView togglePin;

  @NonNull
  public final TextView widgetButton;

  /**
   * The row callbacks read this when clicked, so a new listener works without rewiring the rows.
   */
  @Bindable
  protected SettingsPresenter mListener;

  /**
   * Arguments come in field order; the rows kept only by the implementation are not fields here.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat enableAsToggle,
      SwitchCompat notificationServiceToggle,
      TextView removeAds,
      SwitchCompat switchAskAppLaunch,
      SwitchCompat switchAskLimitReminder,
      TextView togglePin,
      TextView widgetButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enableAsToggle = enableAsToggle;
    this.notificationServiceToggle = notificationServiceToggle;
    this.removeAds = removeAds;
    this.switchAskAppLaunch = switchAskAppLaunch;
    this.switchAskLimitReminder = switchAskLimitReminder;
    this.togglePin = togglePin;
    this.widgetButton = widgetButton;
  }

  /**
   * Null is allowed, and the rows then ignore clicks.
   */
  public abstract void setListener(@Nullable SettingsPresenter listener);

  @Nullable
  public SettingsPresenter getListener() {
    return mListener;
  }

  /**
   * Uses the default component; the deprecated overloads take it explicitly.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  /**
   * The view must be the root of fragment_settings, because the result is cast to this type.
   */
  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
