/*
 * Callback for a permission request: success receives the set of passed permissions, and failure
 * is optional.
 */
package com.solretro.modulepermission.permission;

import java.util.Set;

public interface OnHCPermissionListener {
    //请求权限成功
    void onPermissionsSuccess(Set<String> permissionsPassed);

    //请求权限失败
    default void onPermissionsFailure() {
    }
}
