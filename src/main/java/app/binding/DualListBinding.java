package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds two image and list pairs plus a title; root is a LinearLayout.
 */
public final class DualListBinding {
  public final LinearLayout root;

  public final ImageView firstView;
  public final ImageView secondView;
  public final RecyclerView firstList;
  public final RecyclerView secondList;
  public final TextView titleView;

  /**
   * firstView and firstList form one pair, secondView and secondList the other.
   */
  public DualListBinding(LinearLayout root, ImageView firstView, ImageView secondView,
      RecyclerView firstList, RecyclerView secondList, TextView titleView) {
    this.root = root;
    this.firstView = firstView;
    this.secondView = secondView;
    this.firstList = firstList;
    this.secondList = secondList;
    this.titleView = titleView;
  }
}
