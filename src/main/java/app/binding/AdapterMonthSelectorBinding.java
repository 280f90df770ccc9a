package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of adapter_month_selector: one month of the month picker.
 */
public final class AdapterMonthSelectorBinding {
  public final TextView tvMonthName;
  public final LinearLayout root;

  public AdapterMonthSelectorBinding(TextView tvMonthName, LinearLayout root) {
    this.tvMonthName = tvMonthName;
    this.root = root;
  }
}
