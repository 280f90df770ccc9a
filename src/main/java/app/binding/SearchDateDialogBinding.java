/*
 * Inflates dialog_search_date and resolves all of its headers, lists, arrows and texts by id once,
 * in the private constructor. The static inflate is the only entry point.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnetix.app.android.highlighttodo.R;

/**
 * Views of dialog_search_date: the month calendar (title row and grid) and the month picker (year row
 * and month grid), one pair shown at a time.
 */
public final class SearchDateDialogBinding {
  /**
   * The four containers are plain View fields. Callers switch between the calendar and the month
   * picker through generic properties such as visibility, without knowing the container class.
   */
  public final View root, clyYearMonth, llyDate, clyYear;
  public final RecyclerView rvDayOfWeek, rvDate, rvMonth;
  public final ImageView ivMonthArrowLeft, ivMonthArrowRight, ivYearArrowLeft, ivYearArrowRight;
  public final TextView tvYearMonth, tvYear;

  /**
   * Each findViewById returns null for an id the layout lacks, so a renamed id shows up only when
   * the field is used.
   */
  private SearchDateDialogBinding(View root) {
    this.root = root;
    clyYearMonth = root.findViewById(R.id.cly_year_month);
    llyDate = root.findViewById(R.id.lly_date);
    clyYear = root.findViewById(R.id.cly_year);
    rvDayOfWeek = root.findViewById(R.id.rv_day_of_week);
    rvDate = root.findViewById(R.id.rv_date);
    rvMonth = root.findViewById(R.id.rv_month);
    ivMonthArrowLeft = root.findViewById(R.id.iv_month_arrow_left);
    ivMonthArrowRight = root.findViewById(R.id.iv_month_arrow_right);
    ivYearArrowLeft = root.findViewById(R.id.iv_year_arrow_left);
    ivYearArrowRight = root.findViewById(R.id.iv_year_arrow_right);
    tvYearMonth = root.findViewById(R.id.tv_year_month);
    tvYear = root.findViewById(R.id.tv_year);
  }

  /**
   * Passes attach straight through. When it is true, inflate returns parent, so root and every
   * lookup refer to the parent instead of the new layout.
   */
  public static SearchDateDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    return new SearchDateDialogBinding(inflater.inflate(R.layout.dialog_search_date, parent, attach));
  }
}
