/*
 * Binds the activity_find_pass_word layout, whose root is a LinearLayout, exposing a back button,
 * a submit button, four EditText fields and three TextViews. Both inflate overloads inflate the
 * layout detached, attach it only when asked and then call bind. bind resolves the nine children
 * by ID in field order; it returns an instance only if every lookup succeeds, and otherwise throws
 * a NullPointerException naming the first missing ID. The returned object holds view references
 * only and keeps no input or state of its own.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

public final class ActivityFindPassWordBinding implements ViewBinding {
    /**
     * Typed LinearLayout, unlike most other bindings here, so getRoot returns a LinearLayout and
     * bind's cast requires that root type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageButton btnFindPwdBack;

    @NonNull
    public final Button btnFindPwdSubmit;

    /**
     * The two password fields are distinguished only by ID (password_one and password_two), and
     * each has a matching TextView among the fields below.
     */
    @NonNull
    public final EditText etFindPwdPasswordOne;

    @NonNull
    public final EditText etFindPwdPasswordTwo;

    @NonNull
    public final EditText etFindpwAddress;

    @NonNull
    public final EditText etFindpwJiaoyanma;

    /**
     * Declared as a TextView, so any click handling or enabling is done on a plain TextView.
     */
    @NonNull
    public final TextView getCode;

    /**
     * Despite the iv prefix, the field and the lookup are typed TextView; if the layout used an
     * ImageView here, bind would throw ClassCastException.
     */
    @NonNull
    public final TextView ivFindPwdShowPasswordOne;

    @NonNull
    public final TextView ivFindPwdShowPasswordTwo;

    private ActivityFindPassWordBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageButton btnFindPwdBack, @NonNull Button btnFindPwdSubmit,
            @NonNull EditText etFindPwdPasswordOne, @NonNull EditText etFindPwdPasswordTwo,
            @NonNull EditText etFindpwAddress, @NonNull EditText etFindpwJiaoyanma,
            @NonNull TextView getCode, @NonNull TextView ivFindPwdShowPasswordOne,
            @NonNull TextView ivFindPwdShowPasswordTwo) {
        this.rootView = rootView;
        this.btnFindPwdBack = btnFindPwdBack;
        this.btnFindPwdSubmit = btnFindPwdSubmit;
        this.etFindPwdPasswordOne = etFindPwdPasswordOne;
        this.etFindPwdPasswordTwo = etFindPwdPasswordTwo;
        this.etFindpwAddress = etFindpwAddress;
        this.etFindpwJiaoyanma = etFindpwJiaoyanma;
        this.getCode = getCode;
        this.ivFindPwdShowPasswordOne = ivFindPwdShowPasswordOne;
        this.ivFindPwdShowPasswordTwo = ivFindPwdShowPasswordTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFindPassWordBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflation; the caller attaches the root, for example as the activity's
        // content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFindPassWordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the returned view is the LinearLayout root that bind
        // casts, not the parent.
        View root = inflater.inflate(R.layout.activity_find_pass_word, parent, false);
        // A true flag with a null parent fails here, since addView is called on parent directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFindPassWordBinding bind(@NonNull View rootView) {
        // The ID of the last looked-up view is kept so a missing one can be reported by name.
        int id;
        // The nine lookups below follow field order, and the first null breaks to the throw with
        // id still naming that view.
        missingId: {
            id = R.id.btn_find_pwd_back;
            AppCompatImageButton btnFindPwdBack = ViewBindings.findChildViewById(rootView, id);
            if (btnFindPwdBack == null) {
                break missingId;
            }

            id = R.id.btn_find_pwd_submit;
            Button btnFindPwdSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnFindPwdSubmit == null) {
                break missingId;
            }

            // id is reassigned before each search, so the exception always names the view that
            // failed, never one found earlier.
            id = R.id.et_find_pwd_password_one;
            EditText etFindPwdPasswordOne = ViewBindings.findChildViewById(rootView, id);
            if (etFindPwdPasswordOne == null) {
                break missingId;
            }

            id = R.id.et_find_pwd_password_two;
            EditText etFindPwdPasswordTwo = ViewBindings.findChildViewById(rootView, id);
            if (etFindPwdPasswordTwo == null) {
                break missingId;
            }

            id = R.id.et_findpw_address;
            EditText etFindpwAddress = ViewBindings.findChildViewById(rootView, id);
            if (etFindpwAddress == null) {
                break missingId;
            }

            id = R.id.et_findpw_jiaoyanma;
            EditText etFindpwJiaoyanma = ViewBindings.findChildViewById(rootView, id);
            if (etFindpwJiaoyanma == null) {
                break missingId;
            }

            id = R.id.get_code;
            TextView getCode = ViewBindings.findChildViewById(rootView, id);
            if (getCode == null) {
                break missingId;
            }

            id = R.id.iv_find_pwd_show_password_one;
            TextView ivFindPwdShowPasswordOne = ViewBindings.findChildViewById(rootView, id);
            if (ivFindPwdShowPasswordOne == null) {
                break missingId;
            }

            id = R.id.iv_find_pwd_show_password_two;
            TextView ivFindPwdShowPasswordTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivFindPwdShowPasswordTwo == null) {
                break missingId;
            }

            // Reached only when all nine views were found. Arguments must keep the constructor's
            // order, since several share EditText or TextView types and a swap would still
            // compile.
            return new ActivityFindPassWordBinding((LinearLayout) rootView, btnFindPwdBack,
                    btnFindPwdSubmit, etFindPwdPasswordOne, etFindPwdPasswordTwo, etFindpwAddress,
                    etFindpwJiaoyanma, getCode, ivFindPwdShowPasswordOne, ivFindPwdShowPasswordTwo);
        }
        // Converts the failing ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
