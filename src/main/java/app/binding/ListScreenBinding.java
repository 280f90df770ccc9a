/*
 * Pairs a ConstraintLayout screen with an ImageView and a RecyclerView, each stored once at
 * construction and exposed through public final fields.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListScreenBinding {
  public final ConstraintLayout root;

  public final ImageView imageView;
  public final RecyclerView recyclerView;

  public ListScreenBinding(ConstraintLayout root, ImageView imageView,
      RecyclerView recyclerView) {
    this.root = root;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }
}
