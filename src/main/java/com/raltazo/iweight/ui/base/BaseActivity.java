package com.raltazo.iweight.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.raltazo.iweight.R;
import com.raltazo.iweight.databinding.ActivityBaseBinding;

/**
 * 描述：带标题栏的模板界面。activity_base 是外框：标题栏下面是头部区域和内容区域，
 * 子类通过 initHeaderLayout / initContentLayout 提供这两块布局。
 * super.onCreate 返回时布局已经加载，ButterKnife 也已绑定（子类的 @BindView 可以直接用）。
 */
public abstract class BaseActivity extends AppCompatActivity {

    @BindView(R.id.app_bar_base_activity)
    protected AppBarLayout appbarBaseActivity;
    @BindView(R.id.act_base_tl)
    protected Toolbar toolbar;
    @BindView(R.id.act_base_tv_title)
    protected TextView tvTitle;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // activity_base brings its own Toolbar, so the window's action bar is switched off.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ActivityBaseBinding frame = ActivityBaseBinding.inflate(getLayoutInflater());
        setContentView(frame.getRoot());
        LayoutInflater inflater = getLayoutInflater();
        View header = initHeaderLayout(inflater, frame.actBaseClHeader);
        // A null header leaves no empty gap under the title bar.
        if (header != null) {
            frame.actBaseClHeader.addView(header);
        } else {
            frame.actBaseClHeader.setVisibility(View.GONE);
        }
        View content = initContentLayout(inflater, frame.actBaseClContent);
        if (content != null) {
            frame.actBaseClContent.addView(content);
        }
        // Binding runs after header and content are in place, so it finds the subclass's views too.
        unbinder = ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /**
     * 内容区域的布局，inflate 时以 parent 为父布局但不要添加进去。
     */
    protected abstract View initContentLayout(LayoutInflater inflater, ViewGroup parent);

    /**
     * 头部区域的布局，返回 null（默认）时头部区域隐藏。
     */
    protected View initHeaderLayout(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    /**
     * 收到秤的 DID 时调用，默认不处理。
     */
    protected void onGetDID(int did) {
    }

    protected void setActTitle(int resId) {
        tvTitle.setText(resId);
    }

    protected void setActTitle(String title) {
        tvTitle.setText(title);
    }
}
