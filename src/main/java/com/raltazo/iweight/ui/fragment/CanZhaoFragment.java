/*
 * Shows a list of reference items and, when one is tapped, fills a title view and a description
 * view from string-array resources at the same index. onCreateView inflates the layout and loads
 * the three arrays before initViews binds the list, so views and arrays exist by the time onResume
 * or a click uses them. selectedPosition is the shared state: a click updates it, and onResume
 * re-applies it so the checked row and its text come back when the fragment resumes. The other
 * lifecycle callbacks only log.
 */
package com.raltazo.iweight.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.utils.Logger;

public class CanZhaoFragment extends Fragment implements
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

	/**
	 * Index of the row whose text is shown. It starts at 0, so the first entry appears before any
	 * tap. It is kept on the fragment rather than the view, so onResume can restore it.
	 */
	private int selectedPosition = 0;
	public static String TAG = "CanZhaoFragment";

	/**
	 * The size 12 lasts only until onCreateView replaces this with the resource array, whose
	 * length then bounds valid positions.
	 */
	String[] descriptions = new String[12];

	ListView listView;
	View rootView;
	TextView titleView;
	TextView descView;

	String[] names = new String[12];
	String[] titles = new String[12];

	private void initViews() {
		listView = (ListView) rootView.findViewById(R.id.listView);
		titleView = (TextView) rootView.findViewById(R.id.textViewTitle);
		descView = (TextView) rootView.findViewById(R.id.textViewDescription);
		CanZhaoAdapter adapter = new CanZhaoAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Logger.log("zhouqi", TAG + ".onAttach");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.log("zhouqi", TAG + ".onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.log("zhouqi", TAG + ".onCreateView");
		rootView = inflater.inflate(R.layout.fragment_shicanzhao, null);
		// These arrays are loaded before initViews, so they are ready before any click arrives.
		// Titles and descriptions are read by list position, so each needs at least as many
		// entries as the list has rows.
		names = getResources().getStringArray(R.array.items_shicanzhao);
		titles = getResources().getStringArray(R.array.titles_shicanzhao);
		descriptions = getResources().getStringArray(
				R.array.descriptions_shicanzhao);
		initViews();
		return rootView;
	}

	@Override
	public void onDestroy() {
		Logger.log("zhouqi", TAG + ".onDestroy");
		super.onDestroy();

	}

	@Override
	public void onDetach() {
		Logger.log("zhouqi", TAG + ".onDetach");
		super.onDetach();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Logger.log(TAG, "onItemClick." + "position=" + position);
		Logger.log(TAG, "onItemClick." + "id=" + id);
		// Checking and scrolling to the tapped row keeps the list highlight in step with the text
		// shown below it.
		listView.setItemChecked(position, true);
		listView.setSelection(position);
		selectedPosition = position;
		titleView.setText(titles[selectedPosition]);
		descView.setText(descriptions[selectedPosition]);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		Logger.log(TAG, "onItemSelected." + "position=" + position);
		Logger.log(TAG, "onItemSelected." + "id=" + id);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onPause() {
		Logger.log("zhouqi", TAG + ".onPause");
		super.onPause();

	}

	@Override
	public void onResume() {
		Logger.log("zhouqi", TAG + ".onResume");
		super.onResume();
		// onResume runs after onCreateView, so the views and arrays are set here. With no tap yet,
		// this shows entry 0.
		listView.setItemChecked(selectedPosition, true);
		listView.setSelection(selectedPosition);
		titleView.setText(titles[selectedPosition]);
		descView.setText(descriptions[selectedPosition]);

	}

	@Override
	public void onStop() {
		Logger.log("zhouqi", TAG + ".onStop");
		super.onStop();

	}

}
