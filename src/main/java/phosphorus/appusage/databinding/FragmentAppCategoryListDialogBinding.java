/*
 * View-binding holder for fragment_app_category_list_dialog: a LinearLayout root holding a back
 * button, a RecyclerView and a title. inflate inflates the layout detached, adds it to the parent
 * if asked, and then calls bind. bind looks up each required child by id and either builds the
 * holder or throws. All fields are final, so a holder always refers to the tree it was bound from.
 */
package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import phosphorus.appusage.R;

@SuppressWarnings("unchecked")
public final class FragmentAppCategoryListDialogBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  @NonNull
  private final LinearLayout root;

  private FragmentAppCategoryListDialogBinding(@NonNull LinearLayout root,
      @NonNull AppCompatImageView backButton, @NonNull RecyclerView list, @NonNull TextView title) {
    this.root = root;
    this.backButton = backButton;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentAppCategoryListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppCategoryListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params. Attaching
    // afterwards with addView means the returned view is the layout root, not the parent.
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_app_category_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppCategoryListDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing view skip the constructor call. Because id always holds
    // the id looked up last, the error names the first view that is absent. For example, if
    // back_button is found but list is not, id is R.id.list and the message names that resource.
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of another type throws
      // ClassCastException.
      return new FragmentAppCategoryListDialogBinding((LinearLayout) rootView, backButton, list,
          title);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
