package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * Stand-in for Firebase Dynamic Links' ShortDynamicLink (the link-shortening service can't be had
 * here): the link to share and its preview link.
 */
public interface ShortDynamicLink {

    Uri getShortLink();

    Uri getPreviewLink();
}
