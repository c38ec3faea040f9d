/*
 * Exposes static native routines that encrypt and decrypt byte data, decode broadcast packets, and
 * compute CRC16 and CRC32 checksums. All of them run in a native library that is loaded when the
 * class is first initialized. Callers pass arrays, flags and ids, and get back byte arrays or
 * checksum values.
 */
package com.eldanex.ailinkble;

import s4.a_2;

public class AiLinkPwdUtil {
    private static a_2 mOnKeyStringListener = null;

    static {
        // The library must be loaded before any native method here runs; if it cannot be found, an
        // UnsatisfiedLinkError is thrown at first use of the class.
        System.loadLibrary("AILinkBle-lib");
    }

    public static void setOnKeyStringListener(a_2 listener) {
    }

    private void getAilinkKey(String value) {
    }

    /**
     * 加密
     */
    public static native byte[] encrypt(byte[] data, boolean AI);


    /**
     * AiLinkPwdUtil 加密
     * 公钥单独使用
     * encryptAicare 私钥单独使用
     * encryptAicareOrVid 供应商私钥使用
     */
    public static native byte[] encryptAicare(byte[] data,boolean isPrivate);
    /**
     * This takes pid before vid, while encryptOrVid takes vid before pid, so pass them in each
     * method's own order.
     */
    public static native byte[] encryptAicareOrVid(int pid, int vid, byte[] data);

    /**
     * 解密
     */
    public static native byte[] decrypt(byte[] data, boolean AI);

    /**
     * 解广播包
     * @param isEncode        是否加密
     * @param productId        产品大类型
     * @param protocolVersion        协议版本
     * @param data        广播数据
     */
    public static native byte[] decryptBroadcast(int isEncode,int productId,int protocolVersion,byte[] data);
    /**
     * 加密或者解密
     */
    public static native byte[] encryptOrVid(byte[] data, boolean isEncrypt, int vid, int pid, int mAuthKey);
    public static native byte[] decryptOrVid(byte[] data, boolean isEncrypt, int vid, int pid, int mAuthKey);
    /**
     * 跟钥匙一样的加密
     * @param data      数据
     * @param key       自定义密匙
     * @param AutoKeyi  0 使用配置表密匙加密, AutoKey 使用对应自动加密密匙加密
     */
    public static native byte[] encryptKey(byte[] data, byte[] key, boolean AutoKeyi);

    /**
     * This is the int[] counterpart of encryptKey, with the same key and AutoKeyi meaning.
     */
    public static native byte[] encryptKeyInt(int[] data, byte[] key, boolean AutoKeyi);

    public static native byte[] decryptKey(byte[] data, byte[] key, boolean AutoKeyi);

    public static native byte[] decryptKeyInt(int[] data, byte[] key, boolean AutoKeyi);

    public static native byte[] decryptLingYang(byte[] data);

    public static native int getCrc16(byte[] data);

    /**
     * A long has room for the full unsigned 32-bit range.
     */
    public static native long getCrc32(byte[] data);
    /**
     * MCU加密
     */
    public static native byte[] mcuEncrypt(byte[] key1, byte[] key2, byte[] key3);

    /**
     * MCU加密
     */
    public static native byte[] mcuMacEncryptKey(int option, byte[] data, byte[] authKey);

    public static native byte[] mcuMacEncrypt(byte[] data, byte[] authKey);

}
