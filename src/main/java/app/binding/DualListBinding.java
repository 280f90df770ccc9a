package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the calendar views; root is a LinearLayout.
 */
public final class DualListBinding {
  public final LinearLayout root;

  public final ImageView ivMonthArrowLeft;
  public final ImageView ivMonthArrowRight;
  public final RecyclerView rvDate;
  public final RecyclerView rvDayOfWeek;
  public final TextView tvYearMonth;

  /**
   * Views of activity_calendar: the month arrows, the date grid, the weekday header and the title.
   */
  public DualListBinding(LinearLayout root, ImageView ivMonthArrowLeft, ImageView ivMonthArrowRight,
      RecyclerView rvDate, RecyclerView rvDayOfWeek, TextView tvYearMonth) {
    this.root = root;
    this.ivMonthArrowLeft = ivMonthArrowLeft;
    this.ivMonthArrowRight = ivMonthArrowRight;
    this.rvDate = rvDate;
    this.rvDayOfWeek = rvDayOfWeek;
    this.tvYearMonth = tvYearMonth;
  }
}
