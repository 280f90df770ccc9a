/*
 * Holds a ConstraintLayout form with its submit Button, input EditText and icon ImageView, each
 * stored once in a public final field.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FormBinding {
  public final ConstraintLayout root;

  public final Button submitButton;
  public final EditText inputField;
  public final ImageView iconView;

  public FormBinding(ConstraintLayout root, Button submitButton, EditText inputField,
      ImageView iconView) {
    this.root = root;
    this.submitButton = submitButton;
    this.inputField = inputField;
    this.iconView = iconView;
  }
}
