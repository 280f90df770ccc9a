/*
 * Holds a ConstraintLayout form with its submit Button, input EditText and an ImageView, all
 * assigned once in the constructor and read through public final fields.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FormAltBinding {
  public final ConstraintLayout root;

  public final Button submitButton;
  public final EditText inputField;
  public final ImageView imageView;

  public FormAltBinding(ConstraintLayout root,
      Button submitButton, EditText inputField, ImageView imageView) {
    this.root = root;
    this.submitButton = submitButton;
    this.inputField = inputField;
    this.imageView = imageView;
  }

}
