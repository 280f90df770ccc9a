/*
 * Keeps a LinearLayout row together with its icon ImageView and label TextView, each fixed once at
 * construction in a public final field.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CaptionBinding {
  public final LinearLayout root;

  public final ImageView iconView;
  public final TextView labelView;

  public CaptionBinding(LinearLayout root, ImageView iconView, TextView labelView, int _ignore) {
    this.root = root;
    this.iconView = iconView;
    this.labelView = labelView;
  }

}
