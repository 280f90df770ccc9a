/*
 * Keeps one calendar day cell's date text and three highlighter images in final fields set once by
 * the constructor.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of adapter_calendar_dot_selector (one day cell with up to three colour dots).
 */
public final class CalendarDotItemBinding {
  public final LinearLayout root;
  /**
   * The three images are numbered only by name. The constructor takes them in order 1, 2, 3, and
   * the compiler will not notice a swap because all share one type.
   */
  public final ImageView ivHighlighterColor1;
  public final ImageView ivHighlighterColor2;
  public final ImageView ivHighlighterColor3;
  public final TextView tvDate;

  public CalendarDotItemBinding(LinearLayout root, ImageView ivHighlighterColor1, ImageView ivHighlighterColor2,
      ImageView ivHighlighterColor3, TextView tvDate) {
    this.root = root;
    this.ivHighlighterColor1 = ivHighlighterColor1;
    this.ivHighlighterColor2 = ivHighlighterColor2;
    this.ivHighlighterColor3 = ivHighlighterColor3;
    this.tvDate = tvDate;
  }
}
