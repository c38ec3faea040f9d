/*
 * Connects LoginActivity's annotated fields and click handler to the views of its layout, and can
 * undo that connection on unbind. The constructor finds each view by id under a source view, casts
 * it to the field's type and assigns it to the activity. For each clickable id it installs a
 * DebouncingOnClickListener that forwards the click to LoginActivity.onClick, which switches on
 * the view id. The clickable views are also kept in this class's own fields, so unbind can detach
 * their listeners after clearing the activity's fields.
 */
package com.raltazo.iweight.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltazo.iweight.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as already cleared.
     */
    private LoginActivity target;
    /**
     * These references exist only so unbind can remove the listeners; tvLoginAttemptClickView has
     * no matching activity field, because a click handler is its only binding.
     */
    private View tvRegiterClickView;
    private View tvLoginClickView;
    private View ivLoginClearAddressClickView;
    private View ivLoginClearPasswordClickView;
    private View tvPasswordmodeClickView;
    private View tvFindPasswordClickView;
    private View btnLoginRegisterClickView;
    private View ivPrivacyClickView;
    private View tvLoginAttemptClickView;

    /**
     * Searches the whole window's decor view, so it only finds the views once setContentView has
     * run, as it has in LoginActivity.onCreate before bind.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredView throws when an id is missing under source, and castView or
     * findRequiredViewAsType throws when the view has the wrong class, with the description text
     * in the message. A layout mismatch therefore fails here at bind time rather than later as a
     * null field.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_regiter, "field 'tvRegiter' and method 'onClick'");
        target.tvRegiter = Utils.castView(view, R.id.tv_regiter, "field 'tvRegiter'", TextView.class);
        tvRegiterClickView = view;
        // The debouncing listener drops rapid repeat clicks and passes the clicked view to
        // onClick, which dispatches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        tvLoginClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound without a click listener; typing reaches the activity through its shared
        // TextWatcher instead.
        target.etLoginAddress = Utils.findRequiredViewAsType(source, R.id.et_login_address, "field 'etLoginAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_login_clear_address, "field 'ivLoginClearAddress' and method 'onClick'");
        target.ivLoginClearAddress = Utils.castView(view, R.id.iv_login_clear_address, "field 'ivLoginClearAddress'", ImageView.class);
        ivLoginClearAddressClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_login_clear_password, "field 'ivLoginClearPassword' and method 'onClick'");
        target.ivLoginClearPassword = Utils.castView(view, R.id.iv_login_clear_password, "field 'ivLoginClearPassword'", ImageView.class);
        ivLoginClearPasswordClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_passwordmode, "field 'tvPasswordmode' and method 'onClick'");
        target.tvPasswordmode = Utils.castView(view, R.id.tv_passwordmode, "field 'tvPasswordmode'", TextView.class);
        tvPasswordmodeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_find_password, "field 'tv_find_password' and method 'onClick'");
        target.tv_find_password = Utils.castView(view, R.id.tv_find_password, "field 'tv_find_password'", TextView.class);
        tvFindPasswordClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_register, "field 'btnLoginRegister' and method 'onClick'");
        target.btnLoginRegister = Utils.castView(view, R.id.btn_login_register, "field 'btnLoginRegister'", Button.class);
        btnLoginRegisterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rvThirdLogin and tvPrivacy are bound as fields only; their taps go to the adapter and to
        // the link movement method set in initViewsID.
        target.rvThirdLogin = Utils.findRequiredViewAsType(source, R.id.rv_third_login, "field 'rvThirdLogin'", RecyclerView.class);
        target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_privacy, "field 'ivPrivacy' and method 'onClick'");
        target.ivPrivacy = Utils.castView(view, R.id.iv_privacy, "field 'ivPrivacy'", ImageView.class);
        ivPrivacyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_login_attempt gets only a click listener, and LoginActivity.onClick opens
        // AddVisitorActivity for it.
        view = Utils.findRequiredView(source, R.id.tv_login_attempt, "method 'onClick'");
        tvLoginAttemptClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws IllegalStateException.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Clears every activity field set in the constructor, so the activity stops holding the
        // views.
        target.tvRegiter = null;
        target.tvLogin = null;
        target.etLoginAddress = null;
        target.ivLoginClearAddress = null;
        target.etLoginPassword = null;
        target.ivLoginClearPassword = null;
        target.tvPasswordmode = null;
        target.tv_find_password = null;
        target.btnLoginRegister = null;
        target.rvThirdLogin = null;
        target.tvPrivacy = null;
        target.ivPrivacy = null;

        // Listeners are removed before the references are dropped, so a later click on a view that
        // is still attached no longer calls into the activity.
        tvRegiterClickView.setOnClickListener(null);
        tvRegiterClickView = null;
        tvLoginClickView.setOnClickListener(null);
        tvLoginClickView = null;
        ivLoginClearAddressClickView.setOnClickListener(null);
        ivLoginClearAddressClickView = null;
        ivLoginClearPasswordClickView.setOnClickListener(null);
        ivLoginClearPasswordClickView = null;
        tvPasswordmodeClickView.setOnClickListener(null);
        tvPasswordmodeClickView = null;
        tvFindPasswordClickView.setOnClickListener(null);
        tvFindPasswordClickView = null;
        btnLoginRegisterClickView.setOnClickListener(null);
        btnLoginRegisterClickView = null;
        ivPrivacyClickView.setOnClickListener(null);
        ivPrivacyClickView = null;
        tvLoginAttemptClickView.setOnClickListener(null);
        tvLoginAttemptClickView = null;
    }
}
