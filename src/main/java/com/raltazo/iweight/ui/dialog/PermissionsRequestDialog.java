/*
 * Fills the BaseDialog frame with one text view holding the explanation, and labels the buttons
 * Cancel and To Settings. Both buttons report the given request code to the listener.
 */
package com.raltazo.iweight.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.dialog.base.BaseDialog;

/**
 * 描述：权限说明, 去设置或取消
 */
public class PermissionsRequestDialog extends BaseDialog {
    private final TextView tvContent;

    public PermissionsRequestDialog(Context context, String message, OnSettingListener listener, int requestCode, boolean cancelAble) {
        super(context, listener, requestCode);
        tvContent = new TextView(context);
        binding.clPopSetInfoContent.addView(tvContent);
        binding.tvPopSetInfoCancel.setText(R.string.cancel);
        binding.tvPopSetInfoQuery.setText(R.string.to_settings);
        setContent(message);
        // When cancelAble is false, the cancel button is hidden and Back cannot close the dialog.
        setCancelAble(cancelAble);
    }

    public void setContent(String message) {
        tvContent.setText(message);
    }
}
