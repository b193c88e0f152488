package app.ads4;

import android.content.Context;

import app.util.ActivityUtil;
import util.AppInfo;
import util.Logger;

import hg.h_2;

import jc.c_2;

import ug.m_2;
import ug.n_2;

import ui.BaseFragment;

/**
 * Consent handling that becomes a no-op, or an immediate success, when require_ump_consent is off.
 */
public final class AdConsentServiceImpl implements AdConsentService {
    @Deprecated
    private static final String LOG_TAG = "AdUMPServiceImpl";
    private static final Companion Companion = new Companion(null);
    private final Context context;
    /**
     * Both values are read through getValue on delegates built in the constructor, one from the
     * context and one from the config flag.
     */
    private final hg.g_2 consentInformation$delegate;
    private final hg.g_2 umpEnabled$delegate;

    public AdConsentServiceImpl(Context context) {
        m_2.f(context, "context");
        this.context = context;
        final class ConsentInformationProvider extends n_2<c_2> implements tg.a_2<c_2> {
            public ConsentInformationProvider() {
                super(0);
            }

            @Override
            public final c_2 c() {
                return jc.f_2.a(AdConsentServiceImpl.this.context);
            }
        }
        this.consentInformation$delegate = h_2.b(new ConsentInformationProvider());
        this.umpEnabled$delegate = h_2.b(RequireUmpConsentProvider.INSTANCE);
    }

    private final c_2 getConsentInformation() {
        return (c_2) this.consentInformation$delegate.getValue();
    }

    private final boolean isUmpEnabled() {
        return ((Boolean) this.umpEnabled$delegate.getValue()).booleanValue();
    }

    @Override // app.ads4.AdConsentService
    public boolean isConsentRequired() {
        // Always false when consent handling is off, whatever the stored status.
        return isUmpEnabled() && getConsentInformation().a() == c_2.c_3.REQUIRED;
    }

    @Override // app.ads4.AdConsentService
    public void showConsentFormIfRequired(BaseFragment baseFragment, final AdConsentService.ConsentGatheringListener consentGatheringListener) {
        m_2.f(consentGatheringListener, "onConsentGatheringCompleteListener");
        // With consent handling off, the listener succeeds at once and no form is shown.
        if (!isUmpEnabled()) {
            consentGatheringListener.onConsentGatheringComplete(true);
            return;
        }
        Logger.infoAndReport(LOG_TAG, "start showConsentFormIfRequired");
        // Success is reported only when the callback error is null.
        jc.f_2.b(baseFragment, error -> handleConsentGatheringResult(consentGatheringListener, error));
    }

    @Override // app.ads4.AdConsentService
    public void requestConsentInfoUpdate(BaseFragment baseFragment) {
        if (!isUmpEnabled()) {
            return;
        }
        // A null fragment is logged and skipped rather than passed on.
        if (baseFragment == null) {
            Logger.infoAndReport(LOG_TAG, "invalid activity for requestConsentInfoUpdate");
            return;
        }
        Logger.infoAndReport(LOG_TAG, "start requestConsentInfoUpdate");
        jc.d_2.a_2 builder = new jc.d_2.a_2().c(false);
        // Debuggable builds attach extra settings built from the fragment.
        if (AppInfo.isDebuggable()) {
            builder.b(new jc.a_2.a_3(baseFragment).b(1).c(true).a());
        }
        jc.d_2 params = builder.a();
        // Both outcomes are only logged, and a failure is not retried.
        getConsentInformation().b(baseFragment, params, () -> onConsentInfoUpdateSuccess(), error -> onConsentInfoUpdateFailure(error));
    }

    @Override // app.ads4.AdConsentService
    public void showPrivacyOptionsForm(BaseFragment baseFragment) {
        // The form needs a fragment that is at least created. Otherwise the call is only logged.
        if (!ActivityUtil.isAtLeastCreated(baseFragment)) {
            Logger.infoAndReport(LOG_TAG, "invalid activity for showPrivacyOptionsForm");
            return;
        }
        Logger.infoAndReport(LOG_TAG, "showPrivacyOptionsForm");
        jc.f_2.c(baseFragment, error -> onPrivacyOptionsFormDismissed(error));
    }

    @Override // app.ads4.AdConsentService
    public void resetConsent() {
        Logger.infoAndReport(LOG_TAG, "resetConsent");
        // Runs even when consent handling is off, unlike the other entry points.
        getConsentInformation().c();
    }

    private static final void onConsentInfoUpdateSuccess() {
        Logger.infoAndReport(LOG_TAG, "consent update success");
    }

    private static final void onConsentInfoUpdateFailure(jc.e_2 error) {
        Logger.infoAndReport(LOG_TAG, "consent update failed: %s, %s", Integer.valueOf(error.a()), error.b());
    }

    private static final void handleConsentGatheringResult(AdConsentService.ConsentGatheringListener consentGatheringListener, jc.e_2 error) {
        m_2.f(consentGatheringListener, "$onConsentGatheringCompleteListener");
        // Error code and message are logged as null when there was no error.
        Logger.infoAndReport(LOG_TAG, "consent gathering complete, error: %s = %s", error != null ? Integer.valueOf(error.a()) : null, error != null ? error.b() : null);
        consentGatheringListener.onConsentGatheringComplete(error == null);
    }

    private static final void onPrivacyOptionsFormDismissed(jc.e_2 error) {
        Logger.infoAndReport(LOG_TAG, "showPrivacyOptionsForm complete: %s, %s", error != null ? Integer.valueOf(error.a()) : null, error != null ? error.b() : null);
    }

    public static final class Companion {
        public Companion(ug.g_2 defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
