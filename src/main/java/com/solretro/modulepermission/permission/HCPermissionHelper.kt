/*
 * Wraps the Health Connect permission controller for callback-style callers: each method launches
 * its own coroutine on the main dispatcher, makes one suspending permission call, and hands either
 * the result or any caught Throwable to an OnResultCallback. The methods share no state, need no
 * call order, and return before the callback runs.
 */
package com.solretro.modulepermission.permission

import androidx.health.connect.client.HealthConnectClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @Description:     Health Connect 信息管理
 */
class HCPermissionHelper {
    companion object {

        /**
         * 获取已授权的权限
         */
        fun getGrantedPermissions(client: HealthConnectClient, callback: OnResultCallback<Set<String>>) {
            CoroutineScope(Dispatchers.Main).launch() {
                try {
                    // Fetches the set of permission strings that Health Connect currently reports
                    // as granted.
                    val grantedPermissions = client.permissionController.getGrantedPermissions()
                    callback.onSuccess(grantedPermissions)
                } catch (e: Throwable) {
                    callback.onError(e)
                }
            }
        }

        /**
         * 判断所有权限是否已授权
         */
        fun isAllPermissionsGranted(client: HealthConnectClient, permissions: Set<String>, callback: OnResultCallback<Boolean>) {
            CoroutineScope(Dispatchers.Main).launch() {
                try {
                    val grantedPermissions = client.permissionController.getGrantedPermissions()
                    // True only when every requested string is in the granted set; an empty
                    // request set always gives true, even if nothing is granted.
                    val isAllGranted = grantedPermissions.containsAll(permissions)
                    callback.onSuccess(isAllGranted)
                } catch (e: Throwable) {
                    callback.onError(e)
                }
            }
        }

        /**
         * 撤销所有权限
         */
        fun revokeAllPermissions(client: HealthConnectClient, callback: OnResultCallback<String?>) {
            CoroutineScope(Dispatchers.Main).launch() {
                try {
                    client.permissionController.revokeAllPermissions()
                    // Revocation has no return value, so success carries null.
                    callback.onSuccess(null)
                } catch (e: Throwable) {
                    callback.onError(e)
                }
            }
        }

        interface OnResultCallback<T> {
            fun onSuccess(result: T)
            fun onError(error: Throwable)
        }
    }
}
