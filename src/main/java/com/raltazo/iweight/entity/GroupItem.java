/*
 * Plain holder with public mutable fields and no logic; unset lists and strings stay null.
 */
package com.raltazo.iweight.entity;

import java.util.List;

/**
 * 首页可展开列表的一组：id 0 数据列表，1 曲线。
 */
public class GroupItem {
    public long id;
    public int type;
    public List<ChildItem> childrenItem;
    public String date;
    public String time;
    public List<HistoryCurveData> curveDataList;
    public byte unit;
}
