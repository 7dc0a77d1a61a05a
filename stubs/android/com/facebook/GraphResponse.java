package com.facebook;

/**
 * Stand-in for the Facebook SDK's GraphResponse (the Graph API is Facebook's service, which can't
 * be had here): the response of a Graph call, which here is never made.
 */
public final class GraphResponse {

    GraphResponse() {
    }
}
