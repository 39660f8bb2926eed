package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import phosphorus.appusage.R;
import phosphorus.appusage.utils.chart.RoundedBarChart;

/**
 * Binding for the group detail's chart row: the total time, the notification count and the chart.
 */
public abstract class AdapterGroupDetailGraphBinding extends ViewDataBinding {
  @NonNull
  public final TextView appDetailDuration;

  @NonNull
  public final TextView appDetailNotification;

  @NonNull
  public final RoundedBarChart chart;

  /**
   * Duration is a ready-made string; it is null until setDuration is called.
   */
  @Bindable
  protected String mDuration;

  /**
   * The count is 0 until setNotificationCount is called.
   */
  @Bindable
  protected int mNotificationCount;

  protected AdapterGroupDetailGraphBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appDetailDuration,
      TextView appDetailNotification,
      RoundedBarChart chart) {
    // The three views are fixed at construction; only the two bindable values change afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.appDetailDuration = appDetailDuration;
    this.appDetailNotification = appDetailNotification;
    this.chart = chart;
  }

  /**
   * The getter returns only what was last passed here; this class does no formatting.
   */
  public abstract void setDuration(@Nullable String duration);

  @Nullable
  public String getDuration() {
    return mDuration;
  }

  /**
   * The count is a plain int, so no null case reaches the view.
   */
  public abstract void setNotificationCount(int notificationCount);

  public int getNotificationCount() {
    return mNotificationCount;
  }

  @NonNull
  public static AdapterGroupDetailGraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Callers should use this overload, which fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterGroupDetailGraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the chart row is added to root; root also supplies its layout
    // params.
    return ViewDataBinding.<AdapterGroupDetailGraphBinding>inflateInternal(inflater, R.layout.adapter_group_detail_graph, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterGroupDetailGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterGroupDetailGraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the row's layout_* attributes wait until it is added to a list or container.
    return ViewDataBinding.<AdapterGroupDetailGraphBinding>inflateInternal(inflater, R.layout.adapter_group_detail_graph, null, false, component);
  }

  public static AdapterGroupDetailGraphBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterGroupDetailGraphBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from adapter_group_detail_graph.
    return (AdapterGroupDetailGraphBinding)bind(component, view, R.layout.adapter_group_detail_graph);
  }
}
