/*
 * Adds no behaviour of its own; it is a LinearLayout type that layouts can refer to by name.
 */
package com.raltazo.iweight.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 手动录入页面的日期/时间行：横向排列的提示文字、数值和图标（子控件在布局中给出）。
 */
public class MyTextHintImage extends LinearLayout {

    public MyTextHintImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
