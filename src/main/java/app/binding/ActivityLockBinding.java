/*
 * Holds the lock screen's views so callers reach them as fields instead of looking each one up.
 * The constructor only stores what it is given and checks nothing, so a null argument stays null
 * in its field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of activity_lock: the four PIN dots, the guide, the keypad and backspace.
 */
public final class ActivityLockBinding {
  public final View root;

  public final ImageView dot1;
  public final ImageView dot2;
  public final ImageView dot3;
  public final ImageView dot4;
  public final LinearLayout llyBackspace;
  public final TextView guideText;
  public final TextView tvNumber0;
  public final TextView tvNumber1;
  public final TextView tvNumber2;
  public final TextView tvNumber3;
  public final TextView tvNumber4;
  public final TextView tvNumber5;
  public final TextView tvNumber6;
  public final TextView tvNumber7;
  public final TextView tvNumber8;
  public final TextView tvNumber9;

  /**
   * Fifteen of the parameters are ImageView or TextView, so the compiler cannot catch two swapped
   * arguments. The call must follow the field order exactly. For example, passing tvNumber1 in
   * tvNumber0's slot binds the wrong key with no error.
   */
  public ActivityLockBinding(View root, ImageView dot1, ImageView dot2, ImageView dot3,
      ImageView dot4, LinearLayout llyBackspace, TextView guideText, TextView tvNumber0,
      TextView tvNumber1, TextView tvNumber2, TextView tvNumber3, TextView tvNumber4,
      TextView tvNumber5, TextView tvNumber6, TextView tvNumber7, TextView tvNumber8,
      TextView tvNumber9) {
    this.root = root;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.llyBackspace = llyBackspace;
    this.guideText = guideText;
    this.tvNumber0 = tvNumber0;
    this.tvNumber1 = tvNumber1;
    this.tvNumber2 = tvNumber2;
    this.tvNumber3 = tvNumber3;
    this.tvNumber4 = tvNumber4;
    this.tvNumber5 = tvNumber5;
    this.tvNumber6 = tvNumber6;
    this.tvNumber7 = tvNumber7;
    this.tvNumber8 = tvNumber8;
    this.tvNumber9 = tvNumber9;
  }
}
