// Stand-in for HiPermission's PermissionItem (me.weyye.hipermission, not served by Maven Central):
// one runtime permission with the name and icon its request dialog would show.
package me.weyye.hipermission;

public class PermissionItem {

    final String permission;
    final String name;
    final int iconRes;

    public PermissionItem(String permission, String name, int iconRes) {
        this.permission = permission;
        this.name = name;
        this.iconRes = iconRes;
    }
}
