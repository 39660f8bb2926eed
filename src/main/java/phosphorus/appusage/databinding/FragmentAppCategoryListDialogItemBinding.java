/*
 * View-binding holder for fragment_app_category_list_dialog_item, whose root is itself the single
 * TextView, so root and text refer to the same view. inflate inflates the layout detached, adds it
 * to parent only when attachToParent is true, and passes it to bind.
 */
package phosphorus.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import phosphorus.appusage.R;

@SuppressWarnings("unchecked")
public final class FragmentAppCategoryListDialogItemBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView text;

  private FragmentAppCategoryListDialogItemBinding(@NonNull TextView root, @NonNull TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentAppCategoryListDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppCategoryListDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_app_category_list_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppCategoryListDialogItemBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView" rather than later at a cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done, because the root is the text view. A root that is not a TextView
    // throws ClassCastException here.
    TextView text = (TextView) rootView;

    return new FragmentAppCategoryListDialogItemBinding((TextView) rootView, text);
  }
}
