/*
 * Stores and reads per-email passwords in the user table, opening a database from its own helper
 * on each call and closing it before returning.
 */
package com.raltazo.iweight.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raltazo.iweight.db.UserSQLiteOpenHelper;

/**
 * 登录账号表（user.db 的 user 表：emailaddress、password、isremember）。
 */
public class UserDao {
    private final UserSQLiteOpenHelper helper;

    public UserDao(Context context) {
        helper = new UserSQLiteOpenHelper(context);
    }

    /**
     * 保存（或更新）账号的密码，供自动登录使用。
     */
    public void savePassword(String emailAddress, String password) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("password", password);
        values.put("isremember", "true");
        // Update first and insert only when no row matched, so repeated saves for one email keep a
        // single row; the email is added to the values just for the insert.
        if (db.update("user", values, "emailaddress = ?", new String[]{emailAddress}) == 0) {
            values.put("emailaddress", emailAddress);
            db.insert("user", null, values);
        }
        db.close();
    }

    /**
     * 账号保存的密码，没有时返回空字符串。
     */
    public String findPassword(String emailAddress) {
        SQLiteDatabase db = helper.getReadableDatabase();
        String password = "";
        // Takes the newest row by id, at most one; no row or a NULL password leaves the empty
        // string as the result.
        try (Cursor cursor = db.query("user", new String[]{"password"}, "emailaddress = ?",
                new String[]{emailAddress}, null, null, "id DESC", "1")) {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                password = cursor.getString(0);
            }
        }
        db.close();
        return password;
    }
}
