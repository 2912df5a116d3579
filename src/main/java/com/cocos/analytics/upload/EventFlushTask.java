/*
 * Runnable wrapper that only calls flushPendingEvents on the uploader it was built with.
 */
package com.cocos.analytics.upload;

final class EventFlushTask implements Runnable {

    private final EventUploader uploader;

    EventFlushTask(EventUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void run() {
        uploader.flushPendingEvents();
    }
}
