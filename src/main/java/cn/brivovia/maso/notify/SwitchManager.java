/*
 * A lazily created, process-wide pair of flags whose isActive result is the effective switch:
 * enabled counts only when forced is true, and otherwise the switch is off.
 */
package cn.brivovia.maso.notify;

public class SwitchManager {

    public boolean enabled = true;
    public boolean forced = false;

    private static SwitchManager instance = null;

    private SwitchManager(){}

    /**
     * 这个值才是最终开关
     */
    public final boolean isActive() {
        // With the defaults, enabled true and forced false, this returns false.
        if(forced) return enabled;
        else return false;
    }

    /**
     * The lock is taken only while no instance exists yet, and the recheck inside it keeps two
     * racing callers from each creating one.
     */
    public static SwitchManager getInstance() {
        if (instance != null) {
            return instance;
        } else {
            SwitchManager theInstance;
            synchronized (SwitchManager.class) {
                theInstance = instance;
                if (theInstance == null) {
                    theInstance = new SwitchManager();
                    instance = theInstance;
                }
            }
            return theInstance;
        }
    }
}
