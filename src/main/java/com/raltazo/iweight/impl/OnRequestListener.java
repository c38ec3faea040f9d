package com.raltazo.iweight.impl;

/**
 * 服务器请求的回调：onRequestSuccess 收到服务器返回的 code（200 成功，500 服务器错误，
 * 20105 邮箱错误，20106 验证码错误，20107 未注册），onRequestError 为网络请求失败。
 */
public interface OnRequestListener {
    void onRequestSuccess(int statusCode);

    void onRequestError();
}
