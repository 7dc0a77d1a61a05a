package com.google.vr.sdk.widgets.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;

/**
 * Stand-in for the Google VR SDK's VrVideoView (no registry serves the VR SDK, and its 360° video
 * renderer is native): a plain, empty view that accepts the video and rendering calls and shows
 * nothing.
 */
public class VrVideoView extends View {

    /** How a video is laid out and of what kind it is. */
    public static class Options {

        public static final int FORMAT_DEFAULT = 1;
        public static final int TYPE_MONO = 1;

        public int inputFormat = FORMAT_DEFAULT;
        public int inputType = TYPE_MONO;
    }

    public VrVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInfoButtonEnabled(boolean enabled) {
    }

    public void loadVideo(Uri uri, Options options) throws IOException {
    }

    public void resumeRendering() {
    }

    public void pauseRendering() {
    }

    public void shutdown() {
    }
}
