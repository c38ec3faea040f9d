/*
 * Callback reporting granted permissions; failure has an empty default, so implementers may skip
 * it.
 */
package com.solretro.modulepermission.permission;

/**
 *权限监听
 */
public interface OnPermissionListener {

    void onPermissionsSuccess(String[] permissions);

    default void onPermissionsFailure() {
    }

}
