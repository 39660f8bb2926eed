/*
 * Exposes the single title TextView of the header row and creates that binding either by inflating
 * R.layout.adapter_header or by wrapping a view that already exists. The short overloads fill in
 * DataBindingUtil's default component and hand over to the deprecated overloads, which do the
 * actual work through ViewDataBinding.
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

public abstract class AdapterHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * The title reference is resolved by the subclass before it reaches this constructor.
   */
  protected AdapterHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static AdapterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot only has an effect when a parent is given.
    return ViewDataBinding.<AdapterHeaderBinding>inflateInternal(inflater, R.layout.adapter_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller adds the returned root to its container.
    return ViewDataBinding.<AdapterHeaderBinding>inflateInternal(inflater, R.layout.adapter_header, null, false, component);
  }

  public static AdapterHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding is looked up by this layout id.
    return (AdapterHeaderBinding)bind(component, view, R.layout.adapter_header);
  }
}
