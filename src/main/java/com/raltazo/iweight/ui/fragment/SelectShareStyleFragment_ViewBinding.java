/*
 * Binds the share-style selection views to their fragment. It looks up the back button and four
 * style views in the inflated source, stores them on the fragment, and sends each click through a
 * debouncing listener to the fragment's single onClick. It also decodes four drawable resources
 * into bitmaps on the fragment when the binding is built. The kept view references let unbind
 * detach every listener later; unbind may run only once after construction.
 */
package com.raltazo.iweight.ui.fragment;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltazo.iweight.R;

public class SelectShareStyleFragment_ViewBinding implements Unbinder {
    private SelectShareStyleFragment target;

    /**
     * Each viewX field keeps its bound view so unbind can remove that view's listener even after
     * the matching fragment field has been nulled.
     */
    private View viewBackBtn;

    private View viewStyle4;

    private View viewStyle1;

    private View viewStyle2;

    private View viewStyle3;

    @UiThread
    public SelectShareStyleFragment_ViewBinding(final SelectShareStyleFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, quoting this description, when the id is absent from source, so
        // a layout without this id cannot be bound.
        view = Utils.findRequiredView(source, R.id.ll_actionbar_back, "field 'backBtn' and method 'onClick'");
        target.backBtn = view;
        viewBackBtn = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled; all five views share target.onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_style1, "field 'style1' and method 'onClick'");
        // castView checks that the found view is an ImageView and fails with the field name in its
        // message otherwise.
        target.style1 = Utils.castView(view, R.id.share_style1, "field 'style1'", ImageView.class);
        viewStyle1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_style2, "field 'style2' and method 'onClick'");
        target.style2 = Utils.castView(view, R.id.share_style2, "field 'style2'", ImageView.class);
        viewStyle2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_style3, "field 'style3' and method 'onClick'");
        target.style3 = Utils.castView(view, R.id.share_style3, "field 'style3'", ImageView.class);
        viewStyle3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_style4, "field 'style4' and method 'onClick'");
        target.style4 = Utils.castView(view, R.id.share_style4, "field 'style4'", ImageView.class);
        viewStyle4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Decoding is eager, so all four bitmaps exist on the fragment as soon as the binding is
        // created.
        Resources resources = source.getContext().getResources();
        target.styleBitmap1 = BitmapFactory.decodeResource(resources, R.drawable.share_center_data);
        target.styleBitmap2 = BitmapFactory.decodeResource(resources, R.drawable.share_keep_fit);
        target.styleBitmap3 = BitmapFactory.decodeResource(resources, R.drawable.share_pic);
        target.styleBitmap4 = BitmapFactory.decodeResource(resources, R.drawable.share_report);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectShareStyleFragment target = this.target;
        // Clearing target first makes a second unbind call throw instead of touching fields that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.style1 = null;
        target.style2 = null;
        target.style3 = null;
        target.style4 = null;

        // Listeners are removed through the kept views, not the fragment fields, which were nulled
        // just above.
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
        viewStyle1.setOnClickListener(null);
        viewStyle1 = null;
        viewStyle2.setOnClickListener(null);
        viewStyle2 = null;
        viewStyle3.setOnClickListener(null);
        viewStyle3 = null;
        viewStyle4.setOnClickListener(null);
        viewStyle4 = null;
    }
}
