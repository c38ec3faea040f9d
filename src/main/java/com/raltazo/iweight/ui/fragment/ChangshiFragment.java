/*
 * Computes a weight from an entered value, or converts a value between units, and writes the
 * result into a read-only field. initViews wires both inputs to text watchers and both labels to
 * click listeners that are constructed with this fragment. show and calculateResult are public
 * entry points that parse a string and fill resultInput. onResume turns focus off on both inputs,
 * and tapping one runs focusInput to make it editable again.
 */
package com.raltazo.iweight.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.utils.CommonUtils;
import com.raltazo.iweight.utils.Logger;

public class ChangshiFragment extends Fragment implements View.OnClickListener {

	String tag = "ChangshiFragment";

	TextView firstButton;
	TextView secondButton;
	EditText firstInput;

	EditText secondInput;

	EditText resultInput;

	View rootView;

	int unitMode = 0;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Logger.log(tag, "onAttach");
	}

	/**
	 * Both inputs are made focusable again because onResume disables them. The given field then
	 * gets focus, and its cursor moves to the end of its text. toggleSoftInput flips the
	 * keyboard's state rather than always showing it.
	 */
	private void focusInput(EditText editText) {
		firstInput.setCursorVisible(true);
		firstInput.setFocusable(true);
		firstInput.setFocusableInTouchMode(true);
		secondInput.setCursorVisible(true);
		secondInput.setFocusable(true);
		secondInput.setFocusableInTouchMode(true);
		editText.requestFocus();
		editText.setSelection(editText.getText().toString().length());
		InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	private void initViews() {

		firstInput = (EditText) rootView.findViewById(R.id.textViewInput1);
		secondInput = (EditText) rootView.findViewById(R.id.textViewInput2);
		firstInput.setOnClickListener(this);
		secondInput.setOnClickListener(this);

		firstInput.addTextChangedListener(new FirstInputWatcher(ChangshiFragment.this));
		secondInput.addTextChangedListener(new SecondInputWatcher(ChangshiFragment.this));

		resultInput = (EditText) rootView.findViewById(R.id.textViewResult);
		// The result field takes no focus or cursor, so it only displays values written by show
		// and calculateResult.
		resultInput.setCursorVisible(false);
		resultInput.setFocusable(false);
		resultInput.setFocusableInTouchMode(false);

		firstButton = (TextView) rootView.findViewById(R.id.textView1);
		secondButton = (TextView) rootView.findViewById(R.id.textView2);

		firstButton.setOnClickListener(new FirstButtonClickListener(this));
		secondButton.setOnClickListener(new SecondButtonClickListener(this));
	}

	/**
	 * Direction 1 converts from kilograms and 0 converts to kilograms; any other value leaves the
	 * result as it was. Float.valueOf throws NumberFormatException on empty or non-numeric text.
	 */
	public void show(String value, int direction) {
		float f = Float.valueOf(value);
		if (direction == 1) {
			resultInput.setText(CommonUtils.convertFromKg(f) + "");
		} else if (direction == 0) {
			resultInput.setText(CommonUtils.convertToKg(f) + "");
		}
	}

	/**
	 * Direction 1 gives (value − 100) × 0.9, and direction 0 subtracts a further 2.5. For example,
	 * 170 gives 63.0 or 60.5. If both inputs are empty, direction stays −1 and f2 goes into
	 * conversion and rounding as 0. A unitMode of 1 converts the kilogram result before rounding.
	 */
	public void calculateResult(String value, int direction, int unitMode) {
		float f1 = Float.valueOf(value.toString().trim());
		float f2 = 0;
		// Without an explicit direction, use whichever input has text
		if (direction == -1) {
			// The first input is checked first, so it wins when both fields have text.
			if (!TextUtils.isEmpty(firstInput.getText().toString().trim())) {
				direction = 1;
			} else if (!TextUtils.isEmpty(secondInput.getText().toString()
					.trim())) {
				direction = 0;
			}
		}

		if (direction == 0) {
			f2 = (f1 - 100.0F) * 0.9F - 2.5F;
		} else if (direction == 1) {
			f2 = (f1 - 100.0F) * 0.9F;
		}

		if (unitMode == 1) {
			f2 = CommonUtils.convertFromKg(f2);
		}
		f2 = CommonUtils.round(f2);
		resultInput.setText(f2 + "");
	}

	@Override
	public void onClick(View v) {
		// The match is made by comparing the clicked view against each field.
		if (v.equals(firstInput)) {
			focusInput(firstInput);
		} else if (v.equals(secondInput)) {
			focusInput(secondInput);
		} else if (v.equals(resultInput)) {
			focusInput(resultInput);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Logger.log(tag, "onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without a parent. initViews must run here because onResume uses
		// firstInput and secondInput afterwards.
		rootView = inflater.inflate(R.layout.fragment_changshiguihuansuan, null);
		initViews();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		Logger.log(tag, "onDestroy");
	}

	@Override
	public void onDetach() {
		super.onDetach();

		Logger.log(tag, "onDetach");
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.log(tag, "onResume");
		// Each resume leaves both fields without focus or a cursor until one is tapped. The tap
		// then reaches onClick, which calls focusInput.
		firstInput.setCursorVisible(false);
		firstInput.setFocusable(false);
		firstInput.setFocusableInTouchMode(false);
		secondInput.setCursorVisible(false);
		secondInput.setFocusable(false);
		secondInput.setFocusableInTouchMode(false);
	}

	@Override
	public void onStart() {
		super.onStart();

		Logger.log(tag, "onStart");
	}

}
