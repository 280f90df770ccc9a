/*
 * Holds the welcome screen's views in final fields, assigned unchanged from the constructor's
 * arguments.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of activity_welcome: the start button, the four gift highlighters and their two rows.
 */
public final class WelcomeBinding {
  public final ConstraintLayout root;

  public final Button btnStart;
  public final ImageView ivWelcomeHighlighter1;
  public final ImageView ivWelcomeHighlighter2;
  public final ImageView ivWelcomeHighlighter3;
  public final ImageView ivWelcomeHighlighter4;
  public final LinearLayout llyGift;
  public final LinearLayout llyHighlighter;

  /**
   * The four highlighter ImageViews are passed in order 1 to 4, followed by the two LinearLayouts.
   * Within each same-typed run, a swap compiles but binds the wrong view.
   */
  public WelcomeBinding(ConstraintLayout root, Button btnStart, ImageView ivWelcomeHighlighter1,
      ImageView ivWelcomeHighlighter2, ImageView ivWelcomeHighlighter3,
      ImageView ivWelcomeHighlighter4, LinearLayout llyGift, LinearLayout llyHighlighter) {
    this.root = root;
    this.btnStart = btnStart;
    this.ivWelcomeHighlighter1 = ivWelcomeHighlighter1;
    this.ivWelcomeHighlighter2 = ivWelcomeHighlighter2;
    this.ivWelcomeHighlighter3 = ivWelcomeHighlighter3;
    this.ivWelcomeHighlighter4 = ivWelcomeHighlighter4;
    this.llyGift = llyGift;
    this.llyHighlighter = llyHighlighter;
  }
}
