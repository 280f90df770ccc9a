/*
 * A holder for the views of the PIN setting screen, filled once through the constructor and then
 * read through final fields. It keeps the four digit dots, the guide text, ten digit keys and the
 * backspace area. It does no inflation or lookup itself.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of activity_screen_password_setting: the four PIN dots, the guide, the keypad and backspace.
 */
public final class ScreenPasswordSettingBinding {
  public final View root;

  /**
   * One dot for each of the four digit places.
   */
  public final ImageView pinIcon1;
  public final ImageView pinIcon2;
  public final ImageView pinIcon3;
  public final ImageView pinIcon4;
  public final LinearLayout llyBackspace;
  public final TextView guideText;
  /**
   * Each keypad digit has its own view, from zero through nine, so each key can get its own
   * listener.
   */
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
   * Seventeen views arrive in field order. The digit keys and the dots each share one type, so
   * passing them out of order compiles but binds the wrong key or dot.
   */
  public ScreenPasswordSettingBinding(View root, ImageView pinIcon1, ImageView pinIcon2, ImageView pinIcon3,
      ImageView pinIcon4, LinearLayout llyBackspace, TextView guideText, TextView tvNumber0,
      TextView tvNumber1, TextView tvNumber2, TextView tvNumber3, TextView tvNumber4,
      TextView tvNumber5, TextView tvNumber6, TextView tvNumber7, TextView tvNumber8,
      TextView tvNumber9) {
    this.root = root;
    this.pinIcon1 = pinIcon1;
    this.pinIcon2 = pinIcon2;
    this.pinIcon3 = pinIcon3;
    this.pinIcon4 = pinIcon4;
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
