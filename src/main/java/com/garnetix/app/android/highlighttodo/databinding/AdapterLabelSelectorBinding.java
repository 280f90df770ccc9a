/*
 * Inflates one label chip and looks up its selector icon and name once; the private constructor
 * only stores what inflate found.
 */
package com.garnetix.app.android.highlighttodo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.garnetix.app.android.highlighttodo.R;

/**
 * Views of adapter_label_selector (one label chip of the main screen).
 */
public final class AdapterLabelSelectorBinding {
  public final View root;
  public final ImageView ivSelector;
  public final TextView tvName;

  private AdapterLabelSelectorBinding(View root, ImageView ivSelector, TextView tvName) {
    this.root = root;
    this.ivSelector = ivSelector;
    this.tvName = tvName;
  }

  public static AdapterLabelSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the chip its layout params but still returns the chip
    // itself, whereas attaching here would return parent.
    View root = inflater.inflate(R.layout.adapter_label_selector, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return new AdapterLabelSelectorBinding(root, root.findViewById(R.id.iv_selector), root.findViewById(R.id.tv_name));
  }
}
