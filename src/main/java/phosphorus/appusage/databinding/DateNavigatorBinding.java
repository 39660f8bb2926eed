package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import phosphorus.appusage.R;

/**
 * View binding for date_navigator: back, the shown range, forward.
 */
public final class DateNavigatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateBackButton;

  @NonNull
  public final TextView forwardButton;

  @NonNull
  public final TextView selectedDate;

  /**
   * Only bind calls this, after every view has been checked for null.
   */
  private DateNavigatorBinding(@NonNull LinearLayout rootView, @NonNull TextView dateBackButton, @NonNull TextView forwardButton, @NonNull TextView selectedDate) {
    this.rootView = rootView;
    this.dateBackButton = dateBackButton;
    this.forwardButton = forwardButton;
    this.selectedDate = selectedDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view is attached next, only if asked
    // for.
    View root = inflater.inflate(R.layout.date_navigator, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateNavigatorBinding bind(@NonNull View rootView) {
    int id;
    // The three views are checked in order. The first one missing ends the block, and id names it.
    missingId: {
      id = R.id.date_back_button;
      TextView dateBackButton = ViewBindings.findChildViewById(rootView, id);
      if (dateBackButton == null) {
        break missingId;
      }

      id = R.id.forward_button;
      TextView forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.selected_date;
      TextView selectedDate = ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DateNavigatorBinding((LinearLayout) rootView, dateBackButton, forwardButton, selectedDate);
    }
    // The numeric id becomes its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at bind time, not later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
