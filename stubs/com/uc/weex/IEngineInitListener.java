/* Stand-in for the UC Weex page engine (a wrapper of the Weex SDK on native engines that cannot be had here); its internal names are descriptive. */
package com.uc.weex;

public interface IEngineInitListener {
    void onEngineInitFinished(boolean success);
}
