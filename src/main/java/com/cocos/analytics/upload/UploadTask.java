/*
 * Posts all stored events as one JSON array and, on a 2xx reply, deletes the rows up to the
 * largest id it sent, so rows added meanwhile survive; a refused reply or an IOException keeps
 * every row.
 */
package com.cocos.analytics.upload;

import android.database.Cursor;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.log.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

final class UploadTask implements Runnable {

    UploadTask(EventUploader uploader) {
    }

    @Override
    public void run() {
        StringBuilder body = new StringBuilder("[");
        long lastId = -1;
        try {
            try (Cursor cursor = EventDatabase.query()) {
                while (cursor.moveToNext()) {
                    // The comma goes before every row but the first: {"n":1} and {"n":2} give
                    // [{"n":1},{"n":2}]. An empty table sends [] and deleteUpTo(-1) removes
                    // nothing.
                    body.append(lastId == -1 ? "" : ",").append(new String(cursor.getBlob(1), "UTF-8"));
                    lastId = cursor.getLong(0);
                }
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(CAAgent.sharedInstance().getUploadUrl()).openConnection();
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.append(']').toString().getBytes("UTF-8"));
            int code = connection.getResponseCode();
            if (code / 100 == 2) {
                EventDatabase.deleteUpTo(lastId);
            } else {
                Logger.warn("upload refused, HTTP " + code);
            }
        } catch (IOException e) {
            Logger.error(e);
        }
    }
}
