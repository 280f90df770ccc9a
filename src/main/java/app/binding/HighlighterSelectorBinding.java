/*
 * Keeps the highlighter selector's views in final fields set once by the constructor. These are
 * the root, two alternative layouts, the setting icon, an empty-state layout, the list and a
 * label.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of dialog_highlighter_selector.
 */
public final class HighlighterSelectorBinding {
  public final ConstraintLayout root;
  /**
   * emptyPaletteLayout and contentLayout share a type and sit next to each other in the
   * constructor. Swapping them at the call compiles but exchanges the two panels.
   */
  public final ConstraintLayout emptyPaletteLayout;
  public final ConstraintLayout contentLayout;
  public final ImageView settingIcon;
  public final LinearLayout emptyLayout;
  public final RecyclerView recyclerView;
  public final TextView labelSwitch;

  public HighlighterSelectorBinding(ConstraintLayout root, ConstraintLayout emptyPaletteLayout,
      ConstraintLayout contentLayout, ImageView settingIcon, LinearLayout emptyLayout,
      RecyclerView recyclerView, TextView labelSwitch) {
    this.root = root;
    this.emptyPaletteLayout = emptyPaletteLayout;
    this.contentLayout = contentLayout;
    this.settingIcon = settingIcon;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.labelSwitch = labelSwitch;
  }
}
