package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import phosphorus.appusage.R;

/**
 * View binding for circular_play_button; the root is the round button itself.
 */
public final class CircularPlayButtonBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnIcon;

  @NonNull
  public final FrameLayout btnSet;

  @NonNull
  public final TextView btnText;

  private CircularPlayButtonBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnIcon, @NonNull FrameLayout btnSet, @NonNull TextView btnText) {
    this.rootView = rootView;
    this.btnIcon = btnIcon;
    this.btnSet = btnSet;
    this.btnText = btnText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircularPlayButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircularPlayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment happens next, and only if asked for.
    View root = inflater.inflate(R.layout.circular_play_button, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircularPlayButtonBinding bind(@NonNull View rootView) {
    int id;
    // Any missing child breaks out of this block with id still holding the id that was missing.
    missingId: {
      id = R.id.btn_icon;
      ImageView btnIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnIcon == null) {
        break missingId;
      }

      // btnSet is the root itself, so it needs no lookup; the cast fails if the root isn't a
      // FrameLayout.
      FrameLayout btnSet = (FrameLayout) rootView;

      id = R.id.btn_text;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      return new CircularPlayButtonBinding((FrameLayout) rootView, btnIcon, btnSet, btnText);
    }
    // The resource name gives a readable id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
