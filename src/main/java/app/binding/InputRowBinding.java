/*
 * Holds a ConstraintLayout row with its input EditText and icon ImageView, both fixed at
 * construction in public final fields.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class InputRowBinding {
  public final ConstraintLayout root;

  public final EditText inputField;
  public final ImageView iconView;

  public InputRowBinding(ConstraintLayout root, EditText inputField, ImageView iconView) {
    this.root = root;
    this.inputField = inputField;
    this.iconView = iconView;
  }
}
