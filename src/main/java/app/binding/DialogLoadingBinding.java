/*
 * Wraps dialog_loading's root and its two child views. The static factory inflates the layout,
 * optionally adds it to a parent, and looks up the children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.garnetix.app.android.highlighttodo.R;

/**
 * Views of dialog_loading: the animated icon and the optional message.
 */
public final class DialogLoadingBinding {
  public final LinearLayout root;

  public final ImageView ivLoading;
  public final TextView tvMsg;

  public DialogLoadingBinding(LinearLayout root, ImageView ivLoading, TextView tvMsg) {
    this.root = root;
    this.ivLoading = ivLoading;
    this.tvMsg = tvMsg;
  }

  public static DialogLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the view by hand. Inflating with attach true would
    // return the parent, so the cast to LinearLayout below could fail or wrap the wrong view. When
    // attachToParent is true, parent must be non-null, or addView throws.
    View view = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // The root is cast to LinearLayout, so a different root type in the layout throws
    // ClassCastException. findChildViewById returns null for a missing id instead of throwing.
    return new DialogLoadingBinding((LinearLayout) view,
        ViewBindings.findChildViewById(view, R.id.iv_loading),
        ViewBindings.findChildViewById(view, R.id.tv_msg));
  }
}
