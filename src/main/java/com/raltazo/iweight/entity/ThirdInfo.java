package com.raltazo.iweight.entity;

/**
 * 第三方平台。id：0 微信，1 QQ，2 新浪微博，3 Facebook，4 Twitter，5 Instagram，6 YouTube；
 * 分享时 id 是分享按钮的下标（0 同时表示微信好友与朋友圈）。
 */
public class ThirdInfo {
    private final int id;

    public ThirdInfo(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
