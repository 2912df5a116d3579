package com.facebook;

/** Stand-in for the Facebook SDK. */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
