/*
 * A builder-style DialogFragment: the setters store the content, the OK text and colour and the
 * cancel visibility in fields, and return this so calls chain before show. onSaveInstanceState
 * copies those fields into a Bundle and onCreate restores them, because a recreated fragment
 * starts from the no-argument constructor. The listener is not saved; onCreate looks it up again
 * from the parent fragment or the activity. onCreateView then builds the view from the fields.
 */
package com.solretro.modulepermission.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Explains a permission request: the message with a cancel and a confirm button. The module has
 * no layouts, so the view is built in code. Either button closes the dialog, then tells the
 * listener.
 */
public class PermissionDialogFragment extends DialogFragment {

    private String mContent;
    private boolean mContentCenter;
    private String mOkText;
    private int mOkColor;
    private boolean mCancelGone;
    /**
     * May stay null; then either button only closes the dialog.
     */
    private OnDialogListener mOnDialogListener;

    /**
     * Bundle keys for the fields that must survive recreation.
     */
    private static final String KEY_CONTENT = "content";
    private static final String KEY_CONTENT_CENTER = "content_center";
    private static final String KEY_OK_TEXT = "ok_text";
    private static final String KEY_OK_COLOR = "ok_color";
    private static final String KEY_CANCEL_GONE = "cancel_gone";

    public static PermissionDialogFragment newInstance() {
        return new PermissionDialogFragment();
    }

    /**
     * @param center true centres the message
     */
    public PermissionDialogFragment setContent(String content, boolean center) {
        mContent = content;
        mContentCenter = center;
        return this;
    }

    /**
     * An empty text keeps the default "OK"; colour is a colour resource, 0 keeps the default.
     */
    public PermissionDialogFragment setOk(String text, int color) {
        mOkText = text;
        mOkColor = color;
        return this;
    }

    public PermissionDialogFragment setCancelGone(boolean gone) {
        mCancelGone = gone;
        return this;
    }

    public PermissionDialogFragment setOnDialogListener(OnDialogListener listener) {
        mOnDialogListener = listener;
        return this;
    }

    public void show(FragmentManager manager) {
        // Uses the class's simple name as the fragment tag.
        show(manager, PermissionDialogFragment.class.getSimpleName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only true after recreation; on a first create the fields keep what the setters stored.
        if (savedInstanceState != null) {
            mContent = savedInstanceState.getString(KEY_CONTENT);
            mContentCenter = savedInstanceState.getBoolean(KEY_CONTENT_CENTER);
            mOkText = savedInstanceState.getString(KEY_OK_TEXT);
            mOkColor = savedInstanceState.getInt(KEY_OK_COLOR);
            mCancelGone = savedInstanceState.getBoolean(KEY_CANCEL_GONE);
        }
        // A listener set in code takes precedence. Otherwise the parent fragment is tried before
        // the activity, so a dialog shown from a child fragment reports to that fragment.
        if (mOnDialogListener == null) {
            if (getParentFragment() instanceof OnDialogListener) {
                mOnDialogListener = (OnDialogListener) getParentFragment();
            } else if (getActivity() instanceof OnDialogListener) {
                mOnDialogListener = (OnDialogListener) getActivity();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CONTENT, mContent);
        outState.putBoolean(KEY_CONTENT_CENTER, mContentCenter);
        outState.putString(KEY_OK_TEXT, mOkText);
        outState.putInt(KEY_OK_COLOR, mOkColor);
        outState.putBoolean(KEY_CANCEL_GONE, mCancelGone);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 16dp converted to pixels; the bottom padding is half of it.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);

        TextView content = new TextView(requireContext());
        content.setText(mContent);
        if (mContentCenter) {
            content.setGravity(Gravity.CENTER);
        }
        root.addView(content);

        LinearLayout buttons = new LinearLayout(requireContext());
        // Buttons sit at the end edge, cancel first and OK last.
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(requireContext());
        cancel.setText(android.R.string.cancel);
        // GONE takes no space, leaving OK alone at the end.
        cancel.setVisibility(mCancelGone ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> {
            // Dismiss is requested before the listener runs, so it happens even if the listener
            // throws.
            dismiss();
            if (mOnDialogListener != null) {
                mOnDialogListener.onCancelListener(v);
            }
        });
        Button ok = new Button(requireContext());
        // A null or empty text falls back to the platform's OK string.
        ok.setText(TextUtils.isEmpty(mOkText) ? getString(android.R.string.ok) : mOkText);
        if (mOkColor != 0) {
            // mOkColor is a colour resource id resolved here, not an ARGB value.
            ok.setTextColor(ContextCompat.getColor(requireContext(), mOkColor));
        }
        ok.setOnClickListener(v -> {
            dismiss();
            if (mOnDialogListener != null) {
                mOnDialogListener.onSucceedListener(v);
            }
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons);
        return root;
    }

    public interface OnDialogListener {
        void onSucceedListener(View view);

        void onCancelListener(View view);
    }
}
