/*
 * Shows a no-title about screen with three parts: a header titled with the about string, a version
 * line made of a prefix string plus the app's version name, and a body text whose first six
 * characters are styled. initViews runs only after setContentView, because every view is found
 * with findViewById. Tapping the header's back area starts an animation on the back icon and
 * closes the activity.
 */
package com.raltazo.iweight.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.util.CommonUtils;

public class AboutInfoActivity extends Activity implements
		View.OnClickListener {

	private ImageView iconImage;
	private TextView versionText, titleText;
	private LinearLayout backLayout;
	private TextView textView;

	/**
	 * Header views are searched inside title_layout, so back_layout, title_text and back_icon
	 * resolve within that container rather than anywhere in the layout.
	 */
	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_layout).findViewById(
				R.id.title_text);
		versionText = (TextView) findViewById(R.id.aboutUs_textVersion);
		titleText.setText(R.string.setting_about);

		String versionName = CommonUtils.getVersionName(this);
		String title = getResources().getString(R.string.about_version);
		// The prefix and version name are joined with no separator; a version name of 1.2 is
		// appended directly after the prefix text.
		versionText.setText(title + versionName);

		backLayout = (LinearLayout) findViewById(R.id.title_layout)
				.findViewById(R.id.back_layout);
		iconImage = (ImageView) findViewById(R.id.title_layout).findViewById(
				R.id.back_icon);
		backLayout.setOnClickListener(this);

		textView = (TextView) findViewById(R.id.aboutus_textView);
		String s = getString(R.string.lalala);
		// Highlights the first six characters: colored, 25dp and bold
		SpannableString ss = new SpannableString(s);
		// The string resource must be at least six characters long, because setSpan throws an
		// IndexOutOfBoundsException when the end index 6 is past its length.
		ss.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.colorphysical_dingyueFaInfo)), 0, 6,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// AbsoluteSizeSpan(int) takes pixels, so 25 dp is converted for the screen density first.
		ss.setSpan(new AbsoluteSizeSpan(CommonUtils.dip2px(this, 25.0F)), 0, 6,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 6,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(ss);

	}

	@Override
	public void onClick(View v) {
		if (v.equals(backLayout)) {
			iconImage.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.back_icon));
			finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about_us);
		initViews();
	}
}
