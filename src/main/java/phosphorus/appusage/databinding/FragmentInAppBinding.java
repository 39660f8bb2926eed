/*
 * Abstract data-binding holder for fragment_in_app. It exposes a top bar, a bottom sheet, two
 * headers with arrow icons, two expandable sections and two RecyclerViews. Instances come from the
 * inflate and bind overloads, which all delegate to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the fragment_in_app layout id, using the default component when none
 * is given. The concrete subclass resolves the views and passes them to the protected constructor
 * in parameter order.
 */
package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import phosphorus.appusage.R;

@SuppressWarnings("unchecked")
public abstract class FragmentInAppBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIcon1;

  @NonNull
  public final ImageView arrowIcon2;

  /**
   * In the concrete subclass this is the root view itself, taken from slot 0.
   */
  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final LinearLayout expandableSection1;

  @NonNull
  public final LinearLayout expandableSection2;

  @NonNull
  public final LinearLayout header1;

  @NonNull
  public final LinearLayout header2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Several parameters share a type: four LinearLayouts, two ImageViews, two RecyclerViews and two
   * RelativeLayouts. If the order here and in the subclass call drifted apart, the code would
   * still compile but bind the wrong views.
   */
  protected FragmentInAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIcon1, ImageView arrowIcon2, RelativeLayout bottomSheet,
      LinearLayout expandableSection1, LinearLayout expandableSection2, LinearLayout header1,
      LinearLayout header2, RecyclerView recyclerView, RecyclerView recyclerView1,
      RelativeLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon1 = arrowIcon1;
    this.arrowIcon2 = arrowIcon2;
    this.bottomSheet = bottomSheet;
    this.expandableSection1 = expandableSection1;
    this.expandableSection2 = expandableSection2;
    this.header1 = header1;
    this.header2 = header2;
    this.recyclerView = recyclerView;
    this.recyclerView1 = recyclerView1;
    this.topBar = topBar;
  }

  @NonNull
  public static FragmentInAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<FragmentInAppBinding>inflateInternal(inflater, R.layout.fragment_in_app, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned tree is detached and parent-dependent layout attributes are
    // ignored.
    return ViewDataBinding.<FragmentInAppBinding>inflateInternal(inflater, R.layout.fragment_in_app, null, false, component);
  }

  public static FragmentInAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInAppBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a tree that is already inflated without inflating it again.
    return (FragmentInAppBinding)bind(component, view, R.layout.fragment_in_app);
  }
}
