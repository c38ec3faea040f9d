/*
 * Hands out one shared writable database through a process-wide singleton whose methods are
 * synchronized, so callers share a single open connection and the last matching close ends it.
 */
package com.raltazo.iweight.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * users.db 的共享连接。openDatabase 与 closeDatabase 成对调用并计数：第一次打开时打开数据库，
 * 计数回到 0 时关闭。取实例时用当前进程的 Application 创建 UserInfosSQLiteOpenHelper（Application 换了就重建）。
 */
public class DatabaseManager {
    private static DatabaseManager instance;
    private final Context context;
    private final SQLiteOpenHelper helper;
    private SQLiteDatabase database;
    private int openCounter;

    private DatabaseManager(Context context) {
        this.context = context;
        this.helper = new UserInfosSQLiteOpenHelper(context);
    }

    public static synchronized DatabaseManager getInstance() {
        Context app = currentApplication();
        // The Application check is by reference; a new instance starts with a count of 0 and no
        // open database.
        if (instance == null || instance.context != app) {
            instance = new DatabaseManager(app);
        }
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        openCounter++;
        // Also reopens when the handle is null or was closed elsewhere. After two opens and one
        // close the count is 1 and the database stays open; the second close brings it to 0 and
        // closes it.
        if (openCounter == 1 || database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void closeDatabase() {
        // A close at count 0 is ignored, so the count never goes negative.
        if (openCounter == 0) {
            return;
        }
        openCounter--;
        if (openCounter == 0) {
            database.close();
        }
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
