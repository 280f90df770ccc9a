/*
 * Holds a ConstraintLayout form with a submit Button, input EditText and an ImageView, each
 * assigned once by the constructor into public final fields.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FormBinding2 {
  public final ConstraintLayout root;

  public final Button submitButton;
  public final EditText inputField;
  public final ImageView imageView;

  public FormBinding2(ConstraintLayout root, Button submitButton, EditText inputField,
      ImageView imageView) {
    this.root = root;
    this.submitButton = submitButton;
    this.inputField = inputField;
    this.imageView = imageView;
  }
}
