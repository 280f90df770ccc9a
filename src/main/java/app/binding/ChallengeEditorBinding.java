package app.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

/**
 * Views of activity_challenge_editor that ChallengeEditorActivity and its handlers use.
 */
public final class ChallengeEditorBinding {
  public final ConstraintLayout root;
  /**
   * An AdView from the Google Mobile Ads library. flyBanner and llyBannerAd are kept as separate
   * fields so the surrounding containers can be shown or hidden apart from the ad itself.
   */
  public final AdView advBanner;
  public final ConstraintLayout clyHighlighter;
  public final ConstraintLayout clyMyApp;
  public final ConstraintLayout clySubAdd;
  public final EditText etTodo;
  public final FrameLayout flyBanner;
  public final ImageView ivAppIcon;
  public final ImageView ivBack;
  public final ImageView ivChallengeDaySelector;
  public final ImageView ivHighlighter;
  public final LinearLayout llyBannerAd;
  public final LinearLayout llyCopy;
  public final LinearLayout llyDelete;
  /**
   * rvSub is a RecyclerView for the sub items. It gets its adapter and layout manager from
   * elsewhere, since this class only holds the reference.
   */
  public final RecyclerView rvSub;
  public final TextView tvAppGuide;
  public final TextView tvAppTitle;
  public final TextView tvChallengeDay;
  public final TextView tvChallengePeriod;
  public final TextView tvComment;
  public final TextView tvDone;
  public final TextView tvHighlighterName;

  /**
   * Twenty-two positional parameters, many of the same view type. The call must match this order
   * exactly, because swapping two TextViews such as tvComment and tvDone compiles and binds them
   * crosswise.
   */
  public ChallengeEditorBinding(ConstraintLayout root, AdView advBanner, ConstraintLayout clyHighlighter,
      ConstraintLayout clyMyApp, ConstraintLayout clySubAdd, EditText etTodo, FrameLayout flyBanner, ImageView
      ivAppIcon, ImageView ivBack, ImageView ivChallengeDaySelector, ImageView ivHighlighter, LinearLayout
      llyBannerAd, LinearLayout llyCopy, LinearLayout llyDelete, RecyclerView rvSub, TextView tvAppGuide,
      TextView tvAppTitle, TextView tvChallengeDay, TextView tvChallengePeriod, TextView tvComment, TextView
      tvDone, TextView tvHighlighterName) {
    this.root = root;
    this.advBanner = advBanner;
    this.clyHighlighter = clyHighlighter;
    this.clyMyApp = clyMyApp;
    this.clySubAdd = clySubAdd;
    this.etTodo = etTodo;
    this.flyBanner = flyBanner;
    this.ivAppIcon = ivAppIcon;
    this.ivBack = ivBack;
    this.ivChallengeDaySelector = ivChallengeDaySelector;
    this.ivHighlighter = ivHighlighter;
    this.llyBannerAd = llyBannerAd;
    this.llyCopy = llyCopy;
    this.llyDelete = llyDelete;
    this.rvSub = rvSub;
    this.tvAppGuide = tvAppGuide;
    this.tvAppTitle = tvAppTitle;
    this.tvChallengeDay = tvChallengeDay;
    this.tvChallengePeriod = tvChallengePeriod;
    this.tvComment = tvComment;
    this.tvDone = tvDone;
    this.tvHighlighterName = tvHighlighterName;
  }
}
