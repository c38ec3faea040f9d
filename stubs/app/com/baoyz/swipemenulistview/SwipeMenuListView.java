package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Stands in for com.baoyz.swipemenulistview.SwipeMenuListView (the SwipeMenuListView library,
 * not served here): a ListView. The app's layouts (activity_day_history, item_device_record) only
 * declare it and their bindings hold it as a field; no swipe-menu member is called.
 */
public class SwipeMenuListView extends ListView {

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
