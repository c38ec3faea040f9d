/*
 * Base activity for screens that need runtime permissions or location services. It forwards
 * permission results to EasyPermissions and shows a PermissionsRequestDialog, giving it a request
 * code with this activity as its listener. When the dialog calls toSettings, the activity opens
 * the app-details or location settings screen according to the code it receives.
 * onPermissionsGranted and onPermissionsDenied are empty here for subclasses to override.
 * isLocServiceEnable and makeFilter let them check and watch location provider state.
 */
package com.raltazo.iweight.ui.base;

import aicare.net.cn.iweightlibrary.bleprofile.BleProfileServiceReadyActivity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.raltazo.iweight.ui.dialog.PermissionsRequestDialog;
import com.raltazo.iweight.ui.dialog.base.BaseDialog;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description：权限检查
 */

public abstract class PermissionsCheckActivity extends BleProfileServiceReadyActivity implements EasyPermissions.PermissionCallbacks, BaseDialog.OnSettingListener {
    public static final String CAMERA_PERMISSION=Manifest.permission.CAMERA;
    public static final String LOCATION_PERMISSION=Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String STORAGE_PERMISSION=Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String[] SET_PHOTO_PERMISSIONS={CAMERA_PERMISSION,STORAGE_PERMISSION};
    public static final int REQUEST_PHONE_CODE=10001;
    public static final int REQUEST_CAMERA_CODE=10002;
    public static final int REQUEST_LOCATION_CODE=10003;
    public static final int REQUEST_CAMERA_STORAGE_CODE=10004;
    public static final int REQUEST_GPS_CODE=10005;
    /**
     * Neither this code nor REQUEST_LANGUAGE_CHANGE is handled by toSettings, so that callback
     * only dismisses the dialog for them.
     */
    public static final int REQUEST_NOTIFY_CODE=1006;
    public static final int REQUEST_LANGUAGE_CHANGE=10007;

    /**
     * 存储权限code
     */
    public static final int REQUEST_STORAGE_CODE=10000;
    /**
     * Maps a request code to its single permission for the storage, camera and location codes
     * only; it stays null until onCreate has run.
     */
    protected SparseArray<String> permissionArr;
    private PermissionsRequestDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            permissionArr=new SparseArray<>();
            permissionArr.put(REQUEST_STORAGE_CODE,STORAGE_PERMISSION);
            permissionArr.put(REQUEST_CAMERA_CODE,CAMERA_PERMISSION);
            permissionArr.put(REQUEST_LOCATION_CODE,LOCATION_PERMISSION);
        }catch (Exception e){
            e.printStackTrace();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reports the outcome through onPermissionsGranted or onPermissionsDenied
        // on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * 去开启应用权限
     */
    protected void goToSettings(int requestCode) {
        //去请求权限
        Intent intent=new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI opens this app's own details page; the result comes back to
        // onActivityResult with the same requestCode.
        Uri uri = Uri.fromParts("package",getPackageName(),null);
        intent.setData(uri);
        startActivityForResult(intent,requestCode);
    }

    /**
     * 去打开GPS
     */
    protected void toOpenGps(int requestCode) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // If no activity handles location source settings, the general settings screen is tried
        // next; a second failure is only logged.
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                startActivityForResult(intent, requestCode);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    protected void showPermissionDialog(String message,int requestCode,boolean cancelAble){
        // One dialog is reused, and an existing one only gets the new message, so its request code
        // and cancelable flag stay as first given until hidePermissionDialog clears it.
        if (dialog==null){
            dialog = new PermissionsRequestDialog(this,message,this,requestCode,cancelAble);
        }else {
            dialog.setContent(message);
        }
        dialog.show();
    }

    protected void hidePermissionDialog(){
        if (dialog!=null){
            dialog.dismiss();
            // Clearing the reference makes the next showPermissionDialog build a fresh dialog with
            // its new code and flag.
            dialog = null;
        }
    }

    @Override
    public void cancel(int code) {
        hidePermissionDialog();

    }

    @Override
    public void toSettings(int code) {
        hidePermissionDialog();
        // Permission codes open the app-details page and the GPS code opens location settings; any
        // other code only dismisses the dialog.
        if (code == REQUEST_LOCATION_CODE
                || code == REQUEST_CAMERA_STORAGE_CODE
                || code == REQUEST_CAMERA_CODE
                || code == REQUEST_STORAGE_CODE
                || code == REQUEST_PHONE_CODE){
            //去请求权限
            goToSettings(code);
        }else if (code == REQUEST_GPS_CODE){
            toOpenGps(code);
        }
    }

    public boolean isLocServiceEnable(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True when either the GPS or the network provider is enabled.
        return gps || network;
    }
    /**
     * 创建监听定位服务变化的广播过滤器
     */
    protected IntentFilter makeFilter(){
        IntentFilter intentFilter=new IntentFilter();
        // PROVIDERS_CHANGED_ACTION is broadcast when location providers are switched, so a
        // receiver registered with this filter can recheck isLocServiceEnable.
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        return intentFilter;
    }

}
