package com.crashlytics.android.answers;

/**
 * Stand-in for Answers (Fabric's analytics service is shut down and can't be had here): accepts
 * the app's events and sends none.
 */
public final class Answers {

    private static final Answers INSTANCE = new Answers();

    private Answers() {
    }

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
    }

    public void logSearch(SearchEvent event) {
    }

    public void logLogin(LoginEvent event) {
    }
}
