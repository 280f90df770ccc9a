/*
 * Binds one day cell of a month grid, holding the root and its date text. It can be built directly
 * or inflated from adapter_date by the static factory.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.garnetix.app.android.highlighttodo.R;

/**
 * Views of adapter_date: one day cell of a month grid.
 */
public final class DateItemBinding {
  public final View root;
  public final TextView tvDate;

  public DateItemBinding(View root, TextView tvDate) {
    this.root = root;
    this.tvDate = tvDate;
  }

  /**
   * Inflates with attachToRoot false, so the container adds the cell itself while parent still
   * supplies layout params. If the layout has no tv_date, findViewById returns null and tvDate is
   * null.
   */
  public static DateItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.adapter_date, parent, false);
    return new DateItemBinding(root, root.findViewById(R.id.tv_date));
  }
}
