/*
 * Abstract data-binding holder for the fragment_above_age layout, exposing its rating container
 * and its yes and no buttons as final fields. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the fragment_above_age layout id.
 * The concrete subclass created there fills the fields through the protected constructor.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import phosphorus.appusage.R;

@SuppressWarnings("unchecked")
public abstract class FragmentAboveAgeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final MaterialButton ratingNo;

  @NonNull
  public final MaterialButton ratingYes;

  /**
   * The fields are set once here and never reassigned, so a holder stays tied to the one view tree
   * it was built from. _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected FragmentAboveAgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ratingContainer, MaterialButton ratingNo, MaterialButton ratingYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ratingContainer = ratingContainer;
    this.ratingNo = ratingNo;
    this.ratingYes = ratingYes;
  }

  @NonNull
  public static FragmentAboveAgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboveAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout params for the layout's top element.
    return ViewDataBinding.<FragmentAboveAgeBinding>inflateInternal(inflater, R.layout.fragment_above_age, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAboveAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboveAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned tree is detached and layout attributes that depend on a
    // parent are ignored. The caller must add the root view to a hierarchy itself.
    return ViewDataBinding.<FragmentAboveAgeBinding>inflateInternal(inflater, R.layout.fragment_above_age, null, false, component);
  }

  public static FragmentAboveAgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboveAgeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that is already inflated, for example one a fragment created, without
    // inflating it again.
    return (FragmentAboveAgeBinding)bind(component, view, R.layout.fragment_above_age);
  }
}
