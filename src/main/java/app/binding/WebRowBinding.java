/*
 * Holds a LinearLayout row with an icon ImageView and a WebView, both stored once by the
 * constructor in public final fields.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class WebRowBinding {
  public final LinearLayout root;

  public final ImageView iconView;
  public final WebView webView;

  public WebRowBinding(LinearLayout root, ImageView iconView, WebView webView) {
    this.root = root;
    this.iconView = iconView;
    this.webView = webView;
  }
}
