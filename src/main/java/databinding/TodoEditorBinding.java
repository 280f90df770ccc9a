package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.garnetix.app.android.highlighttodo.R;

/**
 * Views of activity_todo_editor: the creator's views plus the copy and delete buttons.
 */
public final class TodoEditorBinding extends TodoCreatorBinding {
  public final LinearLayout llyCopy;
  public final LinearLayout llyDelete;

  private TodoEditorBinding(ConstraintLayout root) {
    // The lookups can run inside the super call because they use only the constructor parameter,
    // not this.
    super(root, root.findViewById(R.id.adv_banner), root.findViewById(R.id.cly_highlighter),
        root.findViewById(R.id.cly_my_app), root.findViewById(R.id.cly_sub_add), root.findViewById(R.id.et_todo),
        root.findViewById(R.id.fly_banner), root.findViewById(R.id.iv_app_icon), root.findViewById(R.id.iv_back),
        root.findViewById(R.id.iv_end_date_selector), root.findViewById(R.id.iv_highlighter),
        root.findViewById(R.id.iv_repeat), root.findViewById(R.id.iv_start_date_selector),
        root.findViewById(R.id.lly_banner_ad), root.findViewById(R.id.rv_sub), root.findViewById(R.id.tv_app_guide),
        root.findViewById(R.id.tv_app_title), root.findViewById(R.id.tv_comment), root.findViewById(R.id.tv_done),
        root.findViewById(R.id.tv_end_date), root.findViewById(R.id.tv_highlighter_name),
        root.findViewById(R.id.tv_start_date));
    llyCopy = root.findViewById(R.id.lly_copy);
    llyDelete = root.findViewById(R.id.lly_delete);
  }

  public static TodoEditorBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied. The cast throws
    // ClassCastException if the layout's root is not a ConstraintLayout.
    return new TodoEditorBinding((ConstraintLayout) inflater.inflate(R.layout.activity_todo_editor, null, false));
  }
}
