/*
 * Provides a base screen for sharing a snapshot of a subclass's content. It loads the current user
 * and wraps the subclass layout in a common frame with a header (name, icon, current time) and a
 * row of share buttons. Subclasses supply the content through setLayout, finish their own setup in
 * onBindView, and may prepare the content in beforeShare before each capture. A platform click
 * renders the scroll view into a PNG in the external cache and hands it to the share library.
 * Download and "more" first check storage permission, then save the image or pass it to the system
 * chooser, with mShareType and mDownloadImg carrying the choice across the asynchronous permission
 * request.
 */
package com.raltazo.iweight.ui.fragment.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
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
import com.raltazo.iweight.entity.ThirdInfo;
import com.raltazo.iweight.entity.UserInfos;
import com.raltazo.iweight.utils.FileProvider7;
import com.raltazo.iweight.utils.ProductConfig;
import com.raltazo.iweight.utils.StringConstant;
import com.raltazo.iweight.utils.UtilsSundry;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class ShareBaseFragment extends Fragment {

    /**
     * Filled when onCreateView binds this fragment to the inflated frame; all are null again after
     * onDestroyView unbinds.
     */
    @BindView(R.id.cancel_share) Button cancelShare;
    @BindView(R.id.share_wechat) ImageButton shareWeChat;
    @BindView(R.id.share_sina) ImageButton shareSina;
    @BindView(R.id.share_moments) ImageButton shareMoments;
    @BindView(R.id.share_facebook) ImageButton shareFacebook;
    @BindView(R.id.share_twitter) ImageButton shareTwitter;
    @BindView(R.id.share_qq) ImageButton shareQq;
    @BindView(R.id.share_download) ImageButton shareDownload;
    @BindView(R.id.share_more) ImageButton shareMore;
    @BindView(R.id.user_icon) ImageView userIcon;
    @BindView(R.id.share_date) TextView shareDate;
    @BindView(R.id.user_name) TextView userName;


    /**
     * Its children are what getBitmap draws into the shared image; shareHeadView is made visible
     * just before each capture.
     */
    @BindView(R.id.share_content) ScrollView shareContentView;
    @BindView(R.id.share_head_view) protected View shareHeadView;
    @BindView(R.id.share_way_view) protected View shareWayView;

    /**
     * Slot in the common frame that receives the subclass layout.
     */
    private ViewGroup containsView;

    protected Context mContext;
    /**
     * True when an image action should start after storage permission is granted; set by
     * checkPermission and read again in onRequestPermissionsResult.
     */
    private boolean mDownloadImg = false;

    /**
     * Pending image action chosen in shareOnClick: 5 saves the capture, 6 sends it to the system
     * chooser; downloadImg tests for 6.
     */
    private int mShareType = 0;

    private Unbinder unbinder;

    protected OnekeyShare onekeyShare;

    /**
     * Platform buttons in the order init indexes them by ThirdInfo id: 0 WeChat, 1 QQ, 2 Sina, 3
     * Facebook, 4 Twitter, 5 Moments.
     */
    private List<ImageButton> mImageButtonList = new ArrayList<>();

    protected UserInfos userInfos_current;
    protected UserInfosSQLiteDAO usersSQLiteDAO;

    public ShareBaseFragment() {
    }

    /**
     * Returns either a layout resource id as an Integer or a ready View; any other value leaves
     * the frame empty and skips binding and init. It is called up to three times per view
     * creation, so it should return an equivalent value each time.
     */
    protected abstract Object setLayout();
    protected abstract void onBindView();

    /**
     * The user name comes from the SHARE_USER_NAME argument, or from the stored current user name
     * when that argument is empty or absent. Together with the stored login address it selects the
     * user from the DAO. The DAO, user and share helper are created only while still null, so a
     * subclass can preset them before this runs.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sp = getActivity().getSharedPreferences(
                StringConstant.SPFILE_NAME, Context.MODE_PRIVATE);

        String userName = getArguments().getString("SHARE_USER_NAME");
        if (TextUtils.isEmpty(userName)) {
            userName = sp.getString(StringConstant.SP_CurrentUserName, "");
        } else {
            userName = getArguments().getString("SHARE_USER_NAME");
        }
        String email = sp.getString(StringConstant.SP_Login_ADDRESS, "");

        if (usersSQLiteDAO == null) {
            usersSQLiteDAO = new UserInfosSQLiteDAO();
        }
        if (userInfos_current == null) {
            userInfos_current = usersSQLiteDAO.getCurrentUser(userName, email);
        }

        if (onekeyShare == null) {
            onekeyShare = new OnekeyShare();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_share_base,container, false);
        containsView = (ViewGroup) view.findViewById(R.id.contains_view);
        // Empties the slot so the subclass content is its only child.
        containsView.removeAllViews();
        View containView = null;
        if (setLayout() instanceof Integer) {
            // With attachToRoot true, inflate returns the slot itself, which is non-null and so
            // enables binding below.
            containView = inflater.inflate(((Integer) setLayout()).intValue(), containsView, true);
        } else if (setLayout() instanceof View){
            containView = (View) setLayout();
            containsView.addView(containView);
        }
        // Binding, mContext, onBindView and init run only when content was attached, in that
        // order. onBindView can therefore use the bound views, and init then sets the platform
        // buttons' visibility after it.
        if (containView != null) {
            unbinder = ButterKnife.bind(this, view);
            mContext = getContext();

            onBindView();

            init();
        }
        return view;
    }

    /**
     * Fills the header, then shows only the platform buttons listed in ProductConfig.THIRD_INFO.
     * All six are hidden first. An id of 0 reveals both the first and the last button, WeChat and
     * Moments. Any other id below six reveals the button at that index, so id 2 shows Sina and id
     * 7 shows nothing. Repeated ids just set the same button visible again.
     */
    private void init() {
        userName.setText(userInfos_current.getName());
        if (userInfos_current.getHeadion() != null) {
            userIcon.setImageBitmap(userInfos_current.getHeadion());
        } else {
            // Falls back to the launcher icon when the user has no stored picture.
            userIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        }
        Date data = new Date();// 获取当前时间
        // Locale.US keeps Western digits and separators whatever the device language.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss",Locale.US);//定义时间格式
        shareDate.setText(dateFormat.format(data));


        List<ThirdInfo> thirdInfos = new ArrayList<>(ProductConfig.THIRD_INFO);
        mImageButtonList.clear();
        mImageButtonList.add(shareWeChat);
        mImageButtonList.add(shareQq);
        mImageButtonList.add(shareSina);
        mImageButtonList.add(shareFacebook);
        mImageButtonList.add(shareTwitter);
        mImageButtonList.add(shareMoments);

        for(ImageButton imageButton : mImageButtonList){
            imageButton.setVisibility(View.GONE);
        }

        for(ThirdInfo thirdInfo : thirdInfos){

            if(thirdInfo.getId() == 0){
                mImageButtonList.get(0).setVisibility(View.VISIBLE);
                mImageButtonList.get(mImageButtonList.size() -1).setVisibility(View.VISIBLE);
                continue;
            }
            if(thirdInfo.getId() < mImageButtonList.size()){
                mImageButtonList.get(thirdInfo.getId()).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Routes every bound button. Cancel goes back. Each platform button resolves its ShareSDK
     * platform name and starts a capture. Download (5) and more (6) record the action and then go
     * through the storage permission check.
     */
    @OnClick({R.id.cancel_share, R.id.share_wechat, R.id.share_moments, R.id.share_sina,
            R.id.share_facebook, R.id.share_twitter, R.id.share_download, R.id.share_qq, R.id.share_more})
    final void shareOnClick(View v){
        switch (v.getId()){
            case R.id.cancel_share:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.share_wechat:
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                startShare(platform.getName());
                break;
            case R.id.share_sina:
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                startShare(platform.getName());
                break;
            case R.id.share_moments:
                platform = ShareSDK.getPlatform(WechatMoments.NAME);
                startShare(platform.getName());
                break;
            case R.id.share_facebook:
                platform = ShareSDK.getPlatform(Facebook.NAME);
                startShare(platform.getName());
                break;
            case R.id.share_twitter:
                platform = ShareSDK.getPlatform(Twitter.NAME);
                startShare(platform.getName());
                break;
            case R.id.share_qq:
                // The QQ button shares to QZone, so share() applies its QZone handling.
                platform = ShareSDK.getPlatform(QZone.NAME);
                startShare(platform.getName());
                break;
            case R.id.share_download:
                mShareType = 5;
                checkPermission(true);
                break;
            case R.id.share_more:
                mShareType = 6;
                checkPermission(true);
                break;
            default:
                break;
        }
    }

    /**
     * When write permission is missing, a request is made and the flow continues in
     * onRequestPermissionsResult. Otherwise the capture starts at once, but only if shareImg is
     * true.
     */
    public void checkPermission(boolean shareImg){
        // Recorded on both paths, so the permission result handler can continue too.
        mDownloadImg = shareImg;
        if (getContext() != null && ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 0 is the only code handled in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else {
            if(mDownloadImg) {
                downloadImg();
            }
        }
    }

    /**
     * Runs the subclass hook and shows the header, then posts the save to the main looper with
     * zero delay. The save therefore runs after the current click handling returns, not inside it.
     */
    private void downloadImg() {
        beforeShare();
        shareHeadView.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                saveImg(mShareType == 6);
            }
        }, 0);
    }

    /**
     * The file name starts with the current time in milliseconds, so each save gets a new file in
     * the external cache. On success it either opens the system chooser (share true) or reports
     * the save; on failure it shows a share- or download-specific message.
     */
    private void saveImg(boolean share) {
        String imgPath = getContext().getExternalCacheDir().getAbsolutePath() + File.separator
                + System.currentTimeMillis() + "share_cache.png";
        if (initShareBitmap(imgPath, shareHeadView, shareContentView, true)) {
            if (share) {
                systemShare(imgPath);
            } else {
                Toast.makeText(getContext(), getString(R.string.download_to_pictures), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (share) {
                Toast.makeText(getContext(), getString(R.string.share_fail), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), getString(R.string.download_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Turns the cached file into a content URI through FileProvider7 and sends it as an image with
     * ACTION_SEND inside a chooser titled AIFit.
     */
    private void systemShare(String imgPath) {
        File file = new File(imgPath);
        Uri imageUri = FileProvider7.getUriForFile(mContext, file);

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);// 设置分享行为
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.putExtra(Intent.EXTRA_STREAM, imageUri);// 添加分享内容
        share.setType("image/*");// 设置分享内容的类型
        startActivity(Intent.createChooser(share, "AIFit"));// 目标应用选择对话框的标题
    }

    /**
     * Acts only on request code 0 with a non-empty result. A grant restarts downloadImg when an
     * image action is pending, and a denial shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0 && permissions.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (mDownloadImg) {
                    downloadImg();
                }
            } else {
                Toast.makeText(getContext(), getString(R.string.no_write_permission), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same sequence as downloadImg, but the deferred step shares to the named ShareSDK platform.
     */
    private void startShare(final String platform) {
        beforeShare();

        shareHeadView.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                share(platform);
            }
        }, 0);
    }

    /**
     * Hook run before the header is shown and the capture starts; empty here, for subclasses to
     * override.
     */
    protected void beforeShare() {

    }

    /**
     * Twitter goes ahead without a client check; every other platform needs isClientValid to be
     * true. The capture is written to a fixed share_cache.png in the external cache, replacing the
     * previous one, and is handed to OnekeyShare. After that the fragment navigates back. Without
     * a client, Wechat, Moments, Sina, QQ and Facebook names show their own toast, and other names
     * show nothing.
     */
    private void share(String platform) {
        if (platform.equals(Twitter.NAME)
                || ShareSDK.getPlatform(platform).isClientValid()) {
            String imgPath = getContext().getExternalCacheDir().getAbsolutePath() + File.separator +
                    "share_cache.png";
            if (!initShareBitmap(imgPath, shareHeadView, shareContentView, false)) {
                Toast.makeText(getContext(), R.string.share_fail, Toast.LENGTH_SHORT).show();
                return;
            }

            // If the file is absent after a reported success, the method returns without any
            // message.
            File file = new File(getContext().getExternalCacheDir(), "share_cache.png");
            if (!file.exists()) {
                return;
            }

            onekeyShare.setPlatform(platform);

            // 关闭sso授权
            onekeyShare.disableSSOWhenAuthorize();

            onekeyShare.setTitle(getString(R.string.app_name));



            // For QZone the title, title URL and text are cleared, so only the image is sent.
            if (platform.equals(QZone.NAME)) {
                onekeyShare.setTitleUrl(null);
                onekeyShare.setTitle(null);
                onekeyShare.setText(null);
            }



            // imagePath是图片的本地路径
            onekeyShare.setImagePath(file.getAbsolutePath());



            //启动分享
            onekeyShare.show(getContext());

            // Leaves the share screen once the share UI has been shown.
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else {
            if (platform.equals(Wechat.NAME)
                    || platform.equals(WechatMoments.NAME)) {
                Toast.makeText(getContext(), R.string.wechat_client_inavailable, Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SinaWeibo.NAME)) {
                Toast.makeText(getContext(), R.string.please_install_weibo, Toast.LENGTH_SHORT).show();
            } else if (platform.equals(QQ.NAME)) {
                Toast.makeText(getContext(), R.string.qq_client_inavailable, Toast.LENGTH_SHORT).show();
            } else if (platform.equals(Facebook.NAME)) {
                Toast.makeText(getContext(), R.string.please_install_facebook, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Renders the scroll view, deletes any file already at imgPath, and saves the bitmap there
     * through UtilsSundry.saveImageToGallery, passing download on. Returns true only when nothing
     * threw. A bitmap that was created is recycled in every case, so the caller must not keep it.
     */
    public boolean initShareBitmap(String imgPath, View headView, ScrollView contentView, boolean download) {
        boolean success = false;
        Bitmap bitmap = null;
        try {
            bitmap = getBitmap(contentView);

            File file = new File(imgPath);
            if (file.exists()) {
                file.delete();
            }

            UtilsSundry.saveImageToGallery(getContext(), bitmap, file.getAbsolutePath(), download);
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }

        return success;
    }

    /**
     * Sizes the bitmap to the scroll view's width and the summed height of its children, so
     * content scrolled out of view is included. One child 2400 px tall in a 1080 px wide view
     * gives a 1080 x 2400 bitmap. At two bytes per pixel in RGB_565, that is about 5.2 million
     * bytes. A zero width or height makes createBitmap throw, which initShareBitmap reports as
     * failure.
     */
    private Bitmap getBitmap(ScrollView sv) {

        int h = 0;
        Bitmap bitmap;

        // 获取ScrollView实际高度
        for (int i = 0; i < sv.getChildCount(); i++) {

            h += sv.getChildAt(i).getHeight();
            // Each child gets the share theme background before drawing, so the image has a filled
            // backdrop.
            sv.getChildAt(i).setBackgroundResource(R.drawable.background_share_theme);
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(sv.getWidth(), h,
                Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        sv.draw(canvas);
        return bitmap;
    }


    /**
     * unbinder is null when no content was attached, because binding was then skipped.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
