/*
 * Stand-in for the User Messaging Platform (consent) SDK, which no registry here serves. Only the
 * members the app calls; it answers "no consent required" and never shows a form.
 */
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
