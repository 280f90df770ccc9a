/*
 * Stores one recommended-app row's root, icon and two texts, set once from the constructor's
 * arguments.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of list_more_app: one recommended app row.
 */
public final class ListMoreAppBinding {
  public final ConstraintLayout root;
  public final ImageView ivIcon;
  public final TextView tvGuide;
  public final TextView tvTitle;

  /**
   * tvGuide comes before tvTitle here. A call that passes them in visual order swaps them.
   */
  public ListMoreAppBinding(ConstraintLayout root, ImageView ivIcon, TextView tvGuide, TextView tvTitle) {
    this.root = root;
    this.ivIcon = ivIcon;
    this.tvGuide = tvGuide;
    this.tvTitle = tvTitle;
  }
}
