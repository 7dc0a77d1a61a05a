package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

/**
 * Stand-in for the Facebook SDK's CallbackManager (Facebook's service can't be had here): passes an
 * activity result on to the callback registered for its request code.
 */
public interface CallbackManager {

    /** Returns whether a callback handled the result. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /** Makes callback managers. */
    class Factory {

        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
