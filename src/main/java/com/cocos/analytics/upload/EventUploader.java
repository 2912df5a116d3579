/*
 * Buffers analytics events in memory, moves them into a local database on a background scheduler,
 * and uploads them from there on a separate single-thread executor. addEvent appends an event's
 * JSON to pendingEvents under flushLock and queues an EventFlushTask on the scheduler.
 * flushPendingEvents drains that buffer into the database as UTF-8 "userEvent" records, then
 * resets it. The scheduler also runs two fixed-delay tasks, one every 30 and one every 60 seconds.
 * checkAndUploadLog flushes first, then submits an UploadTask only when the database has rows and
 * no earlier upload is still running; destroy flushes before shutting both executors down.
 */
package com.cocos.analytics.upload;

import android.content.Context;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.event.Event;
import com.cocos.analytics.event.HeartbeatEvent;
import com.cocos.analytics.log.Logger;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public final class EventUploader {

    // 待写入事件列表锁
    private static final Object flushLock = new Object();

    /**
     * One thread runs the periodic tasks and every queued EventFlushTask, so the tasks it runs
     * never overlap each other.
     */
    private ScheduledExecutorService scheduler = null;
    /**
     * A single-thread executor for UploadTask, so at most one upload runs at any moment.
     */
    ExecutorService uploadExecutor = null;
    /**
     * Handle of the last submitted upload. It is null until the first submission, and
     * checkAndUploadLog checks it before submitting another.
     */
    Future uploadFuture = null;
    /**
     * In-memory buffer of event JSON objects, read and replaced only while flushLock is held.
     */
    private JSONArray pendingEvents = new JSONArray();
    /**
     * Read only by sendHeartbeat. It starts false, so no heartbeat events are sent until
     * enableHeartbeat is called.
     */
    boolean heartbeatEnabled = false;

    public EventUploader() {
        // The 30 s task first runs 30 s after construction and the 60 s task 60 s after. Each then
        // repeats that delay counted from the end of its previous run, not at a fixed rate.
        this.scheduler = Executors.newSingleThreadScheduledExecutor();
        // 心跳
        this.scheduler.scheduleWithFixedDelay(
                new HeartbeatTask(this),
                30L,
                30L,
                TimeUnit.SECONDS);
        // 检测上传
        this.scheduler.scheduleWithFixedDelay(
                new UploadCheckTask(this),
                60L,
                60L,
                TimeUnit.SECONDS);
        // 上传线程
        uploadExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * 检测数据库并在有数据且没有正在进行的上传时提交上传任务
     * @param uploader 上传实例
     */
    static void checkAndUploadLog(EventUploader uploader) {
        Logger.info("checkAndUploadLog");
        // Does nothing at all until CAAgent reports that it is initialised.
        if (CAAgent.isInited()) {
            // Opens the database lazily, then checks again, because open may still leave it
            // closed.
            if (!EventDatabase.isOpened()) {
                EventDatabase.open();
            }
            if (!EventDatabase.isOpened()) {
                Logger.warn("checkAndUploadLog, database is not open!");
            } else {
                // Buffered events are written first so that the count below includes them.
                uploader.flushPendingEvents();
                // For example, a call made while an upload is still running leaves uploadFuture
                // unchanged, and the rows wait for a later check.
                if (EventDatabase.count() != 0 && (uploader.uploadFuture == null || uploader.uploadFuture.isDone())) {
                    uploader.uploadFuture = uploader.uploadExecutor.submit(new UploadTask(uploader));
                }
            }
        }
    }

    /**
     * 把数据记录插入到本地数据库中
     * @param type 类型
     * @param record 数据记录
     */
    private synchronized void saveEventToDatabase(String type, String record) {
        // Synchronized on this instance, so concurrent callers insert one at a time. When the
        // database is not open, the record is not stored and only a warning is logged.
        if (!EventDatabase.isOpened()) {
            Logger.warn("addRecordToDataBase, database init failed!");
        } else {
            byte[] bytes = toUtf8Bytes(record);
            EventDatabase.insert(type, bytes);
        }
    }

    /**
     * 将字符串转为UTF-8字节
     * @param value 字符串
     * @return byte[]
     */
    private static byte[] toUtf8Bytes(String value) {
        try {
            // A null argument gives null back. UTF-8 is always available in Java, so the catch and
            // the trailing return are not reached in practice.
            return (value == null) ? null : value.getBytes("UTF-8");
        } catch (UnsupportedEncodingException ignored) {
            // can't happen
        }
        return null;
    }

    /**
     * 心跳开启时发送心跳事件
     * @param uploader 上传实例
     */
    static void sendHeartbeat(EventUploader uploader) {
        // A heartbeat also needs a non-null context from CAAgent. The event goes through addEvent
        // like any other, so it is buffered and stored as a userEvent.
        if (uploader.heartbeatEnabled) {
            Logger.info("send heartbeat event");
            Context context = CAAgent.sharedInstance().getContext();
            if (context != null) {
                uploader.addEvent(new HeartbeatEvent(context));
            }
        }
    }

    /**
     * 将待写入事件存入数据库
     */
    final void flushPendingEvents() {
        if (pendingEvents != null) {
            // Holding flushLock across both the drain and the reset stops addEvent from appending
            // an event that the reset would then discard.
            synchronized (flushLock) {
                for (int i = 0; i < pendingEvents.length(); ++i) {
                    try {
                        this.saveEventToDatabase("userEvent", pendingEvents.get(i).toString());
                    } catch (JSONException e) {
                        Logger.error(e);
                    }
                }
                // Replaced with a fresh array instead of having its entries removed one by one.
                pendingEvents = new JSONArray();
            }
        }
    }

    /**
     * 销毁api实例
     */
    public final void destroy() {
        Logger.info("destroy...");
        // Flushing first moves buffered events into the database. shutdown lets queued tasks
        // finish but rejects new ones, so a later addEvent cannot queue its flush.
        this.flushPendingEvents();
        this.scheduler.shutdown();
        uploadExecutor.shutdown();
    }

    /**
     * 添加数据
     * @param event 数据
     */
    public final void addEvent(Event event) {
        if (pendingEvents != null) {
            synchronized (flushLock) {
                // The flush is queued while the lock is held, but it runs on the scheduler thread,
                // which needs the same lock, so it waits until this call returns.
                pendingEvents.put(event.toJsonObject());
                this.scheduler.execute(new EventFlushTask(this));
            }
        }
    }

    // 禁止向服务器发送心跳
    public final void disableHeartbeat() {
        this.heartbeatEnabled = false;
    }

    // 打开向服务器发送心跳
    public final void enableHeartbeat() {
        this.heartbeatEnabled = true;
    }
}
