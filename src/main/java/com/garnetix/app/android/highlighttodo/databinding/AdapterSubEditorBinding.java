/*
 * Inflates adapter_sub_editor and looks up its delete icon, drag handle and text once into final
 * fields; inflate is the only way to build one.
 */
package com.garnetix.app.android.highlighttodo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.garnetix.app.android.highlighttodo.R;

/**
 * Views of adapter_sub_editor: the drag handle, the name and the delete icon.
 */
public final class AdapterSubEditorBinding {
  public final View root;
  public final ImageView ivDelete;
  public final ImageView ivDrag;
  public final TextView tvSub;

  private AdapterSubEditorBinding(View root) {
    this.root = root;
    this.ivDelete = root.findViewById(R.id.iv_delete);
    this.ivDrag = root.findViewById(R.id.iv_drag);
    this.tvSub = root.findViewById(R.id.tv_sub);
  }

  /**
   * With attach true LayoutInflater returns parent, not the row, and the lookups then search
   * parent.
   */
  public static AdapterSubEditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    return new AdapterSubEditorBinding(inflater.inflate(R.layout.adapter_sub_editor, parent, attach));
  }
}
