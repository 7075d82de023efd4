// Stand-in for the User Messaging Platform SDK (user-messaging-platform, not served here):
// Consent request parameters.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {}

    public static final class Builder {
        public ConsentRequestParameters build() { return new ConsentRequestParameters(); }
    }
}
