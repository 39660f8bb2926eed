/*
 * Gives typed access to the app statistics list row: an icon, a title, a duration, a progress bar
 * and their container. It holds two bindable variables, the UsageStatsWrapper item and the
 * StatsAdapterListener listener. The subclass supplies their setters, while the getters here
 * return the stored fields. The inflate and bind overloads resolve
 * R.layout.adapter_statistics_list_item, with the shorter forms passing the default component on
 * to the deprecated ones.
 */
package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import phosphorus.appusage.R;
import phosphorus.appusage.stats.UsageStatsWrapper;
import phosphorus.appusage.stats.adapter.StatsAdapterListener;

public abstract class AdapterStatisticsListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView duration;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  /**
   * Row data, null until setItem is called; getItem returns whatever was last stored.
   */
  @Bindable
  protected UsageStatsWrapper mItem;

  /**
   * Callback target for the row; getListener returns the last value stored by setListener.
   */
  @Bindable
  protected StatsAdapterListener mListener;

  /**
   * _localFieldCount is passed to the base class; the subclass passes 0 for it.
   */
  protected AdapterStatisticsListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, TextView duration, AppCompatImageView icon,
      ProgressBar progress, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.duration = duration;
    this.icon = icon;
    this.progress = progress;
    this.title = title;
  }

  /**
   * Abstract so the subclass controls what a new item triggers.
   */
  public abstract void setItem(@Nullable UsageStatsWrapper item);

  @Nullable
  public UsageStatsWrapper getItem() {
    return mItem;
  }

  public abstract void setListener(@Nullable StatsAdapterListener listener);

  @Nullable
  public StatsAdapterListener getListener() {
    return mListener;
  }

  @NonNull
  public static AdapterStatisticsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterStatisticsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterStatisticsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the list item layout and returns its binding; attachToRoot true
    // also adds the view to root.
    return ViewDataBinding.<AdapterStatisticsListItemBinding>inflateInternal(inflater, R.layout.adapter_statistics_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterStatisticsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterStatisticsListItemBinding>inflateInternal(inflater, R.layout.adapter_statistics_list_item, null, false, component);
  }

  /**
   * Binds to a view already inflated from the list item layout.
   */
  public static AdapterStatisticsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterStatisticsListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind's general result is cast to this type.
    return (AdapterStatisticsListItemBinding)bind(component, view, R.layout.adapter_statistics_list_item);
  }
}
