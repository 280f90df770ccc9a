/*
 * Keeps a question row's root, answer container and two texts as given to the constructor.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of list_question: a question title and its answer.
 */
public final class ListQuestionBinding {
  public final LinearLayout root;
  public final LinearLayout llyGuide;
  public final TextView tvGuide;
  public final TextView tvTitle;

  /**
   * llyGuide wraps tvGuide, so hiding it hides the answer text too.
   */
  public ListQuestionBinding(LinearLayout root, LinearLayout llyGuide, TextView tvGuide, TextView tvTitle) {
    this.root = root;
    this.llyGuide = llyGuide;
    this.tvGuide = tvGuide;
    this.tvTitle = tvTitle;
  }
}
