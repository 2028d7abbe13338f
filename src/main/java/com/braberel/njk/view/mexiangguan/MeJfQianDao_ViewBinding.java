/*
 * Binds MeJfQianDao's status view and status bar to views under a root, defaulting to the window's
 * decor view. Both fields are nulled in unbind, which throws if called a second time.
 */
package com.braberel.njk.view.mexiangguan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class MeJfQianDao_ViewBinding implements Unbinder {
  private MeJfQianDao target;

  public MeJfQianDao_ViewBinding(MeJfQianDao target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeJfQianDao_ViewBinding(MeJfQianDao target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    // Fetched as a plain View, so only its presence is checked, not its class.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
  }

  @Override
  public void unbind() {
    MeJfQianDao target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.statusBar = null;
  }
}
