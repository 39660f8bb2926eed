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
import com.google.android.material.button.MaterialButton;

import phosphorus.appusage.R;

/**
 * View binding for terms_and_policy_dialog, the dialog that explains a permission before asking for it.
 */
public final class TermsAndPolicyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final TextView notNow;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDescription;

  private TermsAndPolicyDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnDone, @NonNull TextView notNow, @NonNull TextView title, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.notNow = notNow;
    this.title = title;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsAndPolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsAndPolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout params apply and the root, not the parent, is
    // returned.
    View root = inflater.inflate(R.layout.terms_and_policy_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsAndPolicyDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and set id first, so after a break id names the first missing
    // view.
    missingId: {
      id = R.id.btn_done;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.not_now;
      TextView notNow = ViewBindings.findChildViewById(rootView, id);
      if (notNow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this throws ClassCastException.
      return new TermsAndPolicyDialogBinding((LinearLayout) rootView, btnDone, notNow, title, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown whenever a required view is absent, naming it by its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
