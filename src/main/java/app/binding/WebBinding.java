/*
 * Holds a LinearLayout screen with an icon ImageView and a WebView, both assigned once into public
 * final fields.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class WebBinding {
  public final LinearLayout root;

  public final ImageView iconView;
  public final WebView webView;

  public WebBinding(LinearLayout root, ImageView iconView,
      WebView webView) {
    this.root = root;
    this.iconView = iconView;
    this.webView = webView;
  }
}
