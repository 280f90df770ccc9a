/*
 * Holds the main screen's views as final fields for MainActivity. The constructor only stores what
 * its caller passes, with no lookup, inflation or null check, so each field is exactly the
 * argument given.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.garnetix.app.android.highlighttodo.util.MyClickableLinearLayout;

/**
 * Views of activity_main (MainActivity).
 */
public final class ActivityMainBinding {
  /**
   * Typed as ConstraintLayout, so whatever builds this binding must pass the layout's top view as
   * that type.
   */
  public final ConstraintLayout root;
  public final ConstraintLayout clyChecklist;
  public final ConstraintLayout clyFocusedDate;
  public final FrameLayout flyChecklist;
  public final ImageView ivAdd;
  public final ImageView ivCalendar;
  public final ImageView ivCalendarArrow;
  public final ImageView ivPalette;
  public final ImageView ivSearch;
  public final ImageView ivSetting;
  public final LinearLayout llyAnim;
  public final LinearLayout llyCalendar;
  /**
   * Typed as the app's MyClickableLinearLayout rather than a plain LinearLayout, so the caller
   * must supply that subclass.
   */
  public final MyClickableLinearLayout llyEmptyChecklist;
  public final ProgressBar progressbarTodo;
  public final RecyclerView rvDate;
  public final RecyclerView rvDayOfWeek;
  public final RecyclerView rvLabel;
  public final RecyclerView rvTodo;
  public final TextView tvFocusedDate;
  public final TextView tvPercent;

  /**
   * Parameters follow the field order. Three ConstraintLayouts, six ImageViews and four
   * RecyclerViews each sit side by side, so swapping two arguments of the same type still compiles
   * and silently binds the wrong view.
   */
  public ActivityMainBinding(ConstraintLayout root, ConstraintLayout clyChecklist, ConstraintLayout clyFocusedDate,
      FrameLayout flyChecklist, ImageView ivAdd, ImageView ivCalendar, ImageView ivCalendarArrow, ImageView ivPalette,
      ImageView ivSearch, ImageView ivSetting, LinearLayout llyAnim, LinearLayout llyCalendar,
      MyClickableLinearLayout llyEmptyChecklist, ProgressBar progressbarTodo, RecyclerView rvDate,
      RecyclerView rvDayOfWeek, RecyclerView rvLabel, RecyclerView rvTodo, TextView tvFocusedDate, TextView tvPercent) {
    this.root = root;
    this.clyChecklist = clyChecklist;
    this.clyFocusedDate = clyFocusedDate;
    this.flyChecklist = flyChecklist;
    this.ivAdd = ivAdd;
    this.ivCalendar = ivCalendar;
    this.ivCalendarArrow = ivCalendarArrow;
    this.ivPalette = ivPalette;
    this.ivSearch = ivSearch;
    this.ivSetting = ivSetting;
    this.llyAnim = llyAnim;
    this.llyCalendar = llyCalendar;
    this.llyEmptyChecklist = llyEmptyChecklist;
    this.progressbarTodo = progressbarTodo;
    this.rvDate = rvDate;
    this.rvDayOfWeek = rvDayOfWeek;
    this.rvLabel = rvLabel;
    this.rvTodo = rvTodo;
    this.tvFocusedDate = tvFocusedDate;
    this.tvPercent = tvPercent;
  }
}
