/* Stand-in for the network SDK's (anet.channel) network status: read from ConnectivityManager
 * through the context given to AppRuntimeInfo. */
package anet.channel.status;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import anet.channel.AppRuntimeInfo;

/**
 * Gives NONE when there is no context or active network, NO for an unconnected one, else WIFI or
 * MOBILE; name getters return "" instead of null.
 */
public final class NetworkStatusHelper {

    public enum NetworkStatus {
        NONE, NO, WIFI, MOBILE
    }

    private NetworkStatusHelper() {
    }

    private static NetworkInfo activeNetwork() {
        Context context = AppRuntimeInfo.getContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static NetworkStatus getStatus() {
        NetworkInfo info = activeNetwork();
        if (info == null) {
            return NetworkStatus.NONE;
        }
        if (!info.isConnected()) {
            return NetworkStatus.NO;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkStatus.WIFI : NetworkStatus.MOBILE;
    }

    public static String getNetworkName() {
        NetworkInfo info = activeNetwork();
        return info == null || info.getTypeName() == null ? "" : info.getTypeName();
    }

    public static String getNetworkSubType() {
        NetworkInfo info = activeNetwork();
        return info == null || info.getSubtypeName() == null ? "" : info.getSubtypeName();
    }
}
