/*
 * Holds a LinearLayout row with an icon ImageView and a RecyclerView, both assigned once by the
 * constructor into public final fields.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ListRowBinding {
  public final LinearLayout root;

  public final ImageView iconView;
  public final RecyclerView recyclerView;

  public ListRowBinding(LinearLayout root, ImageView iconView,
      RecyclerView recyclerView) {
    this.root = root;
    this.iconView = iconView;
    this.recyclerView = recyclerView;
  }

}
