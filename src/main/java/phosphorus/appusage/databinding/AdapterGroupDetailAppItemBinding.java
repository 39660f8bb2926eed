/*
 * Gives typed access to the four views of the group-detail app row (icon, title, duration and
 * percentage) and creates that binding either by inflating R.layout.adapter_group_detail_app_item
 * or by wrapping a view that is already inflated. The short inflate and bind overloads fill in
 * DataBindingUtil's default component and hand over to the deprecated overloads, which do the work
 * through ViewDataBinding. A concrete subclass resolves the views and passes them to the protected
 * constructor, so the public fields are set once and never change.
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

import phosphorus.appusage.R;

public abstract class AdapterGroupDetailAppItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView duration;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final TextView title;

  /**
   * The view references arrive already resolved by the subclass; _localFieldCount goes to
   * ViewDataBinding, which sizes its table of observed fields with it.
   */
  protected AdapterGroupDetailAppItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView duration, AppCompatImageView icon, TextView percentage,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.duration = duration;
    this.icon = icon;
    this.percentage = percentage;
    this.title = title;
  }

  @NonNull
  public static AdapterGroupDetailAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterGroupDetailAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterGroupDetailAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot only has an effect when a parent is given, otherwise the
    // caller must add the returned root view itself.
    return ViewDataBinding.<AdapterGroupDetailAppItemBinding>inflateInternal(inflater, R.layout.adapter_group_detail_app_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterGroupDetailAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so layout parameters from a container are not
    // applied until the caller adds the view.
    return ViewDataBinding.<AdapterGroupDetailAppItemBinding>inflateInternal(inflater, R.layout.adapter_group_detail_app_item, null, false, component);
  }

  public static AdapterGroupDetailAppItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterGroupDetailAppItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the binding returned is looked up by this layout id.
    return (AdapterGroupDetailAppItemBinding)bind(component, view, R.layout.adapter_group_detail_app_item);
  }
}
