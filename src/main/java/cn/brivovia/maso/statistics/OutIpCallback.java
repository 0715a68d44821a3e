/*
 * Stores the outside IP reported by the statistics helper in StatisticsManager.outIp, where
 * waiting records pick it up.
 */
package cn.brivovia.maso.statistics;

import cn.brivovia.maso.base.wrapper.IMasoStatisticsOutIpCallBack;

final class OutIpCallback implements IMasoStatisticsOutIpCallBack{
	@Override
	public final void getOutIp(String remoteIp){
		StatisticsManager.outIp = remoteIp;
	}
}
