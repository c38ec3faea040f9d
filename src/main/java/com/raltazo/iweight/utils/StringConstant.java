/*
 * Shared constants: the preferences file name and keys used with SPUtils, two default device
 * names, the age below which body-fat values are hidden, a sync result marker, and the user.db
 * version with its table definition. The CREATE TABLE IF NOT EXISTS statement does nothing when
 * the table is already there.
 */
package com.raltazo.iweight.utils;

/**
 * 常量：SharedPreferences 文件名与键、默认设备名、数据库相关语句。
 */
public class StringConstant {
    /** SPUtils 与 ShareBaseFragment 共用的 SharedPreferences 文件名 */
    public static final String SPFILE_NAME = "iweight_config";
    /** 登录账号（邮箱） */
    public static final String SP_Login_ADDRESS = "Login_ADDRESS";
    /** 当前用户名 */
    public static final String SP_CurrentUserName = "CurrentUserName";
    /** 关于我们页面显示的公司（设备）名 */
    public static final String SP_DeviceName = "DeviceName";
    /** 关于我们页面是否显示官网链接 */
    public static final String SP_HtmlStatu = "HtmlStatu";

    public static final String Default_DeviceName = "iWeight";
    public static final String Default_DeviceName_ICOMON = "iComon";

    /** 低于此年龄不显示BMI等体脂参数（宝宝界面） */
    public static final int Limit_Bmishow = 6;

    /** updateUserInfosBySync 没有处理任何用户时的返回值 */
    public static final String updateUserResult = "updateUserResult";

    /** user.db 的版本 */
    public static final int userDBVersion = 1;
    /** user.db 中默认用户的推送信息表 */
    public static final String CreatDefaultUserPullInfoTable = "CREATE TABLE IF NOT EXISTS defaultuserpullinfo "
            + "(id integer PRIMARY KEY AUTOINCREMENT, emailaddress varchar(45), pullresult integer, pullsn varchar(20))";
}
