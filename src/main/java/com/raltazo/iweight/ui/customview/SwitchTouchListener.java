package com.raltazo.iweight.ui.customview;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the parent (e.g. a ScrollView) from taking a drag that starts on the switch; the switch's
 * own onTouchEvent still handles the event.
 */
public class SwitchTouchListener implements View.OnTouchListener {

    private final DanWeiSheZhiSwitchButton button;

    public SwitchTouchListener(DanWeiSheZhiSwitchButton button) {
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && button.getParent() != null) {
            button.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }
}
