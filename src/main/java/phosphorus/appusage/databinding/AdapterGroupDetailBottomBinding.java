/*
 * Describes the bottom section of the group-detail screen: two text views for editing the app list
 * and the categories, the included limit controls as a nested AppLimitBinding, and one bindable
 * AppLimit value. setAppLimit is abstract, so storing the value in mAppLimit, which getAppLimit
 * reads, and scheduling the view update are left to the concrete class. The static inflate and
 * bind overloads resolve R.layout.adapter_group_detail_bottom and fill in DataBindingUtil's
 * default component when none is given.
 */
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
import phosphorus.appusage.model.AppLimit;

public abstract class AdapterGroupDetailBottomBinding extends ViewDataBinding {
  @NonNull
  public final TextView editAppList;

  @NonNull
  public final TextView editCategories;

  /**
   * A nested binding for an included layout, so the limit views are reached through this object
   * rather than as fields here.
   */
  @NonNull
  public final AppLimitBinding limitContainer;

  @Bindable
  protected AppLimit mAppLimit;

  protected AdapterGroupDetailBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView editAppList, TextView editCategories,
      AppLimitBinding limitContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editAppList = editAppList;
    this.editCategories = editCategories;
    this.limitContainer = limitContainer;
  }

  public abstract void setAppLimit(@Nullable AppLimit appLimit);

  @Nullable
  public AppLimit getAppLimit() {
    // Returns whatever the subclass last stored, or null if nothing has been stored yet.
    return mAppLimit;
  }

  @NonNull
  public static AdapterGroupDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterGroupDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterGroupDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot only matters when a parent is given.
    return ViewDataBinding.<AdapterGroupDetailBottomBinding>inflateInternal(inflater, R.layout.adapter_group_detail_bottom, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AdapterGroupDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached; the caller must add the returned root to a container.
    return ViewDataBinding.<AdapterGroupDetailBottomBinding>inflateInternal(inflater, R.layout.adapter_group_detail_bottom, null, false, component);
  }

  public static AdapterGroupDetailBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterGroupDetailBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the binding is looked up by this layout id.
    return (AdapterGroupDetailBottomBinding)bind(component, view, R.layout.adapter_group_detail_bottom);
  }
}
