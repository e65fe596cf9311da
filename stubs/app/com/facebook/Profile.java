// Stand-in for the Facebook SDK, a sign-in service that can't be had here; no network.
// The current profile; its trackers are told of each change.
package com.facebook;

public class Profile {
    private static Profile current;
    private final String name;

    public Profile(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        Profile old = current;
        current = profile;
        ProfileTracker.notifyAll(old, profile);
    }
}
