/*
 * Lets the user choose the app language between English and Traditional Chinese. onCreate marks
 * the saved language's row by showing its indicator and recolouring its title. A tap on a row
 * calls switchLanguage, which saves the choice and restarts MainActivity with a language flag.
 */
package com.daldato.cloneapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrovex.capp.helper.utils.LanguageUtil;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.base.BaseActivity;

public class LanguageActivity extends BaseActivity {

    @BindView(R.id.tv_t_english)
    public TextView tvTEnglish;
    @BindView(R.id.tv_s_english)
    public TextView tvSEnglish;
    @BindView(R.id.tv_t_ft)
    public TextView tvTFt;
    @BindView(R.id.tv_s_ft)
    public TextView tvSFt;

    /**
     * Does nothing when lang equals the saved value. Otherwise it saves lang, reports RESULT_OK,
     * closes this screen and starts MainActivity with CLEAR_TOP and a "language" extra of 1, so
     * any activities above an existing MainActivity are closed.
     */
    public final void switchLanguage(String lang) {
        if (LanguageUtil.getSavedLanguage(LanguageActivity.this).equals(lang)) {
            return;
        } else {
            LanguageUtil.saveLanguage(LanguageActivity.this, lang);
            setResult(RESULT_OK);
            finish();
            Intent intent1 = new Intent(LanguageActivity.this, MainActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.putExtra("language", 1);
            startActivity(intent1);
        }
    }

    @OnClick({R.id.ll_english, R.id.ll_traditional_chinese})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_english:
                switchLanguage("en");
                break;
            case R.id.ll_traditional_chinese:
                switchLanguage("zh-TW");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        String lang = LanguageUtil.getSavedLanguage(this);
        // A saved value other than the two codes highlights neither row.
        if ("en".equals((lang))) {
            tvSEnglish.setVisibility(View.VISIBLE);
            tvTEnglish.setTextColor(getResources().getColor(R.color.whitest));
        } else if ("zh-TW".equals(lang)) {
            tvSFt.setVisibility(View.VISIBLE);
            tvTFt.setTextColor(getResources().getColor(R.color.whitest));
        }
    }
}
