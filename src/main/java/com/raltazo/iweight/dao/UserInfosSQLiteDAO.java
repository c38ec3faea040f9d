/*
 * Persists user profiles, their measurement readings and paired devices in SQLite. Profiles live
 * in the userinfos table, where rows are matched by email plus name, and each profile's
 * dataChartName names a separate table of timestamped readings; a device_info table holds devices
 * per email. Nearly every method takes a handle from DatabaseManager, checks the target table with
 * DAOUtils.tableIsExist, creates a missing table and returns a default (null, 0, an empty list or
 * an empty object), then releases the handle. The sqLiteDatabase field is shared by all methods
 * and is reassigned by nested calls such as createNewTable, queryHasDate and getLatestData.
 * Readings come back as UserInfos, as FatData wrapped in UserCodes, or as chart beans, while day,
 * week, month and year summaries are built as SQL strings grouped with STRFTIME.
 */
package com.raltazo.iweight.dao;

import aicare.net.cn.iweightlibrary.entity.FatData;
import aicare.net.cn.iweightlibrary.utils.AicareBleConfig;
import aicare.net.cn.iweightlibrary.utils.ParseData;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.raltazo.iweight.db.DatabaseManager;
import com.raltazo.iweight.db.UserInfosSQLiteOpenHelper;
import com.raltazo.iweight.entity.CustomDeviceData;
import com.raltazo.iweight.entity.DataInfo;
import com.raltazo.iweight.entity.GoodRatingDataBean;
import com.raltazo.iweight.entity.HistoryCurveData;
import com.raltazo.iweight.entity.HistoryHomeHeadData;
import com.raltazo.iweight.entity.UserCodes;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.entity.UserInfos;
import com.raltazo.iweight.utils.DateUtils;
import com.raltazo.iweight.utils.HandleData;
import com.raltazo.iweight.utils.ImageResizer;
import com.raltazo.iweight.utils.L;
import com.raltazo.iweight.utils.MatchTools;
import com.raltazo.iweight.utils.StringConstant;
import com.raltazo.iweight.utils.Transform;
import com.raltazo.iweight.utils.UtilsSundry;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UserInfosSQLiteDAO {

    /**
     * Name of the profile table used by most user methods. getCurrentUser, getUserList and
     * queryCurrentUser write the literal userinfos in their SQL instead, so renaming the table
     * means changing those queries too.
     */
    private String usersTable = "userinfos";
    private final static String TAG = "TagDBUserInfosSQLiteDAO";
    /**
     * Handle shared by every method of this instance. It is reassigned at the start of each call
     * and again by nested calls (createNewTable, queryHasDate, getLatestData, getAIdForAddNewUser,
     * getLastUserName, isAdded), so its value carries no meaning between calls.
     */
    private SQLiteDatabase sqLiteDatabase;

    /**
     * Source-only annotation over plain int constants. It marks the recordType parameters of
     * getDataAvg and getLastData, whose SQL builders switch on these values. Day is 0, week 1,
     * month 2 and year 3; any other value leaves the label column out of the generated SELECT.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RecordType {
        int TYPE_DAY = 0;
        int TYPE_MONTH = 2;
        int TYPE_WEEK = 1;
        int TYPE_YEAR = 3;
    }

    /**
     * Holds no state of its own; each method fetches its handle from DatabaseManager.
     */
    public UserInfosSQLiteDAO() {
    }

    /**
     * Behaves like the no-argument constructor: database access still goes through DatabaseManager
     * inside each method.
     */
    public UserInfosSQLiteDAO(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
    }



    /***********************************************************
     * @Function:     -queryDateIntervalUserInfos
     * @Description:  查询两个日期之间的记录(>1)
     * @param tableName： 表名
     * @param StartData:  开始时间（如：2015/11/01）
     * @param EndData：结束时间（如：2015/11/27）
     * @return ArrayList<UserInfos>
     ************************************************************/
    public ArrayList<UserInfos> queryDateIntervalUserInfos(String tableName, String StartData, String EndData) {
        // Stays null when the table is missing or no row matches, so callers receive null rather
        // than an empty list.
        ArrayList<UserInfos> arrayList = null;
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        // When the table does not exist, the method goes straight to releasing the handle and
        // returns null; no table is created on this path.
        if (DAOUtils.tableIsExist(sqLiteDatabase, tableName)) {
            // Dates are compared as text, so StartData and EndData must use the same zero-padded
            // layout as the stored date. GROUP BY date, time returns one row per timestamp, and
            // results are ordered by date.
            Cursor cursor = sqLiteDatabase.query(tableName, null, "weight>0.0 AND date>=? AND date<=?"
                    , new String[]{StartData, EndData}, "date, time",
                    null, "date");
            UserInfos userInfos;
            if (cursor.moveToFirst()) {
                arrayList = new ArrayList<UserInfos>();
                do {
                    // height and weight are declared VARCHAR, so SQLite holds them as text and
                    // getFloat converts them back; a stored 65.3 returns as 65.3f.
                    userInfos = new UserInfos();
                    userInfos.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    userInfos.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    userInfos.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    userInfos.setHeight(cursor.getFloat(cursor.getColumnIndex("height")));
                    userInfos.setWeight(cursor.getFloat(cursor.getColumnIndex("weight")));
                    userInfos.setBmi(cursor.getFloat(cursor.getColumnIndex("bmi")));
                    userInfos.setSyncflag(cursor.getString(cursor
                            .getColumnIndex("syncflag")));
                    userInfos.setAge(cursor.getFloat(cursor
                            .getColumnIndex("age")));
                    userInfos.setSex(cursor.getInt(cursor
                            .getColumnIndex("sex")));
                    userInfos.setBfr(cursor.getFloat(cursor.getColumnIndex("bfr")));
                    userInfos.setSfr(cursor.getFloat(cursor.getColumnIndex("sfr")));
                    userInfos.setUvi(cursor.getFloat(cursor.getColumnIndex("uvi")));
                    userInfos.setRom(cursor.getFloat(cursor.getColumnIndex("rom")));
                    userInfos.setBmr(cursor.getFloat(cursor.getColumnIndex("bmr")));
                    userInfos.setBm(cursor.getFloat(cursor.getColumnIndex("bm")));
                    userInfos.setVwc(cursor.getFloat(cursor.getColumnIndex("vwc")));
                    userInfos.setBodyage(cursor.getFloat(cursor.getColumnIndex("bodyage")));
                    userInfos.setPp(cursor.getFloat(cursor.getColumnIndex("pp")));
                    arrayList.add(userInfos);
                } while (cursor.moveToNext());
            } else {
                // Reached when the table exists but has no matching row. CREATE TABLE IF NOT
                // EXISTS leaves that table unchanged, but the call still opens and releases the
                // database and reassigns the shared handle before cursor.close().
                createNewTable(tableName);
            }
            cursor.close();
        }
        DatabaseManager.getInstance().closeDatabase();
        return arrayList;
    }

    /***********************************************************
     * 查询两个日期之间有效数据的条数
     * @param StartData
     * @param EndData
     * @return 查询的时间跨度内包含的数据条数
     ************************************************************/
    public int queryHasDate(String tableName,String StartData, String EndData) {
        // Counts rows with a positive weight whose date text lies between StartData and EndData,
        // both bounds included. The comparison is by character, so the bounds must use the stored
        // zero-padded layout: an unpadded month 9 sorts after 10 and would shift the range.
        int HasDate = 0;
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, tableName)) {
            Cursor cursor = sqLiteDatabase
                    .rawQuery(
                            "SELECT COUNT(id) FROM " + tableName
                                    + " WHERE weight>0.0 AND date>=? AND date<=?"
                            ,
                            new String[]{StartData, EndData});
            if (cursor.moveToFirst()) {
                // getColumnIndex(getColumnName(0)) is simply 0, the single COUNT(id) column.
                HasDate = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(0)));
            }
            cursor.close();
        } else {
            // A missing table is created empty and the count stays 0.
            createNewTable(tableName);
        }
        DatabaseManager.getInstance().closeDatabase();
        return HasDate;
    }

    /***********************************************************
     * 获取最近的maxcount条数据
     * @param tableName
     * @param maxcount
     * @return 最近的测量数据，没有则返回null
     ************************************************************/
    public ArrayList<UserInfos> queryUserInfos(String tableName, int maxcount) {
        // Returns at most maxcount readings, newest first, or null when nothing matches; a missing
        // table is created and null returned.
        ArrayList<UserInfos> arrayList = null;
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, tableName)) {
            // STRFTIME yields NULL for date text SQLite cannot parse as a time value (it accepts
            // forms such as YYYY-MM-DD), so those rows are dropped, as are rows dated after
            // today's local day. Rows sharing a date and time collapse into one, with SQLite
            // choosing which duplicate supplies the other columns. maxcount becomes the LIMIT: 0
            // gives no rows and therefore null, while a negative value lifts the limit in SQLite.
            String sqlStr = "SELECT STRFTIME('%Y/%m/%d', date) AS strdate, * FROM "+tableName
                    +" WHERE weight > 0.0"+
                    " AND strdate IS NOT NULL"
                    +" AND strdate <= STRFTIME('%Y/%m/%d', date('now', 'localtime'))"+
                    "GROUP BY date ,time"+
                    " ORDER BY date DESC, time DESC LIMIT "
                    + maxcount+";"
                    ;
            UserInfos userInfos;
            Cursor cursor =sqLiteDatabase.rawQuery(sqlStr, null);
            try {
                if (cursor.moveToFirst()) {
                    arrayList = new ArrayList<UserInfos>();
                    do {
                        userInfos = new UserInfos();
                        userInfos.setId(cursor.getInt(cursor.getColumnIndex("id")));
                        userInfos.setDate(cursor.getString(cursor
                                .getColumnIndex("date")));
                        userInfos.setTime(cursor.getString(cursor
                                .getColumnIndex("time")));
                        userInfos.setHeight(cursor.getFloat(cursor
                                .getColumnIndex("height")));
                        userInfos.setWeight(cursor.getFloat(cursor
                                .getColumnIndex("weight")));
                        userInfos.setBmi(cursor.getFloat(cursor
                                .getColumnIndex("bmi")));
                        userInfos.setSyncflag(cursor.getString(cursor
                                .getColumnIndex("syncflag")));
                        userInfos.setAge(cursor.getFloat(cursor
                                .getColumnIndex("age")));
                        userInfos.setSex(cursor.getInt(cursor
                                .getColumnIndex("sex")));
                        userInfos.setBfr(cursor.getFloat(cursor
                                .getColumnIndex("bfr")));
                        userInfos.setSfr(cursor.getFloat(cursor
                                .getColumnIndex("sfr")));
                        userInfos.setUvi(cursor.getFloat(cursor
                                .getColumnIndex("uvi")));
                        userInfos.setRom(cursor.getFloat(cursor
                                .getColumnIndex("rom")));
                        userInfos.setBmr(cursor.getFloat(cursor
                                .getColumnIndex("bmr")));
                        userInfos.setBm(cursor.getFloat(cursor
                                .getColumnIndex("bm")));
                        userInfos.setVwc(cursor.getFloat(cursor
                                .getColumnIndex("vwc")));
                        userInfos.setBodyage(cursor.getFloat(cursor
                                .getColumnIndex("bodyage")));
                        userInfos.setPp(cursor.getFloat(cursor
                                .getColumnIndex("pp")));
                        arrayList.add(userInfos);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // A failure while mapping is caught and logged; rows already added stay in the
                // returned list and the cursor is still closed below.
                e.printStackTrace();
            }
            cursor.close();
        } else {
            createNewTable(tableName);
        }
        DatabaseManager.getInstance().closeDatabase();
        return arrayList;
    }



    /***********************************************************
     * 查询最近使用的用户名,没有返回null
     *
     * @return 用户名
     ************************************************************/
    public String getLastUserName(String email) {
        // Returns the name on the last row the unordered query yields for this email; without
        // ORDER BY that follows SQLite's natural order, not a timestamp. A NULL name or no row
        // gives null.
        String lastestUserName = null;
        Cursor cursor = null;
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, usersTable)) {
            L.e(TAG, "getLastUserName: email = " + email);
            cursor = sqLiteDatabase.query(usersTable,
                    new String[] { "name" }, "email = ?",
                    new String[] { email }, null, null, null);
            if (cursor.moveToLast()) {
                int index = cursor.getColumnIndex("name");
                if (!cursor.isNull(index))
                    lastestUserName = cursor.getString(index);
            }
            cursor.close();
        } else {
            // A missing users table is created through the open helper's statement and null is
            // returned.
            sqLiteDatabase.execSQL(UserInfosSQLiteOpenHelper.CreateUserInfosDB);
        }
        DatabaseManager.getInstance().closeDatabase();
        return lastestUserName;
    }

    /***********************************************************
     * 获取用户信息
     * @param cursor
     *            从users表中查出的Cursor
     * @return 从users表中的UserInfos对象
     ************************************************************/
    private UserInfos getUserInfos(Cursor cursor) {
        // Maps the current row of a full users cursor into a UserInfos. Profile fields come from
        // the row; the weight and body-composition fields are filled only when queryHasDate
        // reports rows for the user's data table, otherwise they keep the UserInfos defaults.
        // queryHasDate opens the database again and reassigns the shared handle while the caller's
        // cursor is still open.
        UserInfos userInfos = new UserInfos();

        int id = cursor.getInt(cursor.getColumnIndex("id"));
        String name = cursor.getString(cursor.getColumnIndex("name"));

        // The photo blob is decoded with ImageResizer's sampling helper and stored on the profile
        // as a Bitmap.
        Bitmap headion = ImageResizer
                .decodeSampledBitmapForByteArray(cursor.getBlob(cursor.getColumnIndex("photo")));
        // sex为0时按2处理
        int tmpSex = cursor.getInt(cursor.getColumnIndex("sex"));
        int sex = (tmpSex==0)?2:tmpSex;
        String birthday = cursor.getString(cursor.getColumnIndex("birthday"));
        String height = cursor.getString(cursor.getColumnIndex("height"));
        String dataChartName = cursor.getString(cursor.getColumnIndex("dataChartName"));
        String email = cursor.getString(cursor.getColumnIndex("email"));
        String syncflag = cursor.getString(cursor.getColumnIndex("syncflag"));
        float mubiao = cursor.getFloat(cursor.getColumnIndex("mubiao"));
        int weidanwei = cursor.getInt(cursor.getColumnIndex("weidanwei"));
        int wei_status = -1;
        int bmi_status = -1;
        // height is stored as text; Float.valueOf throws NumberFormatException for non-numeric
        // text and NullPointerException for a NULL column, which ends the caller's loop.
        float user_height = Float.valueOf(height);
        // Age is derived from the birthday text and also feeds the BMI and status helpers below.
        float age = HandleData.returnUserAge(birthday);
        int number = cursor.getInt(cursor.getColumnIndex("number"));
        // role is read only when the cursor has that column, so a schema without it leaves the
        // UserInfos default.
        int roleColumnIndex = cursor.getColumnIndex("role");
        if (roleColumnIndex != -1) {
            userInfos.setRole(cursor.getInt(roleColumnIndex));
        }

        userInfos.setId(id);
        userInfos.setName(name);
        userInfos.setHeadion(headion);
        userInfos.setSex(sex);
        userInfos.setAge(age);
        userInfos.setBirthday(birthday);
        userInfos.setHeight(user_height);
        userInfos.setDataChartName(dataChartName);
        userInfos.setEmail(email);
        userInfos.setSyncflag(syncflag);
        userInfos.setMubiao(mubiao);
        userInfos.setWeidanwei(weidanwei);
        userInfos.setNumber(number);
        // queryHasDate is called with empty bounds; whatever it counts decides whether the reading
        // columns of this users row are copied.
        if(queryHasDate(dataChartName,"","")>0){
            String weightStr= cursor.getString(cursor.getColumnIndex("weight"));
            // The users row keeps weight as text; parseFloat throws on NULL or non-numeric text.
            float weight = Float.parseFloat(weightStr);
            float bmi = -1;
            // With a non-positive weight or height, bmi stays -1 and both statuses stay -1;
            // otherwise BMI and the weight and BMI statuses come from HandleData using sex, age,
            // height and weight.
            if((weight<=0)||(user_height<=0)){
                bmi_status = -1;
            }else{
                bmi = HandleData.returnBmiValue(age,Float.parseFloat(height),Float.parseFloat(weightStr));
                wei_status = HandleData.returnWeiStatus(user_height, weight,sex,age);
                bmi_status = HandleData.returnBmiStatus(sex,age,user_height,weight);
            }
            float bfr = cursor.getFloat(cursor.getColumnIndex("bfr"));
            float sfr =cursor.getFloat(cursor.getColumnIndex("sfr"));
            float uvi  = cursor.getFloat(cursor.getColumnIndex("uvi"));
            float rom = cursor.getFloat(cursor.getColumnIndex("rom"));
            float bmr = cursor.getFloat(cursor.getColumnIndex("bmr"));
            float bm = cursor.getFloat(cursor.getColumnIndex("bm"));
            float vwc  = cursor.getFloat(cursor.getColumnIndex("vwc"));
            float bodyage = cursor.getFloat(cursor.getColumnIndex("bodyage"));
            float pp = cursor.getFloat(cursor.getColumnIndex("pp"));
            float adc = cursor.getFloat(cursor.getColumnIndex("adc"));
            String date = null;
            String time = null;
            // date and time are read only when the helper's schema version constant is 5 or
            // higher; otherwise both are set to null.
            if(UserInfosSQLiteOpenHelper.userInfosDBVersion >= 5){
                date = cursor.getString(cursor.getColumnIndex("date"));
                time = cursor.getString(cursor.getColumnIndex("time"));
            }
            userInfos.setWeight(weight);
            userInfos.setBmi(bmi);
            userInfos.setWei_status(wei_status);
            userInfos.setBmi_status(bmi_status);
            userInfos.setBfr(bfr);
            userInfos.setSfr(sfr);
            userInfos.setUvi(uvi);
            userInfos.setRom(rom);
            userInfos.setBmr(bmr);
            userInfos.setBm(bm);
            userInfos.setVwc(vwc);
            userInfos.setBodyage(bodyage);
            userInfos.setPp(pp);
            userInfos.setAdc(adc);
            userInfos.setDate(date);
            userInfos.setTime(time);
        }
        return userInfos;
    }

    /***********************************************************
     * 从cursor里查询指定columnName的值，没有就返回空字符串
     *
     * @param cursor
     * @param columnName
     ************************************************************/
    private String getColumnIndexString(Cursor cursor, String columnName) {
        // getColumnIndex returns -1 when the column is not in the cursor's projection; that case
        // yields the empty string instead of an exception.
        int index = cursor.getColumnIndex(columnName);
        return index != -1 ? cursor.getString(index) : "";
    }

    /***********************************************************
     * 从cursor里查询指定columnName的值，没有就返回0
     *
     * @param cursor
     * @param columnName
     ************************************************************/
    private int getColumnIndexInt(Cursor cursor, String columnName) {
        // Same rule as getColumnIndexString, returning 0 for an absent column.
        int index = cursor.getColumnIndex(columnName);
        return index != -1 ? cursor.getInt(index) : 0;
    }

    /*-----------------------------------------------

    ------------------------对用户操作----------------------

    -----------------------------------------------*/
    /***********************************************************
     * 添加用户时查询此用户名是否已经存在
     * 先按email查询，再判断是否有重复用户名（不区分大小写）
     * @return 如果用户名已经存在，就返回true;否则返回false
     ************************************************************/
    public boolean queryUserExist(String strUserName,String email) {
        boolean isExist = false;
        // An empty or null name or email returns false without opening the database.
        if (TextUtils.isEmpty(strUserName) || TextUtils.isEmpty(email)) {
            return isExist;
        }
        L.i(TAG, "queryUserExist");
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, usersTable)) {
            Cursor cursor = sqLiteDatabase.query(usersTable, new String[] { "name" },
                    "email=?", new String[]{email}, null, null, null);
            // The scan runs inside a transaction marked successful after the loop; endTransaction
            // in finally runs even if the loop throws.
            sqLiteDatabase.beginTransaction();
            try {
                while (cursor.moveToNext()) {
                    String qryUserName = cursor
                            .getString(cursor.getColumnIndex("name"));
                    // Both names are upper-cased with the default locale before comparing, so abc
                    // and ABC count as the same user for this email.
                    if (strUserName.toUpperCase().equals(
                            qryUserName.toUpperCase())) {
                        isExist = true;
                        break;
                    }
                }
                cursor.close();
                sqLiteDatabase.setTransactionSuccessful();
            } finally {
                sqLiteDatabase.endTransaction();
            }
        }else{
            // A missing table is created and false is returned.
            sqLiteDatabase.execSQL(UserInfosSQLiteOpenHelper.CreateUserInfosDB);
        }
        DatabaseManager.getInstance().closeDatabase();
        return isExist;
    }

    /***********************************************************
     * 获取新创建用户的序号  id
     *
     * @return 最后一条记录的id+1，没有记录时为1，表不存在时为0
     */
    public int getAIdForAddNewUser() {
        // Proposes an id for a new user: the id of the last row returned (no ORDER BY) plus one, 1
        // for an empty table and 0 when the table had to be created. With rows returned as ids 1,
        // 2 and 5 the result is 6. updateUserInfosBySync uses it as the numeric suffix of a new
        // data table name.
        int id = 0;
        L.i(TAG, "getAIdForAddNewUser");
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, usersTable)) {
            Cursor cursor = sqLiteDatabase.query(usersTable,
                    new String[] { "id" }, null,
                    null, null, null, null);
            if (cursor.moveToLast()) {
                int tempID = cursor.getInt(cursor.getColumnIndex("id"));
                // +1作为新生成的id
                id = tempID + 1;
            } else {
                id = 1;
            }
            cursor.close();
        } else {
            sqLiteDatabase.execSQL(UserInfosSQLiteOpenHelper.CreateUserInfosDB);
            id = 0;
        }
        DatabaseManager.getInstance().closeDatabase();
        return id;
    }

    /**
     * 新建一个表
     *
     * @param dataTableName
     *
     */
    public synchronized boolean createNewTable(String dataTableName) {
        // Synchronized on this DAO instance only; separate instances can run it at the same time.
        L.i(TAG, "createNewTable");
        if (TextUtils.isEmpty(dataTableName)) {
            return false;
        }
        // Carets are removed first, so user^ab1 becomes userab1; a name made only of carets
        // becomes empty and returns false. The name is concatenated into the SQL, so it must be a
        // plain identifier.
        dataTableName = dataTableName.replaceAll("\\^", "");
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if(!TextUtils.isEmpty(dataTableName)){
            // CREATE TABLE IF NOT EXISTS leaves an existing table and its rows unchanged, so
            // repeated calls are harmless. height and weight are VARCHAR columns, so numbers
            // written to them are held as text; getMaxTypeSql casts them before taking a maximum.
            String sql = "CREATE TABLE IF NOT EXISTS "
                    + dataTableName
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "date VARCHAR(20),"
                    + "time VARCHAR(20),"
                    + "weekname INTEGER,"
                    + "weekserial INTEGER,"
                    + "height VARCHAR(20),"
                    + "weight VARCHAR(20),"
                    + "bmi FLOAT decimal(3,1),"
                    + "syncflag INTEGER,"
                    + "age FLOAT,"
                    + "sex INTEGER,"
                    + "bfr FLOAT,"
                    + "sfr FLOAT,"
                    + "uvi FLOAT,"
                    + "rom FLOAT,"
                    + "bmr FLOAT,"
                    + "bm FLOAT,"
                    + "vwc FLOAT,"
                    + "bodyage FLOAT,"
                    + "pp FLOAT,"
                    + "adc FLOAT"
                    + ");";
            sqLiteDatabase.execSQL(sql);
            DatabaseManager.getInstance().closeDatabase();
            return true;
        }
        return false;
    }

    /***********************************************************
     * 添加用户信息到数据库
     *
     * @param name
     * @param headion
     * @param sex
     * @param birthday
     * @param height
     * @param dataChartName
     ************************************************************/
    public boolean addUser(String name, Bitmap headion, int sex, String birthday,
            String height, String weight, String dataChartName, String email, String syncflag, float mubiao,
            int weidanwei, int tdanwei, float bfr, float sfr, float uvi, float rom, float bmr, float bm, float vwc,
            float bodyage, float pp, int number, float  adc, String date, String time) {
        // Bitmap2Bytes output is added only when non-null, so a missing photo leaves the column at
        // its default.
        byte[] photo = Transform.Bitmap2Bytes(headion);
        L.i(TAG, "addUser");
        boolean addScess = false;
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, usersTable)) {
            sqLiteDatabase.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                values.put("name", name);
                if (photo != null) {
                    values.put("photo", photo);
                }
                values.put("sex", sex);
                values.put("birthday", birthday);
                values.put("height", height);
                values.put("weight", weight);
                values.put("dataChartName", dataChartName);
                values.put("email", email);
                values.put("syncflag", MatchTools.getCurrentTime());
                values.put("mubiao", mubiao);
                values.put("weidanwei", weidanwei);
                values.put("tdanwei", tdanwei);
                values.put("bfr", bfr);
                values.put("sfr", sfr);
                values.put("uvi", uvi);
                values.put("rom", rom);
                values.put("bmr", bmr);
                values.put("bm", bm);
                values.put("vwc", vwc);
                values.put("bodyage", bodyage);
                values.put("pp", pp);
                values.put("number", number);
                values.put("adc", adc);
                values.put("date", date);
                values.put("time", time);
                // insert returns -1 on failure instead of throwing; the transaction is marked
                // successful either way, so only a positive row id counts as success.
                long a = sqLiteDatabase.insert(usersTable, null,
                        values);
                sqLiteDatabase.setTransactionSuccessful();
                if (a > 0) {
                    addScess = true;
                    L.i(TAG, "addusertrue");
                } else {
                    L.i(TAG, "adduserfalse");
                }
            } finally {
                sqLiteDatabase.endTransaction();
            }
            DatabaseManager.getInstance().closeDatabase();
            return addScess;
        }else{
            // Missing table: it is created and false is returned since nothing was inserted.
            sqLiteDatabase.execSQL(UserInfosSQLiteOpenHelper.CreateUserInfosDB);
        }
        DatabaseManager.getInstance().closeDatabase();
        return addScess;
    }

    /***********************************************************
     * 根据name和email获取当前的UserInfos
     *
     * @param name
     ************************************************************/
    public UserInfos getCurrentUser(String name, String email) {
        // Returns a UserInfos even when nothing matches: an empty object, not null, so callers
        // must test its fields.
        UserInfos userInfos = new UserInfos();
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, usersTable)) {
            // The table name is written literally here instead of coming from usersTable.
            String query = "SELECT * FROM userinfos WHERE email = ? AND name = ?;";
            Cursor cursor = sqLiteDatabase.rawQuery(query,
                    new String[]{String.valueOf(email), String.valueOf(name)});
            // Only the first matching row is mapped; getUserInfos opens the database again through
            // queryHasDate while this cursor is open.
            while (cursor.moveToNext()) {
                userInfos = getUserInfos(cursor);
                break;
            }
            cursor.close();
        }else{
            sqLiteDatabase.execSQL(UserInfosSQLiteOpenHelper.CreateUserInfosDB);
        }
        DatabaseManager.getInstance().closeDatabase();
        return userInfos;
    }


    /***********************************************************
     * 给userInfos填充对应的最新测量信息
     *
     * @param userInfos
     *
     ************************************************************/
    private void setUserInfo(UserInfos userInfos) {
        if (userInfos == null) {
            return;
        }
        // Asks queryUserInfos for one row, the newest valid reading, and copies its date, time and
        // values onto the profile; without a reading the profile keeps what getUserInfos set.
        ArrayList<UserInfos> qryInfos = queryUserInfos(userInfos.getDataChartName(), 1);
        if (qryInfos != null && qryInfos.size() > 0) {
            userInfos.setDate(qryInfos.get(0).getDate());
            userInfos.setTime(qryInfos.get(0).getTime());
            userInfos.setWeight(qryInfos.get(0).getWeight());
            // BMI goes through UtilsSundry.baoLiuYiWei before it is stored; the other values are
            // copied unchanged.
            userInfos.setBmi(UtilsSundry.baoLiuYiWei(qryInfos.get(0).getBmi()));
            userInfos.setBfr(qryInfos.get(0).getBfr());
            userInfos.setSfr(qryInfos.get(0).getSfr());
            userInfos.setUvi(qryInfos.get(0).getUvi());
            userInfos.setRom(qryInfos.get(0).getRom());
            userInfos.setBmr(qryInfos.get(0).getBmr());
            userInfos.setBm(qryInfos.get(0).getBm());
            userInfos.setVwc(qryInfos.get(0).getVwc());
            userInfos.setBodyage(qryInfos.get(0).getBodyage());
            userInfos.setPp(qryInfos.get(0).getPp());
            userInfos.setAdc(qryInfos.get(0).getAdc());
        }
    }

    /***********************************************************
     * 初始化USerInfos
     *
     * @param userInfosList
     ************************************************************/
    public void initusers(ArrayList<UserInfos> userInfosList, String email) {
        UserInfos userInfos;
        // The caller's list is cleared first, so it ends empty when the table is missing or holds
        // no rows for the email.
        userInfosList.clear();
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, usersTable)) {
            // The scan runs in a transaction; setUserInfo inside it calls queryUserInfos, which
            // opens and releases the database on its own before the loop continues.
            sqLiteDatabase.beginTransaction();
            try {
                Cursor cursor = sqLiteDatabase.query(usersTable, null, "email=?",
                        new String[]{email}, null, null, null);
                while (cursor.moveToNext()) {
                    // Each profile is built from its users row and then overwritten with its
                    // newest reading from the data table.
                    userInfos = getUserInfos(cursor);
                    setUserInfo(userInfos);
                    userInfosList.add(userInfos);
                }
                cursor.close();
                sqLiteDatabase.setTransactionSuccessful();
            } finally {
                sqLiteDatabase.endTransaction();
            }
        } else {
            sqLiteDatabase.execSQL(UserInfosSQLiteOpenHelper.CreateUserInfosDB);
        }
        DatabaseManager.getInstance().closeDatabase();
    }

    /***********************************************************
     * 把云端下载的最新userInfos信息更新本地的所有user
     *
     * @param userInfos
     ************************************************************/
    public String updateUserInfosBySync(List<UserInfos> userInfos, String email, UserInfosSQLiteDAO uSDao) {
        // Merges downloaded profiles into the users table one by one: update by the profile's own
        // email and name, or insert when no row matched. The result is the last processed user's
        // name. An insert failure returns the previous name, or StringConstant.updateUserResult if
        // none came before, and a full account returns getLastUserName(email) early, skipping the
        // remaining profiles.
        L.i(TAG, "updateOneUserInfos");
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        String rstResult = StringConstant.updateUserResult;
        if (DAOUtils.tableIsExist(sqLiteDatabase, usersTable)) {
            for (int i = 0; i < userInfos.size(); i++) {
                UserInfos userInfo = userInfos.get(i);
                ContentValues values = new ContentValues();
                String userName = userInfo.getName();
                L.i(TAG, "更新或插入的用户名为:" + userName);

                // Photo bytes are put only when the bitmap converts; height and weight are turned
                // into text by appending an empty string.
                byte[] headion = Transform.Bitmap2Bytes(userInfo.getHeadion());
                if (headion != null)
                    values.put("photo", headion);
                values.put("sex", userInfo.getSex());
                values.put("birthday", userInfo.getBirthday());
                values.put("height", userInfo.getHeight() + "");
                values.put("weight", userInfo.getWeight() + "");
                values.put("mubiao", userInfo.getMubiao());
                values.put("weidanwei", userInfo.getWeidanwei());
                values.put("tdanwei", userInfo.getTdanwei());
                values.put("syncflag", userInfo.getSyncflag());
                values.put("role", userInfo.getRole());
                L.i(TAG, "更新下来的该用户的syncflag为:" + userInfo.getSyncflag());
                // The update filter uses the profile's own email, while the capacity check below
                // counts rows for the email argument.
                int updateCount = sqLiteDatabase.update(usersTable,
                        values, "email = ? AND name = ?", new String[]{userInfo.getEmail(),userInfo.getName()});
                if (updateCount <= 0) {
                    L.i(TAG, "更新失败时，没有发现该用户:" + updateCount);
                    L.i(TAG, "插入的用户名为:" + userName);
                    Cursor qryUsersCorsur = sqLiteDatabase.query(usersTable,
                            new String[] { "name" },
                            "email = ?", new String[]{email}, null,
                            null, null);
                    // Eight or more users under the email stop the whole sync: the handle is
                    // released and the last user name is returned, so profiles after this one are
                    // not processed.
                    if(qryUsersCorsur.getCount() >= 8){
                        qryUsersCorsur.close();
                        L.e(TAG , "updateUserInfosBySync: user size >= 8");
                        DatabaseManager.getInstance().closeDatabase();
                        return getLastUserName(email);
                    }
                    qryUsersCorsur.close();
                    values.put("name", userName);
                    values.put("photo", headion);
                    values.put("sex", userInfo.getSex());
                    values.put("birthday", userInfo.getBirthday());
                    values.put("dataChartName", userInfo.getDataChartName());
                    values.put("email", userInfo.getEmail());
                    values.put("syncflag", userInfo.getSyncflag());
                    values.put("height", userInfo.getHeight() + "");
                    values.put("weight", userInfo.getWeight() + "");

                    // The id is fetched before inserting, so it is one past the current last row;
                    // getAIdForAddNewUser opens and releases the database itself.
                    int nextId = getAIdForAddNewUser();
                    // The class lists ^ among the kept characters, so letters, digits and carets
                    // survive: a name a b-1 with id 4 gives userab14.
                    String chartName = "user"
                            + userName.replaceAll("[^a-z^A-Z^0-9]", "") + nextId;
                    userInfo.setDataChartName(chartName);
                    values.put("dataChartName", chartName);
                    values.put("email", userInfo.getEmail());
                    values.put("mubiao", userInfo.getMubiao());
                    values.put("weidanwei", userInfo.getWeidanwei());
                    values.put("tdanwei", userInfo.getTdanwei());
                    values.put("bfr", userInfo.getBfr());
                    values.put("sfr", userInfo.getSfr());
                    values.put("uvi", userInfo.getUvi());
                    values.put("rom", userInfo.getRom());
                    values.put("bmr", userInfo.getBmr());
                    values.put("bm", userInfo.getBm());
                    values.put("vwc", userInfo.getVwc());
                    values.put("bodyage", userInfo.getBodyage());
                    values.put("pp", userInfo.getPp());
                    // The slot number comes from the DAO passed in, which opens the database
                    // itself; it is the smallest free number from 1 to 8 for the email, or 8.
                    int number = uSDao.getUserNumberLimit8(email);
                    values.put("number", number);
                    values.put("adc", userInfo.getAdc());
                    values.put("date", userInfo.getDate());
                    values.put("time", userInfo.getTime());


                    long rst = sqLiteDatabase.insert(usersTable, null,
                            values);
                    // The data table is created after the insert, whether or not the insert
                    // succeeded.
                    createNewTable(chartName);
                    // A negative row id means the insert failed; the method stops and returns the
                    // name recorded so far.
                    if (rst < 0) {
                        DatabaseManager.getInstance().closeDatabase();
                        return rstResult;
                    } else {
                        L.i(TAG, "插入成功时插入的位置:" + rst);
                    }
                } else {
                    L.i(TAG, "更新成功时更新的位置:" + updateCount);
                }
                // Reached after a successful update or a successful insert.
                rstResult = userName;
            }
        }else{
            sqLiteDatabase.execSQL(UserInfosSQLiteOpenHelper.CreateUserInfosDB);
        }
        DatabaseManager.getInstance().closeDatabase();
        return rstResult;
    }
    /***********************************************************
     * 更新当前用户某一用户目标
     *
     * @param usersNameStr
     * @param emailStr
     * @param weight
     ************************************************************/
    public void updateOneUserGoal(String emailStr, String usersNameStr,
                                  float weight, int unit) {
        // Writes the new goal weight for one user and stamps syncflag with the current time, as
        // the other profile edits in this class do; rows of other users are untouched.
        L.i(TAG, "updateOneUserMubiao");
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, usersTable)) {
            ContentValues values = new ContentValues();
            values.put("mubiao", weight);
            values.put("syncflag", MatchTools.getCurrentTime());
            sqLiteDatabase.update(usersTable, values, "email = ? AND name = ?", new String[]{emailStr,usersNameStr});
        }else{
            sqLiteDatabase.execSQL(UserInfosSQLiteOpenHelper.CreateUserInfosDB);
        }
        DatabaseManager.getInstance().closeDatabase();
    }



    /***********************************************************
     * 查询当天数据
     ************************************************************/
    public void queryDatasOfDay(String tablename, String dateKey,
                                ArrayList<UserCodes> arrayList, int sex) {
        // Appends, without clearing, one UserCodes per distinct time for rows whose date matches
        // dateKey with LIKE, newest time first. dateKey may carry LIKE wildcards, % for any run
        // and _ for one character. Grouping is by time alone, so matching rows from different
        // dates that share a time collapse into one.
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, tablename)) {
            Cursor cursor = sqLiteDatabase.query(tablename, null,
                    "date LIKE ?", new String[]{dateKey},
                    "time", null, "time DESC");
            sqLiteDatabase.beginTransaction();
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                FatData fatData = getBodyFatData(cursor);
                // syncflag is read as an integer and turned into text, so a stored value that is
                // not numeric becomes 0.
                String syncFlag = ""
                        + cursor.getInt(cursor
                        .getColumnIndex("syncflag"));
                UserCodes userCodes = new UserCodes(id, syncFlag, fatData);
                arrayList.add(userCodes);
            }
            sqLiteDatabase.setTransactionSuccessful();
            cursor.close();
            sqLiteDatabase.endTransaction();
        }else{
            createNewTable(tablename);
        }
        DatabaseManager.getInstance().closeDatabase();
    }

    /***********************************************************
     * 从本地取用户的实时体重来算BMI
     * @param usersNameStr
     ************************************************************/
    public float getWeightOfUser(String emailStr, String usersNameStr) {
        // Returns the users row's weight parsed from text, or 0 when no row matches or the table
        // is missing.
        float weight = 0.0f;
        L.i(TAG, "getWeightOfUser");
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, usersTable)) {
            try {
                sqLiteDatabase.beginTransaction();
                Cursor cursor = sqLiteDatabase.query(usersTable,
                        new String[] { "weight" },
                        "email=? AND name=?", new String[] { emailStr, usersNameStr },
                        null, null, null);
                if (cursor.moveToNext()) {
                    // parseFloat throws on a NULL or non-numeric weight; the finally block still
                    // ends the transaction and releases the handle.
                    weight = Float
                            .parseFloat(cursor.getString(cursor
                                    .getColumnIndex("weight")));
                }
                cursor.close();
                sqLiteDatabase.setTransactionSuccessful();
            } finally {
                sqLiteDatabase.endTransaction();
                DatabaseManager.getInstance().closeDatabase();
            }
        }else{
            sqLiteDatabase.execSQL(UserInfosSQLiteOpenHelper.CreateUserInfosDB);
        }
        return weight;
    }

    /***********************************************************
     * 获取指定用户的体重单位
     ************************************************************/
    public int getWeiDanWeiOfUser(String emailStr, String usersNameStr) {
        // Returns the weight unit code of the first matching users row, or 0 when no row matches
        // or the table is missing.
        int weiDanwei = 0;
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        L.i(TAG, "getWeiDanWeiOfUser");
        if (DAOUtils.tableIsExist(sqLiteDatabase, usersTable)) {
            try {
                sqLiteDatabase.beginTransaction();
                Cursor cursor = sqLiteDatabase.query(usersTable,
                        new String[] { "weidanwei" },
                        "email=? AND name=?", new String[] { emailStr, usersNameStr },
                        null, null, null);
                if (cursor.moveToNext()) {
                    weiDanwei = cursor.getInt(cursor
                            .getColumnIndex("weidanwei"));
                }
                cursor.close();
                sqLiteDatabase.setTransactionSuccessful();
            } finally {
                sqLiteDatabase.endTransaction();
            }
        }else{
            sqLiteDatabase.execSQL(UserInfosSQLiteOpenHelper.CreateUserInfosDB);
        }
        DatabaseManager.getInstance().closeDatabase();
        return weiDanwei;
    }

    /***********************************************************
     * 获取指定email的userinfos列表
     *
     * @param email
     ************************************************************/
    public ArrayList<UserInfos> getAllUserInfos(String email) {
        // Maps every users row for the email with getUserInfos only; unlike initusers it does not
        // merge in the newest reading from the data table.
        ArrayList<UserInfos> usersList = new ArrayList<>();
        L.i(TAG, "getAllUserInfos");
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, usersTable)) {
            Cursor cursor = sqLiteDatabase.query(usersTable, null,
                    "email = ?", new String[] { email }, null,
                    null, null);
            sqLiteDatabase.beginTransaction();
            try {
                // The cursor was opened before beginTransaction; the finally block closes it and
                // ends the transaction even if mapping throws.
                while (cursor.moveToNext()) {
                    UserInfos userInfos = getUserInfos(cursor);
                    usersList.add(userInfos);
                }
                sqLiteDatabase.setTransactionSuccessful();
            } finally {
                cursor.close();
                sqLiteDatabase.endTransaction();
            }
        }else{
            sqLiteDatabase.execSQL(UserInfosSQLiteOpenHelper.CreateUserInfosDB);
        }
        DatabaseManager.getInstance().closeDatabase();
        return usersList;
    }

    /***********************************************************
     * 把列表中各条数据的syncflag更新为指定值，出现SQLException时整体回滚
     *
     * @param idList
     ************************************************************/
    public void updateFlag(List<DataInfo> idList, String Syncflag) {
        L.i(TAG, "updateFlag");
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        sqLiteDatabase.beginTransaction();
        try {
            // Each record's syncflag is changed by id in that record's own table, so one list may
            // touch several tables.
            for (DataInfo datainfo : idList) {
                ContentValues values = new ContentValues();
                values.put("syncflag", Syncflag);
                L.i(TAG, "Tablename=" + datainfo.getTablename());
                L.i(TAG, "id=" + datainfo.getId());
                if (DAOUtils.tableIsExist(sqLiteDatabase,
                        datainfo.getTablename())) {
                    sqLiteDatabase.update(datainfo.getTablename(), values,
                            "id = ?", new String[] { String.valueOf(datainfo.getId())});
                }else{
                    // A missing table is created inside the open transaction and that record is
                    // skipped.
                    createNewTable(datainfo.getTablename());
                }
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /***********************************************************
     * 从users中根据email和name取出对应的datatable
     *
     * @param usersNameStr - 联系人名字
     * @param emailStr - 邮箱
     * @return datatable名
     ************************************************************/

    public String getDataChartName(String usersNameStr,
                                   String emailStr) {
        // Three outcomes: the last matching dataChartName, the empty string when no row matches or
        // the users table is missing, or null when reading throws SQLiteException.
        L.i(TAG, "getDataTableName");
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        String tablename = "";
        if (DAOUtils.tableIsExist(sqLiteDatabase, usersTable)) {
            sqLiteDatabase.beginTransaction();
            Cursor cursor = sqLiteDatabase.query(usersTable,
                    new String[] { "dataChartName" },
                    "name = ? AND email = ?",
                    new String[] { usersNameStr, emailStr }, null, null, null);
            try {
                // With several rows for the same name and email, the last one returned wins.
                while (cursor.moveToNext()) {
                    tablename = cursor.getString(cursor
                            .getColumnIndex("dataChartName"));
                }
                sqLiteDatabase.setTransactionSuccessful();
            } catch (SQLiteException e) {
                e.printStackTrace();
                return null;
            } finally {
                cursor.close();
                sqLiteDatabase.endTransaction();
            }
        }else{
            sqLiteDatabase.execSQL(UserInfosSQLiteOpenHelper.CreateUserInfosDB);
        }
        DatabaseManager.getInstance().closeDatabase();
        return tablename;
    }

    /**
     * Returns one entry per users row for the email, in the order SQLite returns them; a NULL name
     * comes back as a null entry.
     */
    public List<String> getAllDataChartName(String email) {
        L.i(TAG, "getAllDataChartName");
        List<String> dataChartNameList = new ArrayList<>();
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, usersTable)) {
            Cursor cursor = sqLiteDatabase.query(usersTable, new String[]{"dataChartName"}, "email = ?",
                    new String[] { email }, null,
                    null, null);
            sqLiteDatabase.beginTransaction();
            try {
                while (cursor.moveToNext()) {
                    dataChartNameList.add(cursor.getString(0));
                }
                sqLiteDatabase.setTransactionSuccessful();
            } finally {
                cursor.close();
                sqLiteDatabase.endTransaction();
            }
        }else{
            sqLiteDatabase.execSQL(UserInfosSQLiteOpenHelper.CreateUserInfosDB);
        }
        DatabaseManager.getInstance().closeDatabase();
        return dataChartNameList;
    }

    /**
     * Empty or null input returns null before the database is opened; otherwise the name on the
     * last row with that dataChartName, or null.
     */
    public String getUserNameByDataChartName(String dataChartName){
        if (TextUtils.isEmpty(dataChartName)) {
            return null;
        }
        String userName = null;
        L.i(TAG, "getUserNameByDataChartName");
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, usersTable)) {
            Cursor cursor = sqLiteDatabase.query(usersTable, new String[]{"name"}, "dataChartName = ?",
                    new String[] { dataChartName }, null,
                    null, null);
            sqLiteDatabase.beginTransaction();
            try {
                while (cursor.moveToNext()) {
                    userName = cursor.getString(0);
                }
                sqLiteDatabase.setTransactionSuccessful();
            } finally {
                cursor.close();
                sqLiteDatabase.endTransaction();
            }
        }else{
            sqLiteDatabase.execSQL(UserInfosSQLiteOpenHelper.CreateUserInfosDB);
        }
        DatabaseManager.getInstance().closeDatabase();
        return userName;
    }

    /***********************************************************
     * 获取所有的syncflag
     *
     * @param tablename
     *            表名
     * @return 获取指定的表名的所有的syncflag的列表
     ************************************************************/
    public List<String> getFlag(String tablename) {
        List<String> syncflaglist = new ArrayList<String>();
        L.i(TAG, "getFlag");
        L.i(TAG, "TagDBUserInfosSQLiteDAO,开始获取同步时间");
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, tablename)) {
            // query(true, ...) adds DISTINCT, so each syncflag value appears once; the order is
            // whatever SQLite returns.
            Cursor cursor = sqLiteDatabase.query(true, tablename,
                    new String[] { "syncflag" }, null, null, null, null, null, null, null);
            sqLiteDatabase.beginTransaction();
            try {
                while (cursor.moveToNext()) {
                    String syncFlag = cursor.getString(0);
                    L.i(TAG, "TagDBUserInfosSQLiteDAO,获取到的同步时间="
                            + syncFlag);
                    syncflaglist.add(syncFlag);

                }
                sqLiteDatabase.setTransactionSuccessful();

            } catch (SQLException e) {
                e.printStackTrace();

            } finally {
                sqLiteDatabase.endTransaction();
                cursor.close();

            }
        }else{
            createNewTable(tablename);
        }
        DatabaseManager.getInstance().closeDatabase();
        return syncflaglist;
    }

    /***********************************************************
     * 往表里插入数据
     *
     * @param tablename - 表名
     * @param codesList - 数据列表
     ************************************************************/
    public void insertList(String tablename, List<UserCodes> codesList) {
        // Inserts every record in one transaction; when the table is missing it is created instead
        // and nothing is inserted.
        L.i(TAG, "insertList");
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, tablename)) {
            // One ContentValues is reused; each pass puts the same sixteen keys, so no value
            // carries over from the previous record.
            ContentValues values = new ContentValues();
            sqLiteDatabase.beginTransaction();
            try {
                for (UserCodes record : codesList) {
                    FatData fatData = record.getFatData();
                    values.put("date", fatData.getDate());
                    values.put("time", fatData.getTime());
                    values.put("syncflag", record.getSyncFlag());
                    // Weight is stored exactly as FatData holds it; getBodyFatData multiplies the
                    // stored value by 10 when reading it back.
                    values.put("weight", fatData.getWeight());
                    values.put("bmi", fatData.getBmi());
                    values.put("height", fatData.getHeight());
                    values.put("bfr", fatData.getBfr());
                    values.put("sfr", fatData.getSfr());
                    values.put("uvi", fatData.getUvi());
                    values.put("rom", fatData.getRom());
                    values.put("bmr", fatData.getBmr());
                    values.put("bm", fatData.getBm());
                    values.put("vwc", fatData.getVwc());
                    values.put("bodyage", fatData.getBodyAge());
                    values.put("pp", fatData.getPp());
                    values.put("adc", fatData.getAdc());
                    // insert reports failure by returning -1 rather than throwing, so a failed row
                    // is skipped and the rest still commit.
                    sqLiteDatabase.insert(tablename, null, values);
                }
                sqLiteDatabase.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                sqLiteDatabase.endTransaction();
            }
        }else{
            createNewTable(tablename);
        }
        DatabaseManager.getInstance().closeDatabase();
    }

    /***********************************************************
     * 获取本地一年以内未上传（syncflag为0）的数据
     *
     * @parm usersList 用户列表，按其dataChartName找到相应的数据表
     ************************************************************/
    public List<DataInfo> getDataInfos(List<UserInfos> usersList) {
        // Collects unsynced readings (syncflag 0) dated after the cut-off for every user in the
        // list, tagging each with the user's name and table. A missing table is created and
        // contributes nothing.
        List<DataInfo> datatableList = new ArrayList<>();
        L.i("TAG", "getDataInfos");
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1. Example: with current year Y, month index 2
        // and day 7, the cut-off text is (Y-1)-03-07.
        int year = calendar.get(Calendar.YEAR) - 1;
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The cut-off text is the current year minus one, '-', the month padded to two digits,
        // '-', and the day of the month padded to two digits. A row qualifies when its date text
        // sorts after it.
        String syncflag_standard = year + "-"
                + ((month < 10) ? 0 + "" + month : month) + "-" + ((day < 10) ? 0 + "" + day : day);
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        sqLiteDatabase.beginTransaction();
        try {
            for (UserInfos userInfo : usersList) {
                String username = userInfo.getName();
                String tablename = userInfo.getDataChartName();
                // All tables are read inside one transaction committed after the loop; the handle
                // is released in finally.
                if (DAOUtils.tableIsExist(sqLiteDatabase, tablename)) {
                    Cursor cursor = sqLiteDatabase.query(
                            tablename,
                            null,//查全部
                            "syncflag=0 AND date>?", new String[] { syncflag_standard }, null,
                            null, null);
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(cursor
                                .getColumnIndex("id"));
                        String date = cursor.getString(cursor
                                .getColumnIndex("date"));
                        String time = cursor.getString(cursor
                                .getColumnIndex("time"));
                        int weekname = cursor.getInt(cursor
                                .getColumnIndex("weekname"));
                        int weekserial = cursor.getInt(cursor
                                .getColumnIndex("weekserial"));
                        float weight = cursor.getFloat(cursor
                                .getColumnIndex("weight"));
                        // BMI goes through UtilsSundry.baoLiuYiWei before it enters DataInfo.
                        float bmi = UtilsSundry.baoLiuYiWei(
                                cursor.getFloat(cursor
                                        .getColumnIndex("bmi")));
                        // height is read with getInt, so stored text loses its fraction: 170.5
                        // becomes 170.
                        int height = cursor.getInt(cursor
                                .getColumnIndex("height"));
                        float bfr = cursor.getFloat(cursor
                                .getColumnIndex("bfr"));
                        float sfr = cursor.getFloat(cursor
                                .getColumnIndex("sfr"));
                        float uvi = cursor.getFloat(cursor
                                .getColumnIndex("uvi"));
                        float rom = cursor.getFloat(cursor
                                .getColumnIndex("rom"));
                        float bmr = cursor.getFloat(cursor
                                .getColumnIndex("bmr"));
                        float bm = cursor.getFloat(cursor
                                .getColumnIndex("bm"));
                        float vwc = cursor.getFloat(cursor
                                .getColumnIndex("vwc"));
                        float bodyage = cursor.getFloat(cursor
                                .getColumnIndex("bodyage"));
                        float pp = cursor.getFloat(cursor
                                .getColumnIndex("pp"));
                        float adc = cursor.getFloat(cursor
                                .getColumnIndex("adc"));
                        DataInfo datatable = new DataInfo(id, date, time,
                                weekname, weekserial, weight, bmi, username,
                                tablename, height,
                                bfr, sfr, uvi,rom,bmr,bm,vwc,
                                bodyage,pp,adc);
                        datatableList.add(datatable);
                    }
                    cursor.close();
                }else{
                    createNewTable(tablename);
                }
            }
            sqLiteDatabase.setTransactionSuccessful();
        } finally {
            sqLiteDatabase.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }
        return datatableList;
    }

    /***********************************************************
     * 判断是否存在当前的用户,只要email跟name相同，就很可能是同一个用户
     *
     * @param email
     *            邮箱
     * @param name
     *            用户名
     * @return 如果存在这个用户，就返回true,否则返回false
     ************************************************************/
    public boolean isTheUserExist(String email, String name) {
        // Exact, case-sensitive match on email and name, unlike queryUserExist, which upper-cases
        // names. A missing table is created and false returned.
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, usersTable)) {
            Cursor cursor = sqLiteDatabase.query(usersTable,
                    new String[] { "name" }, "email=? AND name=?",
                    new String[] { email, name }, null, null, null);
            if (cursor.moveToNext()) {
                cursor.close();
                DatabaseManager.getInstance().closeDatabase();
                return true;
            }
            cursor.close();
        }else{
            sqLiteDatabase.execSQL(UserInfosSQLiteOpenHelper.CreateUserInfosDB);
        }
        DatabaseManager.getInstance().closeDatabase();
        return false;
    }
    /**
     * Picks the smallest user number from 1 to 8 not yet used under the email. Numbers are
     * compared as text, so a stored 3 matches "3". Example: existing numbers 1, 2 and 4 give 3.
     * The result is 8 when email is null, when the table was missing, or when 1 to 8 are all
     * taken, so 8 alone does not tell a free slot from a full account.
     */
    public int getUserNumberLimit8(String emailStr) {
        if (emailStr == null) {
            return 8;
        }
        int i;
        ArrayList<String> strList = new ArrayList<>();
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, usersTable)) {
            Cursor numberCursor = sqLiteDatabase.query(usersTable,
                    new String[] { "number" }, "email=?",
                    new String[] { emailStr }, null, null, null);
            while (numberCursor.moveToNext()) {
                String sNumber = numberCursor.getString(0);
                L.i(TAG, "getUserNumberLimit8.已经存在的编号sNumber="+sNumber);
                strList.add(sNumber);
            }
            for (i = 1; i < 9; i++) {
                if (!strList.contains(i+"")) {
                    L.i(TAG, "getUserNumberLimit8.得到新的编号i="+i);
                    numberCursor.close();
                    DatabaseManager.getInstance().closeDatabase();
                    return i;
                }
            }
            numberCursor.close();
        }else{
            sqLiteDatabase.execSQL(UserInfosSQLiteOpenHelper.CreateUserInfosDB);
        }
        DatabaseManager.getInstance().closeDatabase();
        return 8;
    }
    /**
     * 删除用户后，对比删除用户的编号，比该编号大的用户，number都-1
     *
     * @param emailStr
     * @param deleteUsersNumber
     */
    public void updateUsersNumber(String emailStr,int deleteUsersNumber){
        // Closes the gap left by a deleted user: each row under the email whose number exceeds the
        // deleted one drops by one. Example: numbers 1, 3 and 4 left after deleting 2 become 1, 2
        // and 3.
        L.i(TAG, "updateUsersNumber被删除用户的编号=" + deleteUsersNumber);
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, usersTable)) {
            Cursor tempCursor = sqLiteDatabase.query(usersTable, null, "email=?",
                    new String[]{emailStr}, null, null, null);
            int temp_number;
            while (tempCursor.moveToNext()) {
                temp_number = tempCursor.getInt(tempCursor.getColumnIndex("number"));
                if (temp_number > deleteUsersNumber) {
                    L.i(TAG, "updateUsersNumber.temp_number=" + temp_number + ",该编号对应用户名=" + tempCursor.getString(tempCursor.getColumnIndex("name")));
                    temp_number -= 1;
                    ContentValues values = new ContentValues();
                    values.put("number", temp_number);
                    // Updates target the row's id, so rows change one at a time while the query
                    // cursor is still open.
                    sqLiteDatabase.update(usersTable, values, "id=?",
                            new String[]{tempCursor.getInt(tempCursor.getColumnIndex("id")) + ""});
                }
            }
            tempCursor.close();
        } else {
            sqLiteDatabase.execSQL(UserInfosSQLiteOpenHelper.CreateUserInfosDB);
        }
        DatabaseManager.getInstance().closeDatabase();
    }

    /***********************************************************
     * 获取指定表最后一条数据
     *
     * @param tablename
     *            表名
     * @return 获取指定表最新的数据userCodes
     ************************************************************/
    public UserCodes getLastUserCodes(String tablename) {

        // Returns the newest row by date text then time text, wrapped as UserCodes with only its
        // FatData set; null when the table is empty or missing.
        UserCodes userCodes = null;
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, tablename)) {
            // Ordering is textual, so date and time must be zero-padded for newest-first to hold.
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM "
                    + tablename + " ORDER BY date DESC,time DESC LIMIT 1", null);
            L.i(TAG, "getLastUserCodes");
            if (cursor.moveToNext()) {
                L.i(TAG,
                        "下载历史记录之后1，tableName="
                                + tablename
                                + ",获取最新的历史数据的时间为："
                                + cursor.getString(cursor
                                .getColumnIndex("date"))
                                + " "
                                + cursor.getString(cursor
                                .getColumnIndex("time")));
                FatData fatData = getBodyFatData(cursor);
                userCodes = new UserCodes();
                userCodes.setFatData(fatData);
            }
            cursor.close();
        } else {
            createNewTable(tablename);
        }
        DatabaseManager.getInstance().closeDatabase();
        return userCodes;
    }

    /***********************************************************
     * 获取指定用户最新的数据
     *
     * @param tablename
     ************************************************************/
    public FatData getLatestData(String tablename) {
        // Same newest-row query as getLastUserCodes, but returns a fresh empty FatData instead of
        // null when there is no row or the table is missing.
        FatData fatData = new FatData();
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, tablename)) {
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM "
                    + tablename + " ORDER BY date DESC,time DESC LIMIT 1", null);

            if (cursor.moveToNext()) {
                fatData = getBodyFatData(cursor);
            }
            cursor.close();
        } else {
            createNewTable(tablename);
        }
        DatabaseManager.getInstance().closeDatabase();
        return fatData;
    }

    /***********************************************************
     * 获取指定用户最旧的数据
     *
     * @param tablename
     ************************************************************/
    public FatData getOldestData(String tablename) {
        FatData fatData = new FatData();
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, tablename)) {
            // Only dates starting with 20 qualify, so empty and NULL dates are never taken as the
            // oldest; the rest sort ascending by date and time text.
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM "
                    + tablename + " WHERE date LIKE '20%'"
                    + " ORDER BY date ,time  LIMIT 1", null);
            L.i(TAG, "getLastUserCodes");
            if (cursor.moveToNext()) {
                L.i(TAG,
                        "下载历史记录之后3，tableName="
                                + tablename
                                + ",获取最旧的历史数据的时间为："
                                + cursor.getString(cursor
                                .getColumnIndex("date"))
                                + " "
                                + cursor.getString(cursor
                                .getColumnIndex("time")));
                fatData = getBodyFatData(cursor);

            }
            cursor.close();
        } else {
            createNewTable(tablename);
        }
        DatabaseManager.getInstance().closeDatabase();
        return fatData;
    }

    /**
     * Copies the current row into a new FatData, skipping each column whose value is NULL so the
     * FatData default stays in place.
     */
    private FatData getBodyFatData(final Cursor cursor) {
        FatData fatData = new FatData();

        int columnIndex;

        columnIndex = cursor.getColumnIndex("date");
        if (hasColumn(cursor, "date"))
            fatData.setDate(cursor.getString(columnIndex));

        columnIndex = cursor.getColumnIndex("time");
        if (hasColumn(cursor, "time"))
            fatData.setTime(cursor.getString(columnIndex));

        // 库里存的体重乘以10后放入FatData
        columnIndex = cursor.getColumnIndex("weight");
        // Example: a stored 65.3 becomes 653.0 in FatData.
        if (hasColumn(cursor, "weight"))
            fatData.setWeight(cursor.getFloat(columnIndex) * 10);

        columnIndex = cursor.getColumnIndex("bmi");
        if (hasColumn(cursor, "bmi"))
            fatData.setBmi(cursor.getFloat(columnIndex));

        columnIndex = cursor.getColumnIndex("bfr");
        if (hasColumn(cursor, "bfr"))
            fatData.setBfr(cursor.getFloat(columnIndex));

        columnIndex = cursor.getColumnIndex("sfr");
        if (hasColumn(cursor, "sfr"))
            fatData.setSfr(cursor.getFloat(columnIndex));

        columnIndex = cursor.getColumnIndex("uvi");
        // uvi, bmr, bodyage and adc are read with getInt, so fractions are truncated: a stored bmr
        // of 1520.7 becomes 1520.
        if (hasColumn(cursor, "uvi"))
            fatData.setUvi(cursor.getInt(columnIndex));

        columnIndex = cursor.getColumnIndex("rom");
        if (hasColumn(cursor, "rom"))
            fatData.setRom(cursor.getFloat(columnIndex));

        columnIndex = cursor.getColumnIndex("bmr");
        if (hasColumn(cursor, "bmr"))
            fatData.setBmr(cursor.getInt(columnIndex));

        columnIndex = cursor.getColumnIndex("bm");
        if (hasColumn(cursor, "bm"))
            fatData.setBm(cursor.getFloat(columnIndex));

        columnIndex = cursor.getColumnIndex("vwc");
        if (hasColumn(cursor, "vwc"))
            fatData.setVwc(cursor.getFloat(columnIndex));

        columnIndex = cursor.getColumnIndex("bodyage");
        if (hasColumn(cursor, "bodyage"))
            fatData.setBodyAge(cursor.getInt(columnIndex));

        columnIndex = cursor.getColumnIndex("pp");
        if (hasColumn(cursor, "pp"))
            fatData.setPp(cursor.getFloat(columnIndex));

        columnIndex = cursor.getColumnIndex("adc");
        if (hasColumn(cursor, "adc"))
            fatData.setAdc(cursor.getInt(columnIndex));

        return fatData;
    }

    /**
     * Despite its name this tests whether the value at the index is NULL; it does not check that
     * the column exists, and it passes on whatever index getColumnIndex returned.
     */
    private boolean hasColumn(Cursor cursor,String columnName){
        int index = cursor.getColumnIndex(columnName);
        return !cursor.isNull(index);
    }

    /***********************************************************
     * 根据单条测量数据更新users表
     *
     * @param usersNameStr- 联系人名字
     * @param emailstr--邮箱
     ************************************************************/
    public int updateOneUserInfosbyUserCodes(UserCodes userCodes,
                                             String emailstr, String usersNameStr) {
        // Copies one reading onto the users row for the email and name and returns how many rows
        // changed, 0 when none matched or the table was missing. Passing null clears the stored
        // reading: numeric fields become 0 and date and time empty text.
        int update_count = 0;
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, usersTable)) {
            ContentValues values = new ContentValues();
            if (userCodes != null) {
                FatData fatData = userCodes.getFatData();
                // The raw FatData weight is converted by AicareBleConfig.getWeight with a zero
                // second argument and no decimal info before storing.
                values.put("weight", AicareBleConfig.getWeight(fatData.getWeight(),(byte) 0,null));
                values.put("bfr", fatData.getBfr());
                values.put("sfr", fatData.getSfr());
                values.put("uvi", fatData.getUvi());
                values.put("rom", fatData.getRom());
                values.put("bmr", fatData.getBmr());
                values.put("bm", fatData.getBm());
                values.put("vwc", fatData.getVwc());
                values.put("bodyage", fatData.getBodyAge());
                values.put("pp", fatData.getPp());
                // adc is written only when positive, so a reading without it keeps the adc already
                // stored for the user.
                if(fatData.getAdc() > 0) {
                    values.put("adc", fatData.getAdc());
                }
                values.put("date", fatData.getDate());
                values.put("time", fatData.getTime());
            } else {
                values.put("weight", 0);
                values.put("bfr", 0);
                values.put("sfr", 0);
                values.put("uvi", 0);
                values.put("rom", 0);
                values.put("bmr", 0);
                values.put("bm", 0);
                values.put("vwc", 0);
                values.put("bodyage", 0);
                values.put("pp", 0);
                values.put("adc", 0);
                values.put("date", "");
                values.put("time", "");
            }
            update_count = sqLiteDatabase.update(
                    usersTable, values, "email = ? AND name = ?",
                    new String[] { emailstr, usersNameStr });

        }else{
            sqLiteDatabase.execSQL(UserInfosSQLiteOpenHelper.CreateUserInfosDB);
        }
        DatabaseManager.getInstance().closeDatabase();
        return update_count;
    }


    /**
     * 删除单条数据
     *
     * @param dataTableName
     * @param date
     * @param time
     */
    public boolean deleteSingleData(String dataTableName, String date, String time) {
        // Deletes every row with exactly this date and time and returns true once the table
        // exists, even if nothing matched; returns false when the table is missing, after creating
        // it.
        L.e("20151031", "删除本地单条数据");
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, dataTableName)) {
            sqLiteDatabase.delete(dataTableName, "date = ? AND time = ?", new String[]{date, time});
            DatabaseManager.getInstance().closeDatabase();
            return true;
        } else {
            createNewTable(dataTableName);
        }
        DatabaseManager.getInstance().closeDatabase();
        return false;
    }

    public List<UserCodes> getDataAvg(String dataChartName,
                                      @RecordType int recordType) {
        // Public entry that hands straight to getAvg.
        return getAvg(dataChartName, recordType);
    }

    private List<UserCodes> getAvg(String tableName,
                                   @RecordType int recordType) {
        // Produces one UserCodes per period from getAvgSql, with the FatData date set to the
        // period label; empty when the table is missing, which is then created.
        List<UserCodes> recordDataArr = new ArrayList<UserCodes>();
        // The SQL is built before the handle is opened, with tableName spliced into it.
        String sql = getAvgSql(tableName, recordType);
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, tableName)) {
            sqLiteDatabase.beginTransaction();
            try {
                Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    UserCodes userCodes = new UserCodes();
                    setUserCodes(userCodes, cursor);
                    String date = cursor.getString(cursor
                            .getColumnIndex("disdate"));
                    // Day, month and year keep the label as is: YYYY/MM/DD, YYYY/MM or YYYY. Week
                    // passes the day label and its %W number to DateUtils.getWeek.
                    switch (recordType) {
                        case RecordType.TYPE_DAY:
                            userCodes.getFatData().setDate(date);
                            break;
                        case RecordType.TYPE_WEEK:
                            int week = cursor.getInt(cursor
                                    .getColumnIndex("disweek"));
                            // The first /-separated field of disdate is taken; in the YYYY/MM/DD
                            // layout that field is the four-digit year, and it goes to
                            // DateUtils.getWeek as the third argument.
                            int month = Integer.valueOf(date.split("/")[0]);
                            userCodes.getFatData().setDate(
                                    DateUtils.getWeek(date, week, month));
                            break;
                        case RecordType.TYPE_MONTH:
                        case RecordType.TYPE_YEAR:
                            userCodes.getFatData().setDate(date);
                            break;

                    }
                    recordDataArr.add(userCodes);
                }
                cursor.close();
                sqLiteDatabase.setTransactionSuccessful();
            } finally {
                sqLiteDatabase.endTransaction();
            }
        } else {
            createNewTable(tableName);
        }
        DatabaseManager.getInstance().closeDatabase();
        return recordDataArr;
    }

    private String getAvgSql(String tableName, @RecordType int recordType) {
        StringBuilder sqlBuilder = new StringBuilder("");
        // DISTINCT plus GROUP BY gives one row per period; columns that are not aggregated, such
        // as the week query's day label, come from a row of the group chosen by SQLite.
        sqlBuilder.append("SELECT DISTINCT ");
        switch (recordType) {
            case RecordType.TYPE_DAY:
                sqlBuilder.append("STRFTIME('%Y/%m/%d', date) AS disdate, ");
                break;
            case RecordType.TYPE_WEEK:
                sqlBuilder
                        .append("STRFTIME('%W', date) AS disweek, STRFTIME('%Y/%m/%d', date) AS disdate, ");
                break;
            case RecordType.TYPE_MONTH:
                sqlBuilder.append("STRFTIME('%Y/%m', date) AS disdate, ");
                break;
            case RecordType.TYPE_YEAR:
                sqlBuilder.append("STRFTIME('%Y', date) AS disdate, ");
                break;
        }
        // Order matters: pp must stay last, because getAvgTypeSql omits the trailing comma only
        // for pp.
        sqlBuilder.append(getAvgTypeSql("weight"));
        sqlBuilder.append(getAvgTypeSql("bmi"));
        sqlBuilder.append(getAvgTypeSql("bfr"));
        sqlBuilder.append(getAvgTypeSql("sfr"));
        sqlBuilder.append(getAvgTypeSql("uvi"));
        sqlBuilder.append(getAvgTypeSql("rom"));
        sqlBuilder.append(getAvgTypeSql("bmr"));
        sqlBuilder.append(getAvgTypeSql("bm"));
        sqlBuilder.append(getAvgTypeSql("vwc"));
        sqlBuilder.append(getAvgTypeSql("bodyage"));
        sqlBuilder.append(getAvgTypeSql("pp"));

        sqlBuilder.append(" FROM ");
        sqlBuilder.append(tableName);
        sqlBuilder.append(" WHERE ");
        // Labels are compared with today's YYYY/MM/DD text. Shorter labels still pass for the
        // current period because a prefix sorts first: YYYY/MM and YYYY are not greater than the
        // full date of the same month. Rows with unparseable dates give a NULL label and are
        // dropped.
        sqlBuilder.append("disdate IS NOT NULL AND disdate <= STRFTIME('%Y/%m/%d', date('now', 'localtime'))");
        switch (recordType) {
            case RecordType.TYPE_DAY:
                sqlBuilder.append(" GROUP BY disdate ");
                break;
            case RecordType.TYPE_WEEK:
                // %W is the week of the year, 00 to 53, with weeks starting on Monday. The group
                // holds the year and that number.
                sqlBuilder.append(" GROUP BY STRFTIME('%Y', date), disweek ");

                break;
            case RecordType.TYPE_MONTH:
            case RecordType.TYPE_YEAR:
                sqlBuilder.append(" GROUP BY disdate ");
                break;
        }
        // Labels sort as text, which matches time order because STRFTIME zero-pads each field;
        // week rows sort by the day label their group supplies.
        sqlBuilder.append("ORDER BY disdate ASC");
        return sqlBuilder.toString();
    }

    /**
     * Produces ROUND(AVG(CASE WHEN x > 0.0 THEN x END), d) AS x. The CASE turns zero and negative
     * readings into NULL, which AVG ignores, so gaps do not drag the mean down: readings 60, 0 and
     * 62 average to 61.0. A period with no positive reading yields NULL, which getBodyFatData
     * skips.
     */
    private String getAvgTypeSql(String name) {
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("ROUND(AVG(CASE WHEN ");
        sqlBuilder.append(name);
        sqlBuilder.append(" > 0.0");
        sqlBuilder.append(" THEN ");
        sqlBuilder.append(name);
        sqlBuilder.append(" END), ");
        // bodyage, bmr and uvi round to whole numbers; every other column to one decimal.
        int decimal = (name.equals("bodyage")
                || name.equals("bmr") || name.equals("uvi")) ? 0
                : 1;
        sqlBuilder.append(decimal);
        sqlBuilder.append(") AS ");
        sqlBuilder.append(name);

        if (!name.equals("pp")) {
            sqlBuilder.append(", ");
        }
        return sqlBuilder.toString();
    }

    /**
     * Returns every row, not one per period, with rounded values and newest first. disdate is the
     * label; disweek is the week number where the query selects one (week and month, its column 0)
     * and falls back to disdate otherwise (day and year).
     */
    public List<UserCodes> getLastData(String dataChartName,
                                       @RecordType int recordType) {
        L.i(TAG, "获取最新数据");
        List<UserCodes> userCodesArr = new ArrayList<UserCodes>();
        String sql = getLastSql(dataChartName, recordType);
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, dataChartName)) {
            sqLiteDatabase.beginTransaction();
            try {
                Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    UserCodes userCodes = new UserCodes();
                    setUserCodes(userCodes, cursor);
                    String disdate = cursor.getString(cursor
                            .getColumnIndex("disdate"));
                    // disweek falls back to the label when the projection has no disweek column,
                    // for which getColumnIndex returns -1.
                    String disweek = disdate;
                    try {
                        int columnIndex = cursor.getColumnIndex("disweek");
                        if(columnIndex >= 0) {
                            disweek = cursor.getString(columnIndex);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    userCodes.setDisweek(disweek );
                    // Each RecordType value replaces the row's own date in FatData with the
                    // disdate label, so year rows carry YYYY/MM.
                    switch (recordType) {
                        case RecordType.TYPE_DAY:
                        case RecordType.TYPE_WEEK:
                        case RecordType.TYPE_MONTH:
                        case RecordType.TYPE_YEAR:
                            userCodes.getFatData().setDate(disdate);
                            break;
                    }
                    userCodesArr.add(userCodes);
                }
                cursor.close();
                sqLiteDatabase.setTransactionSuccessful();
            } finally {
                sqLiteDatabase.endTransaction();
            }
        } else {
            createNewTable(dataChartName);
        }
        DatabaseManager.getInstance().closeDatabase();
        return userCodesArr;
    }

    /**
     * Builds a row-by-row query, not an aggregate: each reading rounded by getLastTypeSql, plus
     * time, date and adc, limited to dates no later than today's local day and sorted newest
     * first.
     */
    private String getLastSql(String dataChartName, @RecordType int recordType) {
        StringBuilder sqlBuilder = new StringBuilder("");
        sqlBuilder.append("SELECT DISTINCT ");
        switch (recordType) {
            case RecordType.TYPE_DAY:
                sqlBuilder.append("STRFTIME('%Y/%m/%d', date) AS disdate, ");
                break;
            case RecordType.TYPE_WEEK:
                sqlBuilder
                        .append("STRFTIME('%W', date) AS disweek, STRFTIME('%Y/%m/%d', date) AS disdate, ");
                break;
            case RecordType.TYPE_MONTH:
                // Month selects the same week number and day label as week.
                sqlBuilder
                        .append("STRFTIME('%W', date) AS disweek, STRFTIME('%Y/%m/%d', date) AS disdate, ");
                break;
            case RecordType.TYPE_YEAR:
                // Year labels are YYYY/MM, the month of each reading.
                sqlBuilder.append("STRFTIME('%Y/%m', date) AS disdate, ");
                break;
        }
        sqlBuilder.append(getLastTypeSql("weight"));
        sqlBuilder.append(getLastTypeSql("bmi"));
        sqlBuilder.append(getLastTypeSql("bfr"));
        sqlBuilder.append(getLastTypeSql("sfr"));
        sqlBuilder.append(getLastTypeSql("uvi"));
        sqlBuilder.append(getLastTypeSql("rom"));
        sqlBuilder.append(getLastTypeSql("bmr"));
        sqlBuilder.append(getLastTypeSql("bm"));
        sqlBuilder.append(getLastTypeSql("vwc"));
        sqlBuilder.append(getLastTypeSql("bodyage"));
        sqlBuilder.append(getLastTypeSql("pp"));

        // getLastTypeSql ends each column with a comma and space, so these fixed columns close the
        // select list; adc must stay last.
        sqlBuilder.append("time");
        sqlBuilder.append(", ");
        sqlBuilder.append("date");
        sqlBuilder.append(", ");
        sqlBuilder.append("adc");

        sqlBuilder.append(" FROM ");
        sqlBuilder.append(dataChartName);
        sqlBuilder.append(" WHERE ");
        // The date filter applies STRFTIME to the raw date rather than to the label, so the
        // YYYY/MM year label is not what gets compared.
        sqlBuilder.append("disdate IS NOT NULL AND STRFTIME('%Y/%m/%d', date) <= STRFTIME('%Y/%m/%d', date('now', 'localtime'))");
        switch (recordType) {
            case RecordType.TYPE_DAY:
            case RecordType.TYPE_WEEK:
            case RecordType.TYPE_MONTH:
            case RecordType.TYPE_YEAR:
                sqlBuilder.append(" ORDER BY date ");
                break;
        }
        // The finished clause reads ORDER BY date DESC , time DESC for each RecordType.
        sqlBuilder.append(" DESC");
        sqlBuilder.append(" , ");
        sqlBuilder.append("time");
        sqlBuilder.append(" DESC");
        return sqlBuilder.toString();
    }

    private String getLastTypeSql(String name) {
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("ROUND( "+name);
        // weight rounds to 2 decimals, bodyage, bmr and uvi to whole numbers, the rest to 1.
        // Example: weight 65.456 becomes 65.46 and bfr 21.34 becomes 21.3.
        int decimalCount = name.equals("bodyage")
                || name.equals("bmr") || name.equals("uvi") ? 0
                : (name.equals("weight")?2:1);
        sqlBuilder.append(" , ");
        sqlBuilder.append(decimalCount);
        sqlBuilder.append(") AS ");
        sqlBuilder.append(name);
        sqlBuilder.append(", ");
        return sqlBuilder.toString();
    }

    /**
     * Runs one aggregate query for the maximum of each reading column and wraps the values as
     * UserCodes. An empty UserCodes comes back when the table is missing (it is then created) or
     * when anything throws, which is caught and logged.
     */
    public UserCodes getMaxData( String dataChartName) {
        UserCodes userCodes = new UserCodes();
        try{
            sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            if (DAOUtils.tableIsExist(sqLiteDatabase, dataChartName)) {
                String sql = getMaxSql(dataChartName);
                Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
                // The aggregate query yields one row, which this loop maps.
                while (cursor.moveToNext()) {
                    setUserCodes(userCodes, cursor);
                }
                cursor.close();
            } else {
                createNewTable(dataChartName);
            }
            DatabaseManager.getInstance().closeDatabase();
        }catch (Exception e){
            e.printStackTrace();
        }
        return userCodes;
    }

    private String getMaxSql( String dataChartName) {
        return "SELECT " + getMaxTypeSql("weight")
                + getMaxTypeSql("bmi")
                + getMaxTypeSql("bfr")
                + getMaxTypeSql("sfr")
                + getMaxTypeSql("uvi")
                + getMaxTypeSql("rom")
                + getMaxTypeSql("bmr")
                + getMaxTypeSql("bm")
                + getMaxTypeSql("vwc")
                + getMaxTypeSql("bodyage")
                + getMaxTypeSql("pp")

                + " FROM " + dataChartName;
    }

    /**
     * Picks the MAX form for each column. weight is held as text, so the CAST matters: for texts
     * 9.5 and 10.2 a plain MAX picks 9.5 as the larger string, while CAST AS float gives 10.2.
     */
    private String getMaxTypeSql(String name) {
        StringBuilder sqlBuilder = new StringBuilder();
        switch (name){
            case "bodyage":
            case "bmr":
            case "uvi":
            // bodyage, bmr and uvi are cast to integer first, truncating each value before the
            // maximum is taken.
            sqlBuilder.append("MAX(CAST(");
                sqlBuilder.append(name);
                sqlBuilder.append(" AS int))");
        sqlBuilder.append(" AS ");
                break;
        case "sourceDecimal":
        case "kgDecimal":
        case "lbDecimal":
        case "stDecimal":
            // These four names get a plain MAX with no cast or rounding.
            sqlBuilder.append("MAX(");
            sqlBuilder.append(name);
            sqlBuilder.append(")");
            sqlBuilder.append(" AS ");
                    break;
            default:
            // Default: cast to float, take the maximum, round to one decimal.
            sqlBuilder.append("ROUND(MAX(CAST(");
                sqlBuilder.append(name);
                sqlBuilder.append(" AS float)), ");
        sqlBuilder.append(1);
          sqlBuilder.append(") AS ");
                   break;
                }

        sqlBuilder.append(name);

        // pp is last in getMaxSql, so it alone gets no trailing comma; adding a column after it
        // means moving this rule.
        if (!name.equals("pp")) {
            sqlBuilder.append(", ");
        }
        return sqlBuilder.toString();
    }

    private void setUserCodes(UserCodes userCodes, Cursor cursor) {
        // Replaces the UserCodes' FatData with a fresh mapping of the current row.
        userCodes.setFatData(getBodyFatData(cursor));
    }

    /**
     * Lists every users row for the email as UserInfo, each with the newest reading from its data
     * table. An SQLException is caught and logged, and the list built so far is returned.
     */
    public List<UserInfo> getUserList(String email){
        L.i(TAG, "查询用户列表");
        List<UserInfo> list = new ArrayList<>();
        try {
            sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
            if (DAOUtils.tableIsExist(sqLiteDatabase, usersTable)) {
                String query = "SELECT * FROM userinfos WHERE email = ?;";
                sqLiteDatabase.beginTransaction();
                try {
                    Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(email)});
                    while (cursor.moveToNext()) {
                        UserInfo userInfo = getUserInfo(cursor,email);
                        // getLatestData opens and releases the database itself for each row while
                        // the outer transaction and cursor stay open; it also creates a missing
                        // data table.
                        userInfo.setFatData(getLatestData(userInfo.getDataTableName()));
                        list.add(userInfo);
                    }
                    cursor.close();
                    sqLiteDatabase.setTransactionSuccessful();
                } finally {
                    sqLiteDatabase.endTransaction();
                }
            } else {
                sqLiteDatabase.execSQL(UserInfosSQLiteOpenHelper.CreateUserInfosDB);
            }
            DatabaseManager.getInstance().closeDatabase();
        }catch (SQLException e){
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Looks up one user by email and name, with double quotes stripped from the name first, so
     * "abc" matches abc. Returns an empty UserInfo, not null, when no row matches.
     */
    public UserInfo queryCurrentUser(String userName,String email, boolean shouldRefreshFaitData){
        L.i(TAG, "查询当前用户");
        UserInfo userInfo = new UserInfo();

        sqLiteDatabase   = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, usersTable)) {
            String query = "SELECT * FROM userinfos WHERE email = ? AND name = ?;";

            Cursor cursor = sqLiteDatabase.rawQuery(query,
                    new String[]{String.valueOf(email), userName.replaceAll("\"","")});
            while (cursor.moveToNext()) {
                userInfo = getUserInfo(cursor,email);
                break;
            }
            // The refresh runs after the loop whether or not a row matched; without a match it
            // uses the empty UserInfo's data table name.
            if(shouldRefreshFaitData){
                userInfo.setFatData(getLatestData(userInfo.getDataTableName()));
            }
            cursor.close();
        } else {
            sqLiteDatabase.execSQL(UserInfosSQLiteOpenHelper.CreateUserInfosDB);
        }
        DatabaseManager.getInstance().closeDatabase();
        return userInfo;
    }

    /**
     * Maps a users row into a UserInfo. dataChartName and syncflag are copied only when not NULL,
     * and email comes from the argument rather than the row.
     */
    private UserInfo getUserInfo(Cursor cursor,String email){
        UserInfo userInfo = new UserInfo();

        int columnIndex =cursor
                .getColumnIndex("dataChartName");
        if(!cursor.isNull(columnIndex)) {
            userInfo.setDataTableName(cursor.getString(columnIndex));
        }

        columnIndex =cursor
                .getColumnIndex("syncflag");
        if(!cursor.isNull(columnIndex)) {
            userInfo.setFlag(cursor.getString(columnIndex));
        }
        userInfo.setName( cursor.getString(cursor
                .getColumnIndex("name")));


        Bitmap headion = ImageResizer
                .decodeSampledBitmapForByteArray(cursor.getBlob(cursor
                        .getColumnIndex("photo")));
        userInfo.setPhoto(headion);

        int tmpSex = cursor
                .getInt(cursor.getColumnIndex("sex"));
        userInfo.setSex((tmpSex==0)? 2:tmpSex);

        columnIndex = cursor.getColumnIndex("role");
        if(columnIndex != -1) {
            userInfo.setRole(cursor.getInt(columnIndex));
        }

        String birthday = cursor.getString(cursor
                .getColumnIndex("birthday"));
        userInfo.setBirthday( birthday);

        // height and mubiao are read with getInt, so fractions drop: a goal of 55.5 becomes 55.
        userInfo.setHeight( cursor.getInt(cursor
                .getColumnIndex("height")));

        userInfo.setTarget( cursor.getInt(cursor
                .getColumnIndex("mubiao")));

        userInfo.setWeiUnit(cursor.getInt(cursor
                .getColumnIndex("weidanwei")));

        userInfo.setAge( HandleData.returnUserAge(birthday));
        userInfo.setNumber( cursor
                .getInt(cursor.getColumnIndex("number")));
        userInfo.setEmail( email);

        return userInfo;
    }

    /**
     * Inserts a users row without checking for an existing email and name pair, then creates the
     * user's data table; weight and the reading columns are not written here.
     */
    public void saveUser(UserInfo userInfo){
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        // The helper's create statement runs before the insert so the insert has a table to go
        // into.
        sqLiteDatabase.execSQL(UserInfosSQLiteOpenHelper.CreateUserInfosDB);
        ContentValues values = new ContentValues();
        values.put("name", userInfo.getName());
        byte[] photo = Transform.Bitmap2Bytes(userInfo.getPhoto());
        if (photo != null) {
            values.put("photo", photo);
        }
        values.put("role", userInfo.getRole());
        values.put("sex", userInfo.getSex());
        values.put("birthday", userInfo.getBirthday());
        values.put("email", userInfo.getEmail());
        values.put("syncflag", MatchTools.getCurrentTime());
        values.put("height", userInfo.getHeight());
        values.put("dataChartName", userInfo.getDataTableName());
        values.put("mubiao", Float.valueOf(userInfo.getTarget()));
        values.put("weidanwei",userInfo.getWeiUnit());
        values.put("number",userInfo.getNumber());
        sqLiteDatabase.insert(usersTable, null ,values);
        // createNewTable opens and releases the database on its own before this method releases
        // its handle.
        createNewTable(userInfo.getDataTableName());
        DatabaseManager.getInstance().closeDatabase();
    }

    public void saveData(UserInfo userInfo){
        saveData(userInfo, userInfo.getFatData());
    }

    /**
     * Inserts one reading into the user's data table, which is created first if needed. Nothing is
     * inserted unless the weight is positive. Missing date or time fall back to ParseData.getDate
     * and getTime, and an empty sync flag is stored as 0, which makes the row eligible for
     * getDataInfos.
     */
    public void saveData(UserInfo userInfo,FatData fatData){
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        createNewTable(userInfo.getDataTableName());
        ContentValues values = new ContentValues();
        if(fatData.getWeight() > 0) {
            values.put("date", TextUtils.isEmpty(fatData.getDate()) ?ParseData.getDate() :fatData.getDate());
            values.put("time",TextUtils.isEmpty(fatData.getTime()) ?ParseData.getTime() :fatData.getTime());
            // The stored weight is AicareBleConfig.getWeight of the raw value, using the reading's
            // decimal info.
            values.put("weight", AicareBleConfig.getWeight(fatData.getWeight(),
                    (byte) 0, fatData.getDecInfo()));
            values.put("bmi", fatData.getBmi());
            values.put("bfr",fatData.getBfr());
            values.put("sfr", fatData.getSfr());
            values.put("uvi",fatData.getUvi());
            values.put("rom", fatData.getRom());
            values.put("bmr", fatData.getBmr());
            values.put("bm",fatData.getBm());
            values.put("vwc", fatData.getVwc());
            values.put("bodyage",fatData.getBodyAge());
            values.put("pp", fatData.getPp());
            values.put("adc",fatData.getAdc());
            values.put("height", userInfo.getHeight());
            values.put("sex", userInfo.getSex());
            values.put("age", userInfo.getAge());
            values.put("syncflag", TextUtils.isEmpty(fatData.getSyncFlag())?"0":fatData.getSyncFlag());
            sqLiteDatabase.insert(userInfo.getDataTableName(), null, values);
        }
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Applies the unit to every users row under the email, not just one user, and stamps syncflag
     * with the current time. An empty or null email returns before the database is opened.
     */
    public void updateWeightUnit(String email,int Unit){
        if(TextUtils.isEmpty(email)){
            return;
        }
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, usersTable)) {
            ContentValues values = new ContentValues();
            values.put("weidanwei", Unit);
            values.put("syncflag", MatchTools.getCurrentTime());
            sqLiteDatabase.update(usersTable, values, "email=?",new String[]{email});
        }else{
            sqLiteDatabase.execSQL(UserInfosSQLiteOpenHelper.CreateUserInfosDB);
        }
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Collects the editable profile fields; email and name are left out because they select the
     * row to update.
     */
    public void updateUserInfo(UserInfo userInfo){
        ContentValues values = new ContentValues();
        values.put("birthday", userInfo.getBirthday());
        values.put("sex",userInfo.getSex());
        values.put("height", userInfo.getHeight());
        values.put("mubiao", Float.valueOf(userInfo.getTarget()));
        values.put("role", userInfo.getRole());
        // When the photo does not convert, the stored photo is left untouched.
        byte[] photo = Transform.Bitmap2Bytes(userInfo.getPhoto());
        if (photo != null) {
            values.put("photo", photo);
        }
        updateUserInfo(values,userInfo);
    }

    /**
     * Updates by email and name and falls back to saveUser when no row matched. saveUser builds
     * its own values from the UserInfo, so the ContentValues prepared here are not what gets
     * inserted.
     */
    private void updateUserInfo(ContentValues values,UserInfo userInfo){
        values.put("syncflag", MatchTools.getCurrentTime());
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, usersTable)) {
            int count = sqLiteDatabase.update(
                    usersTable,
                    values,
                    "email=? AND name=?", new String[]{userInfo.getEmail(), userInfo.getName()});
            if(count==0){
                saveUser(userInfo);
            }
        }else{
            sqLiteDatabase.execSQL(UserInfosSQLiteOpenHelper.CreateUserInfosDB);
        }
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Deletes the users row for the email and name and, when at least one row went and the table
     * name is non-null, drops the user's data table. Numbers of the remaining users are not
     * shifted here; updateUsersNumber does that.
     */
    public void deleteUser(UserInfo userInfo){
        if(usersTable == null){
            return;
        }
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, usersTable)) {
            // A null email or name is bound as the empty string, because Android's bind arguments
            // reject null.
            int deleteCount = sqLiteDatabase.delete(usersTable,
                    "email=? AND name=?",
                    new String[]{userInfo.getEmail() == null ? "" : userInfo.getEmail(),
                            userInfo.getName() != null ? userInfo.getName() : ""});
            if (deleteCount > 0) {
                if (userInfo.getDataTableName() != null) {
                    sqLiteDatabase.execSQL("DROP TABLE " + userInfo.getDataTableName());
                }
            }
        }
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Returns true for a null device and for one already stored under the same address and email;
     * otherwise inserts it with uploadFlag 0 and returns false only when insert returned -1.
     */
    public boolean saveDevice(CustomDeviceData customDeviceData) {
        boolean result = true;
        if (customDeviceData == null) {
            return result;
        }
        // isAdded opens and releases the database itself and creates device_info when it is
        // missing.
        if (isAdded(customDeviceData)) {
            return result;
        }
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();

        // The same device_info definition is repeated in saveDeviceList, isAdded, updateDevice,
        // deleteDevice, queryDevices and queryNotUploadDevices; a schema change must be made in
        // each copy.
        String createTableDeviceInfo = "CREATE TABLE IF NOT EXISTS device_info (id INTEGER PRIMARY KEY, " +
                "deviceAddress VARCHAR(20), " +
                "deviceName VARCHAR(20), " +
                "customName VARCHAR(20), " +
                "deviceType INTEGER, " +
                "emailAddress VARCHAR(20), " +
                "deleteFlag INTEGER, " +
                "uploadFlag INTEGER);";
        sqLiteDatabase.execSQL(createTableDeviceInfo);

        long index = saveDevice(sqLiteDatabase,customDeviceData,false);
        if (index == -1) {
            result = false;
        }
        DatabaseManager.getInstance().closeDatabase();
        return result;
    }

    /**
     * Writes one device row and returns its row id or -1. id is assigned by SQLite because it is
     * an INTEGER PRIMARY KEY, and deleteFlag is not set.
     */
    private long saveDevice(SQLiteDatabase sqLiteDatabase,CustomDeviceData customDeviceData,boolean uploadFlag){
        ContentValues values = new ContentValues();
        values.put("deviceAddress",customDeviceData.getAddress());
        values.put("deviceName",customDeviceData.getName());
        values.put("customName",customDeviceData.getCustomName());
        values.put("emailAddress",customDeviceData.getEmailAddress());
        values.put("deviceType",Integer.valueOf(customDeviceData.getDeviceType()));
        values.put("uploadFlag",uploadFlag ?1:0);
        return  sqLiteDatabase.insert("device_info",null,values);
    }

    /**
     * All devices are handled in one transaction. A device already stored for its address and
     * email is updated with uploadFlag 1 and a new one is inserted with uploadFlag 1, so
     * queryNotUploadDevices skips both.
     */
    public void saveDeviceList(List<CustomDeviceData> customDeviceDatas){
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        sqLiteDatabase.beginTransaction();
        for (CustomDeviceData customDeviceData:customDeviceDatas){
            // isAdded and updateDevice each open and release the database inside this transaction.
            if (isAdded(customDeviceData)){
                updateDevice(customDeviceData,true);
                continue;
            }
            String createTableDeviceInfo = "CREATE TABLE IF NOT EXISTS device_info (id INTEGER PRIMARY KEY, " +
                    "deviceAddress VARCHAR(20), " +
                    "deviceName VARCHAR(20), " +
                    "customName VARCHAR(20), " +
                    "deviceType INTEGER, " +
                    "emailAddress VARCHAR(20), " +
                    "deleteFlag INTEGER, " +
                    "uploadFlag INTEGER);";
            sqLiteDatabase.execSQL(createTableDeviceInfo);
            saveDevice(sqLiteDatabase, customDeviceData, true);
        }
        sqLiteDatabase.setTransactionSuccessful();
        sqLiteDatabase.endTransaction();
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Matches on address and email together, so the same address under another email counts as not
     * added.
     */
    private boolean isAdded(CustomDeviceData customDeviceData) {
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, "device_info")) {
            Cursor cursor = sqLiteDatabase.query("device_info",
                    null,
                    "deviceAddress = ? AND emailAddress = ?",
                    new String[]{customDeviceData.getAddress(), customDeviceData.getEmailAddress()},
                    null,
                    null,
                    null);
            if (cursor.moveToNext()) {
                cursor.close();
                DatabaseManager.getInstance().closeDatabase();
                return true;
            }
            cursor.close();
        } else {
            String createTableDeviceInfo = "CREATE TABLE IF NOT EXISTS device_info (id INTEGER PRIMARY KEY, " +
                    "deviceAddress VARCHAR(20), " +
                    "deviceName VARCHAR(20), " +
                    "customName VARCHAR(20), " +
                    "deviceType INTEGER, " +
                    "emailAddress VARCHAR(20), " +
                    "deleteFlag INTEGER," +
                    " uploadFlag INTEGER);";
            sqLiteDatabase.execSQL(createTableDeviceInfo);
        }
        DatabaseManager.getInstance().closeDatabase();
        return false;
    }

    /**
     * Updates the custom name and upload flag of every device_info row with this address, whatever
     * its email.
     */
    public void updateDevice(CustomDeviceData customDeviceData, boolean uploaded) {
        if (customDeviceData == null) {
            return;
        }
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, "device_info")) {
            ContentValues values = new ContentValues();
            values.put("customName",customDeviceData.getCustomName());
            values.put("uploadFlag",uploaded ? 1: 0);
            sqLiteDatabase.update("device_info",values,
                    "deviceAddress = ? ",new String[]{customDeviceData.getAddress()});
        }else{
            String createTableDeviceInfo = "CREATE TABLE IF NOT EXISTS device_info (id INTEGER PRIMARY KEY, " +
                    "deviceAddress VARCHAR(20), " +
                    "deviceName VARCHAR(20), " +
                    "customName VARCHAR(20), " +
                    "deviceType INTEGER, " +
                    "emailAddress VARCHAR(20), " +
                    "deleteFlag INTEGER, " +
                    "uploadFlag INTEGER);";
            sqLiteDatabase.execSQL(createTableDeviceInfo);
        }
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Deletes every device_info row with this address, across emails; a missing table is created
     * instead.
     */
    public void deleteDevice(CustomDeviceData customDeviceData) {
        if (customDeviceData == null) {
            return;
        }
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, "device_info")) {
            sqLiteDatabase.delete("device_info","deviceAddress = ? ",new String[]{customDeviceData.getAddress()});
        }else{
            String createTableDeviceInfo = "CREATE TABLE IF NOT EXISTS device_info (id INTEGER PRIMARY KEY, " +
                    "deviceAddress VARCHAR(20), " +
                    "deviceName VARCHAR(20), " +
                    "customName VARCHAR(20), " +
                    "deviceType INTEGER, " +
                    "emailAddress VARCHAR(20), " +
                    "deleteFlag INTEGER, " +
                    "uploadFlag INTEGER);";
            sqLiteDatabase.execSQL(createTableDeviceInfo);
        }
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Returns the stored devices for the email, each marked as added; the table is created when
     * missing.
     */
    public List<CustomDeviceData> queryDevices(String emailAddress){
        List<CustomDeviceData> result = new ArrayList<>();
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, "device_info")) {
            Cursor cursor = sqLiteDatabase.query("device_info",
                    queryDeviceColumns(),
                    "emailAddress = ? ",
                    new String[]{emailAddress},
                    null,
                    null,
                    null);
            while (cursor.moveToNext()) {
                result.add(getCustomDeviceData(emailAddress,cursor));
            }
            cursor.close();
        } else {
            String createTableDeviceInfo = "CREATE TABLE IF NOT EXISTS device_info (id INTEGER PRIMARY KEY, " +
                    "deviceAddress VARCHAR(20), " +
                    "deviceName VARCHAR(20), " +
                    "customName VARCHAR(20), " +
                    "deviceType INTEGER, " +
                    "emailAddress VARCHAR(20), " +
                    "deleteFlag INTEGER, " +
                    "uploadFlag INTEGER);";
            sqLiteDatabase.execSQL(createTableDeviceInfo);
        }
        DatabaseManager.getInstance().closeDatabase();
        return result;
    }

    public List<CustomDeviceData> queryNotUploadDevices(String emailAddress) {
        List<CustomDeviceData> result = new ArrayList<>();
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, "device_info")) {
            // uploadFlag is bound as the text 0; the INTEGER column's affinity makes the
            // comparison numeric, so rows stored with 0 match.
            Cursor cursor = sqLiteDatabase.query("device_info",
                    queryDeviceColumns(),
                    "emailAddress = ? AND uploadFlag = ? ",
                    new String[]{emailAddress, "0"},
                    null,
                    null,
                    null);
            while (cursor.moveToNext()) {
                result.add(getCustomDeviceData(emailAddress,cursor));
            }
            cursor.close();
        } else {
            String createTableDeviceInfo = "CREATE TABLE IF NOT EXISTS device_info (id INTEGER PRIMARY KEY, " +
                    "deviceAddress VARCHAR(20), " +
                    "deviceName VARCHAR(20), " +
                    "customName VARCHAR(20), " +
                    "deviceType INTEGER, " +
                    "emailAddress VARCHAR(20), " +
                    "deleteFlag INTEGER, " +
                    "uploadFlag INTEGER);";
            sqLiteDatabase.execSQL(createTableDeviceInfo);
        }
        DatabaseManager.getInstance().closeDatabase();
        return result;
    }

    /**
     * Builds a device from a queryDeviceColumns cursor with the email taken from the argument;
     * deviceType is narrowed to byte, so only values from -128 to 127 survive intact.
     */
    private CustomDeviceData getCustomDeviceData(String emailAddress,Cursor cursor){
        String address = cursor.getString(cursor.getColumnIndex("deviceAddress"));
        String name = cursor.getString(cursor.getColumnIndex("deviceName"));
        String customName = cursor.getString(cursor.getColumnIndex("customName"));
        int deviceType = cursor.getInt(cursor.getColumnIndex("deviceType"));
        CustomDeviceData customDeviceData = new CustomDeviceData();
        customDeviceData.setAddress(address);
        customDeviceData.setName(name);
        customDeviceData.setCustomName(customName);
        customDeviceData.setDeviceType((byte)deviceType);
        customDeviceData.setEmailAddress(emailAddress);
        customDeviceData.setAdded(true);
        return customDeviceData;
    }

    /**
     * Projection shared by queryDevices and queryNotUploadDevices; getCustomDeviceData reads
     * exactly these four columns.
     */
    private String[] queryDeviceColumns(){
        return new String[]{"deviceAddress", "deviceName", "customName","deviceType"};
    }

    /**
     * Returns the newest number readings, weight rounded to one decimal and the date reformatted
     * as YYYY/MM/DD. Rows whose date SQLite cannot parse give a NULL dateformate and are skipped,
     * and number becomes the LIMIT.
     */
    public List<HistoryCurveData> getCurveDataList(String dataChartName,int number){
        List<HistoryCurveData> list = new ArrayList<>();
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, dataChartName)) {
            Cursor cursor = sqLiteDatabase.query(dataChartName
                    ,new String[]{"ROUND(weight, 1) AS weight",
                            "STRFTIME('%Y/%m/%d', date) AS dateformate",
                            "time"}
                    ,"dateformate IS NOT NULL"
                    ,null
                    ,null
                    ,null
                    ,"date DESC, time DESC"
                    , String.valueOf(number));
            int columnIndex;
            while (cursor.moveToNext()) {
                HistoryCurveData data = new HistoryCurveData();

                columnIndex = cursor.getColumnIndex("weight");
                float weight= cursor.getFloat(columnIndex);

                columnIndex = cursor.getColumnIndex("dateformate");
                String date= cursor.getString(columnIndex);

                columnIndex = cursor.getColumnIndex("time");
                String time= cursor.getString(columnIndex);

                data.setWeight(weight);
                data.setWeight(weight);
                data.setWeight(weight);
                data.setDate(date);
                data.setTime(time);
                list.add(data);
            }
            cursor.close();
        } else {
            createNewTable(dataChartName);
        }
        DatabaseManager.getInstance().closeDatabase();
        return list;
    }

    /**
     * Like getCurveDataList, but rows sharing a date and time collapse into one, weight keeps two
     * decimals, and bmi and bfr keep one.
     */
    public List<HistoryHomeHeadData> getHomeHeaderDataList(String dataChartName, int number){
        List<HistoryHomeHeadData> list = new ArrayList<>();
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, dataChartName)) {
            Cursor cursor = sqLiteDatabase.query(dataChartName
                    ,new String[]{"ROUND(weight, 2) AS weight ",
                            "ROUND(bmi, 1) AS bmi ",
                            "ROUND(bfr, 1) AS bfr ",
                            "STRFTIME('%Y/%m/%d', date) AS dateformate",
                            "time"}
                    ,"dateformate IS NOT NULL"
                    ,null
                    ,"date,time"
                    ,null
                    ,"date DESC, time DESC"
                    , String.valueOf(number));
            int columnIndex;
            while (cursor.moveToNext()) {
                HistoryHomeHeadData data = new HistoryHomeHeadData();

                columnIndex = cursor.getColumnIndex("weight");
                float weight= cursor.getFloat(columnIndex);

                columnIndex = cursor.getColumnIndex("bmi");
                float bmi= cursor.getFloat(columnIndex);

                columnIndex = cursor.getColumnIndex("bfr");
                float bfr= cursor.getFloat(columnIndex);

                columnIndex = cursor.getColumnIndex("dateformate");
                String date= cursor.getString(columnIndex);

                columnIndex = cursor.getColumnIndex("time");
                String time= cursor.getString(columnIndex);

                data.setWeight(weight);
                data.setBmi(bmi);
                data.setBfr(bfr);

                data.setWeight(weight);
                data.setDate(date);
                data.setTime(time);
                list.add(data);
            }
            cursor.close();
        } else {
            createNewTable(dataChartName);
        }
        DatabaseManager.getInstance().closeDatabase();
        return list;
    }

    /**
     * Returns up to number readings with positive weight, one per date text, newest date first;
     * the weight of each date comes from a row chosen by SQLite.
     */
    public List<GoodRatingDataBean> getGoodRatingRecordData(String dataChartName,int number){
        List<GoodRatingDataBean> list = new ArrayList<>();
        sqLiteDatabase = DatabaseManager.getInstance().openDatabase();
        if (DAOUtils.tableIsExist(sqLiteDatabase, dataChartName)) {
            // unixTime is strftime('%s', date): seconds since the epoch for the start of that date
            // read as UTC, since time is not used. A date SQLite cannot parse gives NULL, which
            // sorts last in descending order and reads back as 0 from getLong.
            String sql = "SELECT date,strftime('%s',date) AS unixTime,weight"
                    +" FROM "+ dataChartName+" WHERE  weight > 0  GROUP BY date ORDER BY unixTime DESC LIMIT "+number;
            int columnIndex;
            Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
            while (cursor.moveToNext()) {

                columnIndex = cursor.getColumnIndex("weight");
                float weight= cursor.getFloat(columnIndex);

                columnIndex = cursor.getColumnIndex("date");
                String date= cursor.getString(columnIndex);

                columnIndex = cursor.getColumnIndex("unixTime");
                long unixTime= cursor.getLong(columnIndex);

                GoodRatingDataBean goodRatingDataBean = new GoodRatingDataBean(weight,unixTime,date);

                list.add(goodRatingDataBean);
            }
            cursor.close();
        } else {
            createNewTable(dataChartName);
        }
        DatabaseManager.getInstance().closeDatabase();
        return list;
    }

}
