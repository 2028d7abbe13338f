/*
 * Binds the gallery fragment's RecyclerView and MultipleStatusView from its root view, and clears
 * both fields on unbind. The fragment's reply callbacks check for a null status view after unbind.
 */
package com.braberel.njk.view.pests;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class PestsGalleryFragment_ViewBinding implements Unbinder {
  private PestsGalleryFragment target;

  public PestsGalleryFragment_ViewBinding(PestsGalleryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
  }

  @Override
  public void unbind() {
    PestsGalleryFragment target = this.target;
    // Clearing the saved target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.multipleStatusView = null;
  }
}
