/*
 * Shows the current user's stored pull messages as a list grouped by day, and fetches newer ones
 * from the server as XML plus image pairs. Lifecycle order matters: onCreate builds the database
 * helper, and onCreateView uses it to resolve the per-user table before loading items. A push is
 * read from shared preferences on each resume. handlePullMessageSn turns the pushed sn into
 * day/number pairs and starts downloads. The static table name and download counters are shared by
 * every instance and by the download handlers, which get this fragment and a flag telling which
 * kind of request they serve.
 */
package com.raltazo.iweight.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltazo.iweight.R;
import com.raltazo.iweight.db.DatabaseHelper;
import com.raltazo.iweight.entity.CICConst;
import com.raltazo.iweight.entity.PullItemInfo;
import com.raltazo.iweight.entity.PullListServerException;
import com.raltazo.iweight.entity.PullMessageInfoOfDate;
import com.raltazo.iweight.entity.PullMessageInfoOfMonth;
import com.raltazo.iweight.entity.PullMessageObjectInfo;
import com.raltazo.iweight.entity.PullMessageOfDB;
import com.raltazo.iweight.utils.Logger;
import com.raltazo.iweight.utils.PullItemComparator;
import com.raltazo.iweight.utils.PullMessageComparator;
import com.raltazo.iweight.utils.UrlBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class NewsFragment extends Fragment {
	private String logTag = "NewsFragment";
	/**
	 * Filled outside this class; collectRemoteDays walks all of it, while
	 * downloadRemotePullMessages and checkPullMessageCached read only its first month and that
	 * month's first date.
	 */
	public ArrayList<PullMessageInfoOfMonth> remoteMonths;
	/**
	 * Distinct day strings in first-seen order, rebuilt from scratch by collectRemoteDays.
	 */
	private ArrayList<String> remoteDays = new ArrayList<String>();
	/**
	 * One entry per distinct remote day, kept in step with remoteDays; removeLocatedMessages later
	 * prunes and re-sorts it, and downloadTopPullItems reads at most its first five entries.
	 */
	private ArrayList<PullMessageInfoOfDate> remotePullMessages = new ArrayList<PullMessageInfoOfDate>();
	/**
	 * Days already present in the user's table, replaced wholesale by loadLocationDays and used to
	 * drop remote days that need no download.
	 */
	private ArrayList<String> locationDays = new ArrayList<String>();
	public String emailAddress;
	/**
	 * Static, so every instance reads the same table; set in loadUserTable, falling back to
	 * "defaultUser" when no email is saved.
	 */
	public static String tableName;
	public SharedPreferences preferences;

	private ArrayList<String> pendingNumbers = new ArrayList<String>();// 当前正在更新的文件的列表
	private String currentDay = null;// 当前正在下载的日期
	/**
	 * -1 is the failure value read from preferences; handlePullMessage always resets it to 0
	 * before returning.
	 */
	int pullResult = 0; // 下载结果
	/**
	 * Either an eight-character day, "_" and a count (batch), or a ten-character day plus a
	 * two-character number (single item); parsed by handlePullMessageSn.
	 */
	String pullMessageSn;
	public static boolean downloadStarted = false; // 判断是否开始下载清单
	public static boolean downloadFinished = false; // 判断清单是否下载完整
	/**
	 * Reset together with downloadSucceedCount in refreshList and raised only through the
	 * synchronized add methods below.
	 */
	public static int downloadBeginCount = 0;
	public static int downloadSucceedCount = 0;

	ArrayList<PullItemInfo> pullItems;// 消息列表
	com.b.a.b.f.a_2 imageLoadListener = new ImageLoadListener();
	d_2 displayOptions; // 图片加载配置

	PullItemAdapter adapter;
	PullToRefreshListView listView;
	View rootView;

	Handler handler = new Handler();
	/**
	 * Both are cancelled on the handler at the start of refreshList so no stale refresh or timeout
	 * fires after a reload.
	 */
	Runnable refreshRunnable = new RefreshRunnable(this), timeoutRunnable = new TimeoutRunnable(this);
	/**
	 * Starts at 1 and refreshFlag at 0; handlePullMessage sets both to -1 when a failed download
	 * is reported.
	 */
	int refreshMode = 1;
	int refreshFlag = 0;

	/**
	 * Set to 1 on every handlePullMessage call, whichever type is handled.
	 */
	int hasPullMessage = 0;
	TextView topHintView, bottomHintView;
	LinearLayout hintContainer;
	PullMessageReceiver receiver;
	DatabaseHelper database;
	/**
	 * Cleared in onStop; no method here sets it back to true.
	 */
	static boolean isForeground = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.log("bczpush", logTag + "onCreate");
		initImageOptions();
		// The helper must exist before onCreateView, since loadUserTable and loadPullItems both
		// query it.
		initDatabase(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.log("bczpush", logTag + ".onCreateView");
		rootView = inflater.inflate(R.layout.fragment_news, null);
		// tableName has to be resolved before loadPullItems, which reads rows from that table.
		loadUserTable(savedInstanceState);
		pullItems = loadPullItems();
		Logger.log("bczpull", "pullItems.size=" + pullItems.size());
		// The adapter is built before initListView, which attaches it to the list view.
		adapter = new PullItemAdapter(this);
		initListView(inflater, rootView);
		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.log("bczpush", logTag + "onPause");
		// Pairs with registerPullReceiver in onResume; a fresh receiver is made each resume, so
		// the one unregistered is the latest.
		getActivity().unregisterReceiver(receiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.log("bczpush", logTag + "=onResume");
		registerPullReceiver();
		// Type 1 re-reads the stored result, so a failure saved while the fragment was paused
		// still shows its hint on return.
		handlePullMessage(1);
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.log("bczpush", logTag + "onStop");
		isForeground = false;
	}

	private void loadUserTable(Bundle savedInstanceState) {
		/* 获取当前用户Email */
		preferences = getActivity().getSharedPreferences(
				CICConst.FILE_KEY_IWEIGHT_PREFERENCES, getActivity().MODE_PRIVATE);
		emailAddress = preferences.getString(CICConst.KEY_USER_EMAIL, "");
		if (emailAddress.equals("")) {
			// An empty email (also the default when the key is absent) maps every such user to one
			// shared table.
			tableName = "defaultUser";
		} else {
			tableName = database
					.getTableNameByEmail(emailAddress);
		}
		Logger.log("bczpull",
				"initOnCreateView.tableNameByEmailAddress=" + tableName);
	}

	private void initListView(LayoutInflater inflater, View rootView) {
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.news_listview);
		listView.setAdapter(adapter);
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(new PullRefreshListener(this));

		// Hints are added only when the database returned no items; the top hint goes first in the
		// header container and the bottom hint at index 2.
		if (pullItems.size() <= 0 || pullItems == null) {
			topHintView = new TextView(getActivity());
			topHintView.setText(getResources().getString(
					R.string.string_Setup_Account_PullToRefresh));
			topHintView.setTextSize(20);
			topHintView.setTextColor(getResources().getColor(
					R.color.color_hint_text));
			topHintView.setGravity(Gravity.CENTER);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			hintContainer = (LinearLayout) rootView
					.findViewById(R.id.news_header_string);
			hintContainer.addView(topHintView, 0, params);

			bottomHintView = new TextView(getActivity());
			bottomHintView.setText(getResources().getString(
					R.string.string_Setup_Account_NoMore));
			bottomHintView.setTextSize(20);
			bottomHintView.setTextColor(getResources().getColor(
					R.color.color_hint_text));
			bottomHintView.setGravity(Gravity.CENTER);
			ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			hintContainer = (LinearLayout) rootView
					.findViewById(R.id.news_header_string);
			hintContainer.addView(bottomHintView, 2, params1);
		}
	}

	/**
	 * Left-pads single digits only: 3 gives "03", 12 gives "12", 100 gives "100".
	 */
	private String padTwoDigits(int i) {
		return (i < 10) ? ("0" + i) : (i + "");
	}

	private void initDatabase(Bundle savedInstanceState) {
		database = new DatabaseHelper(getActivity(), null, null, 1);
	}

	/**
	 * 
	 * handlePullMessage(handleType)：根据handleType选择处理方式：<br>
	 * <br>
	 * handleType=2:<br>
	 * 此时执行下面步骤：<br>
	 * 1.执行listView.onRefreshComplete<br>
	 * 2.执行listView.setRefreshing(true);(真正刷新列表)<br>
	 * <br>
	 * 其他handleType:<br>
	 * 此时执行下面步骤：<br>
	 * 1.读取推送的下载结果和sn<br>
	 * 2.如果下载失败，在顶部显示失败提示<br>
	 * 
	 * @param handleType
	 */
	final void handlePullMessage(int handleType) {
		Logger.log("bczpull", "handlePullMessageSN_ReceiveByPush.i="
				+ handleType);
		hasPullMessage = 1;
		// Type 2 ends the current pull gesture and immediately starts a new refresh; any other
		// type only inspects the stored push result.
		if (handleType == 2) {
			if (pullResult == -1) {
				refreshFlag = -1;
			}
			refreshMode = -1;
			listView.onRefreshComplete();
			listView.setRefreshing(true);
		} else {
			// Defaults to 0 when nothing was stored, so a missing key never triggers the failure
			// hint.
			pullResult = preferences.getInt(CICConst.KEY_PULL_MESSAGE_RESULT,
					0);
			Logger.log("bczpull",
					"handlePullMessageSN_ReceiveByPush.pullMessage_XiaZaiJieGuo="
							+ pullResult);
			pullMessageSn = preferences.getString( // 获取推送过来的sn,通过它来判断时间
					CICConst.KEY_PULL_MESSAGE_SN, null);

			if (pullResult == -1) {
				// 如果下载失败，则在顶部显示失败提示
				Editor mEditor = preferences.edit();
				// Storing 0 consumes the failure so the hint is shown once; putString with a null
				// sn removes that key.
				mEditor.putInt(CICConst.KEY_PULL_MESSAGE_RESULT,
						0);
				mEditor.putString(CICConst.KEY_PULL_MESSAGE_SN, pullMessageSn);
				mEditor.commit();
				refreshFlag = -1;
				refreshMode = -1;
				// The old hint is removed first so at most one top hint sits in the container;
				// hintContainer was set whenever topHintView was.
				if (topHintView != null) {
					hintContainer.removeView(topHintView);
				}
				topHintView = new TextView(getActivity());
				topHintView.setText(getResources().getString(
						R.string.string_Setup_Account_PullToRefreshFail));
				topHintView.setTextSize(20);
				topHintView.setTextColor(getResources().getColor(
						R.color.color_hint_text));
				topHintView.setGravity(Gravity.CENTER);
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				hintContainer = (LinearLayout) rootView
						.findViewById(R.id.news_header_string);
				hintContainer.addView(topHintView, 0, params);
			}
		}
		/*
		 * 最后将下载结果重置为0。
		 */
		pullResult = 0;
	}

	/**
	 * 下载pendingNumbers中每个number对应的xml与图片
	 */

	private void downloadPendingNumbers() {
		// Relies on currentDay set by handlePullMessageSn; its first six characters form the month
		// segment, flag 0 asks for the XML URL and 1 for the image. For day "20120408" and number
		// "01", the month is "201204" and the saved name is "2012040801".
		for (int j = 0; j < pendingNumbers.size(); j++) {
			String url_xml = UrlBuilder.buildUrl(
					currentDay.substring(0, 6),
					currentDay, pendingNumbers.get(j),
					0);
			String url_img = UrlBuilder.buildUrl(
					currentDay.substring(0, 6),
					currentDay, pendingNumbers.get(j),
					1);

			downloadXml(url_xml, currentDay + pendingNumbers.get(j));
			downloadImage(url_img, currentDay + pendingNumbers.get(j));
		}
	}

	private void initImageOptions() {
		displayOptions = new f_2()
				.a(R.drawable.smile_decide_second_pic)
				.b(R.drawable.smile_decide_second_pic)
				.c(R.drawable.smile_decide_second_pic).b(true).c(true)
				.d(true).a(com.b.a.b.a.e.EXACTLY_STRETCHED)
				.a(Bitmap.Config.RGB_565).a(true).a();
	}

	/**
	 * Clears the static start and finish flags before the request so earlier results are not
	 * mistaken for this one; fromFlag travels with the handler.
	 */
	public void downloadPullList(int fromFlag) {

		downloadStarted = false;
		downloadFinished = false;
		/*
		 * 创建HTTP客户端对象
		 */
		com.a.a.a.a_2 mAsyncHttpClient = new com.a.a.a.a_2();
		mAsyncHttpClient
				.a(10000);
		mAsyncHttpClient.a(CICConst.SERVER_PULL_MESSAGE_URL,
				new PullDownloadHandler(this, fromFlag, null));
	}

	/**
	 * 根据推送的sn判断本地是否已有最新推送，如果没有，将number加入list并下载 如果sn为空，抛出异常
	 * 
	 * @param snResult
	 * @throws PullListServerException
	 */
	protected void handlePullMessageSn(String snResult)
			throws PullListServerException {
		// pullMessageSn comes from handlePullMessage, so that must run first; a null sn is
		// reported to the caller as a server exception.
		if (pullMessageSn == null) {
			throw new PullListServerException(
					"pullMessageSN_ReceiveByPush==null");
		} else {
			String[] times = pullMessageSn.split("_");
			switch (times[0].length()) {
			case 8: // 如果时间为8位数字，则为批量下载
				// For "20120408_3" this gives 3, and the loop below fills pendingNumbers with
				// "01", "02", "03"; a non-numeric count makes Integer.valueOf throw.
				int numberSize = Integer.valueOf(times[1]);
				currentDay = times[0];
				if (numberSize > 0) {
					pendingNumbers.clear();
					for (int i = 0; i < numberSize; i++) {
						pendingNumbers.add(padTwoDigits(i + 1));
					}
				} else {
					// A zero or negative count downloads nothing and leaves pendingNumbers as it
					// was.
					return;
				}
				// 判断是否有最新推送
				int hasNewPullTest = 1;
				// Stops at the first number the database reports missing (-1); if any number is
				// missing the whole batch is downloaded again, including ones already stored.
				for (int i = 0; i < pendingNumbers.size(); i++) {
					hasNewPullTest = database.checkPullMessage(tableName,
							currentDay, pendingNumbers.get(i));
					if (hasNewPullTest == -1) {
						break;
					} else {
						Logger.log(logTag, "本地已有最新推送");
					}
				}
				if (hasNewPullTest < 0) { // 如果没有最新推送,更新
					for (String s : pendingNumbers) {
						Logger.log(logTag, "s=" + s);
					}
					downloadPendingNumbers();
				}
				break;
			case 10: // 如果时间为10位数字，则为单条下载，如2012040801
				// For "2012040801" the day is "20120408" and the number "01"; sn prefixes of any
				// other length are ignored.
				currentDay = times[0].substring(0, 8);
				String number = times[0].substring(8);
				// 判断是否有最新推送
				int hasNewPushTest = database
						.checkPullMessage(tableName, currentDay, number);
				if (hasNewPushTest < 0) { // 如果没有最新推送,更新
					pendingNumbers.clear();
					pendingNumbers.add(number);
					Logger.log(logTag, "number=" + number);
					downloadPendingNumbers();
				}
				break;

			default:
				break;
			}
		}

	}

	/**
	 * 从数据库取出数据，按日期分组后返回
	 */

	public ArrayList<PullItemInfo> loadPullItems() {
		ArrayList<PullItemInfo> mPullItems = new ArrayList<PullItemInfo>();

		// Rows are sorted first because the loop below starts a new group whenever the day differs
		// from the previous row, so only adjacent equal days merge. Rows dated A, A, B become two
		// items: A with two messages, B with one. An empty table yields an empty list.
		ArrayList<PullMessageOfDB> pullMessageOfDBs = database
				.getPullMessages(tableName);
		Collections.sort(pullMessageOfDBs,
				new PullItemComparator());
		if (Logger.enabled) {
			for (int k = 0; k < pullMessageOfDBs.size(); k++) {
				pullMessageOfDBs.get(k).printInfo();
			}
		}
		int pullMessageOfDBs_size = pullMessageOfDBs.size();

		Logger.log("bczpull",
				"pullMessageOfDBs.size=" + pullMessageOfDBs.size());

		ArrayList<PullMessageObjectInfo> s = null;
		String firstDay = "";
		for (int i = 0; i < pullMessageOfDBs_size; i++) { // 单个日期集合日期相同集合

			PullMessageOfDB p = pullMessageOfDBs.get(i);
			if (!firstDay.equals(p.getDay())) {
				firstDay = p.getDay();
				// A day change closes the previous group, named after the row just before this
				// one.
				if (i != 0) {

					PullItemInfo pullItemInfo = new PullItemInfo();
					String day = pullMessageOfDBs.get(i - 1).getDay();
					pullItemInfo.setDay(day);
					if (s != null) {
						pullItemInfo.setPullMessages(s);
					}
					mPullItems.add(pullItemInfo);
				}
				s = new ArrayList<PullMessageObjectInfo>();
				s.add(toPullItem(p));
			} else {
				s.add(toPullItem(p));
			}
			// The last row has no successor to trigger a flush, so the final group is added here.
			if (i == pullMessageOfDBs_size - 1) {
				PullItemInfo pullItemInfo = new PullItemInfo();
				String day = pullMessageOfDBs.get(i).getDay();
				pullItemInfo.setDay(day);
				if (s != null) {
					pullItemInfo.setPullMessages(s);
				}
				mPullItems.add(pullItemInfo);
			}
		}

		Logger.log("bczpull", "mPullItems.size=" + mPullItems.size());

		return mPullItems;

	}

	public void downloadXml(String url, String name) {
		Logger.log("bczpull", "downloadXmlOfMessage.url=" + url);
		// Counted before the request is sent, so downloadBeginCount includes requests still in
		// flight.
		addBeginDownloadCount();
		/*
		 * 创建HTTP客户端对象
		 */
		com.a.a.a.a_2 mAsyncHttpClient = new com.a.a.a.a_2();
		mAsyncHttpClient
				.a(10000);

		// Flag 2 marks an XML download; name is day plus number, the key the handler receives.
		mAsyncHttpClient.a(url, new PullDownloadHandler(this,
				2, name));
	}

	public void downloadTopPullItems() {
		// Caps the work at the first five remaining days, in the order removeLocatedMessages
		// sorted them.
		int pullItemSize_Download = remotePullMessages.size() <= 5 ? remotePullMessages
				.size() : 5;
		for (int i = 0; i < pullItemSize_Download; i++) {// 保证只下载前五项

			String date = remotePullMessages.get(i).getDay();
			String numbers_String = remotePullMessages.get(i).getNumbers();
			// Numbers are "-"-separated, so "01-02" yields two XML and two image requests for that
			// day.
			String[] numbers = numbers_String.split("-");
			for (int j = 0; j < numbers.length; j++) {
				if (Logger.enabled) {
					Logger.log("bczpull", "numbers=" + numbers[j]);
				}
				String url_xml = UrlBuilder.buildUrl(
						date.substring(0, 6), date,
						numbers[j], 0);
				String url_img = UrlBuilder.buildUrl(
						date.substring(0, 6), date,
						numbers[j], 1);
				downloadXml(url_xml, date + numbers[j]);
				downloadImage(url_img, date + numbers[j]);
			}

		}
	}

	public void downloadImage(String img_url, String name) {
		addBeginDownloadCount();
		addSucceedDownloadCount();
		/*
		 * 创建HTTP客户端对象
		 */
		com.a.a.a.a_2 mAsyncHttpClient = new com.a.a.a.a_2();
		mAsyncHttpClient
				.a(10000);

		mAsyncHttpClient.a(img_url, new PullDownloadHandler(this,
				3, name));

	}

	public boolean removeLocatedMessages() {
		boolean remotePullMessagesHasNew = false;
		if (remotePullMessages == null || remotePullMessages.size() <= 0) {
			return remotePullMessagesHasNew;
		} else {
			for (int k = 0; k < remotePullMessages.size(); k++) {

				String s = remotePullMessages.get(k).getDay();
				if (locationDays != null && locationDays.contains(s)) {
					// Stepping k back keeps the loop on the element that shifted down into the
					// removed slot.
					remotePullMessages.remove(k);
					k--;
				}
			}
			if (remotePullMessages.size() <= 0) {
				return remotePullMessagesHasNew;
			} else {
				// Returns true only when some remote day is not stored locally; the survivors are
				// sorted with PullMessageComparator for downloadTopPullItems.
				remotePullMessagesHasNew = true;
				// 对remotePullMessages重新排序
				Collections.sort(remotePullMessages, new PullMessageComparator());
				if (Logger.enabled) {
					for (PullMessageInfoOfDate s : remotePullMessages) {
						Logger.log("bczpull", "s=" + s.getDay());
						Logger.log("bczpull", "s.number=" + s.getNumbers());
					}
				}
				return remotePullMessagesHasNew;
			}

		}
	}

	public PullMessageObjectInfo toPullItem(PullMessageOfDB mPullMessageOfDB) {

		String day = mPullMessageOfDB.getDay();
		PullMessageObjectInfo mPullItem = new PullMessageObjectInfo();
		mPullItem.setId(mPullMessageOfDB.getId());
		mPullItem.setDay(day);
		mPullItem.setNumber(mPullMessageOfDB.getNumber());
		mPullItem.setTitle(mPullMessageOfDB.getTitle());

		//检查图片是否已经下载好
		if (mPullMessageOfDB.getImgSize() != null) {
			// 从本地读取图片
			String path = CICConst.PATH_PULL_MESSAGE_IMAGE
					+ day + mPullMessageOfDB.getNumber();
			Logger.log("bczpull", "path=" + path);
			File file = new File(path);
			if (file.exists()) {
				long fileSize = file.length();
				Logger.log("bczpull", "文件存在fileSize=" + fileSize);
				Logger.log("bczpull",
						"数据库图片大小pullMessageOfDB.getImgSize()="
								+ mPullMessageOfDB.getImgSize());
				// Stored size is a string, compared with the file length as text: "20480" matches
				// a 20480-byte file. On a mismatch the image path is left as the new object holds
				// it.
				if (mPullMessageOfDB.getImgSize().equals(
						String.valueOf(fileSize))) {
					Logger.log("bczpull", "匹配OK.");
					String imagePathFinalString = "file://"
							+ path;
					mPullItem.setImagePath(imagePathFinalString);
				} else {
					Logger.log("bczpull", "匹配失败.");
				}
			} else {
				Logger.log("bczpull", "文件不存在");
				mPullItem.setImagePath(null);
			}
		} else {
			mPullItem.setImagePath(null);
		}

		// The remote URL is set whether or not a local copy exists.
		String imageUrl = buildImageUrl(day, mPullMessageOfDB.getNumber());
		mPullItem.setImageUrl(imageUrl);
		mPullItem.setContent(mPullMessageOfDB.getContent());
		return mPullItem;
	}

	public String buildImageUrl(String day, String number) {
		// Day "20120408" and number "01" give the download URL plus
		// "201204/20120408/01/2012040801.jpg"; a day shorter than six characters makes substring
		// throw.
		return CICConst.SERVER_DOWNLOAD_URL + day.substring(0, 6) + "/" + day
				+ "/" + number + "/" + day + number + ".jpg";
	}

	protected void refreshList() {
		handler.removeCallbacks(timeoutRunnable);
		handler.removeCallbacks(refreshRunnable);

		// Counters and the finish flag are reset before reloading so the next round of downloads
		// counts from zero.
		downloadBeginCount = 0;
		downloadSucceedCount = 0;
		downloadFinished = false;

		pullItems = loadPullItems();
		// The list is reloaded from the database and shown before LoadPullItemsTask starts.
		adapter.notifyDataSetChanged();
		final LoadPullItemsTask mLoadPullItemsTask = new LoadPullItemsTask(this);
		mLoadPullItemsTask.execute();
	}

	/**
	 * synchronized on this fragment so increments from overlapping calls are not lost.
	 */
	public synchronized void addBeginDownloadCount() {
		Logger.log("bczpull", "begingDownloadCounts=" + downloadBeginCount);
		downloadBeginCount++;
	}

	public synchronized void addSucceedDownloadCount() {
		Logger.log("bczpull", "addsucceedDownloadCounts=" + downloadSucceedCount);
		downloadSucceedCount++;
	}

	protected void downloadRemotePullMessages() throws PullListServerException {
		// download remote pullMessage
		String[] s = null;

		// Only the first month's first date is fetched; an empty month list or an empty date list
		// is reported as a server exception.
		if (remoteMonths.size() <= 0) {
			Logger.log("bczpull", "remotePullMessageInfoOfMonths.size=" + 0);
			throw new PullListServerException("remotePullMessageInfoOfMonths.size=" + 0);
		} else {
			if (remoteMonths.get(0).getDates().size() <= 0) {
				Logger.log("bczpull", "pullMessageInfoOfDate.size=" + 0);
				throw new PullListServerException("pullMessageInfoOfDate.size=" + 0);
			} else {
				PullMessageInfoOfMonth remotePullMessageInfoOfMonth = remoteMonths.get(0);
				PullMessageInfoOfDate remotePullMessageInfoOfDate = remotePullMessageInfoOfMonth
						.getDates().get(0);
				if (remotePullMessageInfoOfDate != null) {
					String numbers_String = remotePullMessageInfoOfDate.getNumbers();
					s = numbers_String.split("-");
				}
				for (int j = 0; j < s.length; j++) {
					String url_xml = UrlBuilder.buildUrl(
							remotePullMessageInfoOfMonth.getMonth(),
							remotePullMessageInfoOfDate.getDay(), s[j],
							0);
					String url_img = UrlBuilder.buildUrl(
							remotePullMessageInfoOfMonth.getMonth(),
							remotePullMessageInfoOfDate.getDay(), s[j],
							1);
					downloadXml(url_xml, remotePullMessageInfoOfDate.getDay() + s[j]);
					downloadImage(url_img, remotePullMessageInfoOfDate.getDay() + s[j]);
				}
			}
		}

	}

	final void collectRemoteDays() {
		// Both lists are rebuilt together; when a day appears under more than one month, only its
		// first entry is kept.
		remoteDays = new ArrayList<String>();
		remotePullMessages = new ArrayList<PullMessageInfoOfDate>();
		for (int i = 0; i < remoteMonths.size(); i++) {
			ArrayList<PullMessageInfoOfDate> remotePullMessageInfoOfDates = remoteMonths
					.get(i).getDates();
			for (int j = 0; j < remotePullMessageInfoOfDates.size(); j++) {
				PullMessageInfoOfDate p = remotePullMessageInfoOfDates.get(j);
				String remotePullMessageInfoOfDate = p.getDay();
				if (remoteDays.contains(remotePullMessageInfoOfDate)) {
					continue;
				} else {
					remoteDays.add(remotePullMessageInfoOfDate);
					remotePullMessages.add(remotePullMessageInfoOfDates.get(j));
				}
			}
		}
		if (Logger.enabled) {
			for (String day : remoteDays) {
				Logger.log("bczpull", "remoteDay=" + day);
			}
		}
	}

	public void loadLocationDays() {
		locationDays = new ArrayList<String>();
		// The list is replaced by whatever the database returns for the current table.
		locationDays = database.getPullMessageDays(tableName);
		if (Logger.enabled) {
			for (String s : locationDays) {
				Logger.log("bczpull", "locationDay=" + s);
			}
		}
	}

	private void registerPullReceiver() {
		receiver = new PullMessageReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		// Only broadcasts with the RECEIVE_PULL action reach the receiver.
		intentFilter.addAction(CICConst.RECEIVE_PULL);
		getActivity().registerReceiver(receiver, intentFilter);
	}

	/**
	 * Returns -1 as soon as one number of the first remote date is not stored locally, and 1
	 * otherwise, including when the list or its first month has no dates. The parameter shadows
	 * the field of the same name.
	 */
	public int checkPullMessageCached(ArrayList<PullMessageInfoOfMonth> remoteMonths) {
		if (remoteMonths.size() > 0 && remoteMonths.get(0).getDates().size() > 0) {
			//检查第一个sn
			String day = remoteMonths.get(0).getDates().get(0).getDay();
			String numberString = remoteMonths.get(0).getDates().get(0).getNumbers();
			String[] numbers = numberString.split("-");
			for (int k = 0; k < numbers.length; k++) {
				String number = numbers[k];
				int hasNew = database.checkPullMessage(tableName, day, number);
				if (hasNew < 0) {
					return -1;
				}
			}
		}
		return 1;
	}
}
