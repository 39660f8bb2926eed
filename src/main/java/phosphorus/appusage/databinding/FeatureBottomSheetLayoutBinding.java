package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import phosphorus.appusage.R;

/**
 * View binding for feature_bottom_sheet_layout, the blockers' bottom sheet.
 */
public final class FeatureBottomSheetLayoutBinding implements ViewBinding {
  /**
   * The root is private; callers get it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appDetailDuration;

  @NonNull
  public final TextView appDetailVideosWatched;

  @NonNull
  public final MaterialButton btnRemove;

  @NonNull
  public final MaterialButton btnSet;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout durationContainer;

  @NonNull
  public final TextView featureSubHeader;

  @NonNull
  public final RelativeLayout first;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView textViewNumberPicker;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  /**
   * Only bind calls this, after all fourteen child views have been found. Every field is therefore
   * non-null.
   */
  private FeatureBottomSheetLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView appDetailDuration, @NonNull TextView appDetailVideosWatched, @NonNull MaterialButton btnRemove, @NonNull MaterialButton btnSet, @NonNull TextView description, @NonNull LinearLayout durationContainer, @NonNull TextView featureSubHeader, @NonNull RelativeLayout first, @NonNull Spinner spinner, @NonNull TextView textViewNumberPicker, @NonNull TextView title, @NonNull TextView title2, @NonNull TextView title3, @NonNull TextView title4) {
    this.rootView = rootView;
    this.appDetailDuration = appDetailDuration;
    this.appDetailVideosWatched = appDetailVideosWatched;
    this.btnRemove = btnRemove;
    this.btnSet = btnSet;
    this.description = description;
    this.durationContainer = durationContainer;
    this.featureSubHeader = featureSubHeader;
    this.first = first;
    this.spinner = spinner;
    this.textViewNumberPicker = textViewNumberPicker;
    this.title = title;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout_* attributes are not applied until the sheet adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done separately so the view is added at
    // most once.
    View root = inflater.inflate(R.layout.feature_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so after a break it names the missing one.
    int id;
    // The fourteen children are checked in this fixed order, and only the first missing one is
    // reported. A layout missing both btn_remove and title names btn_remove.
    missingId: {
      id = R.id.app_detail_duration;
      TextView appDetailDuration = ViewBindings.findChildViewById(rootView, id);
      if (appDetailDuration == null) {
        break missingId;
      }

      id = R.id.app_detail_videos_watched;
      TextView appDetailVideosWatched = ViewBindings.findChildViewById(rootView, id);
      if (appDetailVideosWatched == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      MaterialButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btn_set;
      MaterialButton btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.duration_container;
      LinearLayout durationContainer = ViewBindings.findChildViewById(rootView, id);
      if (durationContainer == null) {
        break missingId;
      }

      id = R.id.feature_sub_header;
      TextView featureSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (featureSubHeader == null) {
        break missingId;
      }

      id = R.id.first;
      RelativeLayout first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The id keeps the layout's camel case, unlike the other ids.
      id = R.id.textViewNumberPicker;
      TextView textViewNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumberPicker == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      // Only the root is cast here; each child's type comes from the lookup's assignment.
      return new FeatureBottomSheetLayoutBinding((LinearLayout) rootView, appDetailDuration, appDetailVideosWatched, btnRemove, btnSet, description, durationContainer, featureSubHeader, first, spinner, textViewNumberPicker, title, title2, title3, title4);
    }
    // The numeric id becomes its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // This throws rather than returning null, so callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
