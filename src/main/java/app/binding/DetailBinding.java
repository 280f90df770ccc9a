/*
 * Exposes a ConstraintLayout detail screen's views as public final fields set once: three
 * ImageViews, two RecyclerViews and three TextViews.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class DetailBinding {
  public final ConstraintLayout root;

  public final ImageView topView;
  public final ImageView aView;
  public final ImageView bView;
  public final RecyclerView listA;
  public final RecyclerView listB;
  public final TextView sText;
  public final TextView cText;
  public final TextView numText;

  /**
   * Parameters are stored in declaration order, but the last three labels are renamed on the way
   * in: sLabel goes to sText, cLabel to cText and numLabel to numText.
   */
  public DetailBinding(ConstraintLayout root, ImageView topView, ImageView aView, ImageView bView,
      RecyclerView listA,
      RecyclerView listB, TextView sLabel, TextView cLabel, TextView numLabel) {
    this.root = root;
    this.topView = topView;
    this.aView = aView;
    this.bView = bView;
    this.listA = listA;
    this.listB = listB;
    this.sText = sLabel;
    this.cText = cLabel;
    this.numText = numLabel;
  }
}
