/*
 * Opens user.db at StringConstant.userDBVersion. When the file is first created, it makes the user
 * table (email address, password, remember flag) and then runs
 * StringConstant.CreatDefaultUserPullInfoTable.
 */
package com.raltazo.iweight.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raltazo.iweight.utils.L;
import com.raltazo.iweight.utils.StringConstant;

public class UserSQLiteOpenHelper extends SQLiteOpenHelper{
	public static String TAG = "UserSQLiteOpenHelper";
	public UserSQLiteOpenHelper(Context context) {
		super(context, "user.db", null, StringConstant.userDBVersion);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		L.i(TAG, "DBonCreate");
		String userTable = "CREATE TABLE user (id integer PRIMARY KEY AUTOINCREMENT, emailaddress varchar(45), password varchar(200), isremember varchar(20))";

		db.execSQL(userTable);
		//默认会是一个用户
		db.execSQL(StringConstant.CreatDefaultUserPullInfoTable);

	}

	/**
	 * Only logs, so raising the version changes no schema in an existing file.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		L.i(TAG, "onUpgrade");
	}
}
