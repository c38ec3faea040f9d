/*
 * Keeps one background thread that appends timestamped lines to a daily text file under the app's
 * files/log folder, while each call also goes to Logcat at once. getInstance lazily creates the
 * instance and its thread; writeLog queues file writes, which then run one at a time in call
 * order.
 */
package com.raltazo.iweight.utils;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.raltazo.iweight.BuildConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 运行日志：在后台线程把带时间的日志行追加到 应用files目录/log/yyyy-MM-dd.txt（UPLOAD_LOG_FLAG 为 true 时），
 * 同时输出到 Logcat。
 */
public class WriteLogHandler {
    private static final String TAG = "WriteLogHandler";
    /**
     * volatile lets the double-checked locking in getInstance see a fully built instance.
     */
    private static volatile WriteLogHandler instance;
    private final Handler handler;

    private WriteLogHandler() {
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static WriteLogHandler getInstance() {
        if (instance == null) {
            synchronized (WriteLogHandler.class) {
                if (instance == null) {
                    instance = new WriteLogHandler();
                }
            }
        }
        return instance;
    }

    public void writeLog(String log) {
        Log.i(TAG, log);
        // File output happens only when the build flag is set; the Logcat line above is written
        // either way.
        if (!BuildConfig.UPLOAD_LOG_FLAG) {
            return;
        }
        // Taken before posting, so a call just before midnight still lands in that day's file with
        // its call time.
        final Date now = new Date();
        handler.post(() -> {
            File dir = logDir();
            if (dir == null || (!dir.exists() && !dir.mkdirs())) {
                return;
            }
            File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".txt");
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + log + "\n");
            } catch (IOException e) {
                Log.e(TAG, "writeLog: " + e.getMessage());
            }
        });
    }

    /**
     * 当前进程的 Application（不需要调用方传入 Context）。
     */
    private static File logDir() {
        try {
            // Finds the current Application by reflection; any failure returns null and that line
            // is not written to file.
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return app == null ? null : new File(app.getFilesDir(), "log");
        } catch (Exception e) {
            return null;
        }
    }
}
