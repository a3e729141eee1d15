/*
 * A language picker screen that lists the app's languages, marks the one in use and, when another
 * is picked, stores it, clears cached data and restarts MainActivity under the new locale.
 * inflateBinding checks that every required view exists before building the binding. initViews
 * wires every language button to one click handler, creates the cache DAO and highlights the
 * current language. onClick turns the tapped button's ID into a language code for switchLanguage.
 * The cacheManager field is the only state shared between these steps: initViews sets it and
 * switchLanguage reads it.
 */
package com.daldato.cloneapp;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrovex.chaos.os.CRuntime;

import java.io.File;

import unnamed.ErrorReporter;
import unnamed.LanguageBinding;
import unnamed.LanguageUtils;
import unnamed.Prefs;
import com.daldato.cloneapp.privacyspace.browser.db.LocalCacheDao;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

/**
 * Screen with one row per language, each row a LinearLayout button with two TextViews, all handled
 * through a single OnClickListener (this).
 */
public class LanguageActivity extends BaseActivity<LanguageBinding> implements View.OnClickListener {
    /**
     * Set in initViews and used only by switchLanguage to drop the cached site lists; it stays
     * null until initViews has run.
     */
    public LocalCacheDao cacheManager;

    /**
     * Inflates activity_language, checks every view the screen needs, and returns a binding built
     * from the root and the found views. If any lookup fails, the missing view's ID is reported
     * instead.
     */
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the root is later cast to LinearLayout, so the
        // layout's root element must be a LinearLayout or the cast at the return throws
        // ClassCastException.
        View view = inflater.inflate(R.layout.activity_language, null, false);
        int missingId = R.id.iv_back;
        // Each required view is looked up in turn; the first one missing is reported below.
        lookup:
        {
            missingId = R.id.iv_back;
            if (ViewFinder.findView(R.id.iv_back, view) == null) {
                break lookup;
            }
            missingId = R.id.ll_btn_ar;
            // The casts mean a view that exists under the expected ID but has another type throws
            // ClassCastException here instead of reaching the missing-view report.
            LinearLayout llBtnAr = (LinearLayout) ViewFinder.findView(R.id.ll_btn_ar, view);
            if (llBtnAr == null) {
                break lookup;
            }
            missingId = R.id.ll_btn_de;
            LinearLayout llBtnDe = (LinearLayout) ViewFinder.findView(R.id.ll_btn_de, view);
            if (llBtnDe == null) {
                break lookup;
            }
            missingId = R.id.ll_btn_english;
            LinearLayout llBtnEnglish = (LinearLayout) ViewFinder.findView(R.id.ll_btn_english, view);
            if (llBtnEnglish == null) {
                break lookup;
            }
            missingId = R.id.ll_btn_es;
            LinearLayout llBtnEs = (LinearLayout) ViewFinder.findView(R.id.ll_btn_es, view);
            if (llBtnEs == null) {
                break lookup;
            }
            missingId = R.id.ll_btn_fil;
            LinearLayout llBtnFil = (LinearLayout) ViewFinder.findView(R.id.ll_btn_fil, view);
            if (llBtnFil == null) {
                break lookup;
            }
            missingId = R.id.ll_btn_fr;
            LinearLayout llBtnFr = (LinearLayout) ViewFinder.findView(R.id.ll_btn_fr, view);
            if (llBtnFr == null) {
                break lookup;
            }
            missingId = R.id.ll_btn_ft;
            LinearLayout llBtnFt = (LinearLayout) ViewFinder.findView(R.id.ll_btn_ft, view);
            if (llBtnFt == null) {
                break lookup;
            }
            missingId = R.id.ll_btn_hindi;
            LinearLayout llBtnHindi = (LinearLayout) ViewFinder.findView(R.id.ll_btn_hindi, view);
            if (llBtnHindi == null) {
                break lookup;
            }
            missingId = R.id.ll_btn_indonesia;
            LinearLayout llBtnIndonesia = (LinearLayout) ViewFinder.findView(R.id.ll_btn_indonesia, view);
            if (llBtnIndonesia == null) {
                break lookup;
            }
            missingId = R.id.ll_btn_ja;
            LinearLayout llBtnJa = (LinearLayout) ViewFinder.findView(R.id.ll_btn_ja, view);
            if (llBtnJa == null) {
                break lookup;
            }
            missingId = R.id.ll_btn_jt;
            LinearLayout llBtnJt = (LinearLayout) ViewFinder.findView(R.id.ll_btn_jt, view);
            if (llBtnJt == null) {
                break lookup;
            }
            missingId = R.id.ll_btn_pilipino;
            if (ViewFinder.findView(R.id.ll_btn_pilipino, view) == null) {
                break lookup;
            }
            missingId = R.id.ll_btn_pt;
            LinearLayout llBtnPt = (LinearLayout) ViewFinder.findView(R.id.ll_btn_pt, view);
            if (llBtnPt == null) {
                break lookup;
            }
            missingId = R.id.ll_btn_ru;
            LinearLayout llBtnRu = (LinearLayout) ViewFinder.findView(R.id.ll_btn_ru, view);
            if (llBtnRu == null) {
                break lookup;
            }
            missingId = R.id.ll_btn_ti;
            LinearLayout llBtnTi = (LinearLayout) ViewFinder.findView(R.id.ll_btn_ti, view);
            if (llBtnTi == null) {
                break lookup;
            }
            missingId = R.id.ll_btn_tr;
            LinearLayout llBtnTr = (LinearLayout) ViewFinder.findView(R.id.ll_btn_tr, view);
            if (llBtnTr == null) {
                break lookup;
            }
            missingId = R.id.ll_btn_vi;
            LinearLayout llBtnVi = (LinearLayout) ViewFinder.findView(R.id.ll_btn_vi, view);
            if (llBtnVi == null) {
                break lookup;
            }
            missingId = R.id.tv_s_ar;
            // TextViews with the tv_s_ prefix are checked in the same language order as the
            // buttons, so a missing one is reported under its own ID.
            TextView tvSAr = (TextView) ViewFinder.findView(R.id.tv_s_ar, view);
            if (tvSAr == null) {
                break lookup;
            }
            missingId = R.id.tv_s_de;
            TextView tvSDe = (TextView) ViewFinder.findView(R.id.tv_s_de, view);
            if (tvSDe == null) {
                break lookup;
            }
            missingId = R.id.tv_s_english;
            TextView tvSEnglish = (TextView) ViewFinder.findView(R.id.tv_s_english, view);
            if (tvSEnglish == null) {
                break lookup;
            }
            missingId = R.id.tv_s_es;
            TextView tvSEs = (TextView) ViewFinder.findView(R.id.tv_s_es, view);
            if (tvSEs == null) {
                break lookup;
            }
            missingId = R.id.tv_s_fil;
            TextView tvSFil = (TextView) ViewFinder.findView(R.id.tv_s_fil, view);
            if (tvSFil == null) {
                break lookup;
            }
            missingId = R.id.tv_s_fr;
            TextView tvSFr = (TextView) ViewFinder.findView(R.id.tv_s_fr, view);
            if (tvSFr == null) {
                break lookup;
            }
            missingId = R.id.tv_s_ft;
            TextView tvSFt = (TextView) ViewFinder.findView(R.id.tv_s_ft, view);
            if (tvSFt == null) {
                break lookup;
            }
            missingId = R.id.tv_s_hindi;
            TextView tvSHindi = (TextView) ViewFinder.findView(R.id.tv_s_hindi, view);
            if (tvSHindi == null) {
                break lookup;
            }
            missingId = R.id.tv_s_indonesia;
            TextView tvSIndonesia = (TextView) ViewFinder.findView(R.id.tv_s_indonesia, view);
            if (tvSIndonesia == null) {
                break lookup;
            }
            missingId = R.id.tv_s_ja;
            TextView tvSJa = (TextView) ViewFinder.findView(R.id.tv_s_ja, view);
            if (tvSJa == null) {
                break lookup;
            }
            missingId = R.id.tv_s_jt;
            TextView tvSJt = (TextView) ViewFinder.findView(R.id.tv_s_jt, view);
            if (tvSJt == null) {
                break lookup;
            }
            missingId = R.id.tv_s_pilipino;
            if (ViewFinder.findView(R.id.tv_s_pilipino, view) == null) {
                break lookup;
            }
            missingId = R.id.tv_s_pt;
            TextView tvSPt = (TextView) ViewFinder.findView(R.id.tv_s_pt, view);
            if (tvSPt == null) {
                break lookup;
            }
            missingId = R.id.tv_s_ru;
            TextView tvSRu = (TextView) ViewFinder.findView(R.id.tv_s_ru, view);
            if (tvSRu == null) {
                break lookup;
            }
            missingId = R.id.tv_s_ti;
            TextView tvSTi = (TextView) ViewFinder.findView(R.id.tv_s_ti, view);
            if (tvSTi == null) {
                break lookup;
            }
            missingId = R.id.tv_s_tr;
            TextView tvSTr = (TextView) ViewFinder.findView(R.id.tv_s_tr, view);
            if (tvSTr == null) {
                break lookup;
            }
            missingId = R.id.tv_s_vi;
            TextView tvSVi = (TextView) ViewFinder.findView(R.id.tv_s_vi, view);
            if (tvSVi == null) {
                break lookup;
            }
            missingId = R.id.tv_t_ar;
            // The tv_t_ TextViews follow the same order again and close the chain; the binding is
            // built only after every lookup has succeeded.
            TextView tvTAr = (TextView) ViewFinder.findView(R.id.tv_t_ar, view);
            if (tvTAr == null) {
                break lookup;
            }
            missingId = R.id.tv_t_de;
            TextView tvTDe = (TextView) ViewFinder.findView(R.id.tv_t_de, view);
            if (tvTDe == null) {
                break lookup;
            }
            missingId = R.id.tv_t_english;
            TextView tvTEnglish = (TextView) ViewFinder.findView(R.id.tv_t_english, view);
            if (tvTEnglish == null) {
                break lookup;
            }
            missingId = R.id.tv_t_es;
            TextView tvTEs = (TextView) ViewFinder.findView(R.id.tv_t_es, view);
            if (tvTEs == null) {
                break lookup;
            }
            missingId = R.id.tv_t_fil;
            TextView tvTFil = (TextView) ViewFinder.findView(R.id.tv_t_fil, view);
            if (tvTFil == null) {
                break lookup;
            }
            missingId = R.id.tv_t_fr;
            TextView tvTFr = (TextView) ViewFinder.findView(R.id.tv_t_fr, view);
            if (tvTFr == null) {
                break lookup;
            }
            missingId = R.id.tv_t_ft;
            TextView tvTFt = (TextView) ViewFinder.findView(R.id.tv_t_ft, view);
            if (tvTFt == null) {
                break lookup;
            }
            missingId = R.id.tv_t_hindi;
            TextView tvTHindi = (TextView) ViewFinder.findView(R.id.tv_t_hindi, view);
            if (tvTHindi == null) {
                break lookup;
            }
            missingId = R.id.tv_t_indonesia;
            TextView tvTIndonesia = (TextView) ViewFinder.findView(R.id.tv_t_indonesia, view);
            if (tvTIndonesia == null) {
                break lookup;
            }
            missingId = R.id.tv_t_ja;
            TextView tvTJa = (TextView) ViewFinder.findView(R.id.tv_t_ja, view);
            if (tvTJa == null) {
                break lookup;
            }
            missingId = R.id.tv_t_jt;
            TextView tvTJt = (TextView) ViewFinder.findView(R.id.tv_t_jt, view);
            if (tvTJt == null) {
                break lookup;
            }
            missingId = R.id.tv_t_pilipino;
            if (ViewFinder.findView(R.id.tv_t_pilipino, view) == null) {
                break lookup;
            }
            missingId = R.id.tv_t_pt;
            TextView tvTPt = (TextView) ViewFinder.findView(R.id.tv_t_pt, view);
            if (tvTPt == null) {
                break lookup;
            }
            missingId = R.id.tv_t_ru;
            TextView tvTRu = (TextView) ViewFinder.findView(R.id.tv_t_ru, view);
            if (tvTRu == null) {
                break lookup;
            }
            missingId = R.id.tv_t_ti;
            TextView tvTTi = (TextView) ViewFinder.findView(R.id.tv_t_ti, view);
            if (tvTTi == null) {
                break lookup;
            }
            missingId = R.id.tv_t_tr;
            TextView tvTTr = (TextView) ViewFinder.findView(R.id.tv_t_tr, view);
            if (tvTTr == null) {
                break lookup;
            }
            missingId = R.id.tv_t_vi;
            TextView tvTVi = (TextView) ViewFinder.findView(R.id.tv_t_vi, view);
            if (tvTVi == null) {
                break lookup;
            }
            // Arguments are positional: the root, then the buttons, then the tv_s_ views, then the
            // tv_t_ views. Their order must match LanguageBinding's constructor; swapping two
            // views of the same type still compiles but wires the wrong view.
            return new LanguageBinding((LinearLayout) view, llBtnAr, llBtnDe, llBtnEnglish, llBtnEs, llBtnFil,
                    llBtnFr, llBtnFt, llBtnHindi, llBtnIndonesia, llBtnJa, llBtnJt, llBtnPt, llBtnRu, llBtnTi,
                    llBtnTr, llBtnVi, tvSAr, tvSDe, tvSEnglish, tvSEs, tvSFil, tvSFr, tvSFt, tvSHindi,
                    tvSIndonesia, tvSJa, tvSJt, tvSPt, tvSRu, tvSTi, tvSTr, tvSVi, tvTAr, tvTDe, tvTEnglish,
                    tvTEs, tvTFil, tvTFr, tvTFt, tvTHindi, tvTIndonesia, tvTJa, tvTJt, tvTPt, tvTRu, tvTTi,
                    tvTTr, tvTVi);
        }
        // getResourceName gives the full package:type/entry name, so the message names the exact
        // view. The null return is reached only if ErrorReporter.fail returns normally, and then
        // no binding is produced.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Runs with binding already filled in. It registers the click handler, creates the DAO that
     * switchLanguage needs, and highlights the row for the stored language code.
     */
    @Override
    public final void initViews() {
        // Every button shares this activity as its listener; onClick tells them apart by view ID,
        // so a button left out here never reaches switchLanguage.
        binding.llBtnEnglish.setOnClickListener(this);
        binding.llBtnFt.setOnClickListener(this);
        binding.llBtnIndonesia.setOnClickListener(this);
        binding.llBtnHindi.setOnClickListener(this);
        binding.llBtnPt.setOnClickListener(this);
        binding.llBtnRu.setOnClickListener(this);
        binding.llBtnEs.setOnClickListener(this);
        binding.llBtnVi.setOnClickListener(this);
        binding.llBtnAr.setOnClickListener(this);
        binding.llBtnJa.setOnClickListener(this);
        binding.llBtnJt.setOnClickListener(this);
        binding.llBtnTr.setOnClickListener(this);
        binding.llBtnFr.setOnClickListener(this);
        binding.llBtnDe.setOnClickListener(this);
        binding.llBtnTi.setOnClickListener(this);
        binding.llBtnFil.setOnClickListener(this);

        // switchLanguage deletes the cached site lists through this DAO, so initViews must run before
        // any language can be picked.
        cacheManager = new LocalCacheDao(CRuntime.appContext);
        // The codes compared below are the same strings onClick passes to switchLanguage, so the
        // highlighted row matches what was last stored. Each comparison calls equals on the
        // literal, so a null or unknown code matches no branch and no row is highlighted.
        String currentLang = LanguageUtils.getAppLanguage(this);
        if ("en".equals(currentLang)) {
            binding.enCheck.setVisibility(View.VISIBLE);
            // Only the first matching branch runs, so at most one row gets its check shown and its
            // label colored blue. Nothing is reset afterward, because a change of language
            // finishes this activity.
            binding.enLabel.setTextColor(getResources().getColor(R.color.blue));
        } else if ("zh-TW".equals(currentLang)) {
            binding.zhTwCheck.setVisibility(View.VISIBLE);
            binding.ftLabel.setTextColor(getResources().getColor(R.color.blue));
        } else if ("in".equals(currentLang)) {
            binding.indonesiaCheck.setVisibility(View.VISIBLE);
            binding.indonesiaLabel.setTextColor(getResources().getColor(R.color.blue));
        } else if ("hi".equals(currentLang)) {
            binding.hindiCheck.setVisibility(View.VISIBLE);
            binding.hindiLabel.setTextColor(getResources().getColor(R.color.blue));
        } else if ("pt".equals(currentLang)) {
            binding.ptCheck.setVisibility(View.VISIBLE);
            binding.ptLabel.setTextColor(getResources().getColor(R.color.blue));
        } else if ("ru".equals(currentLang)) {
            binding.ruCheck.setVisibility(View.VISIBLE);
            binding.ruLabel.setTextColor(getResources().getColor(R.color.blue));
        } else if ("es".equals(currentLang)) {
            binding.esCheck.setVisibility(View.VISIBLE);
            binding.esLabel.setTextColor(getResources().getColor(R.color.blue));
        } else if ("vi".equals(currentLang)) {
            binding.viCheck.setVisibility(View.VISIBLE);
            binding.viLabel.setTextColor(getResources().getColor(R.color.blue));
        } else if ("ar".equals(currentLang)) {
            binding.arCheck.setVisibility(View.VISIBLE);
            binding.arLabel.setTextColor(getResources().getColor(R.color.blue));
        } else if ("ja".equals(currentLang)) {
            binding.jaCheck.setVisibility(View.VISIBLE);
            binding.jaLabel.setTextColor(getResources().getColor(R.color.blue));
        } else if ("zh-CH".equals(currentLang)) {
            binding.jtCheck.setVisibility(View.VISIBLE);
            binding.jtLabel.setTextColor(getResources().getColor(R.color.blue));
        } else if ("tr".equals(currentLang)) {
            binding.trCheck.setVisibility(View.VISIBLE);
            binding.trLabel.setTextColor(getResources().getColor(R.color.blue));
        } else if ("fr".equals(currentLang)) {
            binding.frCheck.setVisibility(View.VISIBLE);
            binding.frLabel.setTextColor(getResources().getColor(R.color.blue));
        } else if ("de".equals(currentLang)) {
            binding.deCheck.setVisibility(View.VISIBLE);
            binding.deLabel.setTextColor(getResources().getColor(R.color.blue));
        } else if ("th".equals(currentLang)) {
            binding.thCheck.setVisibility(View.VISIBLE);
            binding.thLabel.setTextColor(getResources().getColor(R.color.blue));
        } else if ("fil".equals(currentLang)) {
            binding.filCheck.setVisibility(View.VISIBLE);
            binding.filLabel.setTextColor(getResources().getColor(R.color.blue));
        }
    }

    /**
     * Maps the tapped view's ID to a language code. Each match returns at once, so the checks act
     * as one else-if chain. An ID that matches none of them does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_btn_english) {
            switchLanguage("en");
            return;
        }
        if (id == R.id.ll_btn_ft) {
            switchLanguage("zh-TW");
            return;
        }
        if (id == R.id.ll_btn_indonesia) {
            switchLanguage("in");
            return;
        }
        if (id == R.id.ll_btn_hindi) {
            switchLanguage("hi");
            return;
        }
        if (id == R.id.ll_btn_pt) {
            switchLanguage("pt");
            return;
        }
        if (id == R.id.ll_btn_ru) {
            switchLanguage("ru");
            return;
        }
        if (id == R.id.ll_btn_es) {
            switchLanguage("es");
            return;
        }
        if (id == R.id.ll_btn_vi) {
            switchLanguage("vi");
            return;
        }
        if (id == R.id.ll_btn_ar) {
            switchLanguage("ar");
            return;
        }
        if (id == R.id.ll_btn_ja) {
            switchLanguage("ja");
            return;
        }
        if (id == R.id.ll_btn_jt) {
            switchLanguage("zh-CH");
            return;
        }
        if (id == R.id.ll_btn_tr) {
            switchLanguage("tr");
            return;
        }
        if (id == R.id.ll_btn_fr) {
            switchLanguage("fr");
            return;
        }
        if (id == R.id.ll_btn_de) {
            switchLanguage("de");
            return;
        }
        // ll_btn_ti sends "th", the same code that initViews uses for the thCheck and thLabel row.
        if (id == R.id.ll_btn_ti) {
            switchLanguage("th");
        } else if (id == R.id.ll_btn_fil) {
            switchLanguage("fil");
        }
    }

    /**
     * Applies a new language. If lang equals the current code it returns at once: with "en"
     * current, tapping English clears nothing and the screen stays open. Otherwise it removes
     * cached data, persists and applies the locale, finishes, and starts MainActivity.
     */
    public final void switchLanguage(String lang) {
        if (LanguageUtils.getAppLanguage(this).equals(lang)) {
            return;
        }
        // Clear cached site lists and game data before switching.
        try {
            // Each key is deleted in its own try, so a failure on Popular_Sites still lets
            // Recommend_Sites be attempted. Exceptions are only printed and the switch goes on; a
            // null cacheManager also ends up in this catch.
            this.cacheManager.deleteByKey("Popular_Sites");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.cacheManager.deleteByKey("Recommend_Sites");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // File.delete returns false without throwing when the file is absent. The results are
        // ignored, so files that were never written don't stop the switch.
        new File(getFilesDir(), "game_update_cache.json").delete();
        new File(getFilesDir(), "game_recommend_cache.json").delete();
        new File(getFilesDir(), "game_update_last_check").delete();
        new File(getFilesDir(), "game_recommend_last_check").delete();
        new File(getFilesDir(), "game_recommend_dismiss").delete();
        // The code is persisted under APP_LANGUAGE, the same value initViews later reads back
        // through LanguageUtils.getAppLanguage, then applied to this context's locale.
        Prefs.putString("APP_LANGUAGE", lang);
        LanguageUtils.setAppLocale(this, lang);
        // finish only marks this activity to close, so the startActivity call below still runs
        // from it. Back navigation from MainActivity then won't return to this picker.
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        // Any existing MainActivity instance and the
        // activities above it are cleared, and the stack is rebuilt under the new locale.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Adds an int extra "language" with value 1 to the intent for the receiving activity.
        intent.putExtra("language", 1);
        startActivity(intent);
    }
}
