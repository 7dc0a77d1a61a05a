package com.google.firebase.dynamiclinks;

/**
 * Stand-in for Firebase Dynamic Links' FirebaseDynamicLinks (the link-shortening service can't be
 * had here): starts dynamic link builders.
 */
public final class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
