/*
 * Exposes the url_limit layout's ten identified views as public final fields of a data-binding
 * object. These are the top bar, settings container, URL input row, the add and apply buttons, the
 * help and restriction texts, and the URL list. The constructor only stores views its subclass
 * resolved. Every inflate and bind overload routes through ViewDataBinding with either a
 * caller-given or the default component, and the runtime decides which concrete class to build.
 */
package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import phosphorus.appusage.R;

public abstract class UrlLimitBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout appSettingsContainer;

  @NonNull
  public final Button btnAddUrl;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView rvUrls;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvHelp2;

  @NonNull
  public final TextView tvRestrict;

  @NonNull
  public final LinearLayout urlLayout;

  /**
   * Parameters follow alphabetical field order, not layout order. The subclass must pass each view
   * in the matching position, because swapping same-typed views, such as the three LinearLayouts
   * or the two TextViews, would still compile and only misbind at runtime.
   */
  protected UrlLimitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout appSettingsContainer, Button btnAddUrl, AppCompatButton btnApply,
      EditText etUrl, LinearLayout linearLayout, RecyclerView rvUrls, RelativeLayout topBar,
      TextView tvHelp2, TextView tvRestrict, LinearLayout urlLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appSettingsContainer = appSettingsContainer;
    this.btnAddUrl = btnAddUrl;
    this.btnApply = btnApply;
    this.etUrl = etUrl;
    this.linearLayout = linearLayout;
    this.rvUrls = rvUrls;
    this.topBar = topBar;
    this.tvHelp2 = tvHelp2;
    this.tvRestrict = tvRestrict;
    this.urlLayout = urlLayout;
  }

  @NonNull
  public static UrlLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UrlLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UrlLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal handles attaching to root; the url_limit id tells the runtime which binding
    // to create.
    return ViewDataBinding.<UrlLimitBinding>inflateInternal(inflater, R.layout.url_limit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UrlLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root stays detached and the XML root's layout params are
    // not applied.
    return ViewDataBinding.<UrlLimitBinding>inflateInternal(inflater, R.layout.url_limit, null, false, component);
  }

  public static UrlLimitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UrlLimitBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds or retrieves the binding for an existing url_limit view tree, keyed by the layout id.
    return (UrlLimitBinding)bind(component, view, R.layout.url_limit);
  }
}
