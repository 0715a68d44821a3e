/*
 * Maps a destination fragment class name to the permissions it needs. addPermissionsIfRequired
 * finds the name's index in albumFragmentClasses and, on a match, stores the group at the same
 * index of permissionGroups in the bundle under permissionsKey, where PermissionFragment reads it.
 * The two collections are parallel, so every class entry needs a group at the same position.
 */
package com.ct.rantu.libraries.permission;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限认证
 */
public final class PermissionConfig {
    public static String permissionFragmentClassName = "com.ct.rantu.libraries.permission.PermissionFragment";

    public static String resultKey = "boolean";

    public static String permissionsKey = "permissions";

    public static final String[] albumFragmentClasses =
            new String[]{"com.ct.rantu.game.image.chooser.LocalAlbumFragment"};

    public static final List<String[]> permissionGroups = new ArrayList<>();

    static {
        permissionGroups.add(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    public static Bundle addPermissionsIfRequired(Bundle bundle, String transitToFragmentClassName) {
        String[] transitToFragmentClasses = PermissionConfig.albumFragmentClasses;
        int length = transitToFragmentClasses.length;
        int i = 0;
        int groupPosition = -1;
        int j = 0;
        while (true) {
            if (j >= length) {
                break;
            } else if (transitToFragmentClasses[j].equals(transitToFragmentClassName)) {
                groupPosition = i;
                break;
            } else {
                j++;
                i++;
            }
        }
        // With no match the bundle is returned unchanged; the one album class gives index 0, which
        // selects the storage group.
        if (groupPosition != -1) {
            String[] permissions = permissionGroups.get(i);
            bundle.putStringArray(permissionsKey, permissions);
        }
        return bundle;
    }
}
