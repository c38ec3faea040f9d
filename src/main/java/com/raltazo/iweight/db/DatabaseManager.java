package com.raltazo.iweight.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * users.db 的共享连接。openDatabase 与 closeDatabase 成对调用并计数：第一次打开时打开数据库，
 * 计数回到 0 时关闭。第一次取实例时用当前进程的 Application 创建 UserInfosSQLiteOpenHelper。
 */
public class DatabaseManager {
    private static DatabaseManager instance;
    private final SQLiteOpenHelper helper;
    private SQLiteDatabase database;
    private int openCounter;

    private DatabaseManager(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager(new UserInfosSQLiteOpenHelper(currentApplication()));
        }
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        openCounter++;
        if (openCounter == 1 || database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void closeDatabase() {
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
