package com.raltazo.iweight.ui.fragment;

import android.text.TextUtils;
import android.view.View;

/**
 * 第二个按钮（kg）：把结果从 lb 换算回 kg，之后的计算也用 kg。
 */
class SecondButtonClickListener implements View.OnClickListener {
    private final ChangshiFragment fragment;

    SecondButtonClickListener(ChangshiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.unitMode == 0) {
            return;
        }
        fragment.unitMode = 0;
        String result = fragment.resultInput.getText().toString().trim();
        if (!TextUtils.isEmpty(result)) {
            fragment.show(result, 0);
        }
    }
}
