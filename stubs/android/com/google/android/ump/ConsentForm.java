// Stand-in for the User Messaging Platform SDK (user-messaging-platform, not served here):
// Consent form listener.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
