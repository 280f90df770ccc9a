/*
 * Keeps the palette settings screen's views in final fields. The constructor stores each argument
 * unchanged, with no lookup or null check.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_palette_setting: today's highlighter frame, the envelope, the list.
 */
public final class PaletteSettingBinding {
  public final ConstraintLayout root;
  public final FrameLayout flyTodayHighlighter;
  public final ImageView ivBack;
  public final ImageView ivEmailRead;
  public final ImageView ivNewHighlighterColor;
  public final RecyclerView rvHighlighter;
  public final TextView tvNewHighlighterGuide;

  /**
   * Three ImageViews sit next to each other here and must arrive as ivBack, ivEmailRead,
   * ivNewHighlighterColor. A swap would compile and bind the wrong view.
   */
  public PaletteSettingBinding(ConstraintLayout root, FrameLayout flyTodayHighlighter, ImageView ivBack,
      ImageView ivEmailRead, ImageView ivNewHighlighterColor, RecyclerView rvHighlighter,
      TextView tvNewHighlighterGuide) {
    this.root = root;
    this.flyTodayHighlighter = flyTodayHighlighter;
    this.ivBack = ivBack;
    this.ivEmailRead = ivEmailRead;
    this.ivNewHighlighterColor = ivNewHighlighterColor;
    this.rvHighlighter = rvHighlighter;
    this.tvNewHighlighterGuide = tvNewHighlighterGuide;
  }
}
