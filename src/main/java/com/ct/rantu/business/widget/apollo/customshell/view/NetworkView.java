/*
 * Image view that shows a network-type icon decoded from embedded image bytes. Both constructors
 * start it with the Wi-Fi icon, and applyNetworkIcon maps each NetworkType to its image through
 * DrawableLoader.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ct.rantu.business.widget.apollo.customshell.resource.DrawableLoader;
import com.ct.rantu.business.widget.apollo.customshell.resource.ShellImages;

class NetworkView extends ImageView {

    public enum NetworkType {
        WIFI,
        MOBILE,
        LOCAL;
    }

    public NetworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.applyNetworkIcon(NetworkType.WIFI);
    }

    public NetworkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.applyNetworkIcon(NetworkType.WIFI);
    }

    private void applyNetworkIcon(NetworkType type) {
        byte[] icon;
        switch (type) {
            case MOBILE:
                icon = ShellImages.mobileIcon;
                break;
            case LOCAL:
                icon = ShellImages.localIcon;
                break;
            // WIFI reaches this branch, as would any value without its own case.
            default:
                icon = ShellImages.wifiIcon;
                break;
        }

        this.setImageDrawable(DrawableLoader.getInstance().createDrawable(icon));
    }
}
