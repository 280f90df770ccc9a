/*
 * Inflates one highlighter cell of the palette grid and looks up its colour image and label once
 * by id. The inflate method passes parent and attach to the inflater, so the caller chooses
 * whether the view joins the parent right away. A missing id leaves its field null.
 */
package com.garnetix.app.android.highlighttodo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.app.android.highlighttodo.R;

/**
 * Views of adapter_highlighter_editor: one highlighter cell of the palette grid.
 */
public final class AdapterHighlighterEditorBinding {
  public final View root;
  public final ImageView ivColor;
  public final TextView tvLabel;

  private AdapterHighlighterEditorBinding(View root) {
    this.root = root;
    this.ivColor = root.findViewById(R.id.iv_color);
    this.tvLabel = root.findViewById(R.id.tv_label);
  }

  public static AdapterHighlighterEditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    return new AdapterHighlighterEditorBinding(inflater.inflate(R.layout.adapter_highlighter_editor, parent, attach));
  }
}
