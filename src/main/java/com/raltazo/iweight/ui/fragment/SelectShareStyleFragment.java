/*
 * Shows the four share styles as images and opens the chosen one. onCreateView inflates the
 * layout, lets ButterKnife bind the views and decode the four bitmaps, then puts each bitmap in
 * its image. Every click arrives at onClick, which either goes back or builds the matching page
 * from this fragment's arguments and hands it to showStyle. The Unbinder created in onCreateView
 * is released in onDestroyView, so the two calls must stay paired.
 */
package com.raltazo.iweight.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindBitmap;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raltazo.iweight.R;

/**
 * 选择分享样式：数据中心、减肥对比、照片对比、体质报告，点击后打开对应的分享页。
 * Each page gets this fragment's arguments, so SHARE_USER_NAME goes along.
 */
public class SelectShareStyleFragment extends Fragment {

    @BindView(R.id.ll_actionbar_back)
    View backBtn;
    @BindView(R.id.share_style1)
    ImageView style1;
    @BindView(R.id.share_style2)
    ImageView style2;
    @BindView(R.id.share_style3)
    ImageView style3;
    @BindView(R.id.share_style4)
    ImageView style4;
    /**
     * ButterKnife decodes each drawable into a Bitmap when bind runs, not when the field is
     * declared.
     */
    @BindBitmap(R.drawable.share_center_data)
    Bitmap styleBitmap1;
    @BindBitmap(R.drawable.share_keep_fit)
    Bitmap styleBitmap2;
    @BindBitmap(R.drawable.share_pic)
    Bitmap styleBitmap3;
    @BindBitmap(R.drawable.share_report)
    Bitmap styleBitmap4;

    private Unbinder unbinder;

    public static SelectShareStyleFragment newInstance(Bundle args) {
        SelectShareStyleFragment fragment = new SelectShareStyleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_share_style, container, false);
        // The image views and bitmaps are null until this call, so the setImageBitmap calls must
        // follow it.
        unbinder = ButterKnife.bind(this, view);
        style1.setImageBitmap(styleBitmap1);
        style2.setImageBitmap(styleBitmap2);
        style3.setImageBitmap(styleBitmap3);
        style4.setImageBitmap(styleBitmap4);
        return view;
    }

    @OnClick({R.id.ll_actionbar_back, R.id.share_style1, R.id.share_style2, R.id.share_style3, R.id.share_style4})
    void onClick(View v) {
        // The ids in this switch must match the ones in the annotation above; any other id falls
        // through to the empty default.
        switch (v.getId()) {
            case R.id.ll_actionbar_back:
                getActivity().onBackPressed();
                break;
            case R.id.share_style1:
                showStyle(DefaultShareFragment.newInstance(getArguments()));
                break;
            case R.id.share_style2:
                // The comparison style opens the date picker first rather than the comparison page
                // itself.
                showStyle(SelectDateFragment.newInstance(getArguments()));
                break;
            case R.id.share_style3:
                showStyle(ChooseImgFragment.newInstance(getArguments()));
                break;
            case R.id.share_style4:
                showStyle(ShareStyle4Fragment.newInstance(getArguments()));
                break;
            default:
                break;
        }
    }

    /** The style page goes on the back stack, so Back returns to this choice. */
    private void showStyle(Fragment fragment) {
        // This uses the same container id as SelectDateFragment.compare, so all the share pages
        // swap inside one host view.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.zh_share_fragment_contain, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; after this the view fields must not be
        // touched.
        unbinder.unbind();
    }
}
