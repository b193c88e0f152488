/*
 * Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves. Only the
 * members the app calls; it answers "no consent required" and never shows a form.
 */
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
