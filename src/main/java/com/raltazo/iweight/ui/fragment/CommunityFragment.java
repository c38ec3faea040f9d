/*
 * Shows two child pages in a ViewPager under BaseFragment's tab-style title: ChangshiFragment at
 * position 0 and CanZhaoFragment at position 1. The TabLayout takes its labels from getPageTitle.
 * The title row supplies no header view, and its three click handlers do nothing.
 */
package com.raltazo.iweight.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.raltazo.iweight.R;
import com.raltazo.iweight.databinding.FragmentCommunityFooterBinding;
import com.raltazo.iweight.ui.fragment.base.BaseFragment;

/**
 * 社区：标准体重换算（ChangshiFragment）与食物热量参照（CanZhaoFragment）两页，TabLayout 作标题。
 */
public class CommunityFragment extends BaseFragment {

    public static CommunityFragment newInstance(String info) {
        return (CommunityFragment) newInstance(new CommunityFragment(), info);
    }

    @Override
    protected View inflateContentLayout(LayoutInflater inflater, ViewGroup container) {
        FragmentCommunityFooterBinding binding = FragmentCommunityFooterBinding.inflate(inflater, container, false);
        // The array length sets the page count, and its order must match getItem. Index 0 is the
        // standard weight page; any other index is the food page.
        final int[] titles = {R.string.standard_weight, R.string.community_tab_food};
        // The child fragment manager ties the pages to this fragment. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
        binding.vpCommunity.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when it has no fragment for that position
                // yet; existing ones are reused.
                return position == 0 ? new ChangshiFragment() : new CanZhaoFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        // setupWithViewPager builds one tab per page from getPageTitle and keeps the tab selection
        // and the pager in step.
        binding.tableLayoutCommunity.setupWithViewPager(binding.vpCommunity);
        return binding.getRoot();
    }

    @Override
    protected View inflateTitleContentLayout(LayoutInflater inflater, ViewGroup container) {
        // Returns no header view for the title area.
        return null;
    }

    @Override
    protected int setTitleType() {
        return TITLE_TYPE_TAB;
    }

    @Override
    protected void onTitleLeftClick(View v) {
    }

    @Override
    protected void onTitleMiddleClick(View v) {
    }

    @Override
    protected void onTitleRightClick(View v) {
    }
}
