package com.facebook.login;

import com.facebook.AccessToken;

/** Stand-in for the Facebook SDK. */
public interface LoginResult {

    AccessToken getAccessToken();
}
