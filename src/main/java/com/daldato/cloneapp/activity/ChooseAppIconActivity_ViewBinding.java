/*
 * Connects ChooseAppIconActivity to its layout: the constructor fills recyclerView and routes
 * debounced clicks on btnAlbum to target.onClick, and unbind undoes both steps. unbind may run
 * once only, because a second call finds target cleared and throws IllegalStateException.
 */
package com.daldato.cloneapp.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldato.cloneapp.R;

public class ChooseAppIconActivity_ViewBinding implements Unbinder {
  public ChooseAppIconActivity target;

  public View viewBtnAlbum;

  public ChooseAppIconActivity_ViewBinding(final ChooseAppIconActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnAlbum, "method 'onClick'");
    viewBtnAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseAppIconActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewBtnAlbum.setOnClickListener(null);
    viewBtnAlbum = null;
  }
}
