/*
 * One callback that delivers both page addresses together.
 */
package com.raltazo.iweight.impl;

/**
 * 按设备 DID 查询到的公司信息：启动页和关于我们页面的地址。
 */
public interface OnGetDIDLIstener {
    void getDID(String startPageUrl, String aboutUsUrl);
}
