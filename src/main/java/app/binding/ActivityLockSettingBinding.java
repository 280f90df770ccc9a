/*
 * Bundles the lock-setting screen's views into final fields that the constructor fills from its
 * arguments as given, with no lookup or null check.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of activity_lock_setting: the lock row with its switch and the PIN-change row.
 */
public final class ActivityLockSettingBinding {
  public final LinearLayout root;

  public final ConstraintLayout clyScreenLock;
  public final ImageView ivBack;
  /**
   * lockSwitch is a plain ImageView with no checked state, so any on or off look comes from
   * whoever sets its image.
   */
  public final ImageView lockSwitch;
  public final LinearLayout lockSettingLayout;

  public ActivityLockSettingBinding(LinearLayout root, ConstraintLayout clyScreenLock,
      ImageView ivBack, ImageView lockSwitch, LinearLayout lockSettingLayout) {
    this.root = root;
    this.clyScreenLock = clyScreenLock;
    this.ivBack = ivBack;
    this.lockSwitch = lockSwitch;
    this.lockSettingLayout = lockSettingLayout;
  }
}
