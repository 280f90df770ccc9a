/*
 * Exposes a header's root, title, subtitle and icon; the fields use the wider ViewGroup and View
 * types so one class can hold either of two layouts.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderBinding {
  public final ViewGroup root;

  public final TextView titleView;
  public final TextView subtitleView;
  public final View iconView;

  /**
   * For the LinearLayout layout, the icon is a TextView; arguments arrive as title, subtitle,
   * icon.
   */
  public HeaderBinding(LinearLayout root, TextView titleView, TextView subtitleView,
      TextView iconView) {
    this.root = root;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
  }

  /**
   * For the ConstraintLayout layout, the icon is an ImageView; arguments arrive as icon, title,
   * subtitle.
   */
  public HeaderBinding(ConstraintLayout root, ImageView iconView, TextView titleView,
      TextView subtitleView) {
    this.root = root;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
