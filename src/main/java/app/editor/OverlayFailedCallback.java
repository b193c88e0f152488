/*
 * Zero-argument callback, used as its shared INSTANCE, that logs and reports a failed attempt to
 * open overlay settings and returns false.
 */
package app.editor;

import app.capture4.Analytics;
import app.util.XLogger;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OverlayFailedCallback extends Lambda<Boolean> implements Function0<Boolean> {
    public static final OverlayFailedCallback INSTANCE = new OverlayFailedCallback();

    public OverlayFailedCallback() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        XLogger.infoAndReport("MainPageV2", "go overlay settings failed");
        Analytics.logClick("MainPageV2", "goOverlaySettingsFailed");
        return false;
    }
}
