package com.welrovex.chaos.tools.utils;

import android.content.Context;

import java.util.Locale;

public class LanguageUtil {
    /** The language the context's configuration uses, e.g. "en" or "zh-TW". */
    public static String getLanguage(Context context) {
        Locale l = context.getResources().getConfiguration().getLocales().get(0);
        return l.getCountry().isEmpty() ? l.getLanguage() : l.getLanguage() + "-" + l.getCountry();
    }
}
