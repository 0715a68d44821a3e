package com.ct.rantu.business.widget.apollo.customshell.resource;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * The shell's built-in icons as encoded images (decoded by DrawableLoader). Placeholders: one
 * solid 16x16 PNG each, in colours that tell them apart.
 */
public final class ShellImages {
    /** Orange: on mobile data. */
    public static final byte[] mobileIcon = solidPng(0xFFFF9F4C);
    /** Green: on Wi-Fi. */
    public static final byte[] wifiIcon = solidPng(0xFF4CAF50);
    /** Grey: a local file, no network. */
    public static final byte[] localIcon = solidPng(0xFF9E9E9E);
    /** Yellow: the battery is charging. */
    public static final byte[] chargingIcon = solidPng(0xFFFFEB3B);
    /** Blue grey: background of the loading progress bar. */
    public static final byte[] loadingImage = solidPng(0xFF607D8B);

    private ShellImages() {
    }

    private static byte[] solidPng(int color) {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
