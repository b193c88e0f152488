package app.ads4;

import services.Service;

import androidx.fragment.app.FragmentActivity;

/**
 * Consent gathering and privacy options for ads, driven from a fragment.
 */
public interface AdConsentService extends Service {

    /**
     * Receives true when gathering ended without error or when consent handling is off.
     */
    public interface ConsentGatheringListener {
        void onConsentGatheringComplete(boolean success);
    }

    boolean isConsentRequired();

    /**
     * Whether the consent SDK asks for a privacy-options entry point (also once consent is given).
     */
    boolean isPrivacyOptionsRequired();

    void requestConsentInfoUpdate(FragmentActivity baseFragment);

    void resetConsent();

    void showConsentFormIfRequired(FragmentActivity baseFragment, ConsentGatheringListener consentGatheringListener);

    void showPrivacyOptionsForm(FragmentActivity baseFragment);
}
