package com.raltazo.iweight.entity;

/**
 * 一项体脂参数的显示数据。
 * id：19 体重，17 BMI，18 体脂率，0 肌肉率，1 水分率，2 骨量，3 基础代谢，4 内脏脂肪，5 皮下脂肪，6 蛋白质，
 * 7 身体年龄，8 标准体重，9 控制体重，10 脂肪量，11 去脂体重，12 肌肉量，13 蛋白质量，14 肥胖等级，15 体型，16 评分。
 * state：-1 无数据，否则为该参数状态数组（如 R.array.wei_hint）的下标；id 15 时为体型。
 */
public class ChildItem {
    private final int id;
    private final int icon;
    private final int title;
    private final String value;
    private final String unit;
    private final int state;
    private boolean selected;

    public ChildItem(int id, int icon, int title, String value, String unit, int state, boolean selected) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.value = value;
        this.unit = unit;
        this.state = state;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public int getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    public int getState() {
        return state;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
