package databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.AdView;

/**
 * Views of activity_widget_todo_creator that WidgetTodoCreatorActivity and its handlers use.
 */
public class WidgetTodoCreatorBinding {
  public final ConstraintLayout root;
  /**
   * A Google Mobile Ads banner view, only stored here.
   */
  public final AdView adBanner;
  public final ConstraintLayout highlighterLayout;
  public final ConstraintLayout myAppLayout;
  public final ConstraintLayout subAddLayout;
  public final EditText todoEdit;
  public final FrameLayout bannerFrame;
  public final ImageView appIcon;
  public final ImageView backButton;
  public final ImageView endDateSelector;
  public final ImageView highlighterIcon;
  public final ImageView repeatIcon;
  public final ImageView startDateSelector;
  public final LinearLayout bannerAdLayout;
  public final RecyclerView subList;
  public final TextView appGuide;
  public final TextView appTitle;
  public final TextView commentText;
  public final TextView doneButton;
  public final TextView endDateText;
  /**
   * A TextView, not the highlighter's name string.
   */
  public final TextView highlighterName;
  public final TextView startDateText;

  public WidgetTodoCreatorBinding(ConstraintLayout root, AdView adBanner, ConstraintLayout highlighterLayout,
      ConstraintLayout myAppLayout, ConstraintLayout subAddLayout, EditText todoEdit,
      FrameLayout bannerFrame, ImageView appIcon, ImageView backButton, ImageView endDateSelector,
      ImageView highlighterIcon, ImageView repeatIcon, ImageView startDateSelector,
      LinearLayout bannerAdLayout, RecyclerView subList, TextView appGuide, TextView appTitle,
      TextView commentText, TextView doneButton, TextView endDateText, TextView highlighterName,
      TextView startDateText) {
    this.root = root;
    this.adBanner = adBanner;
    this.highlighterLayout = highlighterLayout;
    this.myAppLayout = myAppLayout;
    this.subAddLayout = subAddLayout;
    this.todoEdit = todoEdit;
    this.bannerFrame = bannerFrame;
    this.appIcon = appIcon;
    this.backButton = backButton;
    this.endDateSelector = endDateSelector;
    this.highlighterIcon = highlighterIcon;
    this.repeatIcon = repeatIcon;
    this.startDateSelector = startDateSelector;
    this.bannerAdLayout = bannerAdLayout;
    this.subList = subList;
    this.appGuide = appGuide;
    this.appTitle = appTitle;
    this.commentText = commentText;
    this.doneButton = doneButton;
    this.endDateText = endDateText;
    this.highlighterName = highlighterName;
    this.startDateText = startDateText;
  }
}
