/*
 * Configurable dialog fragment whose setters only store values. onCreateView applies the texts,
 * colours and content alignment to the inflated views. onStart, once the dialog window exists,
 * applies outside-tap cancelling, a white background, the gravity, the width and the dimming. The
 * cancel button only dismisses, while the OK button dismisses and then calls the optional
 * listener.
 */
package com.raltazo.iweight.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.raltazo.iweight.databinding.DialogHintDataUpDownBinding;

/**
 * 提示对话框（数据导出等）：标题、内容、取消和确定。各 set 方法返回自身以便链式调用；
 * 文字为空的标题或按钮不显示，颜色为颜色资源，0 保持默认。点确定先关闭再回调。
 */
public class HintDataUpDownDialogFragment extends DialogFragment {

    private String mTitle, mContent, mCancel, mOk;
    private int mTitleColor, mCancelColor, mOkColor;
    /**
     * Defaults: content aligned to the start, the dialog centred, no dimming, and outside taps
     * cancel.
     */
    private boolean mContentCenter, mBottom, mBackground, mCancelBlank = true;
    /**
     * A fraction of the screen width: 0.8 on a 1080px-wide display gives 864px.
     */
    private float mWidthPixels = 0.8f;
    private onDialogListener mOnDialogListener;

    public static HintDataUpDownDialogFragment newInstance() {
        return new HintDataUpDownDialogFragment();
    }

    public HintDataUpDownDialogFragment setTitle(String title, int color) {
        mTitle = title;
        mTitleColor = color;
        return this;
    }

    /**
     * @param center true 时内容居中
     */
    public HintDataUpDownDialogFragment setContent(String content, boolean center) {
        mContent = content;
        mContentCenter = center;
        return this;
    }

    /**
     * true 时对话框贴在屏幕底部，否则居中。
     */
    public HintDataUpDownDialogFragment setBottom(boolean bottom) {
        mBottom = bottom;
        return this;
    }

    /**
     * true 时对话框后面的界面变暗，false 时保持原样。
     */
    public HintDataUpDownDialogFragment setBackground(boolean background) {
        mBackground = background;
        return this;
    }

    /**
     * 点对话框外面是否关闭对话框。
     */
    public HintDataUpDownDialogFragment setCancelBlank(boolean cancelBlank) {
        mCancelBlank = cancelBlank;
        return this;
    }

    /**
     * 宽度占屏幕宽度的比例，1 为全宽。
     */
    public HintDataUpDownDialogFragment setWidthPixels(float widthPixels) {
        mWidthPixels = widthPixels;
        return this;
    }

    public HintDataUpDownDialogFragment setCancel(String cancel, int color) {
        mCancel = cancel;
        mCancelColor = color;
        return this;
    }

    public HintDataUpDownDialogFragment setOk(String ok, int color) {
        mOk = ok;
        mOkColor = color;
        return this;
    }

    public HintDataUpDownDialogFragment setOnDialogListener(onDialogListener listener) {
        mOnDialogListener = listener;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, HintDataUpDownDialogFragment.class.getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogHintDataUpDownBinding binding = DialogHintDataUpDownBinding.inflate(inflater, container, false);
        // The title and both buttons are hidden when their text is null or empty, but the content
        // view is always shown, even when it is empty.
        showText(binding.tvHintDataTitle, mTitle, mTitleColor);
        showText(binding.tvHintDataCancel, mCancel, mCancelColor);
        showText(binding.tvHintDataOk, mOk, mOkColor);
        binding.tvHintDataContext.setText(mContent);
        binding.tvHintDataContext.setGravity(mContentCenter ? Gravity.CENTER : Gravity.START);
        // Cancel closes without a callback, so only OK reaches the listener.
        binding.tvHintDataCancel.setOnClickListener(v -> dismiss());
        binding.tvHintDataOk.setOnClickListener(v -> {
            dismiss();
            if (mOnDialogListener != null) {
                mOnDialogListener.tvSucceedListener(v);
            }
        });
        return binding.getRoot();
    }

    private void showText(TextView view, String text, int color) {
        // TextUtils.isEmpty treats null and "" alike, and both hide the view.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
        if (color != 0) {
            // requireContext works here because the fragment is attached while its view is being
            // built.
            view.setTextColor(ContextCompat.getColor(requireContext(), color));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // These settings go in onStart because the dialog and its window exist by then.
        getDialog().setCanceledOnTouchOutside(mCancelBlank);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(mBottom ? Gravity.BOTTOM : Gravity.CENTER);
        // The width is a pixel fraction of the display width, and the height wraps the content.
        window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * mWidthPixels), ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!mBackground) {
            // Clearing FLAG_DIM_BEHIND stops any dimming of the screen behind the dialog when
            // mBackground is false.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public interface onDialogListener {
        void tvSucceedListener(View v);
    }
}
