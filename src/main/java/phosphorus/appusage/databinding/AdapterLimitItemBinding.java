package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import phosphorus.appusage.R;
import phosphorus.appusage.limits.LimitAdapter.AppLimitActionListener;
import phosphorus.appusage.limits.LimitItem;

/**
 * Binding for one limit row: what is limited, the limit, today's use and the time left or over.
 */
public abstract class AdapterLimitItemBinding extends ViewDataBinding {
  /**
   * The ten views are final and set only in the constructor, so a holder can keep them across
   * rebinds.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView leftTitle;

  @NonNull
  public final TextView leftValue;

  @NonNull
  public final TextView limitTitle;

  @NonNull
  public final TextView limitValue;

  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView todayTitle;

  @NonNull
  public final TextView todayValue;

  /**
   * The limit row's data; it is null until setLimit is called, and getLimit returns null before
   * then.
   */
  @Bindable
  protected LimitItem mLimit;

  /**
   * The handler for the row's actions; it is null until setListener is called.
   */
  @Bindable
  protected AppLimitActionListener mListener;

  protected AdapterLimitItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon,
      TextView leftTitle,
      TextView leftValue,
      TextView limitTitle,
      TextView limitValue,
      AppCompatImageView more,
      TextView title,
      LinearLayout titleContainer,
      TextView todayTitle,
      TextView todayValue) {
    // The local field count is how many observable fields the base class tracks for this row.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.leftTitle = leftTitle;
    this.leftValue = leftValue;
    this.limitTitle = limitTitle;
    this.limitValue = limitValue;
    this.more = more;
    this.title = title;
    this.titleContainer = titleContainer;
    this.todayTitle = todayTitle;
    this.todayValue = todayValue;
  }

  /**
   * Setting a new limit is how a reused row shows a different item.
   */
  public abstract void setLimit(@Nullable LimitItem limit);

  @Nullable
  public LimitItem getLimit() {
    return mLimit;
  }

  /**
   * The listener is kept apart from the limit, so one listener can serve every row.
   */
  public abstract void setListener(@Nullable AppLimitActionListener listener);

  @Nullable
  public AppLimitActionListener getListener() {
    return mListener;
  }

  @NonNull
  public static AdapterLimitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This overload fills in the default binding component; the one taking a component is
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterLimitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the row is added to root at once. An adapter row is normally
    // inflated with false and added later by the list.
    return ViewDataBinding.<AdapterLimitItemBinding>inflateInternal(inflater, R.layout.adapter_limit_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterLimitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterLimitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the row's layout_* attributes are not applied at inflation.
    return ViewDataBinding.<AdapterLimitItemBinding>inflateInternal(inflater, R.layout.adapter_limit_item, null, false, component);
  }

  public static AdapterLimitItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterLimitItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from adapter_limit_item.
    return (AdapterLimitItemBinding)bind(component, view, R.layout.adapter_limit_item);
  }
}
