/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout: an
 * EditText, two ImageViews, a FrameLayout and six TextViews, so callers skip repeated lookups.
 * Both inflate methods build the tree from R.layout.B and hand it to bind. bind resolves each
 * child by ID and fails at once if any is absent. Every reference is final and set once in the
 * private constructor, so an instance describes exactly the tree it was bound to.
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

public final class ActivityHidePwdBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ImageView toggleIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView footerText;

  /**
   * Private so that instances come only from bind, which passes views it has already checked for
   * null in the same tree as rootView.
   */
  private ActivityHidePwdBinding(@NonNull LinearLayout rootView, @NonNull EditText passwordInput,
      @NonNull ImageView toggleIcon, @NonNull ImageView backIcon, @NonNull FrameLayout container,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView helpText,
      @NonNull TextView noteText, @NonNull TextView actionText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.passwordInput = passwordInput;
    this.toggleIcon = toggleIcon;
    this.backIcon = backIcon;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.helpText = helpText;
    this.noteText = noteText;
    this.actionText = actionText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHidePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHidePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout parameters suited
    // to parent without adding the view, so the returned view is the layout root itself. Attaching
    // is done separately below, and if attachToParent is true, parent must not be null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.B, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHidePwdBinding bind(@NonNull View rootView) {
    int id;
    // Any break from this labeled block skips the return and falls through to the throw. id still
    // holds the ID whose lookup failed, and lookups run in field order, so the first absent view
    // is the one reported.
    missingId: {
      id = R.id.r;
      // findChildViewById returns a generic type, so a view with this ID but of another class
      // fails here with ClassCastException rather than reaching the null check.
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.Z;
      ImageView toggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleIcon == null) {
        break missingId;
      }

      id = R.id.i0;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.X4;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.F5;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.G5;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.H5;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.I5;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.k8;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.V8;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityHidePwdBinding((LinearLayout) rootView, passwordInput, toggleIcon,
          backIcon, container, titleText, subtitleText, helpText, noteText, actionText, footerText);
    }
    // Gives a message such as "Missing required view with ID: com.daldato.cloneapp:id/r".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
