/*
 * Collects stat events as a code plus key/value map; StatManager hands it a fresh HashMap per
 * event.
 */
package cn.brivovia.genericframework.basic;

import java.util.HashMap;

public interface IStatDelegate {
    void addStat(String eventCode, HashMap<String, String> statKeyValue);

    void flush();
}
