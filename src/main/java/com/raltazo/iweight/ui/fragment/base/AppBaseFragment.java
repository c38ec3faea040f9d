package com.raltazo.iweight.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * 描述：没有标题栏的Fragment基类. The subclass names its layout; after inflating it the base calls
 * initView, initData and initListener in that order. Messages sent to mHandler reach
 * uiHandlerMessage on the main thread.
 */
public abstract class AppBaseFragment extends Fragment {
    protected Context mContext;
    protected Handler mHandler = new Handler(Looper.getMainLooper(), msg -> {
        uiHandlerMessage(msg);
        return true;
    });

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        initData();
        initListener();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void uiHandlerMessage(Message msg);
}
