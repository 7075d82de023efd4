// Stand-in for the User Messaging Platform SDK (user-messaging-platform, not served here):
// Consent error.
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(String message) { this.message = message; }

    public String getMessage() { return message; }
}
