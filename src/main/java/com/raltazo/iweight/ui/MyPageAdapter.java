/*
 * Gives BaikeActivity's fragment list to its ViewPager and copies the pager's current position
 * back into the activity. setPrimaryItem, which the pager calls as pages settle, sets
 * currentIndex, clears the stored flag when page 0 is primary, and reapplies the status bar.
 */
package com.raltazo.iweight.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.raltazo.iweight.utils.Logger;
import com.raltazo.iweight.util.StatusBarUtils;

class MyPageAdapter extends FragmentStatePagerAdapter {

	final BaikeActivity activity;

	public MyPageAdapter(BaikeActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		System.out.println("position Destory" + position);
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		// The count is 3 once initPager has filled the activity's list.
		return activity.fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE tells the pager that no page keeps its position, so
		// notifyDataSetChanged destroys and rebuilds every page.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		return super.instantiateItem(container, position);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		Logger.log("pushlog", "setPrimaryItem");
		// The pager can call this many times for the same page, so the flag commit and the status
		// bar update may run repeatedly.
		activity.currentIndex = position;
		Logger.log("pushlog", activity.tag + "。setPrimaryItem="
				+ activity.currentIndex);

		if (activity.currentIndex == 0) {
			activity.saveNewPullMessageFlag(false, null);
		}
		StatusBarUtils.setStatusBar(activity, activity.statusBarView);
		super.setPrimaryItem(container, position, object);
	}

}
