package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_challenge_history: three icons, the date grid, the weekday header and the month label.
 */
public final class GalleryBinding {
  public final ConstraintLayout root;

  public final ImageView ivArrowLeft;
  public final ImageView ivArrowRight;
  public final ImageView ivBack;
  public final RecyclerView rvDate;
  public final RecyclerView rvDayOfWeek;
  public final TextView tvYearMonth;

  /**
   * Arguments are stored in order; tvYearMonth is the only text view.
   */
  public GalleryBinding(ConstraintLayout root, ImageView ivArrowLeft, ImageView ivArrowRight, ImageView ivBack,
      RecyclerView rvDate,
      RecyclerView rvDayOfWeek, TextView tvYearMonth) {
    this.root = root;
    this.ivArrowLeft = ivArrowLeft;
    this.ivArrowRight = ivArrowRight;
    this.ivBack = ivBack;
    this.rvDate = rvDate;
    this.rvDayOfWeek = rvDayOfWeek;
    this.tvYearMonth = tvYearMonth;
  }
}
