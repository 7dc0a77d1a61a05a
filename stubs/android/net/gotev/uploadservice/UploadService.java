package net.gotev.uploadservice;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.gotev.uploadservice.http.HttpStack;
import net.gotev.uploadservice.okhttp.OkHttpStack;

import okhttp3.OkHttpClient;

/**
 * Stand-in for Android Upload Service 3.x's UploadService, which no registry serves. Holds the
 * HTTP stack that uploads go through and runs each upload on a background thread; status events
 * are broadcast in-process under {@link #getActionBroadcast()}.
 */
public final class UploadService {

    /** The stack that every upload is sent through; the app sets it to an {@link OkHttpStack}. */
    public static HttpStack HTTP_STACK = new OkHttpStack(new OkHttpClient());

    /** Prefix of the broadcast action, as in the library (apps set it to their package name). */
    public static String NAMESPACE = "net.gotev";

    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "UploadService");
        thread.setDaemon(true);
        return thread;
    });

    private UploadService() {
    }

    /** The action under which upload status events are broadcast. */
    public static String getActionBroadcast() {
        return NAMESPACE + ".uploadservice.broadcast.status";
    }
}
