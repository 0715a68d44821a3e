/*
 * Opens the download manager and toolbox screens by handing a fragment class name, an empty
 * Bundle, false and 3 to the framework environment's startFragment.
 */
package com.ct.rantu.business.modules.download;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.Framework;

/**
 * Navigator
 */
public final class DownloadNavigator {

    /**
     * Fully qualified fragment class names; startFragment receives these strings, so each must
     * match the real class name exactly.
     */
    public static final class DownloadFragmentNames {
        public static String downloadManagerFragment = "com.ct.rantu.download.fragment.downloadmanager.DownloadManagerFragment";
        public static String toolboxFragment = "com.ct.rantu.download.fragment.toolbox.ToolboxFragment";
    }

    public static void openDownloadManager() {
        Framework.getInstance().getEnvironment().startFragment(DownloadFragmentNames.downloadManagerFragment, Bundle.EMPTY, false, 3);
    }

    public static void openToolbox() {
        Framework.getInstance().getEnvironment().startFragment(DownloadFragmentNames.toolboxFragment, Bundle.EMPTY, false, 3);
    }

}
