/*
 * Reuses FirstInputWatcher unchanged and fixes its second constructor argument to 0.
 */
package com.raltazo.iweight.ui.fragment;

/**
 * 第二个输入框（女性身高）：输入变化时按方向 0 计算标准体重。
 */
class SecondInputWatcher extends FirstInputWatcher {

    SecondInputWatcher(ChangshiFragment fragment) {
        super(fragment, 0);
    }
}
