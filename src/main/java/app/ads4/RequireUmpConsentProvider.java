/*
 * Lazily supplies the UMP enable flag: the require_ump_consent config boolean, which defaults to
 * whether this is the app's first run.
 */
package app.ads4;

import app.util.AppInfo;
import app.util.ConfigUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class RequireUmpConsentProvider extends Lambda<Boolean> implements Function0<Boolean> {
    public static final RequireUmpConsentProvider INSTANCE = new RequireUmpConsentProvider();

    public RequireUmpConsentProvider() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return Boolean.valueOf(ConfigUtils.getBoolean("require_ump_consent", AppInfo.isFirstRun()));
    }
}
