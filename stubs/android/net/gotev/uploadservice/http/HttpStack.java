package net.gotev.uploadservice.http;

import java.io.IOException;

import net.gotev.uploadservice.ServerResponse;

import okhttp3.RequestBody;

/**
 * Stand-in for Android Upload Service 3.x's HttpStack, which no registry serves: the client that
 * sends an upload's request body and returns the server's response.
 */
public interface HttpStack {

    /** Sends {@code body} with the given HTTP method to {@code url} and reads the whole response. */
    ServerResponse send(String method, String url, RequestBody body) throws IOException;
}
