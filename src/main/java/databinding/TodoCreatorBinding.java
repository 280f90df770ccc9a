package databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.AdView;

/**
 * Views of activity_todo_creator that TodoCreatorActivity and its handlers use.
 */
public class TodoCreatorBinding {
  public final ConstraintLayout root;
  /**
   * An AdView from Google Mobile Ads. This class only holds it.
   */
  public final AdView advBanner;
  public final ConstraintLayout clyHighlighter;
  public final ConstraintLayout clyMyApp;
  public final ConstraintLayout clySubAdd;
  public final EditText etTodo;
  public final FrameLayout flyBanner;
  public final ImageView ivAppIcon;
  public final ImageView ivBack;
  public final ImageView ivEndDateSelector;
  public final ImageView ivHighlighter;
  public final ImageView ivRepeat;
  public final ImageView ivStartDateSelector;
  public final LinearLayout llyBannerAd;
  public final RecyclerView rvSub;
  public final TextView tvAppGuide;
  public final TextView tvAppTitle;
  public final TextView tvComment;
  public final TextView tvDone;
  public final TextView tvEndDate;
  public final TextView tvHighlighterName;
  public final TextView tvStartDate;

  public TodoCreatorBinding(ConstraintLayout root, AdView advBanner, ConstraintLayout clyHighlighter,
      ConstraintLayout clyMyApp, ConstraintLayout clySubAdd, EditText etTodo, FrameLayout flyBanner,
      ImageView ivAppIcon, ImageView ivBack, ImageView ivEndDateSelector, ImageView ivHighlighter,
      ImageView ivRepeat, ImageView ivStartDateSelector, LinearLayout llyBannerAd, RecyclerView rvSub,
      TextView tvAppGuide, TextView tvAppTitle, TextView tvComment, TextView tvDone, TextView tvEndDate,
      TextView tvHighlighterName, TextView tvStartDate) {
    this.root = root;
    this.advBanner = advBanner;
    this.clyHighlighter = clyHighlighter;
    this.clyMyApp = clyMyApp;
    this.clySubAdd = clySubAdd;
    this.etTodo = etTodo;
    this.flyBanner = flyBanner;
    this.ivAppIcon = ivAppIcon;
    this.ivBack = ivBack;
    this.ivEndDateSelector = ivEndDateSelector;
    this.ivHighlighter = ivHighlighter;
    this.ivRepeat = ivRepeat;
    this.ivStartDateSelector = ivStartDateSelector;
    this.llyBannerAd = llyBannerAd;
    this.rvSub = rvSub;
    this.tvAppGuide = tvAppGuide;
    this.tvAppTitle = tvAppTitle;
    this.tvComment = tvComment;
    this.tvDone = tvDone;
    this.tvEndDate = tvEndDate;
    this.tvHighlighterName = tvHighlighterName;
    this.tvStartDate = tvStartDate;
  }
}
