/*
 * Binds the total_usage_widget_today_only layout to typed fields without the data-binding runtime.
 * The layout is a RelativeLayout holding a progress bar, a refresh image and a usage text. inflate
 * builds the view tree and passes its root to bind, which looks up each required child by id and
 * throws if one is absent, so a returned binding has no null fields. Both the root field and
 * getRoot refer to the inflated root view itself.
 */
package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import phosphorus.appusage.R;

public final class TotalUsageWidgetTodayOnlyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView usage;

  private TotalUsageWidgetTodayOnlyBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progress, @NonNull ImageView refresh, @NonNull RelativeLayout root,
      @NonNull TextView usage) {
    this.rootView = rootView;
    this.progress = progress;
    this.refresh = refresh;
    this.root = root;
    this.usage = usage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TotalUsageWidgetTodayOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout params of the XML root, since it has
    // nothing to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TotalUsageWidgetTodayOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.total_usage_widget_today_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TotalUsageWidgetTodayOnlyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id set to the missing view,
    // checked in the order progress, refresh, usage.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The root view itself fills the root field; the cast throws ClassCastException if the view
      // passed in is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.usage;
      TextView usage = ViewBindings.findChildViewById(rootView, id);
      if (usage == null) {
        break missingId;
      }

      return new TotalUsageWidgetTodayOnlyBinding((RelativeLayout) rootView, progress, refresh,
          root, usage);
    }
    // Turns the id into its full resource name, such as phosphorus.appusage:id/usage, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
