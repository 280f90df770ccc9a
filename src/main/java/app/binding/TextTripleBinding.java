/*
 * Holds a ConstraintLayout with three TextViews, triLabel, subtitleView and textView, stored in
 * argument order into public final fields at construction.
 */
package app.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextTripleBinding {
  public final ConstraintLayout root;

  public final TextView triLabel;
  public final TextView subtitleView;
  public final TextView textView;

  public TextTripleBinding(ConstraintLayout root, TextView triLabel, TextView subtitleView,
      TextView textView) {
    this.root = root;
    this.triLabel = triLabel;
    this.subtitleView = subtitleView;
    this.textView = textView;
  }

}
