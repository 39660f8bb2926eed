/*
 * Abstract data-binding holder for fragment_group_detail. It exposes a back button, a title, a
 * group Spinner, a SwipeRefreshLayout and a RecyclerView, plus two included layouts held as
 * DateNavigatorBinding and NoRecordBinding. Each inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the fragment_group_detail layout
 * id, defaulting the component to DataBindingUtil.getDefaultComponent(). A concrete subclass
 * passes the resolved views to the protected constructor, which stores them in final fields.
 */
package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import phosphorus.appusage.R;

@SuppressWarnings("unchecked")
public abstract class FragmentGroupDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  /**
   * An included layout exposed as its own binding; its child views are reached through that
   * binding's fields rather than from this class.
   */
  @NonNull
  public final DateNavigatorBinding dateNavigator;

  @NonNull
  public final Spinner groupSpinner;

  /**
   * Also an included layout held as a binding object, not as a plain view.
   */
  @NonNull
  public final NoRecordBinding noRecord;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView title;

  /**
   * Fields are final, so binding a different view tree needs a new instance rather than
   * reassignment.
   */
  protected FragmentGroupDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backButton, DateNavigatorBinding dateNavigator, Spinner groupSpinner,
      NoRecordBinding noRecord, RecyclerView recyclerView, SwipeRefreshLayout swiperefresh,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.dateNavigator = dateNavigator;
    this.groupSpinner = groupSpinner;
    this.noRecord = noRecord;
    this.recyclerView = recyclerView;
    this.swiperefresh = swiperefresh;
    this.title = title;
  }

  @NonNull
  public static FragmentGroupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root; when it is false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentGroupDetailBinding>inflateInternal(inflater, R.layout.fragment_group_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tree comes back detached and parent-dependent layout attributes on its
    // top element are ignored.
    return ViewDataBinding.<FragmentGroupDetailBinding>inflateInternal(inflater, R.layout.fragment_group_detail, null, false, component);
  }

  public static FragmentGroupDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a tree that is already inflated, such as the view a fragment created, without
    // inflating it again.
    return (FragmentGroupDetailBinding)bind(component, view, R.layout.fragment_group_detail);
  }
}
