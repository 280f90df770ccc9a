/*
 * Inflates dialog_highlighter_editor and finds its four views by id in the private constructor.
 * The static inflate is the only way to create one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.app.android.highlighttodo.R;

/**
 * Views of dialog_highlighter_editor: the highlighter, its name field, done and delete.
 */
public final class HighlighterEditorBinding {
  public final View root;
  public final ImageView ivHighlighter;
  public final EditText etHighlighterName;
  public final TextView tvDone;
  public final ImageView ivDelete;

  private HighlighterEditorBinding(View root) {
    this.root = root;
    this.ivHighlighter = root.findViewById(R.id.iv_highlighter);
    this.etHighlighterName = root.findViewById(R.id.et_highlighter_name);
    this.tvDone = root.findViewById(R.id.tv_done);
    this.ivDelete = root.findViewById(R.id.iv_delete);
  }

  /**
   * The attach flag goes straight to the inflater. When it is true, inflate returns parent instead
   * of the new layout, so root becomes the parent and the lookups search the parent's whole
   * subtree.
   */
  public static HighlighterEditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    return new HighlighterEditorBinding(inflater.inflate(R.layout.dialog_highlighter_editor, parent, attach));
  }
}
