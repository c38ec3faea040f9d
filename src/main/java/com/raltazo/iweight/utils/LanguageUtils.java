/*
 * Maps the app's language-picker labels, such as "Deutsch" or "auto", to two results: a short
 * language code returned by getWebLanguage, and an app-wide locale that changeLanguage installs
 * through AppCompat. changeLanguage turns the label into a Locale via getLocalByLanguage, with
 * "auto" meaning follow the system. Both switches key on the same display labels, so a new
 * language needs a case in each.
 */
package com.raltazo.iweight.utils;

import android.content.res.Resources;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageUtils {

    /**
     * Codes returned by getWebLanguage; the two Chinese ones carry script subtags, and the rest
     * are bare language codes.
     */
    public static final String LANGUAGE_TYPE_STR_ZH_HANS = "zh-Hans";
    public static final String LANGUAGE_TYPE_STR_ZH_HANT = "zh-Hant";
    public static final String LANGUAGE_TYPE_STR_EN = "en";
    public static final String LANGUAGE_TYPE_STR_DE = "de";
    public static final String LANGUAGE_TYPE_STR_ES = "es";
    public static final String LANGUAGE_TYPE_STR_PL = "pl";
    public static final String LANGUAGE_TYPE_STR_FR = "fr";
    public static final String LANGUAGE_TYPE_STR_IT = "it";
    public static final String LANGUAGE_TYPE_STR_NL = "nl";
    public static final String LANGUAGE_TYPE_STR_KO = "ko";
    public static final String LANGUAGE_TYPE_STR_JA = "ja";
    public static final String LANGUAGE_TYPE_STR_PT = "pt";
    public static final String LANGUAGE_TYPE_STR_RU = "ru";
    public static final String LANGUAGE_TYPE_STR_VI = "vi";
    public static final String LANGUAGE_TYPE_STR_CS = "cs";
    public static final String LANGUAGE_TYPE_STR_SK = "sk";
    public static final String LANGUAGE_TYPE_STR_HU = "hu";
    public static final String LANGUAGE_TYPE_STR_AR = "ar";
    public static final String LANGUAGE_TYPE_STR_TH = "th";
    public static final String LANGUAGE_TYPE_STR_UK = "uk";
    public static final String LANGUAGE_TYPE_STR_TR = "tr";
    public static final String LANGUAGE_TYPE_STR_RO = "ro";
    public static final String LANGUAGE_TYPE_STR_MN = "mn";

    /**
     * Codes the auto branch of getWebLanguage tests as prefixes of the system locale string; "mn"
     * is not listed, so auto detection never yields it, though the Монгол label does.
     */
    public static final List<String> LANGUAGE_LIST = new ArrayList<String>() {{
        add(LANGUAGE_TYPE_STR_ZH_HANS);
        add(LANGUAGE_TYPE_STR_ZH_HANT);
        add(LANGUAGE_TYPE_STR_EN);
        add(LANGUAGE_TYPE_STR_DE);
        add(LANGUAGE_TYPE_STR_ES);
        add(LANGUAGE_TYPE_STR_PL);
        add(LANGUAGE_TYPE_STR_FR);
        add(LANGUAGE_TYPE_STR_IT);
        add(LANGUAGE_TYPE_STR_NL);
        add(LANGUAGE_TYPE_STR_KO);
        add(LANGUAGE_TYPE_STR_JA);
        add(LANGUAGE_TYPE_STR_PT);
        add(LANGUAGE_TYPE_STR_RU);
        add(LANGUAGE_TYPE_STR_VI);
        add(LANGUAGE_TYPE_STR_CS);
        add(LANGUAGE_TYPE_STR_SK);
        add(LANGUAGE_TYPE_STR_HU);
        add(LANGUAGE_TYPE_STR_AR);
        add(LANGUAGE_TYPE_STR_TH);
        add(LANGUAGE_TYPE_STR_UK);
        add(LANGUAGE_TYPE_STR_TR);
        add(LANGUAGE_TYPE_STR_RO);
    }};

    /**
     * Matches the label exactly. A null label throws NullPointerException from the String switch,
     * and any unknown label, "English" included, falls to the default and yields "en".
     */
    public static String getWebLanguage(String lan) {
        String webLan;
        switch (lan) {
            case "Deutsch":
                webLan = LANGUAGE_TYPE_STR_DE;
                break;
            case "Español":
                webLan = LANGUAGE_TYPE_STR_ES;
                break;
            case "Polski":
                webLan = LANGUAGE_TYPE_STR_PL;
                break;
            case "Le français":
                webLan = LANGUAGE_TYPE_STR_FR;
                break;
            case "lingua italiana":
                webLan = LANGUAGE_TYPE_STR_IT;
                break;
            case "Nederlands":
                webLan = LANGUAGE_TYPE_STR_NL;
                break;
            case "한국어":
                webLan = LANGUAGE_TYPE_STR_KO;
                break;
            case "日本語":
                webLan = LANGUAGE_TYPE_STR_JA;
                break;
            case "Português":
                webLan = LANGUAGE_TYPE_STR_PT;
                break;
            case "русский":
                webLan = LANGUAGE_TYPE_STR_RU;
                break;
            case "Tiếng việt":
                webLan = LANGUAGE_TYPE_STR_VI;
                break;
            case "\u010cesky":
                webLan = LANGUAGE_TYPE_STR_CS;
                break;
            case "Slovensko":
                webLan = LANGUAGE_TYPE_STR_SK;
                break;
            case "Magyarország":
                webLan = LANGUAGE_TYPE_STR_HU;
                break;
            case "العربية":
                webLan = LANGUAGE_TYPE_STR_AR;
                break;
            case "ไทย":
                webLan = LANGUAGE_TYPE_STR_TH;
                break;
            case "Монгол":
                webLan = LANGUAGE_TYPE_STR_MN;
                break;
            case "中文（简体)":
                webLan = LANGUAGE_TYPE_STR_ZH_HANS;
                break;
            case "中文（繁體)":
                webLan = LANGUAGE_TYPE_STR_ZH_HANT;
                break;
            case "українська":
                webLan = LANGUAGE_TYPE_STR_UK;
                break;
            case "Türk":
                webLan = LANGUAGE_TYPE_STR_TR;
                break;
            case "Română":
                webLan = LANGUAGE_TYPE_STR_RO;
                break;
            case "auto"://自动适应语言
                // Configuration.locale.toString() uses underscores, e.g. "de_DE" or "zh_TW", and
                // Locale.CHINESE prints as "zh", so the first test splits off every Chinese
                // locale.
                String language = Resources.getSystem().getConfiguration().locale.toString();
                if (!language.startsWith(Locale.CHINESE.toString())) {
                    webLan = LANGUAGE_TYPE_STR_EN;
                    // Scans the whole list and keeps the last code that is a prefix, e.g. "pt_BR"
                    // gives "pt", while an unmatched "sv_SE" stays "en"; the hyphenated zh entries
                    // cannot match an underscore string.
                    for (String l : LANGUAGE_LIST) {
                        if (language.startsWith(l))
                            webLan = l;
                    }

                } else if (language.startsWith(Locale.SIMPLIFIED_CHINESE.toString())) {
                    // Locale.SIMPLIFIED_CHINESE prints as "zh_CN", so only strings starting with
                    // it give Simplified.
                    webLan = LANGUAGE_TYPE_STR_ZH_HANS;
                } else {
                    // Other Chinese locales, e.g. "zh_TW", "zh_HK" or bare "zh", give Traditional.
                    webLan = LANGUAGE_TYPE_STR_ZH_HANT;
                }
                break;
            default:
                webLan = LANGUAGE_TYPE_STR_EN;
        }
        return webLan;

    }

    /**
     * "auto" and any label without a case return null, which changeLanguage reads as follow the
     * system. Labels must match those in getWebLanguage exactly, e.g. the Chinese ones pair a
     * full-width opening parenthesis with an ASCII closing one.
     */
    private static Locale getLocalByLanguage(String language) {
        Locale locale;
        switch (language) {
            case "中文（简体)":
                // The one-argument constructor stores the whole string, lowercased, as the
                // language, so getLanguage() later returns "zh-cn", which forLanguageTags parses
                // back as Chinese with region CN.
                locale = new Locale("zh-CN");
                break;
            case "中文（繁體)":
                locale = new Locale("zh-TW");
                break;
            case "English":
                locale = Locale.ENGLISH;
                break;
            case "한국어":
                locale = Locale.KOREA;
                break;
            case "日本語":
                locale = Locale.JAPAN;
                break;
            case "русский":
                locale = new Locale("ru");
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
            case "lingua italiana":
                locale = new Locale("it");
                break;
            case "Deutsch":
                locale = Locale.GERMANY;
                break;
            case "Tiếng việt":
                locale = new Locale("vi", "vn");
                break;
            case "Polski":
                locale = new Locale("pl");
                break;
            case "العربية":
                locale = new Locale("ar");
                break;
            case "Magyarország":
                locale = new Locale("hu", "HU");
                break;
            case "\u010cesky":
                locale = new Locale("cs", "CZ");
                break;
            case "Slovensko":
                locale = new Locale("sk", "SK");
                break;
            case "Nederlands":
                locale = new Locale("nl", "NL");
                break;
            case "ไทย":
                locale = new Locale("th", "TH");
                break;
            case "Монгол":
                locale = new Locale("mn", "MN");
                break;
            case "Türk":
                locale = new Locale("tr");
                break;
            case "українська":
                locale = new Locale("uk");
                break;
            case "Română":
                locale = new Locale("ro");
                break;
            case "auto":
            default:
                locale = null;
        }
        return locale;
    }

    /**
     * AppCompatDelegate.setApplicationLocales sets the locale for the whole app; an empty list
     * clears any per-app choice so the system locale applies again.
     */
    public static void changeLanguage(String language) {

        Locale locale = getLocalByLanguage(language);
        LocaleListCompat listCompat;
        //设置Locale，为空时跟随系统
        if (locale == null) {
            listCompat = LocaleListCompat.getEmptyLocaleList();
        } else {
            // Only getLanguage() is passed on, so regions are dropped, e.g. Locale.GERMANY gives
            // "de" and new Locale("vi", "vn") gives "vi"; the Chinese entries keep theirs because
            // their language field holds the full tag.
            listCompat = LocaleListCompat.forLanguageTags(locale.getLanguage());
        }
        AppCompatDelegate.setApplicationLocales(listCompat);
        // Logs e.g. "ko", or an empty string when following the system.
        Log.i("yesp", "AppCompatDelegate changeLanguage = " + listCompat.toLanguageTags());


    }


}
