/*
 * Listens to upload-service broadcasts and passes only those for one upload id on to a single
 * Delegate. setUploadID and setDelegate must be called before events arrive. Until both are set,
 * or when an event's id differs, events get only the superclass handling. Each overridden callback
 * runs the superclass first and then compares ids with equals.
 */
package ae.welrivel.cycling.utils;

import android.content.Context;

import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadServiceBroadcastReceiver;

public class SingleUploadBroadcastReceiver extends UploadServiceBroadcastReceiver {

    public interface Delegate {

        void onProgress(long uploadedBytes, long totalBytes);

        void onProgress(int progress);

        void onError(Exception exception);

        void onCompleted(int serverResponseCode, String serverResponseBody);
    }

    /**
     * Compared with equals against each event's id; if it stays null, no event matches.
     */
    private String mUploadID;
    private Delegate mDelegate;

    public void setUploadID(String uploadID) {
        mUploadID = uploadID;
    }

    public void setDelegate(final Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * This is not an override of the library receiver; it lets other code push a percentage for
     * this upload through the same id and delegate check.
     */
    public void onProgress(String uploadId, int progress) {
        if (uploadId.equals(mUploadID) && mDelegate != null) {
            mDelegate.onProgress(progress);
        }
    }

    @Override
    public void onProgress(final Context context, final UploadInfo uploadInfo) {

        super.onProgress(context, uploadInfo);
        // The delegate gets the byte counts first and then the percentage, both from the same
        // UploadInfo.
        if (uploadInfo.getUploadId().equals(mUploadID) && mDelegate != null) {
            mDelegate.onProgress(uploadInfo.getUploadedBytes(), uploadInfo.getTotalBytes());
            mDelegate.onProgress(uploadInfo.getProgressPercent());
        }
    }

    @Override
    public void onError(final Context context, final UploadInfo uploadInfo, final ServerResponse serverResponse, final Exception exception) {
        super.onError(context, uploadInfo, serverResponse, exception);
        // The server response is not passed on; the delegate receives only the exception.
        if (uploadInfo.getUploadId().equals(mUploadID) && mDelegate != null) {
            mDelegate.onError(exception);
        }
    }

    @Override
    public void onCompleted(final Context context, final UploadInfo uploadInfo, final ServerResponse serverResponse) {
        super.onCompleted(context, uploadInfo, serverResponse);
        if (uploadInfo.getUploadId().equals(mUploadID) && mDelegate != null) {
            // Passes on the HTTP status code and the response body read as a string.
            mDelegate.onCompleted(serverResponse.getHttpCode(),
                    serverResponse.getBodyAsString());
        }
    }

}
