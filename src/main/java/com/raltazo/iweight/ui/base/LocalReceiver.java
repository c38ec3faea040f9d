/*
 * Applies the app's chosen display language to a context's resources. onReceive reacts to the
 * system locale-change broadcast by reapplying the language saved under "LANGUAGE", unless that
 * value is "auto", so a stored choice takes precedence over the new system language.
 * setDefaultLanguage maps a language label to a Locale and writes it into the context's Resources
 * configuration in place. It then returns a context built from that configuration, for callers
 * such as attachBaseContext.
 */
package com.raltazo.iweight.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.raltazo.iweight.utils.SPUtils;

import java.util.Locale;

public class LocalReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())){
            // "auto" is the default when nothing is saved, and the cast requires the stored value
            // to be a String.
            String language = ((String) SPUtils.get(context, "LANGUAGE", "auto"));
            if(!"auto".equals(language)){
                setDefaultLanguage(context,language);
            }
        }
    }


    /**
     * Returns the given context unchanged when language is empty or when any exception is thrown;
     * otherwise it updates the context's own Resources and also returns a new configuration
     * context.
     */
    public static Context setDefaultLanguage(Context context, String language) {
        try {
            if (TextUtils.isEmpty(language)) {
                return context;
            }
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            Locale locale;
            // The default label sits before the "auto" case, so any unlisted label falls through
            // to the system locale; labels must match exactly, so "english" in lower case also
            // takes that path.
            switch (language) {
                case "English":
                    locale = Locale.ENGLISH;
                    break;
                default:
                case "auto":
                    // Resources.getSystem() carries the device-wide configuration, not this app's
                    // overridden one, so "auto" restores the system language.
                    locale = Resources.getSystem().getConfiguration().locale;
                    break;
                case "中文（简体)":
                    locale = Locale.SIMPLIFIED_CHINESE;
                    break;
                case "中文（繁體)":
                    locale = Locale.TRADITIONAL_CHINESE;
                    break;
                case "日本語":
                    locale = Locale.JAPAN;
                    break;
                case "한국어":
                    locale = Locale.KOREA;
                    break;
                case "Deutsch":
                    locale = Locale.GERMANY;
                    break;
                case "Le français":
                    locale = Locale.FRENCH;
                    break;
                case "Español":
                    locale = new Locale("es");
                    break;
                case "Português":
                    locale = new Locale("pt");
                    break;
                case "lingua italiana"://意大利

                    locale = new Locale("it");
                    break;
                case "русский"://俄语
                    locale = new Locale("ru");
                    break;
                case "Türk"://土耳其

                    locale = new Locale("tr");
                    break;
                case "Tiếng việt"://越南

                    locale = new Locale("vi","vn");
                    break;
                case "Polski"://波兰

                    locale = new Locale("pl");
                    break;
                case "Nederlands"://荷兰

                    locale = new Locale("nl","NL");
                    break;
                case "Magyarország"://匈牙利

                    locale = new Locale("hu","HU");
                    break;
                case "Česky"://捷克

                    locale = new Locale("cs","CZ");
                    break;
                case "Slovensko"://斯洛伐克

                    locale = new Locale("sk","SK");
                    break;
                case "ไทย"://泰国

                    locale = new Locale("th","TH");
                    break;
                case "Монгол"://蒙古语

                    locale = new Locale("mn","MN");
                    break;
                case "العربية"://阿拉伯

                    locale = new Locale("ar");
                    break;

            }
            // On API 24 and later the locale list is replaced with a single-entry list; setLocale
            // then sets the primary locale on every API level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocales(new LocaleList(locale));
            }
            configuration.setLocale(locale);
            // updateConfiguration changes the shared Resources in place, so the passed context's
            // strings switch at once, while the returned context is a separate object.
            resources.updateConfiguration(configuration, displayMetrics);
            return context.createConfigurationContext(configuration);
        } catch (Exception e) {
            e.printStackTrace();
            return context;
        }
    }
}
