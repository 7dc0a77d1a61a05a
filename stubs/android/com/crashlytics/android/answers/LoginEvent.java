package com.crashlytics.android.answers;

/**
 * Stand-in for Answers' LoginEvent (Fabric's analytics service is shut down and can't be had here):
 * a login, its method and whether it succeeded.
 */
public class LoginEvent extends AnswersEvent<LoginEvent> {

    public LoginEvent putMethod(String method) {
        attributes.put("method", method);
        return this;
    }

    public LoginEvent putSuccess(boolean success) {
        attributes.put("success", success);
        return this;
    }
}
