/*
 * Binds the nine required children of a LinearLayout screen: a name edit field, three image views,
 * a FrameLayout and four text views. inflate builds the view tree from the layout resource and
 * delegates to bind. bind resolves each child by id in a fixed order and stops at the first one
 * missing; otherwise it hands all of them to the private constructor, so every public field of a
 * returned binding is set.
 */
package com.daldato.cloneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldato.cloneapp.R;

public final class ActivityCustomCreateAppBinding implements ViewBinding {
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adAdd;

  @NonNull
  public final ImageView adDelete;

  @NonNull
  public final ImageView adReduce;

  @NonNull
  public final FrameLayout btnSelectIcon;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView cancelName;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText editAppName;

  @NonNull
  public final TextView editAppName2;

  /**
   * editAppName comes right after rootView here, matching its place as the first lookup in bind
   * rather than its place among the fields; a reordering in one spot must be mirrored in the
   * other, or views of the same type such as the three ImageViews could be swapped without any
   * error.
   */
  private ActivityCustomCreateAppBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editAppName, @NonNull ImageView adAdd, @NonNull ImageView adDelete,
      @NonNull ImageView adReduce, @NonNull FrameLayout btnSelectIcon, @NonNull TextView cancel,
      @NonNull TextView cancelName, @NonNull TextView confirm, @NonNull TextView editAppName2) {
    this.rootView = rootView;
    this.editAppName = editAppName;
    this.adAdd = adAdd;
    this.adDelete = adDelete;
    this.adReduce = adReduce;
    this.btnSelectIcon = btnSelectIcon;
    this.cancel = cancel;
    this.cancelName = cancelName;
    this.confirm = confirm;
    this.editAppName2 = editAppName2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomCreateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomCreateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand keeps one call for both cases;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.i, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomCreateAppBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // The labeled block lets a break jump straight to the error path with id still holding the
    // failed lookup's id; only full success reaches the return inside it.
    missingId: {
      id = R.id.x;
      EditText editAppName = ViewBindings.findChildViewById(rootView, id);
      if (editAppName == null) {
        break missingId;
      }

      id = R.id.Z;
      ImageView adAdd = ViewBindings.findChildViewById(rootView, id);
      if (adAdd == null) {
        break missingId;
      }

      id = R.id.k0;
      ImageView adDelete = ViewBindings.findChildViewById(rootView, id);
      if (adDelete == null) {
        break missingId;
      }

      id = R.id.b1;
      ImageView adReduce = ViewBindings.findChildViewById(rootView, id);
      if (adReduce == null) {
        break missingId;
      }

      id = R.id.X4;
      FrameLayout btnSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectIcon == null) {
        break missingId;
      }

      id = R.id.n6;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.u6;
      TextView cancelName = ViewBindings.findChildViewById(rootView, id);
      if (cancelName == null) {
        break missingId;
      }

      id = R.id.C6;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.U8;
      TextView editAppName2 = ViewBindings.findChildViewById(rootView, id);
      if (editAppName2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityCustomCreateAppBinding((LinearLayout) rootView, editAppName, adAdd,
          adDelete, adReduce, btnSelectIcon, cancel, cancelName, confirm, editAppName2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
