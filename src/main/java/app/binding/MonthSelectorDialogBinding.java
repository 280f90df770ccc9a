/*
 * Inflates dialog_month_selector and looks up the year text, its two arrows and the month list in
 * the private constructor.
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
 * Views of dialog_month_selector: the year with its arrows and the grid of months.
 */
public final class MonthSelectorDialogBinding {
  public final View root;
  public final RecyclerView rvMonth;
  public final TextView tvYear;
  public final ImageView ivYearArrowLeft;
  public final ImageView ivYearArrowRight;

  private MonthSelectorDialogBinding(View root) {
    this.root = root;
    this.rvMonth = root.findViewById(R.id.rv_month);
    this.tvYear = root.findViewById(R.id.tv_year);
    this.ivYearArrowLeft = root.findViewById(R.id.iv_year_arrow_left);
    this.ivYearArrowRight = root.findViewById(R.id.iv_year_arrow_right);
  }

  /**
   * The attach flag goes to the inflater unchanged. With true, the returned view is parent, so
   * root is the parent rather than the dialog layout, and lookups search the parent's subtree.
   */
  public static MonthSelectorDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    return new MonthSelectorDialogBinding(inflater.inflate(R.layout.dialog_month_selector, parent, attach));
  }
}
