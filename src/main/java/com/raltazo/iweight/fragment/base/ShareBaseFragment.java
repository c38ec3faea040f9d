/*
 * Builds a shareable snapshot screen. It loads a user record in onCreate, places the subclass
 * content from setLayout (a layout id or a ready View) inside a shared frame, binds the views and
 * fills in the user's name, avatar and current time. A platform button or the download button runs
 * the beforeShare hook, shows the header and posts the capture as a later message on the main
 * thread. The capture renders the whole ScrollView into a bitmap, writes it to the external cache
 * and either hands it to OnekeyShare or reports a saved download. Share results come back through
 * UIHandler to handleMessage, which shows a toast.
 */
package com.raltazo.iweight.fragment.base;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.raltazo.iweight.R;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.entity.UserInfos;
import com.raltazo.iweight.ui.base.LocalReceiver;
import com.raltazo.iweight.ui.base.MyApplication;
import com.raltazo.iweight.utils.L;
import com.raltazo.iweight.utils.StringConstant;
import com.raltazo.iweight.utils.UtilsSundry;
import com.mob.tools.utils.UIHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * <p>基础的分享相关 Fragment</p>
 */
public abstract class ShareBaseFragment extends Fragment implements Handler.Callback {

    /**
     * Codes sent from the share callback through UIHandler and matched in handleMessage.
     */
    private static final int SHARE_COMPLETE = 0;
    private static final int SHARE_CANCEL = 1;
    private static final int SHARE_ERROR = 2;
    private final static String TAG = "ShareBaseFragment";

    @BindView(R.id.share_content)
    ScrollView shareContentView;
    @BindView(R.id.share_head_view)
    protected View shareHeadView;
    @BindView(R.id.cancel_share)
    Button cancelShare;
    @BindView(R.id.share_wechat)
    ImageButton shareWeChat;
    @BindView(R.id.share_sina)
    ImageButton shareSina;
    @BindView(R.id.share_moments)
    ImageButton shareMoments;
    @BindView(R.id.share_facebook)
    ImageButton shareFacebook;
    @BindView(R.id.share_twitter)
    ImageButton shareTwitter;
    @BindView(R.id.share_qq)
    ImageButton shareQq;
    @BindView(R.id.share_download)
    ImageButton shareDownload;

    @BindView(R.id.user_icon)
    ImageView userIcon;
    @BindView(R.id.share_date)
    TextView shareDate;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.share_way_view)
    protected View shareWayView;

    /**
     * Its name and avatar go onto the snapshot; because of the null check in onCreate, a value
     * already set is never replaced.
     */
    protected UserInfos userInfos_current;
    private Unbinder unbinder;
    private ViewGroup containsView;
    protected UserInfosSQLiteDAO usersSQLiteDAO;

    protected OnekeyShare onekeyShare;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(StringConstant.SPFILE_NAME, Context.MODE_PRIVATE);
        // A non-empty "SHARE_USER_NAME" argument wins; otherwise the stored current user name is
        // used, defaulting to "". getArguments() must not be null, or this line throws.
        String currentShareUserName = TextUtils.isEmpty(getArguments().getString("SHARE_USER_NAME")) ? sharedPreferences.getString(StringConstant.SP_CurrentUserName, "") : getArguments().getString("SHARE_USER_NAME");
        String loginAddress = sharedPreferences.getString(StringConstant.SP_Login_ADDRESS, "");
        if (usersSQLiteDAO == null) {
            usersSQLiteDAO = new UserInfosSQLiteDAO();
        }
        if (userInfos_current == null) {
            // Looked up by name plus login address; init() dereferences the result, so a lookup
            // that finds nothing fails there.
            userInfos_current = usersSQLiteDAO.getCurrentUser(currentShareUserName, loginAddress);
        }
        if (onekeyShare == null) {
            onekeyShare = new OnekeyShare();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View fragmentView = inflater.inflate(R.layout.fragment_share_base, container, false);
        View inflateView = null;
        containsView = (ViewGroup) fragmentView.findViewById(R.id.contains_view);
        containsView.removeAllViews();
        // setLayout() may be called up to three times, so it should return the same kind of value
        // each time. An Integer is inflated straight into containsView. A View is added as is, so
        // it must not already have a parent. Any other value skips binding, so every bound field
        // stays null.
        if (setLayout() instanceof Integer) {
            inflateView = inflater.inflate((Integer) setLayout(), containsView, true);
        } else if (setLayout() instanceof View) {
            inflateView = (View) setLayout();
            containsView.addView(inflateView);
        }
        if (inflateView != null) {
            // Binding against the whole fragment view covers both the frame views and the subclass
            // content. onBindView and init run only after the fields are set.
            unbinder = ButterKnife.bind(this, fragmentView);
            onBindView();
            init();
        }
        return fragmentView;
    }

    /**
     * The avatar falls back to the launcher icon when the user has none. The timestamp uses a
     * fixed US-locale pattern with 24-hour time, so it does not vary with the device language.
     */
    private void init() {
        userName.setText(userInfos_current.getName());
        if (userInfos_current.getHeadion() != null) {
            userIcon.setImageBitmap(userInfos_current.getHeadion());
        } else {
            userIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        }
        Date date = new Date();
        SimpleDateFormat fff = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        shareDate.setText(fff.format(date));
    }

    /**
     * Each platform button maps to a ShareSDK platform name, and the QQ button maps to QZone.
     * Download first goes through the storage-permission check, and cancel leaves by way of the
     * activity's back press.
     */
    @OnClick({R.id.cancel_share, R.id.share_wechat, R.id.share_sina, R.id.share_moments, R.id.share_facebook, R.id.share_twitter, R.id.share_qq, R.id.share_download})
    final void shareOnClick(View view) {
        switch (view.getId()) {
            case R.id.share_wechat:
                Log.i("TAG", "shareOnClick main Thread: " + Thread.currentThread());
                Log.i("TAG", "shareOnClick: time: " + System.currentTimeMillis());
                // The platform's own name string is passed on, and share() compares it with the
                // NAME constants.
                startShare(ShareSDK.getPlatform(Wechat.NAME).getName());
                break;
            case R.id.share_sina:
                startShare(ShareSDK.getPlatform(SinaWeibo.NAME).getName());
                break;
            case R.id.share_moments:
                startShare(ShareSDK.getPlatform(WechatMoments.NAME).getName());
                break;
            case R.id.share_facebook:
                startShare(ShareSDK.getPlatform(Facebook.NAME).getName());
                break;
            case R.id.share_twitter:
                startShare(ShareSDK.getPlatform(Twitter.NAME).getName());
                break;
            case R.id.share_qq:
                startShare(ShareSDK.getPlatform(QZone.NAME).getName());
                break;
            case R.id.share_download:
                checkPermission();
                break;
            case R.id.cancel_share:
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Matched in onRequestPermissionsResult to recognise this fragment's storage request.
     */
    final private int REQUEST_CODE_ASK_PERMISSIONS = 0;

    /**
     * When permission is missing, the download resumes only from onRequestPermissionsResult after
     * the user grants it. When it is granted, the image is saved at once.
     */
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_ASK_PERMISSIONS);
        } else {
            downloadImg();
        }
    }

    /**
     * Uses the same sequence as startShare (hook, visible header, deferred capture), so both paths
     * capture the same picture.
     */
    private void downloadImg() {

        beforeShare();

        shareHeadView.setVisibility(View.VISIBLE);

        // A zero delay still queues the capture behind the current click handling, which gives the
        // visibility change a chance to be laid out before drawing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                saveImg();
            }
        }, 0);


    }

    /**
     * Each save gets its own file name, prefixed with the current milliseconds, so downloads do
     * not overwrite one another. The gallery flag is true here.
     */
    private void saveImg() {

        String path = getContext().getExternalCacheDir().getAbsolutePath();
        String imageName = Long.toString(System.currentTimeMillis()) + "share_cache.png";

        path += File.separator + imageName;
        Log.i(TAG, "downloadImg: +" + path);

        if (initShareBitmap(path, shareHeadView, shareContentView, true)) {
            Toast.makeText(getContext(), getString(R.string.download_to_pictures), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), getString(R.string.download_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            // The result arrays are empty when the request is interrupted. Only the first entry is
            // read because only one permission is requested.
            if (permissions.length > 0) {
                Log.e(TAG, "onRequestPermissionsResult: " + shouldShowRequestPermissionRationale(permissions[0]));
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadImg();
                } else {
                    Toast.makeText(getContext(), getString(R.string.no_write_permission), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The platform name is final so the posted Runnable can capture it for share().
     */
    private void startShare(final String pFlatForm) {

        beforeShare();

        shareHeadView.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                share(pFlatForm);
            }
        }, 0);
    }

    /**
     * Twitter skips the installed-client check. Every other platform needs a valid client, or it
     * falls to the else branch, which shows a toast for some platforms.
     */
    private void share(String pFlatForm) {

        if (pFlatForm.equals(Twitter.NAME) || ShareSDK.getPlatform(pFlatForm).isClientValid()) {
            String path = getContext().getExternalCacheDir().getAbsolutePath();
            // A fixed name means every share overwrites the previous cached image. The gallery
            // flag is false on this path.
            String imageName = "share_cache.png";

            path += File.separator + imageName;
            if (!initShareBitmap(path, shareHeadView, shareContentView, false)) {
                Toast.makeText(getContext(), R.string.share_fail, Toast.LENGTH_SHORT).show();
                return;
            }
            // Re-checks that the write actually produced the file. If it did not, the method
            // returns without any message.
            File imgFile = new File(getContext().getExternalCacheDir(), imageName);
            if (!imgFile.exists()) {
                return;
            }
            onekeyShare.setPlatform(pFlatForm);
            onekeyShare.disableSSOWhenAuthorize();// 不使用SSO登录
            onekeyShare.setTitle(getString(R.string.app_name));
            // QQ空间不带标题、链接和文字
            if (pFlatForm.equals(QZone.NAME)) {
                onekeyShare.setTitleUrl(null);
                onekeyShare.setTitle(null);
                onekeyShare.setText(null);
            }
            String url = imgFile.getAbsolutePath();
            onekeyShare.setImagePath(url);//本地显示图片
            onekeyShare.setCallback(new PlatformActionListener() {//分享回调
                @Override
                public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                    // The callback is forwarded through UIHandler to this fragment's
                    // handleMessage, where the toast is shown.
                    Message msg = new Message();
                    msg.what = SHARE_COMPLETE;
                    UIHandler.sendMessage(msg, ShareBaseFragment.this);
                    L.e(TAG, "onComplete code = " + arg1);
                }

                @Override
                public void onError(Platform arg0, int arg1, Throwable arg2) {
                    Message msg = new Message();
                    msg.what = SHARE_ERROR;
                    UIHandler.sendMessage(msg, ShareBaseFragment.this);
                    L.e(TAG, "onError code = " + arg1 + "; msg: " + arg2.getMessage());
                }

                @Override
                public void onCancel(Platform arg0, int arg1) {
                    L.e(TAG, "onCancel code = " + arg1);
                    Message msg = new Message();
                    msg.what = SHARE_CANCEL;
                    UIHandler.sendMessage(msg, ShareBaseFragment.this);
                }
            });
            onekeyShare.show(getContext());

            Log.i(TAG, "startShare: time: " + System.currentTimeMillis());
            // The fragment closes itself right after opening the share UI. Result toasts therefore
            // use the application context, not this fragment's.
            getActivity().onBackPressed();
        } else {
            // Platforms with no branch here get no message.
            if (pFlatForm.equals(SinaWeibo.NAME)) {
                Toast.makeText(getContext(), R.string.please_install_weibo, Toast.LENGTH_SHORT).show();
            } else if (pFlatForm.equals(Wechat.NAME) || pFlatForm.equals(WechatMoments.NAME)) {
                Toast.makeText(getContext(), R.string.wechat_client_inavailable, Toast.LENGTH_SHORT).show();
            } else if (pFlatForm.equals(QQ.NAME)) {
                Toast.makeText(getContext(), R.string.qq_client_inavailable, Toast.LENGTH_SHORT).show();
            } else if (pFlatForm.equals(Facebook.NAME)) {
                Toast.makeText(getContext(), R.string.please_install_facebook, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The application language is set before the toast strings below are resolved.
        LocalReceiver.setDefaultLanguage(MyApplication.getInstance(), "");
        switch (msg.what) {
            case SHARE_COMPLETE:
                Toast.makeText(MyApplication.getInstance().getApplicationContext(), R.string.share_success, Toast.LENGTH_SHORT).show();
                break;
            case SHARE_CANCEL:
                Toast.makeText(MyApplication.getInstance().getApplicationContext(), R.string.share_cancel, Toast.LENGTH_SHORT).show();
                break;
            case SHARE_ERROR:
                Toast.makeText(MyApplication.getInstance().getApplicationContext(), R.string.share_fail, Toast.LENGTH_SHORT).show();
                break;
        }
        return false;
    }

    /**
     * 根据view 初始化分享图片bitmap
     */
    public boolean initShareBitmap(String path, View shareHeadView, ScrollView scrollView, boolean isSaveGallery) {
        // Renders the ScrollView, deletes any existing file at path, then saves through
        // UtilsSundry. Any exception, including one from an empty view, returns false. The bitmap
        // is recycled in finally on both outcomes, so the save must be finished with it before
        // returning.
        Bitmap bitmap = null;
        try {
            bitmap = getBitmap(scrollView);
            File f = new File(path);
            if (f.exists()) {
                f.delete();
            }
            String pathH = f.getAbsolutePath();
            UtilsSundry.saveImageToGallery(getContext(), bitmap, pathH, isSaveGallery);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        return true;
    }

    /**
     * The height is the sum of the children's heights, so the whole scrolled content is captured,
     * not just the visible part. Each child also gets the share background so the picture has a
     * painted backdrop. RGB_565 uses 2 bytes per pixel: a width of 1080 with children of 1200 and
     * 600 gives a 1080x1800 bitmap of 3,888,000 bytes. A zero width or height makes createBitmap
     * throw.
     */
    private Bitmap getBitmap(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundResource(R.drawable.background_share_theme);
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        scrollView.draw(new Canvas(bitmap));
        return bitmap;
    }


    /**
     * 在 owner 内，分享前的作用
     */
    protected void beforeShare() {

    }

    /**
     * unbinder stays null when setLayout returned neither an Integer nor a View, so unbinding is
     * skipped in that case.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Called once after the views are bound and before the user details are filled in.
     */
    protected abstract void onBindView();

    /**
     * Must return either an Integer layout resource id or a View without a parent; anything else
     * leaves the screen unbound.
     */
    protected abstract Object setLayout();
}
