/*
 * Binds the child views of one layout into typed fields so a fragment can reach them without
 * repeated lookups. inflate builds the view tree from the layout resource and hands its root to
 * bind, which looks up each required child by ID in a fixed order and calls the private
 * constructor only if every lookup succeeds. The constructor stores each view once and then stores
 * some of them again under second field names, so two fields can point at one view object.
 * Instances come only from inflate or bind, and getRoot returns the LinearLayout that bind was
 * given.
 */
package com.daldato.cloneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldato.cloneapp.R;

public final class FragmentResourceLibBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to LinearLayout, so a layout whose top
   * element is another view type fails with ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is assigned once in the constructor from the matching lookup in
   * bind, and bind throws before construction if any lookup returns null, so a built instance
   * holds no null view fields.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ImageView iconA;

  @NonNull
  public final ImageView iconB;

  @NonNull
  public final ImageView iconC;

  @NonNull
  public final ImageView iconD;

  @NonNull
  public final ImageView iconE;

  @NonNull
  public final ImageView iconF;

  @NonNull
  public final ImageView iconG;

  @NonNull
  public final ImageView iconH;

  @NonNull
  public final ImageView iconI;

  @NonNull
  public final ImageView iconJ;

  @NonNull
  public final ImageView iconK;

  @NonNull
  public final ImageView iconL;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final LinearLayout rowQ;

  @NonNull
  public final LinearLayout rowR;

  @NonNull
  public final LinearLayout rowS;

  @NonNull
  public final LinearLayout rowT;

  @NonNull
  public final LinearLayout rowU;

  @NonNull
  public final LinearLayout rowV;

  @NonNull
  public final LinearLayout rowW;

  @NonNull
  public final LinearLayout rowX;

  @NonNull
  public final LinearLayout rowY;

  @NonNull
  public final LinearLayout rowZ;

  @NonNull
  public final LinearLayout panelA;

  @NonNull
  public final LinearLayout panelB;

  @NonNull
  public final LinearLayout panelC;

  @NonNull
  public final LinearLayout panelD;

  @NonNull
  public final LinearLayout panelE;

  @NonNull
  public final LinearLayout panelF;

  @NonNull
  public final LinearLayout panelG;

  /**
   * Shares its object with headerFrame: both fields are filled from the same constructor
   * parameter.
   */
  @NonNull
  public final FrameLayout loadingFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerJ;

  @NonNull
  public final RecyclerView recyclerK;

  @NonNull
  public final RecyclerView recyclerL;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textN;

  @NonNull
  public final TextView textO;

  /**
   * Shares its object with labelP, and textQ through textT likewise share theirs with labelQ
   * through labelT.
   */
  @NonNull
  public final TextView textP;

  @NonNull
  public final TextView textQ;

  @NonNull
  public final TextView textR;

  @NonNull
  public final TextView textS;

  @NonNull
  public final TextView textT;

  /** The names the fragment reads these views by. */
  public final EditText searchInput;
  /**
   * Holds the same FrameLayout as loadingFrame, not a separate view, so changes made through
   * either field act on one view.
   */
  public final FrameLayout headerFrame;
  /**
   * Each label field is the same TextView as the text field with the matching letter, so labelP
   * and textP reach one view.
   */
  public final TextView labelP, labelQ, labelR, labelS, labelT;

  /**
   * Private, so the only way in is bind, which checks every argument for null before this call.
   */
  private FragmentResourceLibBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull FrameLayout bottomFrame, @NonNull ImageView iconA, @NonNull ImageView iconB,
      @NonNull ImageView iconC, @NonNull ImageView iconD, @NonNull ImageView iconE,
      @NonNull ImageView iconF, @NonNull ImageView iconG, @NonNull ImageView iconH,
      @NonNull ImageView iconI, @NonNull ImageView iconJ, @NonNull ImageView iconK,
      @NonNull ImageView iconL, @NonNull FrameLayout overlayFrame, @NonNull LinearLayout rowQ,
      @NonNull LinearLayout rowR, @NonNull LinearLayout rowS, @NonNull LinearLayout rowT,
      @NonNull LinearLayout rowU, @NonNull LinearLayout rowV, @NonNull LinearLayout rowW,
      @NonNull LinearLayout rowX, @NonNull LinearLayout rowY, @NonNull LinearLayout rowZ,
      @NonNull LinearLayout panelA, @NonNull LinearLayout panelB, @NonNull LinearLayout panelC,
      @NonNull LinearLayout panelD, @NonNull LinearLayout panelE, @NonNull LinearLayout panelF,
      @NonNull LinearLayout panelG, @NonNull FrameLayout loadingFrame,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerJ,
      @NonNull RecyclerView recyclerK, @NonNull RecyclerView recyclerL,
      @NonNull ScrollView scrollView, @NonNull TextView textN, @NonNull TextView textO,
      @NonNull TextView textP, @NonNull TextView textQ, @NonNull TextView textR,
      @NonNull TextView textS, @NonNull TextView textT) {
    this.rootView = rootView;
    this.editText = editText;
    this.bottomFrame = bottomFrame;
    this.iconA = iconA;
    this.iconB = iconB;
    this.iconC = iconC;
    this.iconD = iconD;
    this.iconE = iconE;
    this.iconF = iconF;
    this.iconG = iconG;
    this.iconH = iconH;
    this.iconI = iconI;
    this.iconJ = iconJ;
    this.iconK = iconK;
    this.iconL = iconL;
    this.overlayFrame = overlayFrame;
    this.rowQ = rowQ;
    this.rowR = rowR;
    this.rowS = rowS;
    this.rowT = rowT;
    this.rowU = rowU;
    this.rowV = rowV;
    this.rowW = rowW;
    this.rowX = rowX;
    this.rowY = rowY;
    this.rowZ = rowZ;
    this.panelA = panelA;
    this.panelB = panelB;
    this.panelC = panelC;
    this.panelD = panelD;
    this.panelE = panelE;
    this.panelF = panelF;
    this.panelG = panelG;
    this.loadingFrame = loadingFrame;
    this.progressBar = progressBar;
    this.recyclerJ = recyclerJ;
    this.recyclerK = recyclerK;
    this.recyclerL = recyclerL;
    this.scrollView = scrollView;
    this.textN = textN;
    this.textO = textO;
    this.textP = textP;
    this.textQ = textQ;
    this.textR = textR;
    this.textS = textS;
    this.textT = textT;
    // The second-name fields are filled from the same parameters as their primary fields, so
    // searchInput and editText hold one EditText object.
    this.searchInput = editText;
    // headerFrame takes the loadingFrame parameter, so it reaches the view found under R.id.X4.
    this.headerFrame = loadingFrame;
    this.labelP = textP; this.labelQ = textQ; this.labelR = textR; this.labelS = textS; this.labelT = textT;
  }

  /**
   * Returns the LinearLayout that bind cast and stored, the top of the bound tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one step; the result is the same as calling
   * LayoutInflater.inflate and then bind on the returned view.
   */
  @NonNull
  public static FragmentResourceLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new layout root instead of the parent, which bind
    // needs; a non-null parent still supplies the LayoutParams for that root.
    View root = inflater.inflate(R.layout.g1, parent, false);
    // Attaching is done by hand after inflation so the root is added to parent while bind still
    // receives the inflated root rather than parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by ID and builds the binding only when all are
   * present; the first missing child ends the lookups and turns into an exception naming that
   * view's ID.
   */
  @NonNull
  public static FragmentResourceLibBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it with one
    // break, and only a full pass reaches the return inside.
    missingId: {
      // Each step writes id before its lookup, so at a break id names exactly the view that was
      // missing; for example, if R.id.v is found but R.id.D is not, the block exits with id equal
      // to R.id.D.
      id = R.id.v;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // this ID; its result is generic, so a view of another type throws ClassCastException here
      // instead of returning null.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.D;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.N;
      ImageView iconA = ViewBindings.findChildViewById(rootView, id);
      if (iconA == null) {
        break missingId;
      }

      id = R.id.V;
      ImageView iconB = ViewBindings.findChildViewById(rootView, id);
      if (iconB == null) {
        break missingId;
      }

      id = R.id.g0;
      ImageView iconC = ViewBindings.findChildViewById(rootView, id);
      if (iconC == null) {
        break missingId;
      }

      id = R.id.o0;
      ImageView iconD = ViewBindings.findChildViewById(rootView, id);
      if (iconD == null) {
        break missingId;
      }

      id = R.id.s0;
      ImageView iconE = ViewBindings.findChildViewById(rootView, id);
      if (iconE == null) {
        break missingId;
      }

      id = R.id.t0;
      ImageView iconF = ViewBindings.findChildViewById(rootView, id);
      if (iconF == null) {
        break missingId;
      }

      id = R.id.G0;
      ImageView iconG = ViewBindings.findChildViewById(rootView, id);
      if (iconG == null) {
        break missingId;
      }

      id = R.id.T0;
      ImageView iconH = ViewBindings.findChildViewById(rootView, id);
      if (iconH == null) {
        break missingId;
      }

      id = R.id.V0;
      ImageView iconI = ViewBindings.findChildViewById(rootView, id);
      if (iconI == null) {
        break missingId;
      }

      id = R.id.W0;
      ImageView iconJ = ViewBindings.findChildViewById(rootView, id);
      if (iconJ == null) {
        break missingId;
      }

      id = R.id.v1;
      ImageView iconK = ViewBindings.findChildViewById(rootView, id);
      if (iconK == null) {
        break missingId;
      }

      id = R.id.D1;
      ImageView iconL = ViewBindings.findChildViewById(rootView, id);
      if (iconL == null) {
        break missingId;
      }

      id = R.id.t2;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.u2;
      LinearLayout rowQ = ViewBindings.findChildViewById(rootView, id);
      if (rowQ == null) {
        break missingId;
      }

      id = R.id.G2;
      LinearLayout rowR = ViewBindings.findChildViewById(rootView, id);
      if (rowR == null) {
        break missingId;
      }

      id = R.id.d3;
      LinearLayout rowS = ViewBindings.findChildViewById(rootView, id);
      if (rowS == null) {
        break missingId;
      }

      id = R.id.o3;
      LinearLayout rowT = ViewBindings.findChildViewById(rootView, id);
      if (rowT == null) {
        break missingId;
      }

      id = R.id.E3;
      LinearLayout rowU = ViewBindings.findChildViewById(rootView, id);
      if (rowU == null) {
        break missingId;
      }

      id = R.id.F3;
      LinearLayout rowV = ViewBindings.findChildViewById(rootView, id);
      if (rowV == null) {
        break missingId;
      }

      id = R.id.G3;
      LinearLayout rowW = ViewBindings.findChildViewById(rootView, id);
      if (rowW == null) {
        break missingId;
      }

      id = R.id.H3;
      LinearLayout rowX = ViewBindings.findChildViewById(rootView, id);
      if (rowX == null) {
        break missingId;
      }

      id = R.id.J3;
      LinearLayout rowY = ViewBindings.findChildViewById(rootView, id);
      if (rowY == null) {
        break missingId;
      }

      id = R.id.i4;
      LinearLayout rowZ = ViewBindings.findChildViewById(rootView, id);
      if (rowZ == null) {
        break missingId;
      }

      id = R.id.q4;
      LinearLayout panelA = ViewBindings.findChildViewById(rootView, id);
      if (panelA == null) {
        break missingId;
      }

      id = R.id.r4;
      LinearLayout panelB = ViewBindings.findChildViewById(rootView, id);
      if (panelB == null) {
        break missingId;
      }

      id = R.id.x4;
      LinearLayout panelC = ViewBindings.findChildViewById(rootView, id);
      if (panelC == null) {
        break missingId;
      }

      id = R.id.C4;
      LinearLayout panelD = ViewBindings.findChildViewById(rootView, id);
      if (panelD == null) {
        break missingId;
      }

      id = R.id.H4;
      LinearLayout panelE = ViewBindings.findChildViewById(rootView, id);
      if (panelE == null) {
        break missingId;
      }

      id = R.id.J4;
      LinearLayout panelF = ViewBindings.findChildViewById(rootView, id);
      if (panelF == null) {
        break missingId;
      }

      id = R.id.T4;
      LinearLayout panelG = ViewBindings.findChildViewById(rootView, id);
      if (panelG == null) {
        break missingId;
      }

      id = R.id.X4;
      // This lookup also supplies headerFrame, since the constructor assigns the same parameter to
      // both fields.
      FrameLayout loadingFrame = ViewBindings.findChildViewById(rootView, id);
      if (loadingFrame == null) {
        break missingId;
      }

      id = R.id.a5;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.f5;
      RecyclerView recyclerJ = ViewBindings.findChildViewById(rootView, id);
      if (recyclerJ == null) {
        break missingId;
      }

      id = R.id.g5;
      RecyclerView recyclerK = ViewBindings.findChildViewById(rootView, id);
      if (recyclerK == null) {
        break missingId;
      }

      id = R.id.i5;
      RecyclerView recyclerL = ViewBindings.findChildViewById(rootView, id);
      if (recyclerL == null) {
        break missingId;
      }

      id = R.id.z5;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.b6;
      TextView textN = ViewBindings.findChildViewById(rootView, id);
      if (textN == null) {
        break missingId;
      }

      id = R.id.n6;
      TextView textO = ViewBindings.findChildViewById(rootView, id);
      if (textO == null) {
        break missingId;
      }

      id = R.id.N6;
      // textP through textT each fill two fields, so a missing view here stops both of them from
      // being bound.
      TextView textP = ViewBindings.findChildViewById(rootView, id);
      if (textP == null) {
        break missingId;
      }

      id = R.id.B7;
      TextView textQ = ViewBindings.findChildViewById(rootView, id);
      if (textQ == null) {
        break missingId;
      }

      id = R.id.K8;
      TextView textR = ViewBindings.findChildViewById(rootView, id);
      if (textR == null) {
        break missingId;
      }

      id = R.id.M8;
      TextView textS = ViewBindings.findChildViewById(rootView, id);
      if (textS == null) {
        break missingId;
      }

      id = R.id.N8;
      // Last lookup; because the checks run in this order, when several views are absent the
      // exception names only the earliest one in the sequence.
      TextView textT = ViewBindings.findChildViewById(rootView, id);
      if (textT == null) {
        break missingId;
      }

      // Reached only after every lookup above found its view, so all constructor arguments are
      // non-null at this call.
      return new FragmentResourceLibBinding((LinearLayout) rootView, editText, bottomFrame,
          iconA, iconB, iconC, iconD, iconE, iconF, iconG, iconH, iconI, iconJ, iconK, iconL,
          overlayFrame, rowQ, rowR, rowS, rowT, rowU, rowV, rowW, rowX, rowY, rowZ, panelA,
          panelB, panelC, panelD, panelE, panelF, panelG, loadingFrame, progressBar, recyclerJ,
          recyclerK, recyclerL, scrollView, textN, textO, textP, textQ, textR, textS, textT);
    }
    // Reached only through a break; getResourceName turns the integer ID into its full
    // package:type/name string so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view as a NullPointerException, which callers of both bind and inflate
    // receive, since inflate calls bind last.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
