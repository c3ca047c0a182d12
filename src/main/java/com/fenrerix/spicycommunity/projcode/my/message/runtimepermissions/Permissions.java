package com.fenrerix.spicycommunity.projcode.my.message.runtimepermissions;

/**
 * Granted represents that permission(s) is already granted;
 *
 * Denied represents that permission(s) is denied, or when a shouldShowRequestPermissionRationale returns true,
 * or the previous two statements were true but the permission is now in a "never ask again mode";
 * NotFound represents that the permissions is not part of the manifest.
 */

enum Permissions {
  /**
   * Has exactly three values, so a switch over it must handle NOT_FOUND apart from DENIED.
   */
  GRANTED, DENIED, NOT_FOUND
}
