/*
 * Keeps the account password screen's views in final fields, filled only from the constructor's
 * arguments, with no lookup or validation.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the account password screen: its button, the two password fields, back icon and e-mail.
 */
public final class ActivityPasswordSettingBinding {
  public final ConstraintLayout root;

  public final Button btnPwSetting;
  /**
   * et1 and et2 share a type and differ only by their position in the constructor, so swapping
   * them at the call compiles and silently exchanges the fields.
   */
  public final EditText et1;
  public final EditText et2;
  public final ImageView ivBack;
  public final TextView tvEmail;

  public ActivityPasswordSettingBinding(ConstraintLayout root, Button btnPwSetting, EditText et1,
      EditText et2, ImageView ivBack, TextView tvEmail) {
    this.root = root;
    this.btnPwSetting = btnPwSetting;
    this.et1 = et1;
    this.et2 = et2;
    this.ivBack = ivBack;
    this.tvEmail = tvEmail;
  }
}
