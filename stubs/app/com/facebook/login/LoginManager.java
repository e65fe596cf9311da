// Stand-in for the Facebook SDK, a sign-in service that can't be had here; no network.
// Logging in succeeds at once with a local token and profile.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        AccessToken token = new AccessToken(UUID.randomUUID().toString());
        AccessToken.setCurrentAccessToken(token);
        Profile.setCurrentProfile(new Profile("Local user"));
        if (callback != null) {
            callback.onSuccess(new LoginResult(token));
        }
    }
}
