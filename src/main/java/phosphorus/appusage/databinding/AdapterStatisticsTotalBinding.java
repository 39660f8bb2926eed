/*
 * Gives typed access to the total statistics layout: a RoundedBarChart, a title, a usage text, the
 * root ConstraintLayout and the binding of an included notification and unlock layout. It has no
 * bindable variables. The inflate overloads without a component pass the default component to the
 * deprecated ones, which inflate R.layout.adapter_statistics_total. bind wraps a view already
 * inflated from that layout.
 */
package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import phosphorus.appusage.R;
import phosphorus.appusage.utils.chart.RoundedBarChart;

public abstract class AdapterStatisticsTotalBinding extends ViewDataBinding {
  @NonNull
  public final RoundedBarChart chart;

  /**
   * Binding of the included layout, so its views are reached through this nested object rather
   * than as direct fields.
   */
  @NonNull
  public final TotalAppUnlockNotificationBinding notificationUnlock;

  /**
   * The ConstraintLayout of the layout, kept as a typed field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView usage;

  /**
   * Stores the views and the nested binding that the subclass resolved.
   */
  protected AdapterStatisticsTotalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedBarChart chart, TotalAppUnlockNotificationBinding notificationUnlock,
      ConstraintLayout root, TextView title, TextView usage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.notificationUnlock = notificationUnlock;
    this.root = root;
    this.title = title;
    this.usage = usage;
  }

  @NonNull
  public static AdapterStatisticsTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterStatisticsTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterStatisticsTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is also added to root.
    return ViewDataBinding.<AdapterStatisticsTotalBinding>inflateInternal(inflater, R.layout.adapter_statistics_total, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterStatisticsTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AdapterStatisticsTotalBinding>inflateInternal(inflater, R.layout.adapter_statistics_total, null, false, component);
  }

  /**
   * The view must come from this layout for the lookup to produce this binding.
   */
  public static AdapterStatisticsTotalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterStatisticsTotalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the general result of the base bind.
    return (AdapterStatisticsTotalBinding)bind(component, view, R.layout.adapter_statistics_total);
  }
}
