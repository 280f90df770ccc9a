/*
 * Keeps a LinearLayout row with its icon ImageView and label TextView, each assigned once in the
 * constructor and exposed as final.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CaptionRowBinding {
  public final LinearLayout root;

  public final ImageView iconView;
  public final TextView labelView;

  public CaptionRowBinding(LinearLayout root, ImageView iconView, TextView labelView) {
    this.root = root;
    this.iconView = iconView;
    this.labelView = labelView;
  }

}
