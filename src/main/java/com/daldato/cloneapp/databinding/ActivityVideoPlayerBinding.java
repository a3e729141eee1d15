/*
 * Wraps an inflated player layout and holds a typed reference to each required child, so callers
 * do not repeat view lookups. Each inflate overload builds the view tree and hands it to bind.
 * bind looks the children up one id at a time and passes them to the private constructor. The
 * first child that is absent stops the lookups and raises NullPointerException naming that child's
 * resource entry. The root must be a FrameLayout, and every reference is final, so a binding stays
 * tied to the one tree it was built from.
 */
package com.daldato.cloneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.videotools.widget.VideoPlayerView;

/**
 * Implements ViewBinding, so code that holds only the interface can still reach the root through
 * getRoot.
 */
public final class ActivityVideoPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as FrameLayout because bind casts the root to that type
   * before it constructs the binding.
   */
  @NonNull
  private final FrameLayout rootView;

  // Same view as rootView, exposed publicly.
  @NonNull
  public final FrameLayout playerRoot;

  @NonNull
  public final LinearLayout brightnessPanel;

  @NonNull
  public final LinearLayout centerPanel;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final FrameLayout fullscreenFrame;

  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final ImageView lockButton;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final ImageView prevButton;

  @NonNull
  public final ImageView rewindButton;

  @NonNull
  public final ImageView rotateButton;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView speedButton;

  @NonNull
  public final LinearLayout speedPanel;

  @NonNull
  public final LinearLayout topPanel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout volumePanel;

  /**
   * Uses the app's own widget type: bind assigns the lookup result to this type, so a view of
   * another class under that id fails with ClassCastException rather than returning null.
   */
  @NonNull
  public final VideoPlayerView videoView;

  /**
   * Arguments are positional and many share a type, such as the nine ImageView buttons. Swapping
   * two of them in the call inside bind would still compile but would wire the wrong views. The
   * call must follow this parameter order, not the field order above.
   */
  private ActivityVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout overlayFrame, @NonNull FrameLayout playerRoot,
      @NonNull FrameLayout fullscreenFrame, @NonNull ImageView prevButton,
      @NonNull ImageView nextButton, @NonNull ImageView rewindButton,
      @NonNull ImageView forwardButton, @NonNull ImageView speedButton,
      @NonNull ImageView lockButton, @NonNull ImageView rotateButton,
      @NonNull ImageView fullscreenButton, @NonNull ImageView moreButton,
      @NonNull LinearLayout topPanel, @NonNull LinearLayout centerPanel,
      @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
      @NonNull LinearLayout volumePanel, @NonNull LinearLayout brightnessPanel,
      @NonNull LinearLayout speedPanel, @NonNull VideoPlayerView videoView,
      @NonNull SeekBar seekBar, @NonNull TextView currentTimeText,
      @NonNull TextView durationText, @NonNull TextView titleText,
      @NonNull TextView statusText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.overlayFrame = overlayFrame;
    this.playerRoot = playerRoot;
    this.fullscreenFrame = fullscreenFrame;
    this.prevButton = prevButton;
    this.nextButton = nextButton;
    this.rewindButton = rewindButton;
    this.forwardButton = forwardButton;
    this.speedButton = speedButton;
    this.lockButton = lockButton;
    this.rotateButton = rotateButton;
    this.fullscreenButton = fullscreenButton;
    this.moreButton = moreButton;
    this.topPanel = topPanel;
    this.centerPanel = centerPanel;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.volumePanel = volumePanel;
    this.brightnessPanel = brightnessPanel;
    this.speedPanel = speedPanel;
    this.videoView = videoView;
    this.seekBar = seekBar;
    this.currentTimeText = currentTimeText;
    this.durationText = durationText;
    this.titleText = titleText;
    this.statusText = statusText;
    this.messageText = messageText;
  }

  /**
   * Returns the outermost view of the bound tree, which is the same object that was passed to
   * bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must place it.
   */
  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so that the root's layout params are generated for that
   * container. Attaching is done by the explicit addView below, never by the inflater. When
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.b0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required children in a fixed order and stops at the first one that is absent. For
   * example, if the view under R.id.J is missing, id still holds R.id.J when the block is left,
   * and the exception names that entry.
   */
  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id set to the id just searched. That is why id is assigned
    // before every lookup rather than inline in the call.
    missingId: {
      id = R.id.E;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root of another class fails here with
      // ClassCastException instead of the missing-view message. This cast runs only after the
      // first lookup succeeds.
      FrameLayout playerRoot = (FrameLayout) rootView;

      id = R.id.J;
      FrameLayout fullscreenFrame = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenFrame == null) {
        break missingId;
      }

      id = R.id.Z;
      ImageView prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.m0;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.w0;
      ImageView rewindButton = ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.x0;
      ImageView forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.y0;
      ImageView speedButton = ViewBindings.findChildViewById(rootView, id);
      if (speedButton == null) {
        break missingId;
      }

      id = R.id.z0;
      ImageView lockButton = ViewBindings.findChildViewById(rootView, id);
      if (lockButton == null) {
        break missingId;
      }

      id = R.id.C0;
      ImageView rotateButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateButton == null) {
        break missingId;
      }

      id = R.id.N0;
      ImageView fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.m1;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.q2;
      LinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.r2;
      LinearLayout centerPanel = ViewBindings.findChildViewById(rootView, id);
      if (centerPanel == null) {
        break missingId;
      }

      id = R.id.s2;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.i3;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.j3;
      LinearLayout volumePanel = ViewBindings.findChildViewById(rootView, id);
      if (volumePanel == null) {
        break missingId;
      }

      id = R.id.o3;
      LinearLayout brightnessPanel = ViewBindings.findChildViewById(rootView, id);
      if (brightnessPanel == null) {
        break missingId;
      }

      id = R.id.y3;
      LinearLayout speedPanel = ViewBindings.findChildViewById(rootView, id);
      if (speedPanel == null) {
        break missingId;
      }

      id = R.id.c5;
      VideoPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.o5;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.S6;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.w7;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.x7;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.E7;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.F7;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // playerRoot is passed twice because the constructor takes the root both for rootView and
      // for the public playerRoot field.
      return new ActivityVideoPlayerBinding(playerRoot, overlayFrame, playerRoot,
          fullscreenFrame, prevButton, nextButton, rewindButton, forwardButton, speedButton,
          lockButton, rotateButton, fullscreenButton, moreButton, topPanel, centerPanel,
          leftPanel, rightPanel, volumePanel, brightnessPanel, speedPanel, videoView, seekBar,
          currentTimeText, durationText, titleText, statusText, messageText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, and it throws NotFoundException itself if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
