package cn.uc.downloadlib.parameter;

import java.util.HashMap;
import java.util.Map;

/**
 * Output of getAllStat: the totals over all finished task runs.
 */
public class AllStatInfo {
    public Map statMap = new HashMap();
}
