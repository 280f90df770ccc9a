package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of adapter_calendar_event_selector: one day cell with up to five todos and their strips.
 */
public final class CalendarEventSelectorBinding {
  public final LinearLayout root;
  /**
   * Numbered 1 to 5, like tvTodo1 to tvTodo5. The constructor takes all five images first, then
   * llyDate and tvDate, then the five texts. A caller that interleaves them binds the wrong views
   * without any compile error.
   */
  public final ImageView ivHighlighterColor1, ivHighlighterColor2, ivHighlighterColor3, ivHighlighterColor4,
      ivHighlighterColor5;
  public final LinearLayout llyDate;
  public final TextView tvDate, tvTodo1, tvTodo2, tvTodo3, tvTodo4, tvTodo5;

  public CalendarEventSelectorBinding(LinearLayout root, ImageView ivHighlighterColor1,
      ImageView ivHighlighterColor2, ImageView ivHighlighterColor3, ImageView ivHighlighterColor4,
      ImageView ivHighlighterColor5, LinearLayout llyDate, TextView tvDate, TextView tvTodo1,
      TextView tvTodo2, TextView tvTodo3, TextView tvTodo4, TextView tvTodo5) {
    this.root = root;
    this.ivHighlighterColor1 = ivHighlighterColor1;
    this.ivHighlighterColor2 = ivHighlighterColor2;
    this.ivHighlighterColor3 = ivHighlighterColor3;
    this.ivHighlighterColor4 = ivHighlighterColor4;
    this.ivHighlighterColor5 = ivHighlighterColor5;
    this.llyDate = llyDate;
    this.tvDate = tvDate;
    this.tvTodo1 = tvTodo1;
    this.tvTodo2 = tvTodo2;
    this.tvTodo3 = tvTodo3;
    this.tvTodo4 = tvTodo4;
    this.tvTodo5 = tvTodo5;
  }
}
