package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Holds the change-password screen: its button, the old and the two new password fields, back icon.
 */
public final class ChangePasswordBinding {
  public final LinearLayout root;

  public final Button btnChange;
  public final EditText etOldPw;
  public final EditText etPw1;
  public final EditText etPw2;
  public final ImageView ivBack;

  public ChangePasswordBinding(LinearLayout root, Button btnChange, EditText etOldPw, EditText etPw1,
      EditText etPw2, ImageView ivBack) {
    this.root = root;
    this.btnChange = btnChange;
    this.etOldPw = etOldPw;
    this.etPw1 = etPw1;
    this.etPw2 = etPw2;
    this.ivBack = ivBack;
  }
}
