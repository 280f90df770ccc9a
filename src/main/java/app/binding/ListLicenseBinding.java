/*
 * Holds one licence row's root and its three texts as the constructor receives them.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of list_license: one licence row.
 */
public final class ListLicenseBinding {
  public final LinearLayout root;
  public final TextView tvApache;
  public final TextView tvTitle;
  public final TextView tvUrl;

  /**
   * The three TextView parameters follow field order: tvApache, tvTitle, tvUrl.
   */
  public ListLicenseBinding(LinearLayout root, TextView tvApache, TextView tvTitle, TextView tvUrl) {
    this.root = root;
    this.tvApache = tvApache;
    this.tvTitle = tvTitle;
    this.tvUrl = tvUrl;
  }
}
