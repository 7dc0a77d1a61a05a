package net.gotev.uploadservice;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Android Upload Service 3.x's ServerResponse, which no registry serves: the HTTP
 * status code and body that the server answered an upload with.
 */
public class ServerResponse implements Serializable {

    private final int httpCode;
    private final byte[] body;

    public ServerResponse(int httpCode, byte[] body) {
        this.httpCode = httpCode;
        this.body = body;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getBodyAsString() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
