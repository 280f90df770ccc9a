/*
 * Holds one search result row's views in final fields set once by the constructor.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of list_search_event: one search result with its highlighter strip and sub items.
 */
public final class SearchEventItemBinding {
  public final LinearLayout root, llyInk, llySubCount;
  public final RecyclerView rvSub;
  public final TextView tvDate, tvSubCount, tvTodo;

  /**
   * Two LinearLayouts and three TextViews follow root in fixed order. A swapped pair compiles but
   * binds the wrong views.
   */
  public SearchEventItemBinding(LinearLayout root, LinearLayout llyInk, LinearLayout llySubCount,
      RecyclerView rvSub, TextView tvDate, TextView tvSubCount, TextView tvTodo) {
    this.root = root;
    this.llyInk = llyInk;
    this.llySubCount = llySubCount;
    this.rvSub = rvSub;
    this.tvDate = tvDate;
    this.tvSubCount = tvSubCount;
    this.tvTodo = tvTodo;
  }
}
