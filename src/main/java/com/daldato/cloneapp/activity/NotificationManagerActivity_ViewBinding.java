/*
 * Fills NotificationManagerActivity's recyclerView and tvEmptyTip fields from the inflated layout,
 * failing if either id is missing or has another view type. unbind sets both to null again.
 */
package com.daldato.cloneapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldato.cloneapp.R;

public class NotificationManagerActivity_ViewBinding implements Unbinder {
  public NotificationManagerActivity target;

  public NotificationManagerActivity_ViewBinding(NotificationManagerActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tvEmptyTip, "field 'tvEmptyTip'", TextView.class);
  }

  /**
   * A second unbind throws IllegalStateException, since target is cleared on the first call and
   * later calls find it null.
   */
  @Override
  public void unbind() {
    NotificationManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvEmptyTip = null;
  }
}
