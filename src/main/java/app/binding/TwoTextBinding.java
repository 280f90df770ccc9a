/*
 * Holds a LinearLayout with a label TextView and a text TextView, both stored once in public final
 * fields.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class TwoTextBinding {
  public final LinearLayout root;

  public final TextView labelView;
  public final TextView textView;

  public TwoTextBinding(LinearLayout root, TextView labelView, TextView textView) {
    this.root = root;
    this.labelView = labelView;
    this.textView = textView;
  }

}
