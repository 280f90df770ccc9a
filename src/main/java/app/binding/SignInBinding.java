/*
 * Holds a LinearLayout with a Google Play services SignInButton and an icon ImageView, each stored
 * once in public final fields.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.common.SignInButton;

public final class SignInBinding {
  public final LinearLayout root;
  public final SignInButton signInButton;
  public final ImageView iconView;

  public SignInBinding(LinearLayout root, SignInButton signInButton,
      ImageView iconView) {
    this.root = root;
    this.signInButton = signInButton;
    this.iconView = iconView;
  }
}
