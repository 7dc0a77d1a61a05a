/*
 * Unlike the library's receiver, this one has no cancelled status or onCancelled callback and no
 * per-upload filter, so each registered receiver gets the events of every upload.
 */
package net.gotev.uploadservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Stand-in for Android Upload Service 3.x's UploadServiceBroadcastReceiver, which no registry
 * serves. Once registered it receives the in-process status broadcasts of every upload on the main
 * thread and passes each to onProgress, onError or onCompleted; subclasses override those.
 */
public class UploadServiceBroadcastReceiver extends BroadcastReceiver {

    static final String EXTRA_STATUS = "status";
    static final String EXTRA_INFO = "info";
    static final String EXTRA_RESPONSE = "serverResponse";
    static final String EXTRA_EXCEPTION = "exception";
    static final int STATUS_PROGRESS = 1;
    static final int STATUS_ERROR = 2;
    static final int STATUS_COMPLETED = 3;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !UploadService.getActionBroadcast().equals(intent.getAction())) {
            return;
        }
        UploadInfo info = (UploadInfo) intent.getSerializableExtra(EXTRA_INFO);
        ServerResponse response = (ServerResponse) intent.getSerializableExtra(EXTRA_RESPONSE);
        switch (intent.getIntExtra(EXTRA_STATUS, 0)) {
            case STATUS_PROGRESS:
                onProgress(context, info);
                break;
            case STATUS_ERROR:
                onError(context, info, response, (Exception) intent.getSerializableExtra(EXTRA_EXCEPTION));
                break;
            case STATUS_COMPLETED:
                onCompleted(context, info, response);
                break;
            default:
                break;
        }
    }

    public void register(Context context) {
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(this, new IntentFilter(UploadService.getActionBroadcast()));
    }

    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    public void onProgress(Context context, UploadInfo uploadInfo) {
    }

    public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse,
                        Exception exception) {
    }

    public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
    }
}
