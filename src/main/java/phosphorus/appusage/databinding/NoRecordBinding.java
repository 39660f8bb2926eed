package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import phosphorus.appusage.R;

/**
 * View binding for no_record, the text shown when a range has no usage.
 */
public final class NoRecordBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private NoRecordBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout params apply; a true attachToParent with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.no_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoRecordBinding bind(@NonNull View rootView) {
    // The layout's root is the TextView itself, so there is nothing to look up; a root of another
    // type throws ClassCastException.
    return new NoRecordBinding((TextView) rootView);
  }
}
