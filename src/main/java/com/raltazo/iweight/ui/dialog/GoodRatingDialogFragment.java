/*
 * Dialog fragment with three text buttons. Each click dismisses the dialog and then forwards the
 * clicked view to the matching method of the optional listener. The listener is set through a
 * chained setter before show is called, and show adds the fragment with its simple class name as
 * the tag.
 */
package com.raltazo.iweight.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.raltazo.iweight.databinding.DialogGoodRatingBinding;

/**
 * 邀请好评：去评价、意见反馈、取消。每个按钮都先关闭对话框，再通知监听。
 */
public class GoodRatingDialogFragment extends DialogFragment {
    /**
     * May be null, and each click checks for that before calling it.
     */
    private onDialogListener mOnDialogListener;

    public static GoodRatingDialogFragment newInstance() {
        return new GoodRatingDialogFragment();
    }

    public GoodRatingDialogFragment setOnDialogListener(onDialogListener listener) {
        mOnDialogListener = listener;
        return this;
    }

    public void show(FragmentManager manager) {
        // The simple class name serves as the fragment tag.
        show(manager, GoodRatingDialogFragment.class.getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogGoodRatingBinding binding = DialogGoodRatingBinding.inflate(inflater, container, false);
        binding.tvGoodRating.setOnClickListener(v -> {
            dismiss();
            if (mOnDialogListener != null) mOnDialogListener.onGoodRatingListener(v);
        });
        binding.tvHintDataFeedback.setOnClickListener(v -> {
            dismiss();
            if (mOnDialogListener != null) mOnDialogListener.onFeedbackListener(v);
        });
        binding.tvHintDataCancel.setOnClickListener(v -> {
            dismiss();
            if (mOnDialogListener != null) mOnDialogListener.onCancelListener(v);
        });
        return binding.getRoot();
    }

    public interface onDialogListener {
        void onGoodRatingListener(View view);

        void onFeedbackListener(View view);

        void onCancelListener(View view);
    }
}
