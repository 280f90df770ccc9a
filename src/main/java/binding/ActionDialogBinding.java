/*
 * A holder for the views of an action dialog, filled once through the constructor and then read
 * through final fields; it does no inflation or lookup itself.
 */
package binding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of dialog_action: a title, a message and the two buttons.
 */
public final class ActionDialogBinding {
  public final LinearLayout root;

  public final TextView cancelButton;
  public final TextView messageText;
  public final TextView okButton;
  public final TextView titleText;

  public ActionDialogBinding(LinearLayout root, TextView cancelButton, TextView messageText,
      TextView okButton, TextView titleText) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.messageText = messageText;
    this.okButton = okButton;
    this.titleText = titleText;
  }
}
