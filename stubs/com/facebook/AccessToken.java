package com.facebook;

/** Stand-in for the Facebook SDK. */
public interface AccessToken {

    String getToken();
}
