/*
 * Binds the url_item layout, a RelativeLayout with a delete image and a URL text view, to typed
 * fields. inflate builds the tree and hands its root to bind. bind requires both children by id
 * and throws a NullPointerException naming the first one it cannot find.
 */
package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import phosphorus.appusage.R;

public final class UrlItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final TextView tvUrl;

  private UrlItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnDelete,
      @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UrlItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UrlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the view to the parent manually so bind receives the item's root, not the parent, and
    // the layout params are still generated from the parent.
    View root = inflater.inflate(R.layout.url_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UrlItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break reports exactly the view not found; btn_delete
    // is checked before tvUrl.
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.tvUrl;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      // Assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException.
      return new UrlItemBinding((RelativeLayout) rootView, btnDelete, tvUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
