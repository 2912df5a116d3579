/*
 * Connects Facebook login to the game script. initActivity saves the activity and registers this
 * object as the login callback through a new CallbackManager, and onActivityResult forwards
 * results to that manager. Each outcome becomes a loginCallback call run on the GL thread.
 * initActivity must run first, because login and onActivityResult use the fields it sets.
 */
package com.gg.game.plugins.impl;

import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.gg.game.ThirdSDKUtils;
import com.gg.game.plugins.AbstractActivityPlugin;

import java.util.Collections;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class FacebookPlugin extends AbstractActivityPlugin implements FacebookCallback<LoginResult> {

    private Cocos2dxActivity activity;
    private CallbackManager callbackManager;

    @Override
    public void initActivity(Cocos2dxActivity activity) {
        this.activity = activity;
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void login() {
        LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // JSONObject.quote wraps the token in double quotes and escapes it, so token abc gives
        // loginCallback(true,"abc");
        ThirdSDKUtils.gLThreadCallBack("loginCallback(true," + JSONObject.quote(loginResult.getAccessToken().getToken()) + ");");
    }

    @Override
    public void onCancel() {
        ThirdSDKUtils.gLThreadCallBack("loginCallback(false);");
    }

    @Override
    public void onError(FacebookException error) {
        ThirdSDKUtils.gLThreadCallBack("loginCallback(false);");
    }
}
