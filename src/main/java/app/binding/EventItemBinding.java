package app.binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of adapter_event (one todo row of the main screen).
 */
public final class EventItemBinding {
  public final ConstraintLayout root;
  public final ImageView ivHighlighter;
  public final ImageView ivMore;
  public final ImageView ivSubDrop;
  public final ImageView ivTodoBackground;
  public final ImageView ivTodoDivider;
  /**
   * rvSub is a RecyclerView nested inside a row, so it has its own adapter that is set up apart
   * from the outer list.
   */
  public final RecyclerView rvSub;
  public final TextView tvTodo;

  /**
   * Five ImageView parameters come in a row, and their order decides which field each view lands
   * in. The compiler does not check it.
   */
  public EventItemBinding(ConstraintLayout root, ImageView ivHighlighter, ImageView ivMore, ImageView ivSubDrop,
      ImageView ivTodoBackground, ImageView ivTodoDivider, RecyclerView rvSub, TextView tvTodo) {
    this.root = root;
    this.ivHighlighter = ivHighlighter;
    this.ivMore = ivMore;
    this.ivSubDrop = ivSubDrop;
    this.ivTodoBackground = ivTodoBackground;
    this.ivTodoDivider = ivTodoDivider;
    this.rvSub = rvSub;
    this.tvTodo = tvTodo;
  }
}
