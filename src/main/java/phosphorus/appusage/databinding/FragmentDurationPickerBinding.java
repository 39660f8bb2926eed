/*
 * Abstract data-binding holder for fragment_duration_picker. It exposes hour and minute
 * NumberPickers, cancel and remove controls, a progress bar, and a rewarded container with two
 * buttons. It also holds a nested CircularPlayButtonBinding for an included layout. Every inflate
 * and bind overload routes to ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * fragment_duration_picker layout id, using DataBindingUtil.getDefaultComponent() when no
 * component is given. The concrete subclass resolves the views and passes them to the protected
 * constructor, which stores them in final fields.
 */
package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import phosphorus.appusage.R;

@SuppressWarnings("unchecked")
public abstract class FragmentDurationPickerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final TextView btnRemove;

  @NonNull
  public final NumberPicker hour;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final NumberPicker min;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton removeAds;

  @NonNull
  public final LinearLayout rewardedContainer;

  /**
   * This is a binding object for an included layout, not a view. The views inside that include are
   * reached through its own fields.
   */
  @NonNull
  public final CircularPlayButtonBinding roundInclude;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton watchRewardedAds;

  protected FragmentDurationPickerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnCancel, TextView btnRemove, NumberPicker hour,
      LinearLayout mainContainer, NumberPicker min, ProgressBar progress,
      MaterialButton removeAds, LinearLayout rewardedContainer, CircularPlayButtonBinding roundInclude,
      TextView title, MaterialButton watchRewardedAds) {
    // _localFieldCount is handed to ViewDataBinding before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnRemove = btnRemove;
    this.hour = hour;
    this.mainContainer = mainContainer;
    this.min = min;
    this.progress = progress;
    this.removeAds = removeAds;
    this.rewardedContainer = rewardedContainer;
    this.roundInclude = roundInclude;
    this.title = title;
    this.watchRewardedAds = watchRewardedAds;
  }

  @NonNull
  public static FragmentDurationPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDurationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root serves as the parent for layout params. The tree is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentDurationPickerBinding>inflateInternal(inflater, R.layout.fragment_duration_picker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDurationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDurationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned tree is detached and layout attributes that depend on a parent
    // are ignored.
    return ViewDataBinding.<FragmentDurationPickerBinding>inflateInternal(inflater, R.layout.fragment_duration_picker, null, false, component);
  }

  public static FragmentDurationPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDurationPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a tree that is already inflated, such as a fragment's view, without inflating it
    // again.
    return (FragmentDurationPickerBinding)bind(component, view, R.layout.fragment_duration_picker);
  }
}
