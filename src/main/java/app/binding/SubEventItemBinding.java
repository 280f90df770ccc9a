/*
 * Keeps one sub-item row's root, dot image and two texts as the constructor receives them.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of list_search_sub: one sub item of a search result.
 */
public final class SubEventItemBinding {
  public final ConstraintLayout root;
  public final ImageView ivDot;
  /**
   * tvSub and tvSubBase share a type and are passed in that order, so a swap at the call goes
   * unnoticed by the compiler.
   */
  public final TextView tvSub, tvSubBase;

  public SubEventItemBinding(ConstraintLayout root, ImageView ivDot, TextView tvSub, TextView tvSubBase) {
    this.root = root;
    this.ivDot = ivDot;
    this.tvSub = tvSub;
    this.tvSubBase = tvSubBase;
  }
}
