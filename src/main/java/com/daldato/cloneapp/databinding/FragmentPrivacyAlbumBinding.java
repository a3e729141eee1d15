/*
 * Turns an inflated view tree into typed references: bind looks up nineteen child views by id in a
 * fixed order, casts the bound view itself to a FrameLayout, and hands everything to the private
 * constructor, whose final fields callers then read directly. inflate builds the tree, optionally
 * attaches it to a parent, and then delegates to bind, so both entry points yield the same fully
 * populated object. If any lookup returns null, bind stops there and throws a NullPointerException
 * naming that id, so an instance never holds a null view.
 */
package com.daldato.cloneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldato.cloneapp.R;

/**
 * Immutable holder of the layout's views; every public field is final and is set once by the
 * constructor, which only bind invokes.
 */
public final class FragmentPrivacyAlbumBinding implements ViewBinding {
    /**
     * Backing field for getRoot; it is assigned in the constructor and never reassigned.
     */
    private final FrameLayout root;
    /**
     * Filled by the first five lookups in bind, in the order declared here.
     */
    public final ImageView firstImage, secondImage, thirdImage, fourthImage, fifthImage;
    /**
     * The six LinearLayout children, looked up after the images and before firstFrame.
     */
    public final LinearLayout firstContainer, secondContainer, thirdContainer, fourthContainer, fifthContainer, sixthContainer;
    public final FrameLayout firstFrame;
    public final RecyclerView recyclerView;
    /**
     * Not found by id: bind casts the view it receives to FrameLayout, so once all earlier lookups
     * succeed, a layout with another root class fails with ClassCastException rather than the
     * missing-view message.
     */
    public final FrameLayout rootContainer;
    /**
     * Found by the lookups that follow the cast of the bound view, in declared order.
     */
    public final TextView firstText, secondText, thirdText, fourthText, fifthText;
    /** Label of the second action (under secondImage); looked up after the others. */
    public final TextView sixthText;

    /**
     * Private, so instances come only from bind, which reaches this call only after every lookup
     * has returned a non-null view.
     */
    private FragmentPrivacyAlbumBinding(
            FrameLayout root,
            ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage,
            LinearLayout firstContainer, LinearLayout secondContainer, LinearLayout thirdContainer, LinearLayout fourthContainer, LinearLayout fifthContainer, LinearLayout sixthContainer,
            FrameLayout firstFrame,
            RecyclerView recyclerView,
            FrameLayout rootContainer,
            TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText,
            TextView sixthText
    ) {
        this.root = root;
        this.firstImage = firstImage; this.secondImage = secondImage; this.thirdImage = thirdImage; this.fourthImage = fourthImage; this.fifthImage = fifthImage;
        this.firstContainer = firstContainer; this.secondContainer = secondContainer; this.thirdContainer = thirdContainer; this.fourthContainer = fourthContainer; this.fifthContainer = fifthContainer; this.sixthContainer = sixthContainer;
        this.firstFrame = firstFrame; this.recyclerView = recyclerView; this.rootContainer = rootContainer;
        this.firstText = firstText; this.secondText = secondText; this.thirdText = thirdText; this.fourthText = fourthText; this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    /**
     * Inflates the layout and returns its binding; when attachToRoot is true, parent must be
     * non-null because the new view is added to it through addView.
     */
    public static FragmentPrivacyAlbumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Passing parent with false lets the inflater use it to build the root's layout parameters
        // without attaching, so attachment is done explicitly just below.
        View view = inflater.inflate(R.layout.f1, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        // Binding runs after any attachment, so if a required view is missing the exception is
        // thrown while the new view is already inside parent.
        return bind(view);
    }

    /**
     * Resolves every required view under view or throws; each nested check runs only when the
     * previous lookup found its view, so the first absent view ends the search and the later ones
     * are never looked up.
     */
    public static FragmentPrivacyAlbumBinding bind(View view) {
        // Each lookup records its id so a missing view can be reported by name.
        int id = R.id.f0;
        // Each result is cast at once; a view with the right id but another class throws
        // ClassCastException here instead of reaching the null check.
        ImageView firstImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (firstImage != null) {
            id = R.id.o0;
            ImageView secondImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (secondImage != null) {
                id = R.id.r0;
                ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(view, id);
                if (thirdImage != null) {
                    id = R.id.B0;
                    ImageView fourthImage = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (fourthImage != null) {
                        id = R.id.c1;
                        ImageView fifthImage = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (fifthImage != null) {
                            id = R.id.i2;
                            LinearLayout firstContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (firstContainer != null) {
                                id = R.id.o2;
                                LinearLayout secondContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (secondContainer != null) {
                                    id = R.id.T2;
                                    LinearLayout thirdContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (thirdContainer != null) {
                                        id = R.id.p3;
                                        LinearLayout fourthContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (fourthContainer != null) {
                                            id = R.id.P3;
                                            LinearLayout fifthContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (fifthContainer != null) {
                                                id = R.id.H4;
                                                LinearLayout sixthContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (sixthContainer != null) {
                                                    id = R.id.X4;
                                                    FrameLayout firstFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                    if (firstFrame != null) {
                                                        id = R.id.h5;
                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                        if (recyclerView != null) {
                                                            // The bound view is cast here, after the recycler
                                                            // lookup, so any missing child earlier in the chain
                                                            // is reported before a mismatch in the root's own
                                                            // class.
                                                            FrameLayout rootContainer = (FrameLayout) view;
                                                            id = R.id.a6;
                                                            TextView firstText = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (firstText != null) {
                                                                id = R.id.s6;
                                                                TextView secondText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (secondText != null) {
                                                                    id = R.id.t6;
                                                                    TextView thirdText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (thirdText != null) {
                                                                        id = R.id.A7;
                                                                        TextView fourthText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (fourthText != null) {
                                                                            id = R.id.V8;
                                                                            TextView fifthText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (fifthText != null) {
                                                                              // The last lookup; reaching it means the other
                                                                              // eighteen child views were all found.
                                                                              id = R.id.privacy_album_sixth_text;
                                                                              TextView sixthText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                              if (sixthText != null) {
                                                                                // rootContainer fills both the root and
                                                                                // rootContainer parameters, so getRoot and the
                                                                                // public field refer to the same view.
                                                                                return new FragmentPrivacyAlbumBinding(rootContainer,
                                                                                        firstImage, secondImage, thirdImage, fourthImage, fifthImage,
                                                                                        firstContainer, secondContainer, thirdContainer, fourthContainer,
                                                                                        fifthContainer, sixthContainer, firstFrame, recyclerView,
                                                                                        rootContainer, firstText, secondText, thirdText, fourthText,
                                                                                        fifthText, sixthText);
                                                                              }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds that lookup's id: if the
        // five images are found but the first container is not, id is R.id.i2 and its resource
        // name goes into the message.
        String resourceName = view.getResources().getResourceName(id);
        // Thrown as an unchecked exception, so callers of inflate or bind need no catch, and a
        // missing view fails at bind time rather than on later field access.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the FrameLayout stored as root, which bind always sets to the bound view itself.
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
