/*
 * A holder for the views of the copy-date screen, filled once through the constructor and then
 * read through final fields. It covers the year and year-month titles, the arrows, the calendar
 * and month-selector panels, three lists and the copy button. It does no inflation or lookup
 * itself.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_copy_date_selector.
 */
public final class CopyDateSelectorBinding {
  public final ConstraintLayout root;
  public final ConstraintLayout clyYearMonthTitle;
  public final ConstraintLayout clyYearTitle;
  public final FrameLayout flyMonth;
  public final ImageView ivBack;
  public final ImageView ivMonthArrowLeft;
  public final ImageView ivMonthArrowRight;
  public final ImageView ivYearArrowLeft;
  public final ImageView ivYearArrowRight;
  /**
   * The calendar panel and the month-selector panel are separate fields, so a screen can switch
   * between the day grid and the month picker.
   */
  public final LinearLayout llyCalendar;
  public final LinearLayout llyMonthSelector;
  /**
   * Three lists: the dates, the weekday header and the months.
   */
  public final RecyclerView rvDate;
  public final RecyclerView rvDayOfWeek;
  public final RecyclerView rvMonth;
  public final TextView tvCopyBtn;
  public final TextView tvYear;
  public final TextView tvYearMonth;

  /**
   * Arguments come in the same order as the fields. Several neighbouring arguments share a type,
   * such as the four arrow images and the three lists, so a swapped argument still compiles but
   * binds the wrong view.
   */
  public CopyDateSelectorBinding(ConstraintLayout root, ConstraintLayout clyYearMonthTitle,
      ConstraintLayout clyYearTitle, FrameLayout flyMonth, ImageView ivBack, ImageView ivMonthArrowLeft,
      ImageView ivMonthArrowRight, ImageView ivYearArrowLeft, ImageView ivYearArrowRight,
      LinearLayout llyCalendar, LinearLayout llyMonthSelector, RecyclerView rvDate,
      RecyclerView rvDayOfWeek, RecyclerView rvMonth, TextView tvCopyBtn, TextView tvYear,
      TextView tvYearMonth) {
    this.root = root;
    this.clyYearMonthTitle = clyYearMonthTitle;
    this.clyYearTitle = clyYearTitle;
    this.flyMonth = flyMonth;
    this.ivBack = ivBack;
    this.ivMonthArrowLeft = ivMonthArrowLeft;
    this.ivMonthArrowRight = ivMonthArrowRight;
    this.ivYearArrowLeft = ivYearArrowLeft;
    this.ivYearArrowRight = ivYearArrowRight;
    this.llyCalendar = llyCalendar;
    this.llyMonthSelector = llyMonthSelector;
    this.rvDate = rvDate;
    this.rvDayOfWeek = rvDayOfWeek;
    this.rvMonth = rvMonth;
    this.tvCopyBtn = tvCopyBtn;
    this.tvYear = tvYear;
    this.tvYearMonth = tvYearMonth;
  }
}
