package com.crashlytics.android.answers;

/**
 * Stand-in for Answers' CustomEvent (Fabric's analytics service is shut down and can't be had
 * here): a named event with custom attributes.
 */
public class CustomEvent extends AnswersEvent<CustomEvent> {

    final String eventName;

    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }
}
