/*
 * Reports a DNS lookup result as a stat event through the manager singleton, but only while the
 * host configuration's rotate flag is on; otherwise the call does nothing.
 */
package cn.brivovia.maso.base;

import cn.brivovia.maso.notify.HostConfig;

import com.briderix.adapter.OkStat;

import java.util.HashMap;

final class MasoDnsStat implements OkStat.IStatFunc {
  final MagaManager manager;

  MasoDnsStat(MagaManager manager) {
    this.manager = manager;
  }

  @Override public final void statMasoDns(int statusCode, String command, String ip, int port,
      int dnsCost) {
    HostConfig config = HostConfig.HostConfigHolder.getInstance();
    boolean isRotate = config.rotate;
    if (isRotate) {
      HashMap<String, String> map = new HashMap<>();
      // Keys a to e hold status, command, IP, port and cost, all sent as strings.
      map.put("a", String.valueOf(statusCode));
      map.put("b", (command));
      map.put("c", (ip));
      map.put("d", String.valueOf(port));
      map.put("e", String.valueOf(dnsCost));
      MagaManager.INSTANCE.reportStat("ct_maso_sdk", "act_maso_dns", map);
    }
  }
}
