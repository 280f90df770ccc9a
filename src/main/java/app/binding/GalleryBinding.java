package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a ConstraintLayout with three images, two lists and a single count label.
 */
public final class GalleryBinding {
  public final ConstraintLayout root;

  public final ImageView topView;
  public final ImageView aView;
  public final ImageView bView;
  public final RecyclerView aList;
  public final RecyclerView bList;
  public final TextView aNum;

  /**
   * Arguments are stored in order; aNum is the only text view.
   */
  public GalleryBinding(ConstraintLayout root, ImageView topView, ImageView aView, ImageView bView,
      RecyclerView aList,
      RecyclerView bList, TextView aNum) {
    this.root = root;
    this.topView = topView;
    this.aView = aView;
    this.bView = bView;
    this.aList = aList;
    this.bList = bList;
    this.aNum = aNum;
  }
}
