package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** The views of LanguageActivity, found by its inflateBinding. */
public final class LanguageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout llBtnAr;
    public final LinearLayout llBtnDe;
    public final LinearLayout llBtnEnglish;
    public final LinearLayout llBtnEs;
    public final LinearLayout llBtnFil;
    public final LinearLayout llBtnFr;
    public final LinearLayout llBtnFt;
    public final LinearLayout llBtnHindi;
    public final LinearLayout llBtnIndonesia;
    public final LinearLayout llBtnJa;
    public final LinearLayout llBtnJt;
    public final LinearLayout llBtnPt;
    public final LinearLayout llBtnRu;
    public final LinearLayout llBtnTi;
    public final LinearLayout llBtnTr;
    public final LinearLayout llBtnVi;
    public final TextView tvSAr;
    public final TextView tvSDe;
    public final TextView tvSEnglish;
    public final TextView tvSEs;
    public final TextView tvSFil;
    public final TextView tvSFr;
    public final TextView tvSFt;
    public final TextView tvSHindi;
    public final TextView tvSIndonesia;
    public final TextView tvSJa;
    public final TextView tvSJt;
    public final TextView tvSPt;
    public final TextView tvSRu;
    public final TextView tvSTi;
    public final TextView tvSTr;
    public final TextView tvSVi;
    public final TextView tvTAr;
    public final TextView tvTDe;
    public final TextView tvTEnglish;
    public final TextView tvTEs;
    public final TextView tvTFil;
    public final TextView tvTFr;
    public final TextView tvTFt;
    public final TextView tvTHindi;
    public final TextView tvTIndonesia;
    public final TextView tvTJa;
    public final TextView tvTJt;
    public final TextView tvTPt;
    public final TextView tvTRu;
    public final TextView tvTTi;
    public final TextView tvTTr;
    public final TextView tvTVi;

    public LanguageBinding(LinearLayout rootView, LinearLayout llBtnAr, LinearLayout llBtnDe, LinearLayout llBtnEnglish, LinearLayout llBtnEs, LinearLayout llBtnFil, LinearLayout llBtnFr, LinearLayout llBtnFt, LinearLayout llBtnHindi, LinearLayout llBtnIndonesia, LinearLayout llBtnJa, LinearLayout llBtnJt, LinearLayout llBtnPt, LinearLayout llBtnRu, LinearLayout llBtnTi, LinearLayout llBtnTr, LinearLayout llBtnVi, TextView tvSAr, TextView tvSDe, TextView tvSEnglish, TextView tvSEs, TextView tvSFil, TextView tvSFr, TextView tvSFt, TextView tvSHindi, TextView tvSIndonesia, TextView tvSJa, TextView tvSJt, TextView tvSPt, TextView tvSRu, TextView tvSTi, TextView tvSTr, TextView tvSVi, TextView tvTAr, TextView tvTDe, TextView tvTEnglish, TextView tvTEs, TextView tvTFil, TextView tvTFr, TextView tvTFt, TextView tvTHindi, TextView tvTIndonesia, TextView tvTJa, TextView tvTJt, TextView tvTPt, TextView tvTRu, TextView tvTTi, TextView tvTTr, TextView tvTVi) {
        this.rootView = rootView;
        this.llBtnAr = llBtnAr;
        this.llBtnDe = llBtnDe;
        this.llBtnEnglish = llBtnEnglish;
        this.llBtnEs = llBtnEs;
        this.llBtnFil = llBtnFil;
        this.llBtnFr = llBtnFr;
        this.llBtnFt = llBtnFt;
        this.llBtnHindi = llBtnHindi;
        this.llBtnIndonesia = llBtnIndonesia;
        this.llBtnJa = llBtnJa;
        this.llBtnJt = llBtnJt;
        this.llBtnPt = llBtnPt;
        this.llBtnRu = llBtnRu;
        this.llBtnTi = llBtnTi;
        this.llBtnTr = llBtnTr;
        this.llBtnVi = llBtnVi;
        this.tvSAr = tvSAr;
        this.tvSDe = tvSDe;
        this.tvSEnglish = tvSEnglish;
        this.tvSEs = tvSEs;
        this.tvSFil = tvSFil;
        this.tvSFr = tvSFr;
        this.tvSFt = tvSFt;
        this.tvSHindi = tvSHindi;
        this.tvSIndonesia = tvSIndonesia;
        this.tvSJa = tvSJa;
        this.tvSJt = tvSJt;
        this.tvSPt = tvSPt;
        this.tvSRu = tvSRu;
        this.tvSTi = tvSTi;
        this.tvSTr = tvSTr;
        this.tvSVi = tvSVi;
        this.tvTAr = tvTAr;
        this.tvTDe = tvTDe;
        this.tvTEnglish = tvTEnglish;
        this.tvTEs = tvTEs;
        this.tvTFil = tvTFil;
        this.tvTFr = tvTFr;
        this.tvTFt = tvTFt;
        this.tvTHindi = tvTHindi;
        this.tvTIndonesia = tvTIndonesia;
        this.tvTJa = tvTJa;
        this.tvTJt = tvTJt;
        this.tvTPt = tvTPt;
        this.tvTRu = tvTRu;
        this.tvTTi = tvTTi;
        this.tvTTr = tvTTr;
        this.tvTVi = tvTVi;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
