/*
 * Runs a Bluetooth LE measuring screen. On each resume it either asks once to turn Bluetooth on,
 * or resets the screen, loads any saved device address from preferences and starts an LE scan;
 * onPause stops that scan. A ScannerFragment shown under the tag scan_fragment reports found,
 * cancelled and dismissed scans through ScanCallbacks. A found device while no address is saved
 * opens a dialog that can store its address. updateStatus switches the text and pulsing indicator
 * between the connect and measure steps and shows the weight difference as the result. resetState,
 * onScanCancelled and onScanDismissed reset the measuring fields (startWeight, endWeight, ready,
 * scanCount, measuring) together.
 */
package com.raltazo.iweight.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothAdapter.LeScanCallback;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.data.DataHelper;
import com.raltazo.iweight.entity.AppConstants;
import com.raltazo.iweight.entity.ScanDevice;
import com.raltazo.iweight.scan.ScanCallbacks;
import com.raltazo.iweight.scan.ScannerFragment;
import com.raltazo.iweight.utils.Logger;

import java.util.ArrayList;
import java.util.UUID;

public class BaoYinMoshiActivity extends Activity implements
		View.OnClickListener, ScanCallbacks {

	public BluetoothManager bluetoothManager;
	public BluetoothAdapter bluetoothAdapter;

	public Vibrator vibrator;

	private TextView titleText;
	View rootView;
	private TextView messageText;
	private ImageView indicatorImage;
	private LinearLayout contentLayout;
	private FrameLayout resultLayout;
	/**
	 * Starts at 1; onResume sets it to 0 after the first enable request, so later resumes skip the
	 * request and scan even if Bluetooth stays off.
	 */
	private int bleCheckState = 1;

	float startWeight = 0;
	float endWeight = 0;
	int lastStatus = -1;
	boolean ready = true;
	ArrayList<String> resultList;
	int scanCount = 0;
	boolean measuring = false;
	static String tag = "BaoYinMoshiActivity";
	String address = "";
	Handler handler = new MessageHandler(this);
	int pendingCount = 0;
	private AnimationListener animationListener = new AnimationEndListener(this);
	String scanData = "";
	String lastScanData = "";

	/**
	 * Stays false until an address is stored; while false, each device reported by onDeviceFound
	 * opens the connect dialog.
	 */
	boolean hasSavedDevice = false;
	boolean deviceFound = false;

	public LeScanCallback scanCallback = new LeScanListener(this);
	/**
	 * True from a found device until the connect dialog is dismissed; onScanDismissed checks it so
	 * deviceFound is kept while the dialog is open.
	 */
	boolean dialogShown = false;
	private SharedPreferences preferences;
	private DataHelper helper;
	private float age;
	// -1 when started with an age, 1 for the other source
	private int mode = -10;
	ArrayList<ScanDevice> devices = new ArrayList<ScanDevice>();
	ArrayList<ScanDevice> scannedDevices = new ArrayList<ScanDevice>();

	// -1: guide to connect, -2: guide to measure, -3: show the result
	private void updateStatus(int i) {
		Logger.log(tag, "shuaXinTestingUI.i=" + i);
		if (i == -1) {
			titleText.setText(R.string.bczbaoyinmoshi_testing_title0);
			messageText.setText(R.string.bczbaoyinmoshi_testing_message0);
			indicatorImage.setImageResource(R.drawable.indicator_idle);
			indicatorImage.clearAnimation();

			// A one-second fade from opaque to clear that reverses forever, so the indicator
			// pulses until clearAnimation is called.
			Animation animation = new AlphaAnimation(1, 0);
			animation.setDuration(1000);
			animation.setInterpolator(new LinearInterpolator());
			animation.setRepeatCount(Animation.INFINITE);
			animation.setRepeatMode(Animation.REVERSE);
			indicatorImage.startAnimation(animation);
		} else if (i == -2) {
			titleText.setText(R.string.bczbaoyinmoshi_testing_title1);
			messageText.setText(R.string.bczbaoyinmoshi_testing_message1);
			indicatorImage.setImageResource(R.drawable.indicator_spin);
			indicatorImage.clearAnimation();

			Animation animation = new AlphaAnimation(1, 0);
			animation.setDuration(1000);
			animation.setInterpolator(new LinearInterpolator());
			animation.setRepeatCount(Animation.INFINITE);
			animation.setRepeatMode(Animation.REVERSE);
			indicatorImage.startAnimation(animation);
		} else if (i == -3) {
			// The result is end minus start weight. Zero or less takes the failure path, which
			// posts a dismissal of the scanner fragment one second later and skips the result
			// text.
			float result = endWeight - startWeight;
			if (result <= 0) {
				messageText.setText("测量失败,即将回到第一步");
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
							Fragment oldFragment = getFragmentManager()
									.findFragmentByTag("scan_fragment");
							if (oldFragment != null
									&& oldFragment instanceof ScannerFragment) {
								ScannerFragment fragment = (ScannerFragment) oldFragment;
								fragment.dismiss();
							}
						}

					}
				}, 1000);
				return;
			}

			// Rounds to two decimals: 1.236 times 100 is 123.6, which rounds to 124, and 124
			// divided by 100 gives 1.24.
			result = Math.round(result * 100);
			result = result / 100.0f;

			titleText.setText(R.string.bczbaoyinmoshi_testing_title2);
			messageText.setText(result + getString(R.string.kg));

			// The result area is hidden here; onScanCancelled and onScanDismissed make it visible
			// again.
			resultLayout.setVisibility(View.INVISIBLE);
		}
	}

	private void handleIntent(Intent intent) {
		Logger.log("actzhouqi",
				tag + "发起人：" + intent.getStringExtra(AppConstants.EXTRA_SENDER));
		String from = intent.getStringExtra(AppConstants.EXTRA_SOURCE);
		// age comes from an int extra that defaults to 3 and is stored as a float. A source
		// matching neither constant leaves mode at -10.
		if (AppConstants.SOURCE_WITH_AGE.equals(from)) {
			mode = -1;
			age = intent.getIntExtra("age", 3);
		}
		if (AppConstants.SOURCE_DEFAULT.equals(from)) {
			mode = 1;
		}
	}

	/**
	 * commit writes synchronously. Setting hasSavedDevice stops later found devices from opening
	 * the dialog; onResume recomputes it from the stored value.
	 */
	private void saveAddress(String address) {
		Editor editor = preferences.edit();
		editor.putString(AppConstants.KEY_DEVICE_ADDRESS, address);
		editor.commit();
		this.address = address;
		hasSavedDevice = true;
	}

	private void showConnectDialog(final String address) {
		// Both buttons dismiss the dialog and the scanner fragment and reset the screen 100 ms
		// later; only the save button stores the address.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(
				R.string.bczbinddevice_dialog_message)
				+ "\n" + address);
		builder.setTitle(R.string.tip);
		builder.setPositiveButton(R.string.bczbinddevice_dialog_save,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						saveAddress(address);
						dialog.dismiss();
						if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
							Fragment oldFragment = getFragmentManager()
									.findFragmentByTag("scan_fragment");
							if (oldFragment != null
									&& oldFragment instanceof ScannerFragment) {
								ScannerFragment fragment = (ScannerFragment) oldFragment;
								fragment.dismiss();
							}
						}
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								resetState();
							}
						}, 100);
					}
				});

		builder.setNegativeButton(R.string.i_cancel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (VERSION.SDK_INT >= VERSION_CODES.JELLY_BEAN) {
							Fragment oldFragment = getFragmentManager()
									.findFragmentByTag("scan_fragment");
							if (oldFragment != null
									&& oldFragment instanceof ScannerFragment) {
								ScannerFragment fragment = (ScannerFragment) oldFragment;
								fragment.dismiss();
							}
						}

						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								resetState();
							}
						}, 100);
					}
				});

		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		// dialogShown is cleared on any dismissal, including a tap outside, so a later scan
		// dismissal can clear deviceFound again.
		dialog.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				dialogShown = false;
			}
		});
		dialog.show();
	}

	private void initViews() {
		titleText = (TextView) rootView.findViewById(R.id.testing_text);
		messageText = (TextView) rootView
				.findViewById(R.id.testing_message_text);
		indicatorImage = (ImageView) rootView.findViewById(R.id.indicator_image);
		resultLayout = (FrameLayout) rootView.findViewById(R.id.result_layout);

	}

	/**
	 * Performs the same reset as onScanCancelled, except that the result area's visibility is left
	 * unchanged.
	 */
	private void resetState() {
		deviceFound = false;

		startWeight = 0;
		endWeight = 0;
		ready = true;
		scanCount = 0;
		measuring = false;

		updateStatus(-1);
	}

	@Override
	public void onScanCancelled() {
		deviceFound = false;
		startWeight = 0;
		endWeight = 0;
		ready = true;
		scanCount = 0;
		measuring = false;
		resultLayout.setVisibility(View.VISIBLE);

		updateStatus(-1);
	}

	@Override
	public void onDeviceFound(BluetoothDevice device,
			String name) {

		// Only resets the scan count when an address is already saved.
		scanCount = 0;
		if (!hasSavedDevice) {
			dialogShown = true;
			deviceFound = true;
			showConnectDialog(device.getAddress());
			return;
		}

	}

	/**
	 * Shows a new ScannerFragment under the tag scan_fragment, the tag the dismissal code looks
	 * up. Both parameters are unused, and any exception from show is ignored.
	 */
	public void showScanner(UUID filter, boolean dismiss) {
		ScannerFragment newFragment = ScannerFragment.newInstance(
				BaoYinMoshiActivity.this, null, false);
		try {
			newFragment.show(getFragmentManager(), "scan_fragment");
		} catch (Exception ex) {
		}
	}

	@Override
	public void onScanDismissed() {
		Logger.log("bczbinddevice", "onDismiss");
		// deviceFound is kept while a connect dialog is open.
		if (!dialogShown) {
			deviceFound = false;
		}
		startWeight = 0;
		endWeight = 0;
		ready = true;
		scanCount = 0;
		measuring = false;
		resultLayout.setVisibility(View.VISIBLE);

		updateStatus(-1);
	}

	/**
	 * Blinks the indicator three times, each a 300 ms fade after a 200 ms start offset (one play
	 * plus two repeats), and notifies animationListener at the end. The vibration pattern waits
	 * 100 ms, vibrates for 1000 ms, then pauses 100 ms; -1 means it does not repeat.
	 */
	protected void runAnimation() {
		Logger.log(tag, "runAnimaiton");
		indicatorImage.clearAnimation();

		Animation animation = new AlphaAnimation(1, 0);
		animation.setDuration(300);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(2);
		animation.setRepeatMode(Animation.RESTART);
		animation.setStartOffset(200);
		animation.setAnimationListener(animationListener);

		indicatorImage.startAnimation(animation);
		long[] pattern = { 100, 1000, 100 };
		vibrator.vibrate(pattern, -1);
	}

	/**
	 * Returns false when the device has no Bluetooth adapter, as well as when the adapter is off.
	 */
	protected boolean isBluetoothEnabled() {
		BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		BluetoothAdapter adapter = manager.getAdapter();
		return adapter != null && adapter.isEnabled();
	}

	protected void requestBluetoothEnable() {
		Logger.log("bczbleonoff", tag + "showBLEDialog");
		Intent enableBtIntent = new Intent(
				BluetoothAdapter.ACTION_REQUEST_ENABLE);
		// Uses request code 1. The system prompt pauses this activity, so onResume runs again when
		// the prompt closes.
		startActivityForResult(enableBtIntent, 1);
	}



	@Override
	public void onClick(View v) {
		if (v.equals(contentLayout)) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		handleIntent(getIntent());
		preferences = getSharedPreferences(AppConstants.PREFS_NAME,
				MODE_PRIVATE);
		helper = new DataHelper();
		rootView = LayoutInflater.from(this).inflate(
				R.layout.activity_bao_yin_moshi, null);
		initViews();
		setContentView(rootView);

		bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
		bluetoothAdapter = bluetoothManager.getAdapter();

		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		resultList = new ArrayList<String>();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (vibrator != null) {
			vibrator.cancel();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the scan while the screen is not in front; onResume starts it again.
		bluetoothAdapter.stopLeScan(scanCallback);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Ask to turn Bluetooth on only once
		if (!isBluetoothEnabled() && bleCheckState == 1) {
			requestBluetoothEnable();
			bleCheckState = 0;
		} else {
			// Resetting first makes every resume begin at the connect step.
			resetState();

			if (TextUtils.isEmpty(preferences.getString(
					AppConstants.KEY_DEVICE_ADDRESS, "").trim())) {
				hasSavedDevice = false;
				address = "";
			} else {
				hasSavedDevice = true;
				address = preferences.getString(
						AppConstants.KEY_DEVICE_ADDRESS, "");
			}
			bluetoothAdapter.startLeScan(scanCallback);
		}
	}
}
