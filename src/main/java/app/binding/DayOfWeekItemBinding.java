package app.binding;

import android.widget.TextView;

/**
 * Views of adapter_day_of_week: the root is the name text itself.
 */
public final class DayOfWeekItemBinding {
  public final TextView root;
  public final TextView tvName;

  public DayOfWeekItemBinding(TextView root, TextView tvName) {
    this.root = root;
    this.tvName = tvName;
  }
}
