/*
 * Binds the search filter dialog's chips and buttons from an already inflated view. The private
 * constructor looks up each id under root, so bind is the only way to build one.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.app.android.highlighttodo.R;

/**
 * Views of dialog_search_filter: period, status and sort chips, close and apply.
 */
public final class DialogSearchFilterBinding {
  public final View root;
  public final TextView tvStartDate, tvEndDate, tvAll, tvCompleted, tvIncompleted, tvDesc, tvAsc;
  public final ImageView ivClose, ivApply;

  /**
   * Each lookup uses findViewById on root. An id missing from the layout leaves that field null
   * instead of failing here.
   */
  private DialogSearchFilterBinding(View root) {
    this.root = root;
    tvStartDate = root.findViewById(R.id.tv_start_date);
    tvEndDate = root.findViewById(R.id.tv_end_date);
    tvAll = root.findViewById(R.id.tv_all);
    tvCompleted = root.findViewById(R.id.tv_completed);
    tvIncompleted = root.findViewById(R.id.tv_incompleted);
    tvDesc = root.findViewById(R.id.tv_desc);
    tvAsc = root.findViewById(R.id.tv_asc);
    ivClose = root.findViewById(R.id.iv_close);
    ivApply = root.findViewById(R.id.iv_apply);
  }

  /**
   * Does not inflate anything. The caller must pass a view that already holds these ids, such as a
   * dialog's content view.
   */
  public static DialogSearchFilterBinding bind(View root) {
    return new DialogSearchFilterBinding(root);
  }
}
