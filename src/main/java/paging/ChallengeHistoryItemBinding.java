package paging;

import android.widget.LinearLayout;

import com.garnetix.app.android.highlighttodo.util.MySquareTextView;

/**
 * Views of adapter_challenge_history: one day cell of the challenge history grid.
 */
public final class ChallengeHistoryItemBinding {
  public final MySquareTextView tvDate;
  public final LinearLayout root;

  public ChallengeHistoryItemBinding(MySquareTextView tvDate, LinearLayout root) {
    this.tvDate = tvDate;
    this.root = root;
  }
}
