/*
 * Lets outside code take over native page starts; returning true stops PageRouter's own start.
 */
package com.ct.rantu.libraries.router;

import android.os.Bundle;

public interface PageRouterInterceptor {
    boolean interceptNativePage(String fragmentName, Bundle extras);
}
