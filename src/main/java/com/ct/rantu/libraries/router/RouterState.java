/*
 * Process-wide mutable record of one routing attempt, filled in by PageRouter and read by
 * JumpStatReport; recycle drops the instance so that the next getInstance starts from the
 * defaults.
 */
package com.ct.rantu.libraries.router;

class RouterState {
    public String fromSource;
    public String url;
    public String pageType;
    public String fragment;
    public String target;
    public String strategy;
    public String pullUp;
    /**
     * On each fresh instance the flags start false and result starts true.
     */
    public boolean multiPageType = false;
    public boolean illegal = false;
    public boolean notConf = false;
    public boolean valid = false;
    public boolean result = true;
    public String confValue;
    public String reason;
    public String originData;
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile RouterState instance = null;

    private RouterState() {
    }

    public static RouterState getInstance() {
        if (instance == null) {
            synchronized (RouterState.class) {
                if (instance == null) {
                    instance = new RouterState();
                }
            }
        }
        return instance;
    }

    /**
     * The next getInstance builds a fresh object, while code already holding the old one keeps it.
     */
    public static void recycle() {
        instance = null;
    }
}
