package com.raltazo.iweight.utils;

import com.raltazo.iweight.entity.ThirdInfo;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * 本产品（aifit）的配置。
 */
public class ProductConfig {

    /**
     * 可用的第三方登录与分享平台，id 见 ThirdInfo：微信、QQ、Facebook、Twitter。
     */
    public static final List<ThirdInfo> THIRD_INFO = Collections.unmodifiableList(Arrays.asList(
            new ThirdInfo(0), new ThirdInfo(1), new ThirdInfo(3), new ThirdInfo(4)));

    /**
     * 广播秤的服务 UUID，交给 SDK 过滤扫描到的广播。
     */
    public static final String sBroadcastUuid = "0000FFB0-0000-1000-8000-00805F9B34FB";

    /**
     * 需要断开的秤固件版本（排他性要求）。本产品没有需要排除的版本。
     */
    public static final Collection<String> sDisconnectVersion = Collections.unmodifiableSet(new HashSet<>());
}
