package com.raltazo.iweight.ui.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.raltazo.iweight.R;
import com.raltazo.iweight.databinding.DialogBaseSetInfoBinding;

/**
 * 描述：带取消/确定按钮的对话框基类. A subclass puts its content into binding.clPopSetInfoContent;
 * cancel reports OnSettingListener.cancel and the confirm button toSettings, both with the
 * request code the dialog was made for.
 */
public abstract class BaseDialog extends Dialog {
    protected final DialogBaseSetInfoBinding binding;

    protected BaseDialog(Context context, OnSettingListener listener, int requestCode) {
        super(context, R.style.MyDialog);
        binding = DialogBaseSetInfoBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.tvPopSetInfoCancel.setOnClickListener(v -> listener.cancel(requestCode));
        binding.tvPopSetInfoQuery.setOnClickListener(v -> listener.toSettings(requestCode));
    }

    /**
     * A dialog that cannot be cancelled has no cancel button and ignores back and outside taps.
     */
    protected void setCancelAble(boolean cancelAble) {
        setCancelable(cancelAble);
        binding.tvPopSetInfoCancel.setVisibility(cancelAble ? View.VISIBLE : View.GONE);
    }

    public interface OnSettingListener {
        void cancel(int code);

        void toSettings(int code);
    }
}
