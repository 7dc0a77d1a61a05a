package net.gotev.uploadservice;

/**
 * Stand-in for Android Upload Service 3.x's UploadNotificationConfig, which no registry serves.
 * The app only passes a default one; this stand-in shows no upload notification.
 */
public class UploadNotificationConfig {
}
