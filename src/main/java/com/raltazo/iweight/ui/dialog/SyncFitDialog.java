/*
 * Reads the type from its arguments and shows the Fitbit image and name when it is 1, and the
 * Google Fit ones otherwise. Callers build it with newInstance and set the ok and cancel listeners
 * before showing it. Both buttons go through click, which dismisses first and then calls the
 * listener if one is set.
 */
package com.raltazo.iweight.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.raltazo.iweight.R;
import com.raltazo.iweight.databinding.DialogSyncFitBinding;

/**
 * 首次使用时询问是否把测量数据同步到 Health Connect（type 0）或 Fitbit（type 1）。
 * 两个按钮都先关闭对话框，再通知监听。
 */
public class SyncFitDialog extends DialogFragment {
    private static final String TYPE = "type";
    /**
     * Held in fields rather than in the arguments bundle, so only this instance has them. A null
     * listener means the button only dismisses.
     */
    private View.OnClickListener okClickListener;
    private View.OnClickListener cancelClickListener;

    public static SyncFitDialog newInstance(int type) {
        SyncFitDialog dialog = new SyncFitDialog();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOkClickListener(View.OnClickListener listener) {
        okClickListener = listener;
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        cancelClickListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogSyncFitBinding binding = DialogSyncFitBinding.inflate(inflater, container, false);
        // Any type other than 1, including a missing key read as 0, picks the Google Fit image and
        // text. requireArguments throws if no arguments were set.
        boolean fitbit = requireArguments().getInt(TYPE) == 1;
        binding.fitImg.setImageResource(fitbit ? R.mipmap.iv_my_fitbit : R.mipmap.iv_google_fit);
        // sync_fit_hint takes the service name as its format argument.
        binding.fitText.setText(getString(R.string.sync_fit_hint, getString(fitbit ? R.string.fitbit : R.string.fit_google)));
        binding.btnOk.setOnClickListener(v -> click(v, okClickListener));
        binding.btnCancel.setOnClickListener(v -> click(v, cancelClickListener));
        return binding.getRoot();
    }

    private void click(View v, View.OnClickListener listener) {
        dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
