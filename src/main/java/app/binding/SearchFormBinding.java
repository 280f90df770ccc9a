/*
 * Holds a ConstraintLayout search form with its input EditText, icon ImageView and title TextView,
 * each assigned once by the constructor into public final fields.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SearchFormBinding {
  public final ConstraintLayout root;

  public final EditText inputField;
  public final ImageView iconView;
  public final TextView titleView;

  public SearchFormBinding(ConstraintLayout root, EditText inputField, ImageView iconView,
      TextView titleView) {
    this.root = root;
    this.inputField = inputField;
    this.iconView = iconView;
    this.titleView = titleView;
  }
}
