package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import phosphorus.appusage.R;

/**
 * View binding for fragment_statistics: the range controls, the list and the no-record text.
 */
public final class FragmentStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateNavigatorBinding dateNavigator;

  @NonNull
  public final NoRecordBinding noRecord;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  private FragmentStatisticsBinding(@NonNull LinearLayout rootView, @NonNull DateNavigatorBinding dateNavigator, @NonNull NoRecordBinding noRecord, @NonNull RecyclerView recyclerView, @NonNull Spinner spinner, @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.dateNavigator = dateNavigator;
    this.noRecord = noRecord;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the parent's layout params still apply while the
    // root itself is returned; attaching, if asked, happens on the next step.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it checks, so a break leaves id naming the first required view
    // that was missing.
    missingId: {
      id = R.id.date_navigator;
      View dateNavigatorView = ViewBindings.findChildViewById(rootView, id);
      if (dateNavigatorView == null) {
        break missingId;
      }
      // date_navigator is an included layout, so it gets its own binding rather than a bare view.
      DateNavigatorBinding dateNavigator = DateNavigatorBinding.bind(dateNavigatorView);

      id = R.id.no_record;
      View noRecordView = ViewBindings.findChildViewById(rootView, id);
      if (noRecordView == null) {
        break missingId;
      }
      // no_record's root is a TextView, which NoRecordBinding casts.
      NoRecordBinding noRecord = NoRecordBinding.bind(noRecordView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException.
      return new FragmentStatisticsBinding((LinearLayout) rootView, dateNavigator, noRecord, recyclerView, spinner, swiperefresh);
    }
    // Reached only when a required view is absent; the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
