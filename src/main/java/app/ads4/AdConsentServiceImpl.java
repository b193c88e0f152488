/*
 * Wraps the consent SDK behind AdConsentService. Status reads, consent-info updates and the
 * gathering form are gated on a flag computed once from RequireUmpConsentProvider. When that flag
 * is off, consent reads as not required, privacy options as not needed, and gathering completes at
 * once with success. The SDK's ConsentInformation is created on first use and then reused, so the
 * status getters report whatever the SDK stored at its last update. resetConsent and
 * showPrivacyOptionsForm do not check the flag.
 */
package app.ads4;

import android.content.Context;

import app.util.ActivityUtil;
import app.util.AppInfo;
import app.util.XLogger;

import kotlin.LazyKt;

import com.google.android.ump.ConsentInformation;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.FragmentActivity;

public final class AdConsentServiceImpl implements AdConsentService {
    @Deprecated
    private static final String LOG_TAG = "AdUMPServiceImpl";
    private static final Companion Companion = new Companion(null);
    private final Context context;
    /**
     * Lazy holder for the SDK's ConsentInformation. The first getValue runs
     * ConsentInformationProvider with the stored context, and later reads return that same
     * instance.
     */
    private final kotlin.Lazy consentInformation$delegate;
    /**
     * Evaluated on first use and then cached, so a config change made later is not seen by this
     * instance.
     */
    private final kotlin.Lazy umpEnabled$delegate;

    public AdConsentServiceImpl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Local class so that invoke can reach the enclosing instance's context when the lazy
        // value is first read.
        final class ConsentInformationProvider extends Lambda<ConsentInformation> implements kotlin.jvm.functions.Function0<ConsentInformation> {
            public ConsentInformationProvider() {
                super(0);
            }

            @Override
            public final ConsentInformation invoke() {
                return com.google.android.ump.UserMessagingPlatform.getConsentInformation(AdConsentServiceImpl.this.context);
            }
        }
        this.consentInformation$delegate = LazyKt.lazy(new ConsentInformationProvider());
        // Shares the single provider instance. Its value is computed the first time isUmpEnabled
        // is called.
        this.umpEnabled$delegate = LazyKt.lazy(RequireUmpConsentProvider.INSTANCE);
    }

    private final ConsentInformation getConsentInformation() {
        return (ConsentInformation) this.consentInformation$delegate.getValue();
    }

    private final boolean isUmpEnabled() {
        return ((Boolean) this.umpEnabled$delegate.getValue()).booleanValue();
    }

    @Override // app.ads4.AdConsentService
    public boolean isConsentRequired() {
        // Short-circuit: when UMP is disabled, the SDK's ConsentInformation is never created here.
        return isUmpEnabled() && getConsentInformation().getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED;
    }

    @Override // app.ads4.AdConsentService
    public boolean isPrivacyOptionsRequired() {
        return isUmpEnabled() && getConsentInformation().getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    @Override // app.ads4.AdConsentService
    public void showConsentFormIfRequired(FragmentActivity baseFragment, final AdConsentService.ConsentGatheringListener consentGatheringListener) {
        Intrinsics.checkNotNullParameter(consentGatheringListener, "onConsentGatheringCompleteListener");
        // The listener is called synchronously with true, so callers go on as if consent had been
        // gathered.
        if (!isUmpEnabled()) {
            consentGatheringListener.onConsentGatheringComplete(true);
            return;
        }
        XLogger.infoAndReport(LOG_TAG, "start showConsentFormIfRequired");
        // The SDK reports a null error when the form was not needed or was dismissed without
        // failure. handleConsentGatheringResult turns that into success.
        com.google.android.ump.UserMessagingPlatform.loadAndShowConsentFormIfRequired(baseFragment, error -> handleConsentGatheringResult(consentGatheringListener, error));
    }

    @Override // app.ads4.AdConsentService
    public void requestConsentInfoUpdate(FragmentActivity baseFragment) {
        // The disabled case returns silently, before the null-activity check, so it produces no
        // log.
        if (!isUmpEnabled()) {
            return;
        }
        if (baseFragment == null) {
            XLogger.infoAndReport(LOG_TAG, "invalid activity for requestConsentInfoUpdate");
            return;
        }
        XLogger.infoAndReport(LOG_TAG, "start requestConsentInfoUpdate");
        // Every request tags the user as not under the age of consent.
        com.google.android.ump.ConsentRequestParameters.Builder builder = new com.google.android.ump.ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false);
        if (AppInfo.isDebuggable()) {
            // Debuggable builds force test mode with a fixed debug geography, so the form can be
            // exercised on any device.
            builder.setConsentDebugSettings(new com.google.android.ump.ConsentDebugSettings.Builder(baseFragment).setDebugGeography(1).setForceTesting(true).build());
        }
        com.google.android.ump.ConsentRequestParameters params = builder.build();
        // Both outcomes are only logged. Callers learn the new state by reading isConsentRequired
        // or isPrivacyOptionsRequired afterwards.
        getConsentInformation().requestConsentInfoUpdate(baseFragment, params, () -> onConsentInfoUpdateSuccess(), error -> onConsentInfoUpdateFailure(error));
    }

    @Override // app.ads4.AdConsentService
    public void showPrivacyOptionsForm(FragmentActivity baseFragment) {
        // Only the activity state is checked here; the UMP flag is not, so this form can be opened
        // even when gathering is disabled.
        if (!ActivityUtil.isAtLeastCreated(baseFragment)) {
            XLogger.infoAndReport(LOG_TAG, "invalid activity for showPrivacyOptionsForm");
            return;
        }
        XLogger.infoAndReport(LOG_TAG, "showPrivacyOptionsForm");
        com.google.android.ump.UserMessagingPlatform.showPrivacyOptionsForm(baseFragment, error -> onPrivacyOptionsFormDismissed(error));
    }

    @Override // app.ads4.AdConsentService
    public void resetConsent() {
        XLogger.infoAndReport(LOG_TAG, "resetConsent");
        // Clears the SDK's stored consent. If consent info was never read, this first creates it
        // through the lazy delegate.
        getConsentInformation().reset();
    }

    private static final void onConsentInfoUpdateSuccess() {
        XLogger.infoAndReport(LOG_TAG, "consent update success");
    }

    private static final void onConsentInfoUpdateFailure(com.google.android.ump.FormError error) {
        // Only reached on the failure path, so error is non-null here.
        XLogger.infoAndReport(LOG_TAG, "consent update failed: %s, %s", Integer.valueOf(error.getErrorCode()), error.getMessage());
    }

    private static final void handleConsentGatheringResult(AdConsentService.ConsentGatheringListener consentGatheringListener, com.google.android.ump.FormError error) {
        Intrinsics.checkNotNullParameter(consentGatheringListener, "$onConsentGatheringCompleteListener");
        XLogger.infoAndReport(LOG_TAG, "consent gathering complete, error: %s = %s", error != null ? Integer.valueOf(error.getErrorCode()) : null, error != null ? error.getMessage() : null);
        // Success is exactly "no error". Any FormError reports false to the listener.
        consentGatheringListener.onConsentGatheringComplete(error == null);
    }

    private static final void onPrivacyOptionsFormDismissed(com.google.android.ump.FormError error) {
        // A null error means the form closed without failure.
        XLogger.infoAndReport(LOG_TAG, "showPrivacyOptionsForm complete: %s, %s", error != null ? Integer.valueOf(error.getErrorCode()) : null, error != null ? error.getMessage() : null);
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
