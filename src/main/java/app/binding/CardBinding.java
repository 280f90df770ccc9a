/*
 * Groups a ConstraintLayout card with its views, fixed at construction; topView and titleView both
 * hold ImageViews, and subtitleView holds the only TextView.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardBinding {
  public final ConstraintLayout root;

  public final ImageView topView;
  public final ImageView titleView;
  public final TextView subtitleView;

  public CardBinding(ConstraintLayout root, ImageView topView, ImageView titleView,
      TextView subtitleView) {
    this.root = root;
    this.topView = topView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

}
