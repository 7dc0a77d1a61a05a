package net.gotev.uploadservice;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Stand-in for Android Upload Service 3.x's MultipartUploadRequest, which no registry serves.
 * {@link #startUpload()} builds a multipart/form-data body from the parameters and files, posts it
 * through {@link UploadService#HTTP_STACK} on a background thread (retrying a request that fails
 * without an answer up to the set number of times), and broadcasts progress, completion or error to
 * the registered {@link UploadServiceBroadcastReceiver}s.
 */
public class MultipartUploadRequest {

    private final Context context;
    private final String uploadId;
    private final String serverUrl;
    private final List<String[]> parameters = new ArrayList<>();
    private final List<String[]> files = new ArrayList<>();
    private int maxRetries;

    public MultipartUploadRequest(Context context, String uploadId, String serverUrl)
            throws MalformedURLException {
        new URL(serverUrl);
        this.context = context.getApplicationContext();
        this.uploadId = uploadId == null || uploadId.isEmpty() ? UUID.randomUUID().toString() : uploadId;
        this.serverUrl = serverUrl;
    }

    public MultipartUploadRequest addFileToUpload(String path, String parameterName)
            throws FileNotFoundException {
        if (path == null || !new File(path).isFile()) {
            throw new FileNotFoundException("No file at " + path);
        }
        files.add(new String[]{parameterName, path});
        return this;
    }

    public MultipartUploadRequest addParameter(String paramName, String paramValue) {
        parameters.add(new String[]{paramName, paramValue == null ? "" : paramValue});
        return this;
    }

    public MultipartUploadRequest setNotificationConfig(UploadNotificationConfig config) {
        // The config is ignored and no notification is shown, where the library shows the upload's
        // progress in one.
        return this;
    }

    public MultipartUploadRequest setMaxRetries(int maxRetries) {
        this.maxRetries = Math.max(0, maxRetries);
        return this;
    }

    /** Starts the upload in the background and returns its id. */
    public String startUpload() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] parameter : parameters) {
            builder.addFormDataPart(parameter[0], parameter[1]);
        }
        for (String[] file : files) {
            File f = new File(file[1]);
            String type = URLConnection.guessContentTypeFromName(f.getName());
            builder.addFormDataPart(file[0], f.getName(), RequestBody.create(
                    MediaType.parse(type == null ? "application/octet-stream" : type), f));
        }
        MultipartBody body = builder.build();
        UploadService.EXECUTOR.execute(() -> run(body));
        return uploadId;
    }

    private void run(MultipartBody body) {
        long total;
        try {
            total = body.contentLength();
        } catch (IOException e) {
            total = -1;
        }
        Exception failure = null;
        for (int attempt = 0; attempt <= maxRetries; attempt++) {
            try {
                ServerResponse response = UploadService.HTTP_STACK.send("POST", serverUrl,
                        new ProgressBody(body, total));
                UploadInfo info = new UploadInfo(uploadId, total, total);
                int code = response.getHttpCode();
                if (code >= 200 && code < 400) {
                    broadcast(UploadServiceBroadcastReceiver.STATUS_COMPLETED, info, response, null);
                } else {
                    broadcast(UploadServiceBroadcastReceiver.STATUS_ERROR, info, response,
                            new IOException("Upload failed with HTTP " + code));
                }
                return;
            } catch (Exception e) {
                failure = e;
            }
        }
        broadcast(UploadServiceBroadcastReceiver.STATUS_ERROR, new UploadInfo(uploadId, 0, total),
                null, failure);
    }

    private void broadcast(int status, UploadInfo info, ServerResponse response, Exception exception) {
        Intent intent = new Intent(UploadService.getActionBroadcast())
                .putExtra(UploadServiceBroadcastReceiver.EXTRA_STATUS, status)
                .putExtra(UploadServiceBroadcastReceiver.EXTRA_INFO, info)
                .putExtra(UploadServiceBroadcastReceiver.EXTRA_RESPONSE, response)
                .putExtra(UploadServiceBroadcastReceiver.EXTRA_EXCEPTION, exception);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /** Wraps the multipart body and broadcasts progress each time the sent percentage grows. */
    private final class ProgressBody extends RequestBody {

        private final RequestBody delegate;
        private final long total;

        ProgressBody(RequestBody delegate, long total) {
            this.delegate = delegate;
            this.total = total;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() {
            return total;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long sent;
                private int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    sent += byteCount;
                    UploadInfo info = new UploadInfo(uploadId, sent, total);
                    if (info.getProgressPercent() > lastPercent) {
                        lastPercent = info.getProgressPercent();
                        broadcast(UploadServiceBroadcastReceiver.STATUS_PROGRESS, info, null, null);
                    }
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
