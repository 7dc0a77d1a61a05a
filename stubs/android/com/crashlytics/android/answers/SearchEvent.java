package com.crashlytics.android.answers;

/**
 * Stand-in for Answers' SearchEvent (Fabric's analytics service is shut down and can't be had
 * here): a search and its query.
 */
public class SearchEvent extends AnswersEvent<SearchEvent> {

    public SearchEvent putQuery(String query) {
        attributes.put("query", query);
        return this;
    }
}
