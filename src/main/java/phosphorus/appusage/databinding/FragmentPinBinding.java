package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import phosphorus.appusage.R;
import phosphorus.appusage.settings.PinFragmentContract.Action;

/**
 * Binding for the PIN pad; its keys call the handler.
 */
public abstract class FragmentPinBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout pinDigitContainer1;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  /**
   * The key callbacks read this when a key is clicked, so a new handler works without rebinding
   * the keys.
   */
  @Bindable
  protected Action mHandler;

  /**
   * Arguments come in field order; the keys are not fields here.
   */
  protected FragmentPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout content,
      LinearLayout pinDigitContainer1,
      ProgressBar progress,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.pinDigitContainer1 = pinDigitContainer1;
    this.progress = progress;
    this.title = title;
  }

  /**
   * Null is allowed, and the keys then ignore presses.
   */
  public abstract void setHandler(@Nullable Action handler);

  @Nullable
  public Action getHandler() {
    return mHandler;
  }

  /**
   * Uses the default component; the deprecated overloads take it explicitly.
   */
  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPinBinding>inflateInternal(inflater, R.layout.fragment_pin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPinBinding>inflateInternal(inflater, R.layout.fragment_pin, null, false, component);
  }

  /**
   * The view must be the root of fragment_pin, because the result is cast to this type.
   */
  public static FragmentPinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPinBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPinBinding)bind(component, view, R.layout.fragment_pin);
  }
}
