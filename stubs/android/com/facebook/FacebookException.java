package com.facebook;

/**
 * Stand-in for the Facebook SDK's FacebookException (Facebook's service can't be had here): an
 * error of a Facebook call.
 */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
