package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import phosphorus.appusage.R;

/**
 * Binding for the category editor: a tab and a page of apps per category.
 */
public abstract class ActivityEditCategoryBinding extends ViewDataBinding {
  /**
   * The six view fields are set once in the constructor and never reassigned, so a reference held
   * by the activity stays valid for this binding's whole life.
   */
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final TextView editAppList;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  protected ActivityEditCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backButton,
      TextView editAppList,
      ViewPager2 pager,
      ProgressBar progress,
      TabLayout tabLayout,
      TextView title) {
    // The local field count tells the base class how many observable fields this binding watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.editAppList = editAppList;
    this.pager = pager;
    this.progress = progress;
    this.tabLayout = tabLayout;
    this.title = title;
  }

  @NonNull
  public static ActivityEditCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Callers should use this overload; the four-argument one taking a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; root also supplies the
    // layout params for the XML's root view.
    return ViewDataBinding.<ActivityEditCategoryBinding>inflateInternal(inflater, R.layout.activity_edit_category, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout_* attributes on the XML root are not applied until the view is
    // added somewhere.
    return ViewDataBinding.<ActivityEditCategoryBinding>inflateInternal(inflater, R.layout.activity_edit_category, null, false, component);
  }

  public static ActivityEditCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_edit_category.
    return (ActivityEditCategoryBinding)bind(component, view, R.layout.activity_edit_category);
  }
}
