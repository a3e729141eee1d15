/*
 * Base activity that applies a stored locale and a minimum screen width for its subclasses.
 * attachBaseContext wraps the incoming context through LanguageUtils. When the screen would be
 * narrower than 411dp, it also lowers densityDpi on a copy of the configuration.
 * applyOverrideConfiguration and onConfigurationChanged put the saved locale on the configuration
 * before the superclass sees it. Those two callbacks and onRestart re-apply the current locale
 * afterwards, so a configuration change or a restart does not drop the chosen language.
 */
package com.daldato.cloneapp.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import unnamed.ActivityAction;
import unnamed.LanguageUtils;

public class LanBaseActivity extends AppCompatActivity {
	@Override
	public void applyOverrideConfiguration(Configuration overrideConfiguration) {
		LanguageUtils.getSavedLocale(this);
		if (overrideConfiguration != null) {
			// With a null configuration the locale step is skipped, and only the super call and
			// the re-apply run.
			overrideConfiguration.setLocale(LanguageUtils.getSavedLocale(this));
		}
		super.applyOverrideConfiguration(overrideConfiguration);
		Locale newLocale = LanguageUtils.getCurrentLocale(this);
		LanguageUtils.applyLocale(this, newLocale);
	}

	@Override
	public void attachBaseContext(Context context) {
		Context baseContext = LanguageUtils.wrapContext(context);
		if (baseContext != null) {
			try {
				Resources resources = baseContext.getResources();
				DisplayMetrics displayMetrics = resources.getDisplayMetrics();
				Configuration configuration = resources.getConfiguration();
				int densityDpi = configuration.densityDpi;
				int widthPixels = displayMetrics.widthPixels;
				if (widthPixels > 0 && densityDpi > 0) {
					// Lower the density so that the screen is at least 411dp wide
					int targetDpi = Math.round(widthPixels * 160.0F / 411.0F);
					if (targetDpi < densityDpi) {
						Configuration scaledConfiguration = new Configuration(configuration);
						scaledConfiguration.densityDpi = targetDpi;
						baseContext = baseContext.createConfigurationContext(scaledConfiguration);
					}
				}
			} catch (Exception e) {
				// keep the unscaled context
			}
		}
		super.attachBaseContext(baseContext);
		Locale newLocale = LanguageUtils.getCurrentLocale(context);
		LanguageUtils.applyLocale(context, newLocale);
		LanguageUtils.getCurrentLocale(context);
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		LanguageUtils.getSavedLocale(this);
		Locale newLocale = LanguageUtils.getSavedLocale(this);
		configuration.setLocale(newLocale);

		super.onConfigurationChanged(configuration);

		newLocale = LanguageUtils.getCurrentLocale(this);

		LanguageUtils.applyLocale(this, newLocale);
	}

	@Override
	public void onRestart() {
		super.onRestart();

		Locale newLocale = LanguageUtils.getCurrentLocale(this);
		LanguageUtils.applyLocale(this, newLocale);
	}

	@Override
	public void onResume() {
		super.onResume();
		runOnUiThread(new ActivityAction(this, (byte) 1));
	}
}
