/*
 * Carries one chart entry: the value to plot, its label text, a bottom title and a colour, plus x
 * and y coordinates that a drawing pass writes back. The four-argument constructor fills the
 * display fields and leaves id and the coordinates at zero. The no-argument constructor leaves
 * every field to the setters.
 */
package com.raltazo.iweight.view;

/**
 * 图表中的一项数据（柱子或点）：显示文字、数值、底部标题及绘制时记录的坐标。
 * Beans are ordered by their value, which LineHistogramChartView uses for its min and max.
 */
public class ScrollHistogramBean implements Comparable<ScrollHistogramBean> {

    private int id;
    private float data;
    private String showData;
    private String title;
    private int color;
    private float coordinateX;
    private float coordinateY;

    public ScrollHistogramBean() {
    }

    public ScrollHistogramBean(String showData, float data, int color, String title) {
        this.showData = showData;
        this.data = data;
        this.color = color;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getData() {
        return data;
    }

    public void setData(float data) {
        this.data = data;
    }

    public String getShowData() {
        return showData;
    }

    public void setShowData(String showData) {
        this.showData = showData;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getCoordinateX() {
        return coordinateX;
    }

    public void setCoordinateX(float coordinateX) {
        this.coordinateX = coordinateX;
    }

    public float getCoordinateY() {
        return coordinateY;
    }

    public void setCoordinateY(float coordinateY) {
        this.coordinateY = coordinateY;
    }

    @Override
    public int compareTo(ScrollHistogramBean other) {
        // Float.compare ranks NaN above every other value and -0.0 below 0.0, which a plain < test
        // would not. Equal data compares as 0 even when the texts differ.
        return Float.compare(data, other.data);
    }
}
