/*
 * Keeps a LinearLayout row with its icon ImageView and label TextView, each set once by the
 * constructor in a public final field.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class RowBinding {
  public final LinearLayout root;

  public final ImageView iconView;
  public final TextView labelView;

  public RowBinding(LinearLayout root, ImageView iconView, TextView labelView) {
    this.root = root;
    this.iconView = iconView;
    this.labelView = labelView;
  }

}
