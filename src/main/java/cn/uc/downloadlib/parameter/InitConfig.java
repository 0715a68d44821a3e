package cn.uc.downloadlib.parameter;

import java.util.Map;

public class InitConfig {
    public String savePath;
    /** Request headers put on every connection the engine opens. */
    public Map<String, String> settings;
    public int maxRunningTasks = 3;
    public int maxConnections = 3;
    public int connectTimeout = 5000;
}
