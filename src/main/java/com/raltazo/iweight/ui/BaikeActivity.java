/*
 * Hosts three fragments in a ViewPager under three tab labels. currentIndex holds the selected
 * page and is shared by tab clicks, the page-change listener, onResume and MyPageAdapter. The
 * layout is inflated by hand into rootView so initViews can find views before setContentView.
 * initPager builds the fragment list that the adapter reads by index. Whenever page 0 becomes
 * current, a preference flag is cleared. A receiver for the BAIKE action is registered in onCreate
 * and unregistered in onDestroy.
 */
package com.raltazo.iweight.ui;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.entity.AppConstants;
import com.raltazo.iweight.fragment.CanZhaoFragment;
import com.raltazo.iweight.fragment.ChangshiFragment;
import com.raltazo.iweight.fragment.NewsFragment;
import com.raltazo.iweight.utils.Logger;
import com.raltazo.iweight.util.StatusBarUtils;

import java.util.ArrayList;

public class BaikeActivity extends FragmentActivity implements
		View.OnClickListener {

	LinearLayout backLayout;
	TextView titleText;
	View rootView;
	String tag = "BaikeActivity";
	View statusBarView;

	RelativeLayout newsTabLayout;
	TextView newsTab, changshiTab, canzhaoTab;
	ViewPager viewPager;
	/**
	 * List order fixes page positions: 0 news, 1 changshi, 2 canzhao, matching the cases in
	 * updateTabColors.
	 */
	ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	NewsFragment newsFragment;
	ChangshiFragment changshiFragment;
	CanZhaoFragment canZhaoFragment;

	/**
	 * Written by tab clicks, onPageSelected, the index extra and MyPageAdapter.setPrimaryItem;
	 * read by onResume and updateTabColors.
	 */
	int currentIndex = 0;
	SharedPreferences preferences;
	private ActionReceiver actionReceiver;


	private void initPager() {
		newsFragment = new NewsFragment();
		changshiFragment = new ChangshiFragment();
		canZhaoFragment = new CanZhaoFragment();

		fragments.add(newsFragment);
		fragments.add(changshiFragment);
		fragments.add(canZhaoFragment);
		Logger.log(tag, "frags大小=" + fragments.size());
		// The adapter reads this activity's list, so the three fragments must be added before
		// setAdapter.
		viewPager.setAdapter(new MyPageAdapter(this,
				getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				Logger.log("pushlog", "onPageSelected");
				// Keeping the index in step with swipes lets onResume return to the last viewed
				// page.
				currentIndex = position;

				updateTabColors();
			}
		});

	}

	/**
	 * Only the boolean is stored, under a fixed key, and the info argument is not used. commit
	 * writes synchronously and blocks until the write is done.
	 */
	final void saveNewPullMessageFlag(boolean newPullMessage, String info) {
		Editor editor = preferences.edit();
		editor.putBoolean("RedPoint_sp_info_newPullMessage", newPullMessage);
		editor.commit();
	}


	private void initViews() {
		backLayout = (LinearLayout) rootView.findViewById(R.id.baike_title_layout)
				.findViewById(R.id.back_layout);
		backLayout.setOnClickListener(this);

		titleText = (TextView) rootView.findViewById(R.id.baike_title_layout)
				.findViewById(R.id.title_text);
		titleText.setText(getString(R.string.main_modules_btn5_text));

		newsTabLayout = (RelativeLayout) rootView.findViewById(R.id.news_tab);
		newsTabLayout.setOnClickListener(this);

		newsTab = (TextView) rootView.findViewById(R.id.news_tab_text);

		changshiTab = (TextView) rootView.findViewById(R.id.changshi_tab_text);
		changshiTab.setOnClickListener(this);

		canzhaoTab = (TextView) rootView.findViewById(R.id.canzhao_tab_text);
		canzhaoTab.setOnClickListener(this);

		viewPager = (ViewPager) rootView.findViewById(R.id.baike_pager);
		statusBarView = rootView.findViewById(R.id.status_bar);

		StatusBarUtils.setStatusBar(this, statusBarView);

		initPager();

		// The index is read here but applied only in onResume through setCurrentItem; with no
		// extra, the first page is shown.
		currentIndex = getIntent().getIntExtra("index", 0);

	}

	private void registerActionReceiver() {
		actionReceiver = new ActionReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(AppConstants.BAIKE_ACTION);
		registerReceiver(actionReceiver, filter);
	}

	/**
	 * All three labels are reset to grey and then only the current one is colored; an index
	 * outside 0 to 2 leaves all three grey.
	 */
	final void updateTabColors() {
		newsTab.setTextColor(getResources()
				.getColor(R.color.colorgrey));
		changshiTab.setTextColor(getResources()
				.getColor(R.color.colorgrey));
		canzhaoTab.setTextColor(getResources()
				.getColor(R.color.colorgrey));
		switch (currentIndex) {
		case 0:
			newsTab.setTextColor(getResources().getColor(
					R.color.colortab_selected));
			break;
		case 1:
			changshiTab.setTextColor(getResources().getColor(
					R.color.colortab_selected));
			break;
		case 2:
			canzhaoTab.setTextColor(getResources().getColor(
					R.color.colortab_selected));
			break;

		}

	}

	@Override
	public void onClick(View v) {
		if (v.equals(backLayout)) {
			finish();
		} else if (v.equals(newsTabLayout)) {
			currentIndex = 0;
			viewPager.setCurrentItem(currentIndex);
			updateTabColors();
		} else if (v.equals(changshiTab)) {
			currentIndex = 1;
			viewPager.setCurrentItem(currentIndex);
			updateTabColors();
		} else if (v.equals(canzhaoTab)) {
			currentIndex = 2;
			viewPager.setCurrentItem(currentIndex);
			updateTabColors();
		}

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		preferences = getSharedPreferences(AppConstants.PREFS_NAME,
				MODE_PRIVATE);
		// The layout is inflated with no parent so initViews can search rootView before it becomes
		// the content view.
		rootView = LayoutInflater.from(this).inflate(R.layout.activity_baike,
				null);
		initViews();
		setContentView(rootView);
		registerActionReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(actionReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restores the page chosen by the extra or the last selection and clears the flag when
		// that page is 0. MyPageAdapter.setPrimaryItem repeats the same work whenever the pager
		// settles.
		viewPager.setCurrentItem(currentIndex);
		if (currentIndex == 0) {
			saveNewPullMessageFlag(false, null);
		}
		StatusBarUtils.setStatusBar(this, statusBarView);
		updateTabColors();

	}

}
