/*
 * Inflates dialog_start_date_selector and looks up its headers, arrows, lists and texts once, in
 * the private constructor. The static inflate is the only entry point.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.garnetix.app.android.highlighttodo.R;

/**
 * Views of dialog_start_date_selector: month and year headers, the day grid and the month picker.
 */
public final class DialogStartDateSelectorBinding {
  public final View root;
  /**
   * The four containers are typed as plain View, so the layout may use any container class for
   * them and callers can only toggle generic properties such as visibility.
   */
  public final View clyYearMonthTitle;
  public final View clyYearTitle;
  public final View llyCalendar;
  public final View llyMonthSelector;
  public final ImageView ivMonthArrowLeft;
  public final ImageView ivMonthArrowRight;
  public final ImageView ivYearArrowLeft;
  public final ImageView ivYearArrowRight;
  public final RecyclerView rvDate;
  public final RecyclerView rvDayOfWeek;
  public final RecyclerView rvMonth;
  public final TextView tvYear;
  public final TextView tvYearMonth;

  /**
   * Every field comes from findViewById on the new root, so a missing id yields null instead of an
   * error.
   */
  private DialogStartDateSelectorBinding(View root) {
    this.root = root;
    clyYearMonthTitle = root.findViewById(R.id.cly_year_month_title);
    clyYearTitle = root.findViewById(R.id.cly_year_title);
    llyCalendar = root.findViewById(R.id.lly_calendar);
    llyMonthSelector = root.findViewById(R.id.lly_month_selector);
    ivMonthArrowLeft = root.findViewById(R.id.iv_month_arrow_left);
    ivMonthArrowRight = root.findViewById(R.id.iv_month_arrow_right);
    ivYearArrowLeft = root.findViewById(R.id.iv_year_arrow_left);
    ivYearArrowRight = root.findViewById(R.id.iv_year_arrow_right);
    rvDate = root.findViewById(R.id.rv_date);
    rvDayOfWeek = root.findViewById(R.id.rv_day_of_week);
    rvMonth = root.findViewById(R.id.rv_month);
    tvYear = root.findViewById(R.id.tv_year);
    tvYearMonth = root.findViewById(R.id.tv_year_month);
  }

  /**
   * Inflates with a null parent, so the layout's root ignores its own layout_ attributes. The
   * caller's dialog or window decides the root's size.
   */
  public static DialogStartDateSelectorBinding inflate(LayoutInflater inflater) {
    return new DialogStartDateSelectorBinding(inflater.inflate(R.layout.dialog_start_date_selector, null, false));
  }
}
