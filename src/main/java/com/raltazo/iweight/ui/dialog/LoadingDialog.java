/*
 * Builds a loading dialog in the MyDialog style: a spinning image with an optional tip line
 * underneath. Outside taps do not close it, but Back still can, because cancelable is left at its
 * default.
 */
package com.raltazo.iweight.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.raltazo.iweight.R;
import com.raltazo.iweight.databinding.DialogLoadingBinding;

/**
 * 描述：加载框，转圈图标加一行提示文字。
 */
public class LoadingDialog extends Dialog {

    /**
     * @param messageRes 提示文字，-1 不显示文字
     */
    public LoadingDialog(Context context, int messageRes) {
        super(context, R.style.MyDialog);
        DialogLoadingBinding binding = DialogLoadingBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        // -1 hides the tip with GONE, so it takes no space. Any other value is used as a string
        // resource id.
        if (messageRes == -1) {
            binding.tvLoadingTip.setVisibility(View.GONE);
        } else {
            binding.tvLoadingTip.setText(messageRes);
        }
        binding.ivLoadingProgress.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_animation));
    }
}
