/*
 * Runnable wrapper that passes its uploader to the static EventUploader.checkAndUploadLog each
 * time it runs.
 */
package com.cocos.analytics.upload;

final class UploadCheckTask implements Runnable {

    private final EventUploader uploader;

    UploadCheckTask(EventUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void run() {
        EventUploader.checkAndUploadLog(uploader);
    }
}
