// Stand-in for the Facebook SDK, a sign-in service that can't be had here; no network.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);
}
