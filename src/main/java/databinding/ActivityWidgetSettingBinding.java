/*
 * Holds the widget settings screen's views as final fields. The constructor only assigns its
 * arguments, so finding the views and passing them in the right order is left to the caller.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of the widget settings screen (layout activity_widget_setting).
 */
public final class ActivityWidgetSettingBinding {
  /**
   * Top view of the layout. Nothing here checks that the other fields lie inside it.
   */
  public final ConstraintLayout root;
  public final ImageView ivBlackTextColor;
  public final ImageView ivBlackTextColorSelector;
  public final ImageView ivTheme;
  public final ImageView ivWhiteTextColor;
  public final ImageView ivWhiteTextColorSelector;
  public final LinearLayout llyReminderWarning;
  /**
   * The two SeekBars are told apart only by position in the parameter list, alpha first, then text
   * size.
   */
  public final SeekBar sbAlpha;
  public final SeekBar sbTextSize;
  public final TextView tvActionBar;
  public final TextView tvActionBarSwitch;
  public final TextView tvApplyBtn;
  public final TextView tvStartDay;
  public final TextView tvStartDayName;
  public final TextView tvTaskOrder;
  public final TextView tvTaskOrderName;
  public final TextView tvTheme;
  public final TextView tvTitle;

  /**
   * Parameters follow the field order. Five ImageViews, two SeekBars and nine TextViews run in
   * same-typed blocks, so swapping two of them still compiles and binds the wrong view. Check any
   * change against the field list.
   */
  public ActivityWidgetSettingBinding(ConstraintLayout root, ImageView ivBlackTextColor,
      ImageView ivBlackTextColorSelector, ImageView ivTheme, ImageView ivWhiteTextColor,
      ImageView ivWhiteTextColorSelector, LinearLayout llyReminderWarning, SeekBar sbAlpha,
      SeekBar sbTextSize, TextView tvActionBar, TextView tvActionBarSwitch, TextView tvApplyBtn,
      TextView tvStartDay, TextView tvStartDayName, TextView tvTaskOrder, TextView tvTaskOrderName,
      TextView tvTheme, TextView tvTitle) {
    this.root = root;
    this.ivBlackTextColor = ivBlackTextColor;
    this.ivBlackTextColorSelector = ivBlackTextColorSelector;
    this.ivTheme = ivTheme;
    this.ivWhiteTextColor = ivWhiteTextColor;
    this.ivWhiteTextColorSelector = ivWhiteTextColorSelector;
    this.llyReminderWarning = llyReminderWarning;
    this.sbAlpha = sbAlpha;
    this.sbTextSize = sbTextSize;
    this.tvActionBar = tvActionBar;
    this.tvActionBarSwitch = tvActionBarSwitch;
    this.tvApplyBtn = tvApplyBtn;
    this.tvStartDay = tvStartDay;
    this.tvStartDayName = tvStartDayName;
    this.tvTaskOrder = tvTaskOrder;
    this.tvTaskOrderName = tvTaskOrderName;
    this.tvTheme = tvTheme;
    this.tvTitle = tvTitle;
  }
}
