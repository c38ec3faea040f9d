/*
 * Lets a screen edit one user's profile. onCreate takes the user from the subclass's initUser and
 * shows the photo, name, sex, athlete mode, birthday, height and target weight. The birthday,
 * height and target rows open dialogs built from number wheels. Each dialog's OK arrives at
 * toSettings, which turns the wheel choice back into centimetres or whole kilograms on userInfo
 * and redraws through showUser; a new photo comes back through onActivityResult. The query button
 * copies the remaining fields and hands userInfo to onQuery. The dialog field and the wheel
 * bindings are shared, and each dialog shown replaces the ones toSettings will read.
 */
package com.raltazo.iweight.ui.base;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raltazo.iweight.R;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.databinding.ActivityEditUserBaseContentBinding;
import com.raltazo.iweight.databinding.ActivityEditUserBaseHeaderBinding;
import com.raltazo.iweight.databinding.DialogSetBirthBinding;
import com.raltazo.iweight.databinding.DialogSetHeightInchBinding;
import com.raltazo.iweight.databinding.DialogSetPhotoBinding;
import com.raltazo.iweight.databinding.DialogSetTargetBinding;
import com.raltazo.iweight.databinding.DialogSetTargetStBinding;
import com.raltazo.iweight.entity.UserInfo;
import com.raltazo.iweight.ui.customview.CircleImageView;
import com.raltazo.iweight.ui.dialog.base.BaseDialog;
import com.raltazo.iweight.utils.HandleData;
import com.raltazo.iweight.utils.T;
import com.raltazo.iweight.utils.UtilsSundry;
import com.raltazo.iweight.wheel.WheelView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 描述：用户资料编辑界面的基类：头像、名字、性别、生日、身高、目标体重、运动员模式。
 * 子类给出要编辑的用户（initUser）并在确定时保存（onQuery）。身高存厘米，目标体重存公斤（整数），
 * 按用户的体重单位显示和选择：lb 与 st:lb 时身高用英尺英寸，st:lb 时目标用英石加磅。
 */
public abstract class EditUserBaseActivity extends BaseActivity implements BaseDialog.OnSettingListener {
    /**
     * The CODE values travel through BaseDialog back to toSettings and cancel, and tell which
     * wheels to read.
     */
    private static final int CODE_BIRTHDAY = 1;
    private static final int CODE_HEIGHT = 2;
    private static final int CODE_TARGET = 3;
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to choose between a
     * camera thumbnail and a picked image.
     */
    private static final int REQUEST_TAKE_PHOTO = 101;
    private static final int REQUEST_CHOOSE_PHOTO = 102;
    /**
     * Pounds per kilogram, used both ways: kg to lb before a wheel is filled, and lb back to kg on
     * confirm.
     */
    private static final float KG_TO_LB = 2.2046226f;

    CircleImageView civActEditUserBasePhoto;
    RadioGroup rgActEditUserBaseSex;
    Button btnEditUserQuery;
    ConstraintLayout editUserItemName;
    ConstraintLayout editUserItemBirthday;
    ConstraintLayout editUserItemHeight;
    ConstraintLayout editUserItemTarget;
    ConstraintLayout editUserItemAthleteMode;

    /**
     * onCreate dereferences both bindings right after super.onCreate, so initHeaderLayout and
     * initContentLayout must have inflated them by then.
     */
    protected ActivityEditUserBaseHeaderBinding headerBinding;
    protected ActivityEditUserBaseContentBinding contentBinding;
    protected UserInfosSQLiteDAO dao;
    /**
     * The user being edited; the dialogs and the photo result change it in place, and onQuery
     * receives this same object.
     */
    protected UserInfo userInfo;

    /**
     * The one dialog on screen, either the photo chooser or a wheel dialog; cancel, toSettings and
     * pickPhoto all dismiss it.
     */
    private Dialog dialog;
    private DialogSetBirthBinding birthBinding;
    /** 一个滚轮：厘米身高，或 kg/lb/斤 的目标体重 */
    private DialogSetTargetBinding valueBinding;
    /**
     * Feet and inch wheels, inflated only when isInch is true as the height dialog opens.
     */
    private DialogSetHeightInchBinding inchBinding;
    /**
     * Stone and pound wheels, inflated only for unit 2.
     */
    private DialogSetTargetStBinding stBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dao exists before initUser runs, so a subclass can load its user from it.
        dao = new UserInfosSQLiteDAO();
        userInfo = initUser();
        headerBinding.rbActEditUserBaseMale.setText(R.string.male);
        headerBinding.rbActEditUserBaseFemale.setText(R.string.female);
        // Sex 1 checks male; any other value checks female.
        rgActEditUserBaseSex.check(userInfo.getSex() == 1 ? R.id.rb_act_edit_user_base_male : R.id.rb_act_edit_user_base_female);
        if (userInfo.getPhoto() != null) {
            civActEditUserBasePhoto.setImageBitmap(userInfo.getPhoto());
        } else {
            civActEditUserBasePhoto.setImageResource(R.mipmap.iv_default_man);
        }
        contentBinding.editUserItemName.tvUserName.setText(R.string.user_name);
        contentBinding.editUserItemName.etUserName.setText(userInfo.getName());
        contentBinding.editUserItemBirthday.tvMyTitle.setText(R.string.birthday);
        contentBinding.editUserItemHeight.tvMyTitle.setText(R.string.height);
        contentBinding.editUserItemTarget.tvMyTitle.setText(R.string.target_weight);
        contentBinding.switchAthleteMode.setText(R.string.athlete_mode);
        // Role 1 turns athlete mode on.
        contentBinding.switchAthleteMode.setChecked(userInfo.getRole() == 1);
        contentBinding.athleteModeTipTv.setText(R.string.athlete_mode_tip);
        // showUser fills the birthday, height and target rows; toSettings calls it again after
        // every change.
        showUser();
    }

    @Override
    protected View initHeaderLayout(LayoutInflater inflater, ViewGroup parent) {
        headerBinding = ActivityEditUserBaseHeaderBinding.inflate(inflater, parent, false);
        return headerBinding.getRoot();
    }

    @Override
    protected View initContentLayout(LayoutInflater inflater, ViewGroup parent) {
        contentBinding = ActivityEditUserBaseContentBinding.inflate(inflater, parent, false);
        return contentBinding.getRoot();
    }

    /**
     * 要编辑的用户；onCreate 中 dao 已创建后调用一次。
     */
    protected abstract UserInfo initUser();

    /**
     * 新用户的初始资料：男，1990-01-01 出生，170 cm。
     */
    protected static UserInfo newUser(String name) {
        // The age is computed from the fixed birthday, so it depends on the current date; the
        // weight unit and target are not set here.
        UserInfo user = new UserInfo();
        user.setName(name);
        user.setSex(1);
        user.setBirthday("1990-01-01");
        user.setAge(HandleData.returnUserAge(user.getBirthday()));
        user.setHeight(170);
        return user;
    }

    /**
     * 确定：名字不为空，性别、运动员模式和年龄已写入 user。
     */
    protected abstract void onQuery(UserInfo user);

    /**
     * Handles the photo, birthday, height and target rows and the query button; any other id does
     * nothing.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.civ_act_edit_user_base_photo:
                showPhotoDialog();
                break;
            case R.id.edit_user_item_birthday:
                showBirthDialog();
                break;
            case R.id.edit_user_item_height:
                showHeightDialog();
                break;
            case R.id.edit_user_item_target:
                showTargetDialog();
                break;
            case R.id.btn_edit_user_query:
                // Trimmed, so a name of only spaces counts as empty and the save stops with a
                // toast.
                String name = contentBinding.editUserItemName.etUserName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    T.showShort(this, R.string.user_name_is_null);
                    return;
                }
                userInfo.setName(name);
                // Written as 1 for male and 2 for female, matching the check in onCreate.
                userInfo.setSex(rgActEditUserBaseSex.getCheckedRadioButtonId() == R.id.rb_act_edit_user_base_male ? 1 : 2);
                userInfo.setRole(contentBinding.switchAthleteMode.isChecked() ? 1 : 0);
                // Recomputed here as well, so the age is current even when the birthday was not
                // changed.
                userInfo.setAge(HandleData.returnUserAge(userInfo.getBirthday()));
                onQuery(userInfo);
                break;
        }
    }

    private void showUser() {
        contentBinding.editUserItemBirthday.tvMyValue.setText(userInfo.getBirthday());
        int height = userInfo.getHeight();
        // Feet and inches come from the rounded total inches: 170 cm is 66.93 in, rounded to 67,
        // shown as 5'7".
        contentBinding.editUserItemHeight.tvMyValue.setText(isInch()
                ? Math.round(height / 2.54f) / 12 + "'" + Math.round(height / 2.54f) % 12 + "\"" : height + "cm");
        // A target of zero or less shows the not-set text instead of a converted weight.
        if (userInfo.getTarget() <= 0) {
            contentBinding.editUserItemTarget.tvMyValue.setText(R.string.hmi_not_set);
        } else {
            // The first entry of the returned array is shown before the second, which holds the
            // unit text.
            String[] target = UtilsSundry.unitConversion_cwArr(this, userInfo.getWeiUnit(), userInfo.getTarget());
            contentBinding.editUserItemTarget.tvMyValue.setText(target[0] + target[1]);
        }
    }

    private boolean isInch() {
        // Units 1 and 2 show height in feet and inches; every other unit uses centimetres.
        return userInfo.getWeiUnit() == 1 || userInfo.getWeiUnit() == 2;
    }

    /**
     * 目标体重一个滚轮时每公斤的单位数（kg 1，lb，斤 2）。
     */
    private float unitFactor() {
        // Unit 1 gives pounds per kilogram, unit 3 gives 2, any other unit 1; a 70 kg target fills
        // the lb wheel at round(70 × 2.2046226) = 154.
        return userInfo.getWeiUnit() == 1 ? KG_TO_LB : userInfo.getWeiUnit() == 3 ? 2 : 1;
    }

    private void showBirthDialog() {
        birthBinding = DialogSetBirthBinding.inflate(getLayoutInflater());
        // Split on any run of non-digits, so "1990-01-01" gives three parts; a null birthday
        // becomes an empty string whose split has one part, and then year 1990, month 1 and day 1
        // are used.
        String[] ymd = (userInfo.getBirthday() == null ? "" : userInfo.getBirthday()).split("[^0-9]+");
        int year = ymd.length == 3 ? Integer.parseInt(ymd[0]) : 1990;
        // The year wheel runs from 1900 to the current year; setWheel clamps a stored year outside
        // that range to the nearest end.
        setWheel(birthBinding.wvChangeBirthYear, 1900, Calendar.getInstance().get(Calendar.YEAR), year);
        setWheel(birthBinding.wvChangeBirthMonth, 1, 12, ymd.length == 3 ? Integer.parseInt(ymd[1]) : 1);
        setWheel(birthBinding.wvChangeBirthDay, 1, 31, ymd.length == 3 ? Integer.parseInt(ymd[2]) : 1);
        showSetDialog(birthBinding.getRoot(), CODE_BIRTHDAY);
    }

    private void showHeightDialog() {
        if (isInch()) {
            inchBinding = DialogSetHeightInchBinding.inflate(getLayoutInflater());
            // Height is kept in cm at 2.54 cm per inch; the rounded inches are split into feet (1
            // to 8) and inches (0 to 11).
            int inches = Math.round(userInfo.getHeight() / 2.54f);
            setWheel(inchBinding.wvFeet, 1, 8, inches / 12);
            setWheel(inchBinding.wvInch, 0, 11, inches % 12);
            inchBinding.tvDialogSetHeightFeet.setText("ft");
            inchBinding.tvDialogSetHeightInch.setText("in");
            showSetDialog(inchBinding.getRoot(), CODE_HEIGHT);
        } else {
            valueBinding = DialogSetTargetBinding.inflate(getLayoutInflater());
            // The cm wheel spans 50 to 250; a stored height outside that range starts at the
            // clamped end.
            setWheel(valueBinding.wvChangeTarget, 50, 250, userInfo.getHeight());
            valueBinding.tvTargetUnit.setText("cm");
            showSetDialog(valueBinding.getRoot(), CODE_HEIGHT);
        }
    }

    private void showTargetDialog() {
        if (userInfo.getWeiUnit() == 2) {
            stBinding = DialogSetTargetStBinding.inflate(getLayoutInflater());
            // Kilograms become whole pounds, then stone and pounds at 14 lb per stone: 70 kg gives
            // 154 lb, shown as 11 st 0 lb.
            int lb = Math.round(userInfo.getTarget() * KG_TO_LB);
            setWheel(stBinding.wvSt, 1, 31, lb / 14);
            setWheel(stBinding.wvLb, 0, 13, lb % 14);
            stBinding.tvDialogSetTargetSt.setText("st");
            stBinding.tvDialogSetTargetLb.setText("lb");
            showSetDialog(stBinding.getRoot(), CODE_TARGET);
        } else {
            valueBinding = DialogSetTargetBinding.inflate(getLayoutInflater());
            float f = unitFactor();
            // The bounds are 10 and 200 kg in the display unit, 22 to 441 for lb; toSettings must
            // read the wheel with the same lower bound, round(10 × factor).
            setWheel(valueBinding.wvChangeTarget, Math.round(10 * f), Math.round(200 * f), Math.round(userInfo.getTarget() * f));
            // The 0 serves only to get the unit text from the second entry.
            valueBinding.tvTargetUnit.setText(UtilsSundry.unitConversion_cwArr(this, userInfo.getWeiUnit(), 0)[1]);
            showSetDialog(valueBinding.getRoot(), CODE_TARGET);
        }
    }

    private void showSetDialog(View content, int code) {
        // The anonymous class's instance initializer runs after BaseDialog's constructor, so it
        // can add the wheels to the inherited binding; this activity is the listener and receives
        // code back in toSettings or cancel.
        dialog = new BaseDialog(this, this, code) {
            {
                binding.clPopSetInfoContent.addView(content);
                binding.tvPopSetInfoCancel.setText(R.string.cancel);
                binding.tvPopSetInfoQuery.setText(R.string.ok);
            }
        };
        dialog.show();
    }

    @Override
    public void cancel(int code) {
        // Closing without OK leaves userInfo untouched.
        dialog.dismiss();
    }

    /**
     * 对话框的确定：把滚轮的选择写入 userInfo。
     */
    @Override
    public void toSettings(int code) {
        if (code == CODE_BIRTHDAY) {
            int year = wheelValue(birthBinding.wvChangeBirthYear, 1900);
            int month = wheelValue(birthBinding.wvChangeBirthMonth, 1);
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            // With the calendar on day 1 of the chosen month, getActualMaximum gives that month's
            // length, e.g. 29 for February 2000.
            calendar.set(year, month - 1, 1);
            // 31 日在短月份里取该月最后一天
            int day = Math.min(wheelValue(birthBinding.wvChangeBirthDay, 1), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            // Locale.US keeps the digits ASCII whatever the device locale, in the same yyyy-MM-dd
            // shape newUser uses.
            userInfo.setBirthday(String.format(Locale.US, "%04d-%02d-%02d", year, month, day));
            userInfo.setAge(HandleData.returnUserAge(userInfo.getBirthday()));
        } else if (code == CODE_HEIGHT) {
            // Inch wheels go back to cm: 5 ft 7 in is 67 in × 2.54 = 170.18, stored as 170; the 1
            // and 0 match the lower bounds set in showHeightDialog.
            userInfo.setHeight(isInch()
                    ? Math.round((wheelValue(inchBinding.wvFeet, 1) * 12 + wheelValue(inchBinding.wvInch, 0)) * 2.54f)
                    : wheelValue(valueBinding.wvChangeTarget, 50));
        } else if (code == CODE_TARGET) {
            // Converted back to whole kilograms: 11 st 0 lb is 154 lb / 2.2046226 = 69.85, stored
            // as 70.
            userInfo.setTarget(userInfo.getWeiUnit() == 2
                    ? Math.round((wheelValue(stBinding.wvSt, 1) * 14 + wheelValue(stBinding.wvLb, 0)) / KG_TO_LB)
                    : Math.round(wheelValue(valueBinding.wvChangeTarget, Math.round(10 * unitFactor())) / unitFactor()));
        }
        dialog.dismiss();
        // Redraws the rows so the new value shows at once.
        showUser();
    }

    /**
     * Fills the wheel with every whole number from min to max and selects value clamped into that
     * range; index 0 holds min, so wheelValue with the same min reverses it.
     */
    private static void setWheel(WheelView wheelView, int min, int max, int value) {
        List<String> items = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            items.add(String.valueOf(i));
        }
        wheelView.setItems(items);
        wheelView.setSelectedIndex(Math.max(min, Math.min(max, value)) - min);
    }

    /**
     * Correct only when min is the lower bound the wheel was filled with.
     */
    private static int wheelValue(WheelView wheelView, int min) {
        return min + wheelView.getSelectedIndex();
    }

    private void showPhotoDialog() {
        DialogSetPhotoBinding photoBinding = DialogSetPhotoBinding.inflate(getLayoutInflater());
        photoBinding.tvTakePhoto.setText(R.string.take_photo);
        photoBinding.tvChoosePhoto.setText(R.string.choose_photo);
        photoBinding.tvSetPhotoCancel.setText(R.string.cancel);
        photoBinding.tvTakePhoto.setOnClickListener(v -> pickPhoto(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO));
        photoBinding.tvChoosePhoto.setOnClickListener(v -> pickPhoto(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CHOOSE_PHOTO));
        photoBinding.tvSetPhotoCancel.setOnClickListener(v -> dialog.dismiss());
        // The photo dialog takes over the shared dialog field, so its cancel and pickPhoto dismiss
        // this one.
        dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(photoBinding.getRoot());
        dialog.show();
    }

    private void pickPhoto(Intent intent, int requestCode) {
        dialog.dismiss();
        // The result returns to onActivityResult with the same request code.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 拍照得到缩略图（extra "data"），相册得到图片地址；头像缩成 200×200 存入数据库。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves the photo as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap photo = null;
        if (requestCode == REQUEST_TAKE_PHOTO) {
            // The capture intent has no output file, so the picture arrives as a small bitmap in
            // the "data" extra.
            photo = data.getParcelableExtra("data");
        } else if (requestCode == REQUEST_CHOOSE_PHOTO && data.getData() != null) {
            // try-with-resources closes the stream; a failed open is only logged, and a null photo
            // from any path leaves the avatar unchanged.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                photo = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (photo != null) {
            // extractThumbnail scales and centre-crops to 200×200, so a non-square picture loses
            // its edges instead of being stretched.
            userInfo.setPhoto(ThumbnailUtils.extractThumbnail(photo, 200, 200));
            civActEditUserBasePhoto.setImageBitmap(userInfo.getPhoto());
        }
    }
}
