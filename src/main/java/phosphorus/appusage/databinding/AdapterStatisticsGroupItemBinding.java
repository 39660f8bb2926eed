/*
 * Gives typed access to the views of the statistics group item layout and holds one listener
 * variable. The inflate overloads without a component pass the default component to their
 * deprecated twins, which call inflateInternal with the layout id. bind attaches to a view that is
 * already inflated. Subclasses supply setListener, and the view fields are set once in the
 * constructor.
 */
package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import phosphorus.appusage.R;
import phosphorus.appusage.stats.adapter.StatsAdapterListener;

public abstract class AdapterStatisticsGroupItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView apps;

  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final TextView duration;

  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final AppCompatImageView image2;

  @NonNull
  public final AppCompatImageView image3;

  /**
   * The CardView of the layout; the subclass fills it from slot 0 of its bindings array, the slot
   * that mapBindings reserves for the root view.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final TextView title;

  @Bindable
  protected StatsAdapterListener mListener;

  /**
   * Receives views the subclass has already found and cast; _localFieldCount is handed to the base
   * class for its observed-field tracking.
   */
  protected AdapterStatisticsGroupItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView apps, ConstraintLayout bg, TextView duration,
      AppCompatImageView image1, AppCompatImageView image2, AppCompatImageView image3,
      CardView root, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apps = apps;
    this.bg = bg;
    this.duration = duration;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.root = root;
    this.title = title;
  }

  /**
   * Left abstract so the subclass decides what storing a listener triggers.
   */
  public abstract void setListener(@Nullable StatsAdapterListener listener);

  @Nullable
  public StatsAdapterListener getListener() {
    return mListener;
  }

  @NonNull
  public static AdapterStatisticsGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterStatisticsGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterStatisticsGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.adapter_statistics_group_item and returns the binding for
    // it; with attachToRoot true the view is also added to root.
    return ViewDataBinding.<AdapterStatisticsGroupItemBinding>inflateInternal(inflater, R.layout.adapter_statistics_group_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterStatisticsGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterStatisticsGroupItemBinding>inflateInternal(inflater, R.layout.adapter_statistics_group_item, null, false, component);
  }

  /**
   * Binds to an existing view that must come from this same layout, using the default component.
   */
  public static AdapterStatisticsGroupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterStatisticsGroupItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this type.
    return (AdapterStatisticsGroupItemBinding)bind(component, view, R.layout.adapter_statistics_group_item);
  }
}
