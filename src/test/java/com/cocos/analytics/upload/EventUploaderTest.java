/*
 * Robolectric tests of EventUploader's storing, uploading, heartbeat and shutdown, run against the
 * real EventDatabase and a local AnalyticsCollector server. Each test reinitialises CAAgent with a
 * null upload URL and builds a fresh uploader. event(n) builds a one-key JSON event, and stored()
 * joins the stored rows' bytes in id order.
 */
package com.cocos.analytics.upload;

import static org.junit.Assert.*;

import android.database.Cursor;
import com.cocos.analytics.CAAgent;
import com.cocos.analytics.collector.AnalyticsCollector;
import com.cocos.analytics.event.Event;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Map;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class EventUploaderTest {

    private EventUploader uploader;

    @Before
    public void init() {
        CAAgent.init(RuntimeEnvironment.getApplication(), null);
        uploader = new EventUploader();
    }

    private static Event event(int n) {
        return () -> new JSONObject(Map.of("n", n));
    }

    private static String stored() {
        StringBuilder rows = new StringBuilder();
        try (Cursor cursor = EventDatabase.query()) {
            while (cursor.moveToNext()) rows.append(new String(cursor.getBlob(1)));
        }
        return rows.toString();
    }

    @Test
    public void addEventStoresEventsInOrder() throws Exception {
        uploader.addEvent(event(1));
        uploader.addEvent(event(2));
        // Polls up to 50 times at 100 ms for both rows before checking their order.
        for (int i = 0; i < 50 && EventDatabase.count() < 2; i++) Thread.sleep(100);
        assertEquals("{\"n\":1}{\"n\":2}", stored());
    }

    @Test
    public void checkUploadsOnlyAfterInitAndKeepsEventsWhenRefused() throws Exception {
        Field context = CAAgent.class.getDeclaredField("context");
        context.setAccessible(true);
        // Clearing CAAgent's private context by reflection makes isInited() false, so
        // checkAndUploadLog must start no upload and leave uploadFuture null.
        context.set(CAAgent.sharedInstance(), null);
        EventUploader.checkAndUploadLog(uploader);
        assertNull(uploader.uploadFuture);

        // Port 0 lets the system pick a free port, which the upload URL reads back from the
        // server.
        AnalyticsCollector collector = new AnalyticsCollector(new InetSocketAddress("127.0.0.1", 0));
        CAAgent.init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + collector.server.getAddress().getPort());
        uploader.addEvent(event(1));
        uploader.addEvent(event(2));
        EventUploader.checkAndUploadLog(uploader);
        uploader.uploadFuture.get();
        // The outer brackets come from List.toString: the server got one body holding both events,
        // and the 2xx reply emptied the table.
        assertEquals("[[{\"n\":1},{\"n\":2}]]", collector.received.toString());
        assertEquals("", stored());

        // With the server stopped the upload fails, so event 3 must stay stored.
        collector.server.stop(0);
        uploader.addEvent(event(3));
        EventUploader.checkAndUploadLog(uploader);
        uploader.uploadFuture.get();
        assertEquals("{\"n\":3}", stored());
    }

    @Test
    public void heartbeatIsAddedOnlyWhileEnabled() {
        EventUploader.sendHeartbeat(uploader);
        uploader.enableHeartbeat();
        EventUploader.sendHeartbeat(uploader);
        uploader.disableHeartbeat();
        EventUploader.sendHeartbeat(uploader);
        // Only the call made while enabled adds a heartbeat; the flush puts pending events in the
        // table before counting.
        uploader.flushPendingEvents();
        assertEquals(1, EventDatabase.count());
        assertTrue(stored().contains("heartbeat"));
    }

    @Test
    public void destroyWritesPendingEvents() {
        uploader.addEvent(event(1));
        uploader.destroy();
        assertEquals("{\"n\":1}", stored());
    }
}
