package model;

import java.util.Locale;

/**
 * Languages offered in the settings language list. The stored code is the constant name in lower
 * case, so LanguageUtil finds the type again with valueOf(code.toUpperCase()).
 */
public enum LanguageType {
    EN(Locale.ENGLISH),
    ZH_CN(Locale.SIMPLIFIED_CHINESE),
    ZH_TW(Locale.TRADITIONAL_CHINESE);

    private final Locale locale;

    LanguageType(Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }

    /**
     * The language's name in that language itself, e.g. "English", so it reads the same in every
     * current locale.
     */
    public String getDisplayName() {
        return locale.getDisplayName(locale);
    }

    public String getCode() {
        return name().toLowerCase(Locale.ROOT);
    }
}
