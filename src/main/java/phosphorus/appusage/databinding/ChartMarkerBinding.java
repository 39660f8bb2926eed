/*
 * View binding for the chart marker layout: a RelativeLayout root holding one TextView. inflate
 * inflates R.layout.chart_marker and then calls bind. bind looks the TextView up by id and throws
 * if it is absent, so an instance always holds a non-null markerValue. Nothing is observed or
 * rebound; callers set the text themselves.
 */
package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import phosphorus.appusage.R;

public final class ChartMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView markerValue;

  private ChartMarkerBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView markerValue) {
    this.rootLayout = rootLayout;
    this.markerValue = markerValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ChartMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout parameters, then adds the
    // view itself when attachToParent is true. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.chart_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartMarkerBinding bind(@NonNull View rootView) {
    // findChildViewById searches rootView's children for marker_value and returns null when none
    // matches.
    TextView markerValue = ViewBindings.findChildViewById(rootView, R.id.marker_value);
    if (markerValue == null) {
      // Converts the id into its full resource name, such as one ending in id/marker_value, so the
      // exception names the missing view.
      String missingId = rootView.getResources().getResourceName(R.id.marker_value);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast expects the layout root to be a RelativeLayout; any other root type throws
    // ClassCastException.
    return new ChartMarkerBinding((RelativeLayout) rootView, markerValue);
  }
}
