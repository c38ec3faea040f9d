package com.raltazo.iweight.privacy;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 描述：链接可点击，点击时链接不留下选中（焦点）底色。
 */
public class NoFocusColorLinkMovementMethod extends LinkMovementMethod {

    private static NoFocusColorLinkMovementMethod sInstance;

    public static NoFocusColorLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new NoFocusColorLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean handled = super.onTouchEvent(widget, buffer, event);
        // LinkMovementMethod selects the touched link, which the TextView paints with its
        // highlight colour; dropping the selection leaves the link as it was.
        Selection.removeSelection(buffer);
        return handled;
    }
}
