/*
 * Binds the language picker. Thirty text views, one tvT and tvS pair per language entry, are
 * stored on the activity. Fourteen row views each get a debounced listener that forwards taps to
 * the activity's single onClick. The listeners are identical, so the tapped view's id is the only
 * thing that tells the rows apart. unbind reverses both steps and may run only once per binding.
 */
package com.daldato.cloneapp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LanguageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as spent.
   */
  private LanguageActivity target;

  /**
   * Each llBtn field holds one clickable row so that unbind can remove its listener; the activity
   * gets no field for these rows.
   */
  private View llBtnEnglish;

  private View llBtnFt;

  private View llBtnIndonesia;

  private View llBtnHindi;

  private View llBtnPt;

  private View llBtnRu;

  private View llBtnEs;

  private View llBtnVi;

  private View llBtnAr;

  private View llBtnJa;

  private View llBtnJt;

  private View llBtnTr;

  private View llBtnFr;

  private View llBtnDe;

  /**
   * source is the root searched for every id. target's fields are assigned in place, and the final
   * parameter lets each listener reach target.onClick.
   */
  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in order and throw IllegalStateException on the first missing or non-TextView
    // id. A layout change can therefore leave earlier fields set and later ones unset.
    target.tvTEnglish = Utils.findRequiredViewAsType(source, R.id.tv_t_english, "field 'tvTEnglish'", TextView.class);
    target.tvSEnglish = Utils.findRequiredViewAsType(source, R.id.tv_s_english, "field 'tvSEnglish'", TextView.class);
    target.tvTFt = Utils.findRequiredViewAsType(source, R.id.tv_t_ft, "field 'tvTFt'", TextView.class);
    target.tvSFt = Utils.findRequiredViewAsType(source, R.id.tv_s_ft, "field 'tvSFt'", TextView.class);
    // tvT and tvS fields come in pairs per entry. Adding an entry means adding both lookups here
    // and both nulling lines in unbind.
    target.tvTPilipino = Utils.findRequiredViewAsType(source, R.id.tv_t_pilipino, "field 'tvTPilipino'", TextView.class);
    target.tvSPilipino = Utils.findRequiredViewAsType(source, R.id.tv_s_pilipino, "field 'tvSPilipino'", TextView.class);
    target.tvTIndonesia = Utils.findRequiredViewAsType(source, R.id.tv_t_indonesia, "field 'tvTIndonesia'", TextView.class);
    target.tvSIndonesia = Utils.findRequiredViewAsType(source, R.id.tv_s_indonesia, "field 'tvSIndonesia'", TextView.class);
    target.tvTHindi = Utils.findRequiredViewAsType(source, R.id.tv_t_hindi, "field 'tvTHindi'", TextView.class);
    target.tvSHindi = Utils.findRequiredViewAsType(source, R.id.tv_s_hindi, "field 'tvSHindi'", TextView.class);
    target.tvTPt = Utils.findRequiredViewAsType(source, R.id.tv_t_pt, "field 'tvTPt'", TextView.class);
    target.tvSPt = Utils.findRequiredViewAsType(source, R.id.tv_s_pt, "field 'tvSPt'", TextView.class);
    target.tvTRu = Utils.findRequiredViewAsType(source, R.id.tv_t_ru, "field 'tvTRu'", TextView.class);
    target.tvSRu = Utils.findRequiredViewAsType(source, R.id.tv_s_ru, "field 'tvSRu'", TextView.class);
    target.tvTEs = Utils.findRequiredViewAsType(source, R.id.tv_t_es, "field 'tvTEs'", TextView.class);
    target.tvSEs = Utils.findRequiredViewAsType(source, R.id.tv_s_es, "field 'tvSEs'", TextView.class);
    target.tvTVi = Utils.findRequiredViewAsType(source, R.id.tv_t_vi, "field 'tvTVi'", TextView.class);
    target.tvSVi = Utils.findRequiredViewAsType(source, R.id.tv_s_vi, "field 'tvSVi'", TextView.class);
    target.tvTAr = Utils.findRequiredViewAsType(source, R.id.tv_t_ar, "field 'tvTAr'", TextView.class);
    target.tvSAr = Utils.findRequiredViewAsType(source, R.id.tv_s_ar, "field 'tvSAr'", TextView.class);
    target.tvTJa = Utils.findRequiredViewAsType(source, R.id.tv_t_ja, "field 'tvTJa'", TextView.class);
    target.tvSJa = Utils.findRequiredViewAsType(source, R.id.tv_s_ja, "field 'tvSJa'", TextView.class);
    target.tvTJt = Utils.findRequiredViewAsType(source, R.id.tv_t_jt, "field 'tvTJt'", TextView.class);
    target.tvSJt = Utils.findRequiredViewAsType(source, R.id.tv_s_jt, "field 'tvSJt'", TextView.class);
    target.tvTTr = Utils.findRequiredViewAsType(source, R.id.tv_t_tr, "field 'tvTTr'", TextView.class);
    target.tvSTr = Utils.findRequiredViewAsType(source, R.id.tv_s_tr, "field 'tvSTr'", TextView.class);
    target.tvTFr = Utils.findRequiredViewAsType(source, R.id.tv_t_fr, "field 'tvTFr'", TextView.class);
    target.tvSFr = Utils.findRequiredViewAsType(source, R.id.tv_s_fr, "field 'tvSFr'", TextView.class);
    // Once the De pair is bound, all thirty text fields are set; the row lookups below run only if
    // every lookup above succeeded.
    target.tvTDe = Utils.findRequiredViewAsType(source, R.id.tv_t_de, "field 'tvTDe'", TextView.class);
    target.tvSDe = Utils.findRequiredViewAsType(source, R.id.tv_s_de, "field 'tvSDe'", TextView.class);
    // Rows are fetched as plain View because only setOnClickListener is needed. The description
    // names the method, so a missing row reports which handler lost its view.
    view = Utils.findRequiredView(source, R.id.ll_btn_english, "method 'onClick'");
    llBtnEnglish = view;
    // The debouncing listener calls doClick only if no other debounced click is still pending. A
    // fast double tap across two rows forwards only the first tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every row delegates to the same method, and nothing but v is passed along.
        target.onClick(v);
      }
    });
    // Reusing the local view variable is fine because each listener receives the tapped view as v
    // and does not capture this variable.
    view = Utils.findRequiredView(source, R.id.ll_btn_ft, "method 'onClick'");
    llBtnFt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_indonesia, "method 'onClick'");
    llBtnIndonesia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_hindi, "method 'onClick'");
    llBtnHindi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_pt, "method 'onClick'");
    llBtnPt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_ru, "method 'onClick'");
    llBtnRu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_es, "method 'onClick'");
    llBtnEs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Rows are registered in the order their fields are declared and the order unbind clears them,
    // which keeps the three lists easy to keep in step.
    view = Utils.findRequiredView(source, R.id.ll_btn_vi, "method 'onClick'");
    llBtnVi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_ar, "method 'onClick'");
    llBtnAr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_ja, "method 'onClick'");
    llBtnJa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_jt, "method 'onClick'");
    llBtnJt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_tr, "method 'onClick'");
    llBtnTr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_fr, "method 'onClick'");
    llBtnFr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like the other rows, this one has no activity field; llBtnDe is its only reference.
    view = Utils.findRequiredView(source, R.id.ll_btn_de, "method 'onClick'");
    llBtnDe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second unbind throw instead
    // of clearing twice.
    LanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the view tree be released even while the activity object
    // is still alive.
    target.tvTEnglish = null;
    target.tvSEnglish = null;
    target.tvTFt = null;
    target.tvSFt = null;
    target.tvTPilipino = null;
    target.tvSPilipino = null;
    target.tvTIndonesia = null;
    target.tvSIndonesia = null;
    target.tvTHindi = null;
    target.tvSHindi = null;
    target.tvTPt = null;
    target.tvSPt = null;
    target.tvTRu = null;
    target.tvSRu = null;
    target.tvTEs = null;
    target.tvSEs = null;
    target.tvTVi = null;
    target.tvSVi = null;
    target.tvTAr = null;
    target.tvSAr = null;
    target.tvTJa = null;
    target.tvSJa = null;
    target.tvTJt = null;
    target.tvSJt = null;
    target.tvTTr = null;
    target.tvSTr = null;
    target.tvTFr = null;
    target.tvSFr = null;
    target.tvTDe = null;
    target.tvSDe = null;

    // Each listener is cleared before its reference is dropped; skipping this would keep routing
    // row taps to onClick after unbind.
    llBtnEnglish.setOnClickListener(null);
    llBtnEnglish = null;
    llBtnFt.setOnClickListener(null);
    llBtnFt = null;
    llBtnIndonesia.setOnClickListener(null);
    llBtnIndonesia = null;
    llBtnHindi.setOnClickListener(null);
    llBtnHindi = null;
    llBtnPt.setOnClickListener(null);
    llBtnPt = null;
    llBtnRu.setOnClickListener(null);
    llBtnRu = null;
    llBtnEs.setOnClickListener(null);
    llBtnEs = null;
    llBtnVi.setOnClickListener(null);
    llBtnVi = null;
    llBtnAr.setOnClickListener(null);
    llBtnAr = null;
    llBtnJa.setOnClickListener(null);
    llBtnJa = null;
    llBtnJt.setOnClickListener(null);
    llBtnJt = null;
    llBtnTr.setOnClickListener(null);
    llBtnTr = null;
    llBtnFr.setOnClickListener(null);
    llBtnFr = null;
    // After the last listener is cleared, every private reference is null, so this object holds no
    // views.
    llBtnDe.setOnClickListener(null);
    llBtnDe = null;
  }
}
