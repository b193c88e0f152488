package app.ads4;

import util.AppInfo;
import app.util.ConfigUtils;

import app.func.a_2;

import ug.n_2;

/**
 * Reads require_ump_consent from config. When it is unset, the default is whether this is the
 * first run.
 */
public final class RequireUmpConsentProvider extends n_2<Boolean> implements a_2<Boolean> {
    public static final RequireUmpConsentProvider INSTANCE = new RequireUmpConsentProvider();

    public RequireUmpConsentProvider() {
        super(0);
    }

    @Override
    public final Boolean c() {
        return Boolean.valueOf(ConfigUtils.getBoolean("require_ump_consent", AppInfo.isFirstRun()));
    }
}
