package com.raltazo.iweight.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 第二个输入框（女性身高）：输入变化时按方向 0 计算标准体重。
 */
class SecondInputWatcher implements TextWatcher {
    private final ChangshiFragment fragment;

    SecondInputWatcher(ChangshiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString().trim())) {
            return;
        }
        try {
            fragment.calculateResult(s.toString(), 0, fragment.unitMode);
        } catch (NumberFormatException e) {
            // 还没输完的数字（如 "."）不计算
        }
    }
}
