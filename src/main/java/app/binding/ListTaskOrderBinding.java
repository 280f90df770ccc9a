/*
 * Holds one task-order row's text and root.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of list_task_order: one task-order row.
 */
public final class ListTaskOrderBinding {
  public final TextView tvTaskOrder;
  public final LinearLayout root;

  /**
   * The text comes first and the root second, unlike most bindings here.
   */
  public ListTaskOrderBinding(TextView tvTaskOrder, LinearLayout root) {
    this.tvTaskOrder = tvTaskOrder;
    this.root = root;
  }
}
