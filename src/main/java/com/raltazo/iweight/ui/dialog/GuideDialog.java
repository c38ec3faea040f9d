/*
 * Guide dialog that cannot be cancelled and shows the user's photo, or a default avatar when none
 * is given. Its button writes SHOW_GUIDE as false to preferences, closes the dialog and then calls
 * the optional dismiss listener.
 */
package com.raltazo.iweight.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import com.raltazo.iweight.R;
import com.raltazo.iweight.databinding.ActivityGuideBinding;
import com.raltazo.iweight.utils.SPUtils;

/**
 * 首次使用引导：在用户头像处说明点头像可切换用户。点“知道了”后不再显示（SHOW_GUIDE 置 false），
 * 并通知 dismissListener。
 */
public class GuideDialog extends Dialog {
    private View.OnClickListener dismissListener;

    public GuideDialog(Context context, Bitmap userPhoto) {
        super(context, R.style.MyDialog);
        ActivityGuideBinding binding = ActivityGuideBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // Back presses and outside taps cannot close it, so it ends only through the button, which
        // also writes the preference.
        setCancelable(false);
        if (userPhoto != null) {
            binding.civUserPhoto.setImageBitmap(userPhoto);
        } else {
            binding.civUserPhoto.setImageResource(R.mipmap.iv_default_man);
        }
        binding.btnGotIt.setOnClickListener(v -> {
            // Written before dismissing, so the flag is saved whether or not a listener is set.
            SPUtils.put(context, "SHOW_GUIDE", false);
            dismiss();
            if (dismissListener != null) {
                dismissListener.onClick(v);
            }
        });
    }

    public void setDismissListener(View.OnClickListener listener) {
        dismissListener = listener;
    }
}
