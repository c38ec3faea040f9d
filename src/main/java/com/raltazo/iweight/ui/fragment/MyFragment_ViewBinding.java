/*
 * Wires MyFragment's view fields and click handling to an inflated layout using ButterKnife
 * helpers. The constructor looks up each id in source and casts it into the matching target field.
 * For the twelve clickable rows it also attaches a listener that forwards to MyFragment.onClick,
 * while myItemVersion and mSwBeepStatus are only assigned. The clickable views are kept in the Ref
 * fields so that unbind can detach their listeners. The base-class binding runs first in the
 * constructor and last in unbind.
 */
package com.raltazo.iweight.ui.fragment;

import android.view.View;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.fragment.base.BaseFragment_ViewBinding;

public class MyFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * The fragment whose fields get filled. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private MyFragment target;

    /**
     * Kept only so unbind can remove this view's click listener; the other Ref fields serve the
     * same purpose.
     */
    private View myItemHeaderRef;
    private View myItemUsersRef;
    private View myItemReminderRef;
    private View myItemUnitRef;
    private View myItemDeviceRef;
    private View myItemFeedbackRef;
    private View myItemAboutUsRef;
    private View myItemFitnessRef;
    private View myItemFitbitRef;

    private View myItemLogoutRef;

    private  View myItemFaqRef,myItemLanguageRef;

    public MyFragment_ViewBinding(MyFragment target, View source) {
        // The base binding runs before this class's lookups, so fields declared by BaseFragment
        // are bound first.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is missing from source, and
        // castView throws if the view is not a ConstraintLayout. A layout change therefore fails
        // at bind time rather than as a later null.
        view = Utils.findRequiredView(source, R.id.my_item_header, "field 'myItemHeader' and method 'onClick'");
        target.myItemHeader = Utils.castView(view, R.id.my_item_header, "field 'myItemHeader'", ConstraintLayout.class);
        myItemHeaderRef = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks and hands each accepted click
        // to doClick. The clicked view is passed on so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_item_users, "field 'myItemUsers' and method 'onClick'");
        target.myItemUsers = Utils.castView(view, R.id.my_item_users, "field 'myItemUsers'", ConstraintLayout.class);
        myItemUsersRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_item_reminder, "field 'myItemReminder' and method 'onClick'");
        target.myItemReminder = Utils.castView(view, R.id.my_item_reminder, "field 'myItemReminder'", ConstraintLayout.class);
        myItemReminderRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_item_unit, "field 'myItemUnit' and method 'onClick'");
        target.myItemUnit = Utils.castView(view, R.id.my_item_unit, "field 'myItemUnit'", ConstraintLayout.class);
        myItemUnitRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_item_device, "field 'myItemDevice' and method 'onClick'");
        target.myItemDevice = Utils.castView(view, R.id.my_item_device, "field 'myItemDevice'", ConstraintLayout.class);
        myItemDeviceRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_item_feedback, "field 'myItemFeedback' and method 'onClick'");
        target.myItemFeedback = Utils.castView(view, R.id.my_item_feedback, "field 'myItemFeedback'", ConstraintLayout.class);
        myItemFeedbackRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_item_about_us, "field 'myItemAboutUs' and method 'onClick'");
        target.myItemAboutUs = Utils.castView(view, R.id.my_item_about_us, "field 'myItemAboutUs'", ConstraintLayout.class);
        myItemAboutUsRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The version row is bound as a field only, with no click listener and no Ref, since
        // onClick does not handle its id.
        target.myItemVersion = Utils.findRequiredViewAsType(source, R.id.my_item_version, "field 'myItemVersion'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.my_item_fitness, "field 'myItemFitness' and method 'onClick'");
        target.myItemFitness = Utils.castView(view, R.id.my_item_fitness, "field 'myItemFitness'", ConstraintLayout.class);
        myItemFitnessRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_item_fitbit, "field 'myItemFitbit' and method 'onClick'");
        target.myItemFitbit = Utils.castView(view, R.id.my_item_fitbit, "field 'myItemFitbit'", ConstraintLayout.class);
        myItemFitbitRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_item_logout, "field 'myItemLogout' and method 'onClick'");
        target.myItemLogout = Utils.castView(view, R.id.my_item_logout, "field 'myItemLogout'", ConstraintLayout.class);
        myItemLogoutRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The faq and language rows follow the same pattern. Their field names use underscores to
        // match the fragment's declarations.
        view = Utils.findRequiredView(source, R.id.my_item_faq, "field 'my_item_faq' and method 'onClick'");
        target.my_item_faq = Utils.castView(view, R.id.my_item_faq, "field 'my_item_faq'", ConstraintLayout.class);
        myItemFaqRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.my_item_language, "field 'my_item_language' and method 'onClick'");
        target.my_item_language = Utils.castView(view, R.id.my_item_language, "field 'my_item_language'", ConstraintLayout.class);
        myItemLanguageRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The switch gets no listener here; MyFragment attaches its own checked-change listener in
        // onCreateView.
        target.mSwBeepStatus  = Utils.findRequiredViewAsType(source, R.id.sw_beep_status, "field 'mSwBeepStatus'", Switch.class);


    }

    @Override
    public void unbind() {
        MyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so the guard above rejects any later call.
        this.target = null;

        // Nulling the fragment's view fields lets the views be released after unbind. Code in
        // MyFragment that runs afterwards must check them for null, as updateHeaderItem does for
        // mSwBeepStatus.
        target.myItemHeader = null;
        target.myItemUsers = null;
        target.myItemReminder = null;
        target.myItemUnit = null;
        target.myItemDevice = null;
        target.myItemFeedback = null;
        target.myItemAboutUs = null;
        target.myItemVersion = null;
        target.myItemFitness = null;
        target.myItemFitbit = null;
        target.myItemLogout = null;
        target. my_item_faq = null;
        target.my_item_language = null;
        target.mSwBeepStatus = null;

        // Removing each listener drops the reference from the view to the anonymous listener, and
        // through it to the fragment.
        myItemHeaderRef.setOnClickListener(null);
        myItemHeaderRef = null;
        myItemUsersRef.setOnClickListener(null);
        myItemUsersRef = null;
        myItemReminderRef.setOnClickListener(null);
        myItemReminderRef = null;
        myItemUnitRef.setOnClickListener(null);
        myItemUnitRef = null;
        myItemDeviceRef.setOnClickListener(null);
        myItemDeviceRef = null;
        myItemFeedbackRef.setOnClickListener(null);
        myItemFeedbackRef = null;
        myItemAboutUsRef.setOnClickListener(null);
        myItemAboutUsRef = null;
        myItemFitnessRef.setOnClickListener(null);
        myItemFitnessRef = null;
        myItemFitbitRef.setOnClickListener(null);
        myItemFitbitRef = null;
        myItemLogoutRef.setOnClickListener(null);
        myItemLogoutRef = null;
        myItemFaqRef.setOnClickListener(null);
        myItemFaqRef = null;
        myItemLanguageRef.setOnClickListener(null);
        myItemLanguageRef = null;

        // The base binding is released last, after this class's own fields and listeners.
        super.unbind();
    }
}
