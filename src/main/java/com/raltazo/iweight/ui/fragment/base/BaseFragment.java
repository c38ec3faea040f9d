/*
 * A base Android fragment that places each subclass's content and title views inside one shared
 * title-bar layout. It keeps the account's user list, current user, device list and selected
 * device in static fields, so every instance shares them. On each view creation it loads any
 * missing data from shared preferences and the SQLite DAO, builds the frame, asks the subclass for
 * its views, then binds fields with ButterKnife. Results from activities started through its
 * helpers come back to onActivityResult. That method updates the shared state by request code and
 * reports changes to the host through impl. Destroying any instance resets the static state.
 */
package com.raltazo.iweight.ui.fragment.base;

import aicare.net.cn.iweightlibrary.entity.FatData;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raltazo.iweight.R;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.entity.CustomDeviceData;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.impl.BaseFragToMainActImpl;
import com.raltazo.iweight.ui.AddUserActivity;
import com.raltazo.iweight.ui.MainActivity;
import com.raltazo.iweight.ui.base.MyApplication;
import com.raltazo.iweight.ui.customview.CircleImageView;
import com.raltazo.iweight.utils.DataUtils;
import com.raltazo.iweight.utils.L;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment {
    private static final String TAG = "BaseFragment";
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    /**
     * Values a subclass returns from setTitleType; only TITLE_TYPE_TAB changes anything, by hiding
     * the collapsing toolbar.
     */
    protected static final int TITLE_TYPE_TOOLBAR = 0;
    protected static final int TITLE_TYPE_TAB = 1;
    /**
     * Bound fields are assigned by ButterKnife.bind in onCreateView and nulled by unbind in
     * onDestroyView, so they are null outside that window.
     */
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.iv_title_left)
    CircleImageView ivTitleLeft;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_middle)
    TextView tvTitleMiddle;
    @BindView(R.id.tool_bar_title)
    protected Toolbar toolBarTitle;
    @BindView(R.id.rl_title_content)
    FrameLayout rlTitleContent;
    @BindView(R.id.rl_content)
    FrameLayout rlContent;
    @BindView(R.id.tv_sub_title_middle)
    TextView tvSubTitleMiddle;
    @BindView(R.id.app_bar_layout)
    protected AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    protected CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Kept across onCreateView calls so the frame is inflated once per instance and then reused.
     */
    private View view;


    /**
     * Static, so all BaseFragment subclasses see the same current user; it stays null until
     * initUsers finds the stored user name.
     */
    protected static UserInfo currentUser;
    protected UserInfo visitor;
    protected static ArrayList<UserInfo> userInfoList = new ArrayList<>();
    /**
     * Set only when attached to MainActivity, otherwise null, which is why every use checks it
     * first.
     */
    public BaseFragToMainActImpl impl;
    protected static List<CustomDeviceData> deviceDataList = new ArrayList<>();
    protected static CustomDeviceData deviceData;
    protected String emailAddress;
    protected UserInfosSQLiteDAO usersSQLiteDAO;
    protected Context mContext;
    Unbinder unbinder;


    @Override
    public void onDestroy() {
        super.onDestroy();
        L.e(TAG, "onDestroy");
        // Because these fields are static, destroying one fragment clears them for all the others
        // too; the next onCreateView reloads them because currentUser is null again.
        currentUser = null;
        userInfoList = new ArrayList<>();
        visitor = null;
        deviceDataList = new ArrayList<>();
        deviceData = null;
    }

    /**
     * setArguments replaces the whole bundle, so calling both newInstance overloads on one
     * fragment keeps only the last key ("info" or "visitor").
     */
    public static BaseFragment newInstance(BaseFragment f, String params) {
        Bundle args = new Bundle();
        args.putString("info", params);
        f.setArguments(args);
        return f;
    }

    public static BaseFragment newInstance(BaseFragment f, UserInfo userInfo) {
        Bundle args = new Bundle();
        args.putParcelable("visitor", userInfo);
        f.setArguments(args);
        return f;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast assumes MainActivity implements BaseFragToMainActImpl; if it did not, this
        // would throw ClassCastException.
        if (context instanceof MainActivity) {
            impl = (BaseFragToMainActImpl) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reapplies the hidden flag written by onSaveInstanceState, so a recreated fragment comes
        // back hidden or shown as it was.
        if (savedInstanceState != null) {//hasSavedInstanceState
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every view creation; it is cheap once the DAO, email and current user are
        // already set.
        initBaseData();
        // Inflated with a null parent so the same view can be attached again; on later calls the
        // cached view is detached from its old parent first, because addView throws if a view
        // already has a parent.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_base, null);
        }
        ViewGroup parent = view.getParent() == null ? null : (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        ViewGroup mLayoutContent = (ViewGroup) view.findViewById(R.id.rl_content);
        // Old children are cleared before re-inflating, so repeated onCreateView calls do not
        // stack duplicate content or title views.
        mLayoutContent.removeAllViews();
        View contentView = inflateContentLayout(LayoutInflater.from(getContext()), mLayoutContent);
        if (contentView != null) {
            mLayoutContent.addView(contentView);
        }
        ViewGroup mLayoutTitleContent = (ViewGroup) view.findViewById(R.id.rl_title_content);
        mLayoutTitleContent.removeAllViews();
        View titleView = inflateTitleContentLayout(LayoutInflater.from(getContext()), mLayoutTitleContent);
        if (titleView != null) {
            mLayoutTitleContent.addView(titleView);
        }
        // Binding happens after both slots are filled, and before setTitleType is checked, because
        // collapsingToolbarLayout must already be non-null there.
        unbinder = ButterKnife.bind(this, view);
        if (setTitleType() == TITLE_TYPE_TAB) {
            collapsingToolbarLayout.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // StateListAnimator exists from API 21. A single entry with an empty state set matches
        // every state, so the app bar always animates elevation to 0 and shows no shadow.
        if (Build.VERSION.SDK_INT >= 21) {
            StateListAnimator stateListAnim = new StateListAnimator();
            stateListAnim.addState(new int[]{}, ObjectAnimator.ofFloat(view, "elevation", 0));
            appBarLayout.setStateListAnimator(stateListAnim);
        }
    }

    /**
     * Lazy setup: one DAO per instance, the login email read from preferences only while empty,
     * and users loaded only while the shared current user is null.
     */
    protected void initBaseData() {
        if (usersSQLiteDAO == null) {
            usersSQLiteDAO = new UserInfosSQLiteDAO();
        }
        if (TextUtils.isEmpty(emailAddress)) {
            emailAddress = (String) SPUtils.get(MyApplication.getInstance().getApplicationContext(), StringConstant.SP_Login_ADDRESS, "");
        }
        if (currentUser == null) {
            initUsers(true);
        }
    }

    /**
     * Returns without touching the list when either the email or the stored current user name is
     * empty, so earlier contents stay. Otherwise it replaces the list from the DAO and picks the
     * current user by name; load decides whether the device list is reloaded as well.
     */
    protected void initUsers(boolean load) {
        String currUserName = (String) SPUtils.get(MyApplication.getInstance().getApplicationContext(), StringConstant.SP_CurrentUserName, "");
        if (TextUtils.isEmpty(emailAddress) || TextUtils.isEmpty(currUserName)) {
            return;
        }
        userInfoList.clear();
        userInfoList.addAll(usersSQLiteDAO.getUserList(emailAddress));
        currentUser = DataUtils.getUserByName(currUserName, userInfoList);
        if (load) {
            initDeviceData();
        }
    }


    /**
     * Uses clear plus addAll, so the shared list object stays the same and any holder of it sees
     * the new contents.
     */
    private void initDeviceData() {
        deviceDataList.clear();
        deviceDataList.addAll(usersSQLiteDAO.queryDevices(emailAddress));
    }


    protected abstract void onTitleLeftClick(View v);

    protected abstract void onTitleMiddleClick(View v);

    protected abstract void onTitleRightClick(View v);

    /**
     * Single click entry for the three title views; each id is forwarded to its abstract handler.
     */
    @OnClick({R.id.ll_title_left, R.id.iv_title_right, R.id.ll_title_middle})
    protected void onTitleClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                onTitleLeftClick(view);
                break;
            case R.id.iv_title_right:
                onTitleRightClick(view);
                break;
            case R.id.ll_title_middle:
                onTitleMiddleClick(view);
                break;
        }
    }

    /**
     * May return null to leave the slot empty. The returned view must not already be attached to
     * the root, because the base class adds it itself.
     */
    protected abstract View inflateContentLayout(LayoutInflater inflater, ViewGroup contentRootView);

    protected abstract View inflateTitleContentLayout(LayoutInflater inflater, ViewGroup titleRootView);

    /**
     * Should return TITLE_TYPE_TOOLBAR or TITLE_TYPE_TAB; any other value behaves like the toolbar
     * type.
     */
    protected abstract int setTitleType();

    /**
     * Shows a single main title and hides the subtitle; the views must be bound, so it may only be
     * called between onCreateView and onDestroyView.
     */
    protected void setTitle(@StringRes int resId) {
        tvTitleMiddle.setVisibility(View.VISIBLE);
        tvTitleMiddle.setText(resId);
        tvSubTitleMiddle.setVisibility(View.GONE);
    }

    protected void setTitle(String title) {
        tvTitleMiddle.setVisibility(View.VISIBLE);
        tvTitleMiddle.setText(title);
        tvSubTitleMiddle.setVisibility(View.GONE);
    }

    protected void setSubTitle(String title, String subTitle) {
        if (tvTitleMiddle == null || tvSubTitleMiddle == null)
            return;//防止崩溃
        // Example: title "" hides the main title and draws the subtitle at 12sp alone; title
        // "Home" shows it in fake bold and shrinks the subtitle to 10sp to fit under it. The bold
        // flag is not reset by the setTitle overloads.
        int textSize = 12;
        if (TextUtils.isEmpty(title)) {
            tvTitleMiddle.setVisibility(View.GONE);
        } else {
            tvTitleMiddle.setVisibility(View.VISIBLE);
            tvTitleMiddle.setText(title);
            tvTitleMiddle.getPaint().setFakeBoldText(true);
            textSize = 10;
        }

        tvSubTitleMiddle.setVisibility(View.VISIBLE);
        tvSubTitleMiddle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tvSubTitleMiddle.setText(subTitle);
    }

    protected void setTitleLeft(@DrawableRes int resId) {
        llTitleLeft.setVisibility(View.VISIBLE);
        tvTitleLeft.setVisibility(View.GONE);
        ivTitleLeft.setImageResource(resId);
    }

    protected void setTitleLeft(UserInfo userInfo) {
        if (userInfo == null) {
            // INVISIBLE, not GONE, keeps the block's space so the rest of the title bar does not
            // shift.
            llTitleLeft.setVisibility(View.INVISIBLE);
            return;
        }
        llTitleLeft.setVisibility(View.VISIBLE);
        tvTitleLeft.setText(userInfo.getName());
        if (userInfo.getPhoto() != null) {
            ivTitleLeft.setImageBitmap(userInfo.getPhoto());
        } else {
            // Users without a stored photo get the default avatar drawable.
            ivTitleLeft.setImageResource(R.mipmap.iv_default_man);
        }
    }

    protected void setTitleRight(@DrawableRes int resId) {
        // -1 is the caller's sentinel for "no right icon"; the icon is hidden but keeps its space.
        if (resId == -1) {
            ivTitleRight.setVisibility(View.INVISIBLE);
        } else {
            ivTitleRight.setVisibility(View.VISIBLE);
            ivTitleRight.setImageResource(resId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the binding made by the most recent onCreateView, which nulls every bound field.
        unbinder.unbind();
    }


    protected void openAct(Class<?> cls) {
        Intent intent = new Intent(getContext(), cls);
        startActivity(intent);
    }

    protected void openActForResult(Class<?> cls, int requestCode, String email, FatData fatData) {
        Intent intent = new Intent(getContext(), cls);
        intent.putExtra("REQUEST_CODE", requestCode);
        intent.putExtra("CURRENT_EMAIL", email);
        // BODY_FAT_DATA is added only when non-null, so the started activity has to handle the
        // extra being absent.
        if (fatData != null) {
            intent.putExtra("BODY_FAT_DATA", fatData);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void my2DeviceManage(Class<?> cls, int requestCode, CustomDeviceData deviceData) {
        Intent intent = new Intent(getContext(), cls);
        intent.putExtra("REQUEST_CODE", requestCode);
        intent.putExtra("DEVICE_DATA", deviceData);
        startActivityForResult(intent, requestCode);
    }

    protected void openActForResult(Class<?> cls, String name, int requestCode) {
        Intent intent = new Intent(getContext(), cls);
        intent.putExtra("REQUEST_CODE", requestCode);
        // Same key as home2AddVisitor, but here it holds a user name String, while there it holds
        // a Parcelable UserInfo.
        intent.putExtra("USER_INFO", name);
        startActivityForResult(intent, requestCode);
    }

    protected void home2AddVisitor(Class<?> cls, UserInfo currentUser, int requestCode) {
        Intent intent = new Intent(getContext(), cls);
        intent.putExtra("REQUEST_CODE", requestCode);
        intent.putExtra("USER_INFO", currentUser);
        startActivityForResult(intent, requestCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch acts only on RESULT_OK. Request code 3 updates the weight unit on the
        // shared current user object in place.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.hasExtra("WEIGHT_UNIT")) {
                    int weiUnit = data.getIntExtra("WEIGHT_UNIT", 0);
                    currentUser.setWeiUnit(weiUnit);
                }
            }
        } else if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                if (!data.hasExtra("USER_DELETED")) {
                    return;
                }
                boolean delete = data.getBooleanExtra("USER_DELETED", false);
                // Example: list [A, B, C] with B current and deleted leaves [A, C], and C becomes
                // current. An empty list instead opens AddUserActivity with request code 0, whose
                // result returns to the 0/14 branch below.
                if (delete) {
                    userInfoList.remove(currentUser);
                    if (userInfoList.size() <= 0) {
                        currentUser = null;
                        openActForResult(AddUserActivity.class, 0, emailAddress, null);
                        return;
                    } else {
                        currentUser = userInfoList.get(userInfoList.size() - 1);
                    }
                } else {
                    // Not deleted: the profile may have been edited, so the user is reloaded from
                    // the DAO by name and its entry replaced.
                    currentUser = usersSQLiteDAO.queryCurrentUser(currentUser.getName(), emailAddress, true);
                    updateUserList();
                }
                syncUserList();
            }
        } else if (requestCode == 0 || requestCode == 14) {
            if (resultCode == Activity.RESULT_OK) {
                if (!data.hasExtra("USER_INFO")) {
                    return;
                }
                String userName = data.getStringExtra("USER_INFO");
                currentUser = usersSQLiteDAO.queryCurrentUser(userName, emailAddress, true);
                updateUserList();
                syncUserList();
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                if (!data.hasExtra("USER_CHANGED")) {
                    return;
                }
                boolean changed = data.getBooleanExtra("USER_CHANGED", false);
                if (changed) {
                    // false skips reloading devices; only the user list and current user are
                    // refreshed.
                    initUsers(false);
                    syncUserList();
                }
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (!data.hasExtra("USER_INFO")) {
                    return;
                }
                // The visitor is stored per instance and handed to the host; it never enters the
                // shared user list.
                visitor = data.getParcelableExtra("USER_INFO");
                L.e(TAG, visitor.toString());
                if (impl != null) {
                    impl.changToVisitor(visitor);
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                if (!data.hasExtra("DEVICE_DATA_CHANGED")) {
                    return;
                }
                boolean changed = data.getBooleanExtra("DEVICE_DATA_CHANGED", false);
                if (changed) {
                    initDeviceData();
                    // After reloading, the selected device is dropped if its address no longer
                    // appears in the list (index -1).
                    if (deviceData != null && DataUtils.getDeviceIndex(deviceDataList, deviceData.getAddress()) == -1) {
                        deviceData = null;
                    }
                }
            }
        } else if (requestCode == 6) {
            if (resultCode == Activity.RESULT_OK) {
                if (!data.hasExtra("DEVICE_DATA"))
                    return;
                // This local shadows the static deviceData, so the selected device stays
                // unchanged; the returned device is appended without checking for an existing
                // entry.
                CustomDeviceData deviceData = (CustomDeviceData) data.getParcelableExtra("DEVICE_DATA");
                if (deviceData != null) {
                    deviceDataList.add(deviceData);
                }
            }
        } else if (requestCode == 15) {
            if (resultCode == Activity.RESULT_OK) {
                if (!data.hasExtra("DEVICE_RECORD_DELETE"))
                    return;
                boolean deleted = data.getBooleanExtra("DEVICE_RECORD_DELETE", false);
                if (deleted) {
                    // A deleted device record reloads the users only, without the device list.
                    initUsers(false);
                }
            }
        }
    }

    /**
     * Always tells the host about the current user; the converted list is pushed only while the
     * host reports a connection.
     */
    private void syncUserList() {
        printUserList();
        if (impl != null) {
            impl.userChanged(currentUser, false);
            if (impl.isConnect()) {
                impl.syncUserList(DataUtils.userInfoList2UserList(userInfoList));
            }
        }
    }

    private void printUserList() {
        for (UserInfo user : userInfoList) {
            L.e(TAG, user.toString());
        }
    }

    /**
     * The host pushes a changed user (new record, edited profile). The shared list gets the same
     * object, and a shown title-left block shows it.
     */
    public void setCurrentUser(UserInfo userInfo) {
        currentUser = userInfo;
        if (userInfo != null) {
            updateUserList();
        }
        // Refreshes only a visible title-left block: it skips the case where views are unbound
        // (null) and keeps a hidden block hidden.
        if (llTitleLeft != null && llTitleLeft.getVisibility() == View.VISIBLE) {
            setTitleLeft(userInfo);
        }
    }

    /**
     * Matches by name, so an edited user replaces the entry at the same index and list order is
     * kept. A new name is appended, for example [A, B] plus C gives [A, B, C]. currentUser must be
     * non-null here.
     */
    protected void updateUserList() {
        int index = DataUtils.getCurrentUserIndex(currentUser.getName(), userInfoList);
        if (index == -1) {
            userInfoList.add(currentUser);
        } else {
            userInfoList.remove(index);
            userInfoList.add(index, currentUser);
        }
    }


}
