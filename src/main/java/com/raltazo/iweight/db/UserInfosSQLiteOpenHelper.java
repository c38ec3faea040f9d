/*
 * Creates and migrates the users.db SQLite database holding the userinfos and device_info tables.
 * onCreate runs two CREATE TABLE IF NOT EXISTS statements. onUpgrade applies version-gated steps
 * in ascending order: the alarms column, the body-composition columns with per-email renumbering,
 * the date and time columns, and the role column. It then calls onCreate so that any table still
 * missing is created. The alarmid, date, time and role steps first check for the column with
 * checkColumnExist.
 */
package com.raltazo.iweight.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.raltazo.iweight.dao.DAOUtils;
import com.raltazo.iweight.utils.L;
import com.raltazo.iweight.utils.WriteLogHandler;

import java.util.ArrayList;

public class UserInfosSQLiteOpenHelper extends SQLiteOpenHelper {
    public static final String userInfosTableName = "userinfos";
    public static final String userInfosDBName = "users.db";
    /**
     * SQLiteOpenHelper compares this against the stored version; for an older file it calls
     * onUpgrade with the stored value as oldVersion, which the gates (<3, <=3, <5, <7) test.
     */
    public static int userInfosDBVersion = 7;

    /**
     * Names used by the version-5 step; the same names appear as date and time in
     * CreateUserInfosDB.
     */
    private static final String COLUMN_DATE = "date";
    private static final String COLUMN_TIME = "time";

    /**
     * Fresh installs get every column that the upgrade steps add (role, the body-composition
     * fields, number, date, time). IF NOT EXISTS lets onUpgrade call onCreate on an existing
     * database without failing.
     */
    public static String CreateUserInfosDB = "CREATE TABLE IF NOT EXISTS "
            + userInfosTableName
            + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "name VARCHAR(20),"
            +"photo BLOB,"
            + "role INTEGER DEFAULT 0,"
            + "sex INTEGER,"
            + "birthday VARCHAR(20),"
            + "height VARCHAR(20),"
            + "weight VARCHAR(20),"
            + "dataChartName VARCHAR(20),"
            + "email VARCHAR(20),"
            + "syncflag INTEGER,"
            + "mubiao INTEGER,"
            + "weidanwei INTEGER,"
            + "tdanwei INTEGER,"
            + "bfr FLOAT,"
            + "sfr FLOAT,"
            + "uvi FLOAT,"
            + "rom FLOAT,"
            + "bmr FLOAT,"
            + "bm FLOAT,"
            + "vwc FLOAT,"
            + "bodyage FLOAT,"
            + "pp FLOAT,"
            + "number INTEGER,"
            + "adc FLOAT, date VARCHAR(20), time varchare(20));";

    /**
     * Only onCreate creates this table, and onUpgrade ends by calling onCreate, so upgraded
     * databases get it as well.
     */
    public static final String SQL_DEVICE_TABLE = "CREATE TABLE IF NOT EXISTS device_info (id INTEGER PRIMARY KEY,"
            + " deviceAddress VARCHAR(20), deviceName VARCHAR(20), customName VARCHAR(20), "
            + "deviceType INTEGER, emailAddress VARCHAR(20), deleteFlag INTEGER, uploadFlag INTEGER);";//设备列表

    private String TAG = "UserInfosSQLiteOpenHelper";

    public UserInfosSQLiteOpenHelper(Context context) {

        super(context, userInfosDBName, null, userInfosDBVersion);
    }

    /**
     * The handler is passed to SQLiteOpenHelper, which calls it when it detects database
     * corruption.
     */
    public UserInfosSQLiteOpenHelper(Context context, DatabaseErrorHandler errorHandler) {
        super(context, userInfosDBName, null, userInfosDBVersion, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both statements share one try, so if the first throws, the second never runs; the error
        // is logged and not rethrown.
        try {
            L.i(TAG, TAG + ".onCreate");
            L.i(TAG, "数据库创建onCreate");
            db.execSQL(UserInfosSQLiteOpenHelper.CreateUserInfosDB);
            db.execSQL(SQL_DEVICE_TABLE);
        } catch (SQLException e) {
            WriteLogHandler.getInstance().writeLog("创建数据库异常");
            e.printStackTrace();
        }
    }

    /**
     * 数据库更新后的操作
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        L.i(TAG, TAG + ".onUpgrade");
        // 增加alarms表的字段信息，旧版本的alarms表中没有alarmid字段
        if (oldVersion < 3) {
            // Existing rows get alarmid 0, and daysofweek is set to 127 on every row of alarms.
            String tableName = "alarms";
            if (!checkColumnExist(db, tableName, "alarmid")) {
                String SQL_ADDCOL_ALARMID;
                SQL_ADDCOL_ALARMID = "ALTER TABLE " + tableName + " ADD " + "alarmid" + " INTEGER";
                db.execSQL(SQL_ADDCOL_ALARMID);
                String sql1 = "UPDATE " + tableName + " SET " + "alarmid" + "=0";
                String sql2 = "UPDATE " + tableName + " SET " + "daysofweek" + "=127" + "";
                db.execSQL(sql1);
                db.execSQL(sql2);
            }
        }
        // Runs for versions 1 to 3, after the step above. It alters every table except alarms,
        // android_metadata and sqlite_sequence, with no column check.
        if (oldVersion <= 3) {
            Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' ORDER BY name", null);
            while (cursor.moveToNext()) {
                String tableName = cursor.getString(0);
                L.i(TAG, "tableName=" + tableName);
                if (!"alarms".equals(tableName) && !"android_metadata".equals(tableName) && !"sqlite_sequence".equals(tableName)) {
                    alterMultParamsToTable(db, tableName);
                }
            }
            cursor.close();
            // Numbers rows per distinct email as 1, 2, 3 in query order; for example, two rows for
            // one email with ids 4 and 9 get number 1 and 2. The query has no ORDER BY.
            ArrayList<String> emailList = new ArrayList<String>();
            cursor = db.rawQuery("SELECT DISTINCT email FROM userinfos", null);
            while (cursor.moveToNext()) {
                emailList.add(cursor.getString(0));
                L.i("0530", TAG + "。onUpgrade。更新老数据库中用户编号。email=" + cursor.getString(0));
            }
            // 按邮箱为每个用户重新编号
            for (int i = 0; i < emailList.size(); i++) {
                Cursor cursor2 = db.query(userInfosTableName, null, "email=?", new String[]{emailList.get(i)}, null, null, null);
                int number = 1;
                while (cursor2.moveToNext()) {
                    ContentValues valuesNumber = new ContentValues();
                    valuesNumber.put("number", number);
                    db.update(userInfosTableName, valuesNumber, "id=?", new String[]{"" + cursor2.getInt(cursor2.getColumnIndex("id"))});
                    number++;
                }
                cursor2.close();
            }
            // Closes the distinct-email cursor; each cursor2 is closed inside the loop.
            cursor.close();
        }

        // Runs for any database older than version 5; addColumn skips columns that already
        // exist.
        if(oldVersion < 5){

            L.e("数据库升级，版本号："+userInfosDBVersion);
            // ADD without a type creates columns with no declared type, unlike the declared types
            // in CreateUserInfosDB.
            addColumn(db,userInfosTableName,COLUMN_DATE);
            addColumn(db,userInfosTableName,COLUMN_TIME);
        }

        if(oldVersion<7){
            addRole(db);
        }

        // Runs last so that tables absent from an old file, such as device_info, are created;
        // existing tables are left as they are.
        this.onCreate(db);
    }

    /**
     * Adds role with default 0 and sets it to 0 on every row, inside one transaction. If either
     * statement throws, the exception is printed and endTransaction runs without success, so the
     * transaction rolls back. Nothing happens if the table is missing or already has the column.
     */
    private void addRole(SQLiteDatabase db) {
        Log.i(TAG, "onUpgrade: add column ro ");

        if(DAOUtils.tableIsExist(db,userInfosTableName)){
            if(!checkColumnExist(db,userInfosTableName,"role")){
                db.beginTransaction();

                try {
                    db.execSQL("ALTER TABLE "+userInfosTableName+" ADD column role INTEGER DEFAULT 0");
                    db.execSQL("UPDATE "+userInfosTableName+" SET role = 0");
                    db.setTransactionSuccessful();
                }catch (SQLException e){
                    e.printStackTrace();
                }finally {
                    db.endTransaction();
                }
                L.i("onUpgrade","添加字段！");
            }else{
                L.i("onUpgrade","字段已存在！");
            }
        }else{
            L.i("onUpgrade","表不存在！");
        }
    }

    /**
     * Adds sourceDecimal, kgDecimal, lbDecimal and stDecimal inside one transaction, each only
     * when checkColumnExist reports it absent.
     */
    private void addDecimalColumn(SQLiteDatabase db, String tableName) {
        db.beginTransaction();

        String addSourceDecimalSQL = addDecimalSql(tableName,"sourceDecimal");
        String addKGDecimalSQL = addDecimalSql(tableName,"kgDecimal");
        String addLBDecimalSQL = addDecimalSql(tableName,"lbDecimal");
        String addSTDecimalSQL = addDecimalSql(tableName,"stDecimal");

        if(!checkColumnExist(db,tableName,"sourceDecimal")){
            db.execSQL(addSourceDecimalSQL);
        }

        if(!checkColumnExist(db,tableName,"kgDecimal")){
            db.execSQL(addKGDecimalSQL);
        }

        if(!checkColumnExist(db,tableName,"lbDecimal")){
            db.execSQL(addLBDecimalSQL);
        }

        if(!checkColumnExist(db,tableName,"stDecimal")){
            db.execSQL(addSTDecimalSQL);
        }


        db.setTransactionSuccessful();
        db.endTransaction();
    }

    private String addDecimalSql(String tableName,String column){
        // DEFAULT 0 gives existing rows the value 0 in the new column.
        return "ALTER TABLE "+ tableName +" ADD "+ column + " INTEGER(1) DEFAULT 0";
    }

    /**
     * Adds the column only when the table exists and lacks it; otherwise it just logs which case
     * applied.
     */
    private void addColumn(SQLiteDatabase db, String tableName, String columnName) {
        if(DAOUtils.tableIsExist(db,tableName)){
            if(!checkColumnExist(db, tableName, columnName)){
                String addColumnSQL = "ALTER TABLE "+ tableName +" ADD "+ columnName;
                db.execSQL(addColumnSQL);
                L.i("FinalDao", "添加字段！");
            }else{
                L.i("FinalDao","字段已存在！");
            }
        }else{
            L.i("FinalDao","表不存在！");
        }
    }

    /**
     * Adds 11 columns with no existence check; a column that already exists makes its ALTER throw
     * SQLException, which propagates to the caller.
     */
    public void alterMultParamsToTable(SQLiteDatabase db, String tableName) {
        String execSQL1 = "ALTER TABLE " + tableName + " ADD " + "bfr FLOAT";
        String execSQL2 = "ALTER TABLE " + tableName + " ADD " + "sfr FLOAT";
        String execSQL3 = "ALTER TABLE " + tableName + " ADD " + "uvi FLOAT";
        String execSQL4 = "ALTER TABLE " + tableName + " ADD " + "rom FLOAT";
        String execSQL5 = "ALTER TABLE " + tableName + " ADD " + "bmr FLOAT";
        String execSQL6 = "ALTER TABLE " + tableName + " ADD " + "bm FLOAT";
        String execSQL7 = "ALTER TABLE " + tableName + " ADD " + "vwc FLOAT";
        String execSQL8 = "ALTER TABLE " + tableName + " ADD " + "bodyage FLOAT";
        String execSQL9 = "ALTER TABLE " + tableName + " ADD " + "pp FLOAT";
        String execSQL10 = "ALTER TABLE " + tableName + " ADD " + "number INTEGER";
        String execSQL11 = "ALTER TABLE " + tableName + " ADD " + "adc FLOAT";
        // Sets the ten FLOAT columns to 0 on every row; number is left null here and is filled by
        // the renumbering loop in onUpgrade.
        String updateSQL12 = "UPDATE " + tableName + " SET bfr=0, sfr=0, uvi=0, rom=0, bmr=0, bm=0, vwc=0, bodyage=0, pp=0, adc=0";
        db.execSQL(execSQL1);
        db.execSQL(execSQL2);
        db.execSQL(execSQL3);
        db.execSQL(execSQL4);
        db.execSQL(execSQL5);
        db.execSQL(execSQL6);
        db.execSQL(execSQL7);
        db.execSQL(execSQL8);
        db.execSQL(execSQL9);
        db.execSQL(execSQL10);
        db.execSQL(execSQL11);
        db.execSQL(updateSQL12);
    }

    /**
     * 检查某一个字段是否存在
     */
    public static boolean checkColumnExist(SQLiteDatabase db, String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows, but the cursor still reports column names, so
            // getColumnIndex finds the column without reading data.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            // Any exception, such as a missing table, leaves result false.
            result = cursor != null && cursor.getColumnIndex(columnName) != -1;
        } catch (Exception e) {
            // 查询失败时视为字段不存在
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

}
