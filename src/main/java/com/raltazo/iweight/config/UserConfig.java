/*
 * Holds shared constant keys and one age limit for user-related settings; every String constant
 * here has a value equal to its own name.
 */
package com.raltazo.iweight.config;

/**
 * <pre>
 * Package Name:com.raltazo.iweight.config
 *
 * Description:
 * 用户信息相关的类。
 *
 * </pre>
 */
public class UserConfig {

    /**
     * Key whose value is the same as its name, like the other String keys in this class.
     */
    public static final String ERR_MAC = "ERR_MAC";
    /**
     * 灯光，蜂鸣器开关的persistData标志。
     */
    public static final String BEEP_STATUS_KEY = "BEEP_STATUS_KEY";
    /**
     * 评价弹窗。
     */
    //上一次弹窗的版本号
    public static final String GOOD_RATING_VERSION = "GOOD_RATING_VERSION";
    //弹窗次数
    public static final String GOOD_RATING_TIME = "GOOD_RATING_TIME";


    //关于互斥量参数的判断，年龄限制
    public static final int LIMIT_BMI_AGE = 6;

    public static final String ACCOUNT_ID = "ACCOUNT_ID";
}
