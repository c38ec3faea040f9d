/*
 * Declares an empty final class with no members or behavior.
 */
package com.solretro.modulepermission.permission;

public final class CheckHealthConnectPermissionUtils$$ExternalSyntheticBackport0 {
}
