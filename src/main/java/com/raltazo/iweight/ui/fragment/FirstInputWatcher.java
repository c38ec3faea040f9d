/*
 * Recalculates ChangshiFragment's result on each text change. It passes the text, this watcher's
 * sex value (1 by default) and the fragment's current unitMode.
 */
package com.raltazo.iweight.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 第一个输入框（男性身高）：输入变化时按方向 1 计算标准体重。
 */
class FirstInputWatcher implements TextWatcher {
    private final ChangshiFragment fragment;
    private final int sex;

    FirstInputWatcher(ChangshiFragment fragment) {
        this(fragment, 1);
    }

    FirstInputWatcher(ChangshiFragment fragment, int sex) {
        this.fragment = fragment;
        this.sex = sex;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Blank input is skipped, so the last result stays on screen.
        if (TextUtils.isEmpty(s.toString().trim())) {
            return;
        }
        try {
            // A NumberFormatException from calculateResult is swallowed, leaving the previous
            // result shown.
            fragment.calculateResult(s.toString(), sex, fragment.unitMode);
        } catch (NumberFormatException e) {
            // 还没输完的数字（如 "."）不计算
        }
    }
}
