/*
 * Holds one process-wide host setting, reached through HostConfigHolder, which hands out the hosts
 * from hostList in turn.
 */
package cn.brivovia.maso.notify;

import java.util.List;

public final class HostConfig{

    public boolean enabled = true;
    
    public boolean rotate = true;
    
    public String host;
    
    public List<String> hostList = null;
    
    public int hostCount = 0;
    
    private int rotateIndex = 0;
    
    public final static class HostConfigHolder {

        private final static HostConfig instance = new HostConfig();

        public static HostConfig getInstance() {
            return instance;
        }
    }

    private HostConfig() {}

    /**
     * Returns the list entry at rotateIndex and advances the index, wrapping to 0 once it reaches
     * hostCount; for example, with hostCount 2 the indexes run 0, 1, 0. A null entry, or no list,
     * leaves the previous host. hostCount must not exceed hostList's size, or get throws.
     */
    public final String getHost() {
        if(hostList != null) {
            String nextHost = hostList.get(rotateIndex);
            if(nextHost != null) host = nextHost;
            rotateIndex++;
        }
        if(rotateIndex >= hostCount) rotateIndex = 0;
        return host;
    }
}
