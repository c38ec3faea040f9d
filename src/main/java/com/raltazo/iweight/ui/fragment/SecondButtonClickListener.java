package com.raltazo.iweight.ui.fragment;

/**
 * 第二个按钮（kg）：把结果从 lb 换算回 kg，之后的计算也用 kg。
 */
class SecondButtonClickListener extends FirstButtonClickListener {

    SecondButtonClickListener(ChangshiFragment fragment) {
        super(fragment, 0);
    }
}
