package com.raltazo.iweight.ui.fragment;

import android.text.TextUtils;
import android.view.View;

/**
 * 第一个按钮（lb）：把结果从 kg 换算成 lb，之后的计算也用 lb。
 */
class FirstButtonClickListener implements View.OnClickListener {
    private final ChangshiFragment fragment;

    FirstButtonClickListener(ChangshiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.unitMode == 1) {
            return;
        }
        fragment.unitMode = 1;
        String result = fragment.resultInput.getText().toString().trim();
        if (!TextUtils.isEmpty(result)) {
            fragment.show(result, 1);
        }
    }
}
