/*
 * Gives typed, final references to the views of the fragment_my_footer_new layout, whose root is a
 * NestedScrollView. Both inflate overloads end in bind, so a freshly inflated tree and a tree
 * inflated elsewhere go through the same checks. bind looks up six plain views and thirteen
 * included sections by id under the root, and wraps each included section in its own binding
 * class. It builds the object only when every lookup succeeds, so an instance never holds a null
 * field. The first id that is not found stops the walk and is reported by name in a
 * NullPointerException.
 */
package com.raltazo.iweight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltazo.iweight.R;

/**
 * Instances come only from bind, because the constructor is private; every field is assigned once
 * there and never changes afterwards.
 */
public final class FragmentMyFooterNewBinding implements ViewBinding {
    /**
     * Top view of the layout, returned by getRoot; it is the same view bind was given, cast to
     * NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageView imgBeepLogo;

    @NonNull
    public final ConstraintLayout llBeep;

    @NonNull
    public final LinearLayout llMyHeader;

    @NonNull
    public final LinearLayout llMyTwo;

    /**
     * Included sections are held as binding objects rather than raw views, so their inner children
     * are reached through that binding's own members, for example myItemAboutUs followed by one of
     * LayoutMyItemsBinding's fields.
     */
    @NonNull
    public final LayoutMyItemsBinding myItemAboutUs;

    @NonNull
    public final LayoutMyItemsBinding myItemDevice;

    @NonNull
    public final LayoutMyItemsBinding myItemFaq;

    @NonNull
    public final LayoutMyItemsBinding myItemFeedback;

    @NonNull
    public final LayoutMyItemsBinding myItemFitbit;

    /**
     * Each item's field type is the binding class whose bind is called for its id; myItemFitness,
     * myItemHeader and myItemVersion use three different classes from the other ten items.
     */
    @NonNull
    public final LayoutMyItemsNoTintBinding myItemFitness;

    @NonNull
    public final LayoutMyItemsHeaderBinding myItemHeader;

    @NonNull
    public final LayoutMyItemsBinding myItemLanguage;

    @NonNull
    public final LayoutMyItemsBinding myItemLogout;

    @NonNull
    public final LayoutMyItemsBinding myItemReminder;

    @NonNull
    public final LayoutMyItemsBinding myItemUnit;

    @NonNull
    public final LayoutMyItemsBinding myItemUsers;

    @NonNull
    public final LayoutMyItemVersionBinding myItemVersion;

    @NonNull
    public final Switch swBeepStatus;

    @NonNull
    public final TextView tvBeepTitle;

    /**
     * Receives views that bind has already found and null-checked, in the same order as the
     * fields; it does no lookups or checks of its own.
     */
    private FragmentMyFooterNewBinding(@NonNull NestedScrollView rootView,
            @NonNull ImageView imgBeepLogo, @NonNull ConstraintLayout llBeep,
            @NonNull LinearLayout llMyHeader, @NonNull LinearLayout llMyTwo,
            @NonNull LayoutMyItemsBinding myItemAboutUs, @NonNull LayoutMyItemsBinding myItemDevice,
            @NonNull LayoutMyItemsBinding myItemFaq, @NonNull LayoutMyItemsBinding myItemFeedback,
            @NonNull LayoutMyItemsBinding myItemFitbit,
            @NonNull LayoutMyItemsNoTintBinding myItemFitness,
            @NonNull LayoutMyItemsHeaderBinding myItemHeader,
            @NonNull LayoutMyItemsBinding myItemLanguage,
            @NonNull LayoutMyItemsBinding myItemLogout,
            @NonNull LayoutMyItemsBinding myItemReminder,
            @NonNull LayoutMyItemsBinding myItemUnit, @NonNull LayoutMyItemsBinding myItemUsers,
            @NonNull LayoutMyItemVersionBinding myItemVersion, @NonNull Switch swBeepStatus,
            @NonNull TextView tvBeepTitle) {
        this.rootView = rootView;
        this.imgBeepLogo = imgBeepLogo;
        this.llBeep = llBeep;
        this.llMyHeader = llMyHeader;
        this.llMyTwo = llMyTwo;
        this.myItemAboutUs = myItemAboutUs;
        this.myItemDevice = myItemDevice;
        this.myItemFaq = myItemFaq;
        this.myItemFeedback = myItemFeedback;
        this.myItemFitbit = myItemFitbit;
        this.myItemFitness = myItemFitness;
        this.myItemHeader = myItemHeader;
        this.myItemLanguage = myItemLanguage;
        this.myItemLogout = myItemLogout;
        this.myItemReminder = myItemReminder;
        this.myItemUnit = myItemUnit;
        this.myItemUsers = myItemUsers;
        this.myItemVersion = myItemVersion;
        this.swBeepStatus = swBeepStatus;
        this.tvBeepTitle = tvBeepTitle;
    }

    /**
     * Returns NestedScrollView rather than plain View, so callers can use its scrolling methods
     * without a cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout's root layout_ attributes have no container to apply
     * to and nothing is attached; the caller must add getRoot() to a view tree itself.
     */
    @NonNull
    public static FragmentMyFooterNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the parent is dereferenced to
     * add the view; parent null with attachToParent false gives the same result as the
     * one-argument overload.
     */
    @NonNull
    public static FragmentMyFooterNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the real parent with attach false lets the inflater build layout params suited
        // to that parent, while the actual attachment is left to the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_my_footer_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if an id is missing the exception is thrown while the
        // root is already inside the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentMyFooterNewBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id for the error message.
        int id;
        // Lookups run in a fixed order and id is reassigned before each one; the block's last
        // statement returns, so the code after it is reached only by a break, with id holding the
        // first id that was not found. For example, if both ll_beep and tv_beep_title are absent,
        // the message names ll_beep.
        missingId: {
            id = R.id.img_beep_logo;
            // findChildViewById looks below rootView, and its generic result is cast to the
            // declared type, so a view with the right id but another class fails with a
            // ClassCastException rather than a null.
            ImageView imgBeepLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgBeepLogo == null) {
                break missingId;
            }

            id = R.id.ll_beep;
            ConstraintLayout llBeep = ViewBindings.findChildViewById(rootView, id);
            if (llBeep == null) {
                break missingId;
            }

            id = R.id.ll_my_header;
            LinearLayout llMyHeader = ViewBindings.findChildViewById(rootView, id);
            if (llMyHeader == null) {
                break missingId;
            }

            id = R.id.ll_my_two;
            LinearLayout llMyTwo = ViewBindings.findChildViewById(rootView, id);
            if (llMyTwo == null) {
                break missingId;
            }

            id = R.id.my_item_about_us;
            // Included sections are first found as plain View and only then handed to their
            // binding's bind, so this null check covers the include itself; anything inside it is
            // left to that binding's bind.
            View myItemAboutUs = ViewBindings.findChildViewById(rootView, id);
            if (myItemAboutUs == null) {
                break missingId;
            }
            LayoutMyItemsBinding binding_myItemAboutUs = LayoutMyItemsBinding.bind(myItemAboutUs);

            id = R.id.my_item_device;
            View myItemDevice = ViewBindings.findChildViewById(rootView, id);
            if (myItemDevice == null) {
                break missingId;
            }
            LayoutMyItemsBinding binding_myItemDevice = LayoutMyItemsBinding.bind(myItemDevice);

            id = R.id.my_item_faq;
            View myItemFaq = ViewBindings.findChildViewById(rootView, id);
            if (myItemFaq == null) {
                break missingId;
            }
            LayoutMyItemsBinding binding_myItemFaq = LayoutMyItemsBinding.bind(myItemFaq);

            id = R.id.my_item_feedback;
            View myItemFeedback = ViewBindings.findChildViewById(rootView, id);
            if (myItemFeedback == null) {
                break missingId;
            }
            LayoutMyItemsBinding binding_myItemFeedback = LayoutMyItemsBinding.bind(myItemFeedback);

            id = R.id.my_item_fitbit;
            View myItemFitbit = ViewBindings.findChildViewById(rootView, id);
            if (myItemFitbit == null) {
                break missingId;
            }
            LayoutMyItemsBinding binding_myItemFitbit = LayoutMyItemsBinding.bind(myItemFitbit);

            id = R.id.my_item_fitness;
            View myItemFitness = ViewBindings.findChildViewById(rootView, id);
            if (myItemFitness == null) {
                break missingId;
            }
            // This id is wrapped with LayoutMyItemsNoTintBinding, not LayoutMyItemsBinding;
            // changing what is included at my_item_fitness means changing this call and the field
            // type together.
            LayoutMyItemsNoTintBinding binding_myItemFitness = LayoutMyItemsNoTintBinding.bind(myItemFitness);

            id = R.id.my_item_header;
            View myItemHeader = ViewBindings.findChildViewById(rootView, id);
            if (myItemHeader == null) {
                break missingId;
            }
            LayoutMyItemsHeaderBinding binding_myItemHeader = LayoutMyItemsHeaderBinding.bind(myItemHeader);

            id = R.id.my_item_language;
            View myItemLanguage = ViewBindings.findChildViewById(rootView, id);
            if (myItemLanguage == null) {
                break missingId;
            }
            LayoutMyItemsBinding binding_myItemLanguage = LayoutMyItemsBinding.bind(myItemLanguage);

            id = R.id.my_item_logout;
            View myItemLogout = ViewBindings.findChildViewById(rootView, id);
            if (myItemLogout == null) {
                break missingId;
            }
            LayoutMyItemsBinding binding_myItemLogout = LayoutMyItemsBinding.bind(myItemLogout);

            id = R.id.my_item_reminder;
            View myItemReminder = ViewBindings.findChildViewById(rootView, id);
            if (myItemReminder == null) {
                break missingId;
            }
            LayoutMyItemsBinding binding_myItemReminder = LayoutMyItemsBinding.bind(myItemReminder);

            id = R.id.my_item_unit;
            View myItemUnit = ViewBindings.findChildViewById(rootView, id);
            if (myItemUnit == null) {
                break missingId;
            }
            LayoutMyItemsBinding binding_myItemUnit = LayoutMyItemsBinding.bind(myItemUnit);

            id = R.id.my_item_users;
            View myItemUsers = ViewBindings.findChildViewById(rootView, id);
            if (myItemUsers == null) {
                break missingId;
            }
            LayoutMyItemsBinding binding_myItemUsers = LayoutMyItemsBinding.bind(myItemUsers);

            id = R.id.my_item_version;
            View myItemVersion = ViewBindings.findChildViewById(rootView, id);
            if (myItemVersion == null) {
                break missingId;
            }
            // Last included section; the two remaining lookups are plain views again, so a missing
            // sw_beep_status is reported only after every included section has been found and
            // bound.
            LayoutMyItemVersionBinding binding_myItemVersion = LayoutMyItemVersionBinding.bind(myItemVersion);

            id = R.id.sw_beep_status;
            Switch swBeepStatus = ViewBindings.findChildViewById(rootView, id);
            if (swBeepStatus == null) {
                break missingId;
            }

            id = R.id.tv_beep_title;
            TextView tvBeepTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBeepTitle == null) {
                break missingId;
            }

            // The cast is the only check on the root's own type, and it runs only after all
            // nineteen lookups have succeeded; any other root class fails here with a
            // ClassCastException.
            return new FragmentMyFooterNewBinding((NestedScrollView) rootView, imgBeepLogo, llBeep,
                    llMyHeader, llMyTwo, binding_myItemAboutUs, binding_myItemDevice,
                    binding_myItemFaq, binding_myItemFeedback, binding_myItemFitbit,
                    binding_myItemFitness, binding_myItemHeader, binding_myItemLanguage,
                    binding_myItemLogout, binding_myItemReminder, binding_myItemUnit,
                    binding_myItemUsers, binding_myItemVersion, swBeepStatus, tvBeepTitle);
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/entry,
        // for example ending in id/ll_beep; it can itself throw Resources.NotFoundException if the
        // id is not found in rootView's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown even though nothing was dereferenced, so a caller
        // handling a missing view has to catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
