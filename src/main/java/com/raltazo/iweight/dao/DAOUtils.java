/*
 * Answers whether a table exists by counting matching table rows in sqlite_master, passing the
 * trimmed name as a bound argument; a null database or empty name returns false.
 */
package com.raltazo.iweight.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

/**
 * 数据库工具。
 */
public class DAOUtils {

    /**
     * 表是否存在。表名为空时返回 false。
     */
    public static boolean tableIsExist(SQLiteDatabase db, String tableName) {
        if (db == null || TextUtils.isEmpty(tableName)) {
            return false;
        }
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{tableName.trim()})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }
}
