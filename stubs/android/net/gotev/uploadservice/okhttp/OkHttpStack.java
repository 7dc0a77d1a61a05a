package net.gotev.uploadservice.okhttp;

import java.io.IOException;

import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.http.HttpStack;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.RequestBody;

/**
 * Stand-in for Android Upload Service 3.x's OkHttpStack, which no registry serves: sends uploads
 * through the given OkHttp client, so its interceptors (auth header, logging) apply to them.
 */
public class OkHttpStack implements HttpStack {

    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public ServerResponse send(String method, String url, RequestBody body) throws IOException {
        Request request = new Request.Builder().url(url).method(method, body).build();
        try (Response response = client.newCall(request).execute()) {
            byte[] bytes = response.body() == null ? new byte[0] : response.body().bytes();
            return new ServerResponse(response.code(), bytes);
        }
    }
}
