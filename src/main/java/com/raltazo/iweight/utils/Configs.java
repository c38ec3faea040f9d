package com.raltazo.iweight.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 显示项与设备名配置。
 */
public class Configs {

    /**
     * 首页默认显示的体脂参数 id（ChildItem.getId()）：肌肉率、水分率、骨量、基础代谢、内脏脂肪、皮下脂肪、
     * 蛋白质、身体年龄、标准体重、控制体重、脂肪量、去脂体重、肌肉量、蛋白质量、肥胖等级、体型。
     */
    public static final List<Integer> DEFAULT_SHOW_ITEMS = Collections.unmodifiableList(
            Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15));

    /**
     * BM15 广播秤按 did 显示的设备名；下标超出时用第 0 个。
     */
    public static final String[] DID_DEVICE_NAME = {"iWeight Scale", "iWeight Body Fat Scale", "iWeight Baby Scale"};
}
