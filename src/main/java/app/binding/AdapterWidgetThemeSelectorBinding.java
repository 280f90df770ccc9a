/*
 * Stores one theme cell's root and its three image views exactly as the caller passes them, with
 * no lookup or null check.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One cell of the widget theme grid (layout adapter_widget_theme_selector).
 */
public final class AdapterWidgetThemeSelectorBinding {
  public final FrameLayout root;
  public final ImageView ivDownload;
  public final ImageView ivSelector;
  public final ImageView ivTheme;

  public AdapterWidgetThemeSelectorBinding(FrameLayout root, ImageView ivDownload, ImageView ivSelector,
      ImageView ivTheme) {
    this.root = root;
    this.ivDownload = ivDownload;
    this.ivSelector = ivSelector;
    this.ivTheme = ivTheme;
  }
}
