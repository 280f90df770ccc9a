/*
 * Pairs a ConstraintLayout screen with an inner LinearLayout cell and a RecyclerView, each stored
 * once in public final fields.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ContainerListBinding {
  public final ConstraintLayout root;

  public final LinearLayout cell;
  public final RecyclerView recyclerView;

  public ContainerListBinding(ConstraintLayout root, LinearLayout cell,
      RecyclerView recyclerView) {
    this.root = root;
    this.cell = cell;
    this.recyclerView = recyclerView;
  }
}
