// Stand-in for the Facebook SDK, a sign-in service that can't be had here; no network.
// Login here finishes at once, so no activity result is ever routed through it.
package com.facebook;

public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
