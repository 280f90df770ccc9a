package p;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of list_task_order: one task-order row.
 */
public final class DayOfWeekItemBinding {
  public final TextView tvTaskOrder;
  public final LinearLayout root;

  public DayOfWeekItemBinding(TextView tvTaskOrder, LinearLayout root) {
    this.tvTaskOrder = tvTaskOrder;
    this.root = root;
  }
}
