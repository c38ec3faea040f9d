/*
 * Switches ChangshiFragment's unitMode to this listener's mode, which is 1 by default. If the
 * result box holds text, it redraws the result through fragment.show in the new mode. A click in
 * the already active mode does nothing.
 */
package com.raltazo.iweight.ui.fragment;

import android.text.TextUtils;
import android.view.View;

/**
 * 第一个按钮（lb）：把结果从 kg 换算成 lb，之后的计算也用 lb。
 */
class FirstButtonClickListener implements View.OnClickListener {
    private final ChangshiFragment fragment;
    private final int unitMode;

    FirstButtonClickListener(ChangshiFragment fragment) {
        this(fragment, 1);
    }

    FirstButtonClickListener(ChangshiFragment fragment, int unitMode) {
        this.fragment = fragment;
        this.unitMode = unitMode;
    }

    @Override
    public void onClick(View v) {
        if (fragment.unitMode == unitMode) {
            return;
        }
        fragment.unitMode = unitMode;
        String result = fragment.resultInput.getText().toString().trim();
        if (!TextUtils.isEmpty(result)) {
            fragment.show(result, unitMode);
        }
    }
}
