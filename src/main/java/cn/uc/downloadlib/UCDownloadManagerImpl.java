/*
 * Exposes the download library through one process-wide manager that checks each call, keeps
 * created tasks in a map keyed by a generated id, and reports outcomes as the numeric codes listed
 * above the class. init must succeed first: it stores the context, applies the save path and
 * settings, registers a connectivity receiver and starts DownloadScheduler. Almost every other
 * call returns 10001 unless the status is MANAGER_RUNNING. Task operations look up the
 * DownloadTask by id and delegate to it, while connectivity broadcasts push the new network type
 * into running tasks. Most public methods are synchronized on the instance, so changes to the task
 * map happen one at a time.
 */
package cn.uc.downloadlib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import cn.uc.downloadlib.util.DownloadScheduler;
import cn.uc.downloadlib.util.GlobalConfig;
import cn.uc.downloadlib.util.Logger;
import cn.uc.downloadlib.util.NetUtils;
import cn.uc.downloadlib.util.SettingsApplier;
import cn.uc.downloadlib.logic.DnsConfig;
import cn.uc.downloadlib.logic.DownloadTask;
import cn.uc.downloadlib.parameter.AllStatInfo;
import cn.uc.downloadlib.parameter.DownloadConstants.ManagerStatus;
import cn.uc.downloadlib.parameter.DownloadConstants.ResourceType;
import cn.uc.downloadlib.parameter.InitConfig;
import cn.uc.downloadlib.parameter.SdkVersionInfo;
import cn.uc.downloadlib.parameter.ServerResource;
import cn.uc.downloadlib.parameter.TaskConfig;
import cn.uc.downloadlib.parameter.TaskCreateOption;
import cn.uc.downloadlib.parameter.TaskInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// 下载逻辑对接
// 返回码: 10000 成功, 10001 管理器未运行, 10002 重复初始化, 10003 文件已有任务,
// 10004 任务不存在, 10005 任务未运行, 10006 任务已运行, 10007 任务数已满, 10008 参数错误, 10009 Url非法
public final class UCDownloadManagerImpl implements IUCDownloadManager {
	/**
	 * Lazily created singleton; getInstance is synchronized on the class, so concurrent first
	 * calls still build only one instance.
	 */
	private static UCDownloadManagerImpl sInstance = null;

	public static synchronized UCDownloadManagerImpl getInstance() {
		if (sInstance == null) {
			sInstance = new UCDownloadManagerImpl();
		}
		return sInstance;
	}

	/**
	 * Obtained once with the instance; init starts it with the task, connection and timeout
	 * limits, and uninit stops it.
	 */
	private DownloadScheduler scheduler = DownloadScheduler.getInstance(); // 下载逻辑
	// 管理器状态
	ManagerStatus managerStatus = ManagerStatus.MANAGER_UNINIT;

	private Context context = null;
	private NetworkChangeReceiver networkReceiver; // 接收网络变化

	/**
	 * Last known network type, -1 until init reads it; the receiver refreshes it and startTask
	 * hands it to each task it starts.
	 */
	private int networkType = -1;

	// 已创建的任务集
	Map taskMap = new HashMap();
	/**
	 * createTask uses the current value and then increments it, so ids run 1000, 1001 and so on,
	 * and a released id is not handed out again.
	 */
	private int taskIdCounter = 1000;

	// 网络状态接收器
	final class NetworkChangeReceiver extends BroadcastReceiver {

		private UCDownloadManagerImpl manager = UCDownloadManagerImpl.this;

		/**
		 * Reacts only to connectivity broadcasts: it stores the new type on the manager, then
		 * pushes it to running tasks through changeNetworkType. Any exception, including one from
		 * a null action, is swallowed so nothing is thrown back into broadcast delivery.
		 */
		@Override
		public final void onReceive(Context ctx, Intent intent) {
			try {
				if (intent.getAction()
						.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
					manager.networkType = NetUtils.getNetworkType(ctx);
					manager.changeNetworkType(manager.networkType);
					Logger.info("TAG_DownloadReceiver", "onReceive "
							+ "nettype=" + manager.networkType
							+ ", bssid=" +null );
				}
			} catch (Exception e) {
			}
		}
	}

	// 构造
	private UCDownloadManagerImpl() {
		// Private so instances come only from getInstance.
		Logger.debug("new UCDownloadManagerImpl()");
	}

	// 初始化
	public final synchronized int init(Context ctx, InitConfig initConfig) {
		// rlt also serves as a pass marker: it stays 10001 only when both arguments are non-null,
		// and only then does the second block run.
		int rlt = 10001;

		if (ctx == null || initConfig == null) {
			rlt = 10008;
		} else if (managerStatus != ManagerStatus.MANAGER_RUNNING) {
			// Skipped while running, so a repeated init keeps the context the receiver was
			// registered with.
			context = ctx;
		}

		if (rlt == 10001) {
			if (managerStatus == ManagerStatus.MANAGER_RUNNING) {
				rlt = 10002;
			} else {
				GlobalConfig.setSavePath(initConfig.savePath);
				SettingsApplier.apply(initConfig.settings);

				// 初始化保存路径
				if (GlobalConfig.getSavePath() == null) {
					// No usable save path leaves the result at 10001 and the status at
					// MANAGER_INIT_FAIL, which is not RUNNING, so init can be called again.
					managerStatus = ManagerStatus.MANAGER_INIT_FAIL;
				} else {
					// Order matters: the network type is read before the receiver is registered,
					// and the status becomes RUNNING only after the scheduler starts, so task
					// calls are accepted only once everything is set up.
					networkType = NetUtils.getNetworkType(context);
					doMonitorNetworkChange(); // 接收网络状态
					scheduler.start(initConfig.maxRunningTasks, initConfig.maxConnections, initConfig.connectTimeout); //启动任务调度
					managerStatus = ManagerStatus.MANAGER_RUNNING;
					rlt = 10000;
				}
			}
		}
		return rlt;
	}

	// 反初始化
	public synchronized final int uninit() {
		// Proceeds from any status other than MANAGER_UNINIT, including MANAGER_INIT_FAIL; calling
		// it twice returns 10001 the second time.
		int rlt = 10001;

		if (managerStatus != ManagerStatus.MANAGER_UNINIT) {
			// 停止网络状态接收器
			undoMonitorNetworkChange();
			// Cleared only after unregistering, because undoMonitorNetworkChange needs the
			// context.
			context = null;
			// 全局变量清理
			GlobalConfig.clear();

			// 停止下载任务
			Logger.info("stopAllTask()");
            // Running tasks are stopped first, and every task is released before the clear below.
            for(Iterator itr = taskMap.values().iterator(); itr.hasNext(); ) {
                DownloadTask curTask = (DownloadTask)itr.next();
                if (curTask != null) {
                	if (curTask.isRunning()) {
                		curTask.stopTask();
                	}
                	curTask.releaseTask();
                }
            }

			taskMap.clear();
			managerStatus = ManagerStatus.MANAGER_UNINIT;

			// 任务调度停止
			scheduler.stop();
			rlt = 10000;
		}

		Logger.info("uninit()----- ret=" + rlt);
		return rlt;
	}

	public final synchronized int createTask(TaskConfig taskConfig,
			TaskCreateOption createOption) {
		int rlt = 10001;
		String url = null;
        String fileName = null;
		
		if (taskConfig == null || createOption == null) {
			rlt = 10008;
		}else{
			//先进行Url合法性检测
			url=taskConfig.url;
			if(url==null||url.length()==0 || taskConfig.filePath==null || taskConfig.filePath.length()==0 || taskConfig.fileName==null || taskConfig.fileName.length()==0){
				rlt = 10008;
			}else if(!NetUtils.isValidUrl(url)){
				rlt = 10009;
			}
		}

		if (rlt == 10001) {
			if (managerStatus == ManagerStatus.MANAGER_RUNNING) {
				// With more than six tasks in the map the call returns 10007 at once, so up to
				// seven tasks can exist; this early return skips the log below.
				if(taskMap.size() > 6)
					return 10007;

	            Logger.debug("mUrl=" + url + ", length="+ url.length());
	            Logger.debug("mFilePath=" + taskConfig.filePath + ", length="+ taskConfig.filePath.length());
	            Logger.debug("mFileName=" + taskConfig.fileName + ", length="+ taskConfig.fileName.length());
	            // Plain concatenation: filePath "/d/" and fileName "a.apk" give "/d/a.apk", while
	            // "/d" would give "/da.apk".
	            fileName = taskConfig.filePath + taskConfig.fileName;

	            // A task whose reported file path equals this full path already owns the file, so
	            // no task is built and 10003 is returned.
	            if (hasTaskWithFileName(fileName))
	            {
		            return 10003;
		        } else {
		            DownloadTask dowTask= new DownloadTask(url, fileName,
		            		taskConfig.expectedSize, taskConfig.taskFlag);
		            // 添加地址
		            ServerResource	serverResource = new ServerResource (
		            			url, 
		            			taskConfig.refUrl,
		            			taskConfig.cookie,
		            			taskConfig.userAgent, 
		            			ResourceType.RES_TYPE_ORIGINAL);
		            // The request's own url, referrer, cookie and user agent become the task's
		            // first source, typed RES_TYPE_ORIGINAL; addServerResource can append more.
		            dowTask.addTaskInfo(serverResource);
		            dowTask.setUserAgent(taskConfig.userAgent);
		        	dowTask.createTask();
		        	
		        	long taskId=taskIdCounter++;
		        	// The long id is boxed to a Long key, and lookups by long taskId elsewhere box
		        	// the same way, so they match.
		        	taskMap.put(taskId,dowTask);
		            // 需要传出去的内容
		            createOption.taskId = taskId;
		            rlt = 10000;
		        }
			}
			// When the manager is not running, this logs whatever taskId the caller's option
			// already held.
			Logger.debug("createTask()----- ret=" + rlt + ", taskid=" + createOption.taskId);
		}

		return rlt;
	}

    /**
     * Asks each task to fill a fresh TaskInfo and compares its filePath with the given path; null
     * entries are skipped, and the scan grows with the number of tasks.
     */
    private boolean hasTaskWithFileName(String fileName)
    {
	   for(Iterator itr = taskMap.values().iterator(); itr.hasNext(); ) {// 判断任是否已存在
           DownloadTask downTask = (DownloadTask)itr.next();
           if (downTask == null)
           { // 错误
               continue;
           }
           
           // 取得下载信息
           TaskInfo taskInfo = new TaskInfo();
           downTask.fillTaskInfo(taskInfo);
           
           // 同一个文件仅允许一个任务
           if (fileName.equals(taskInfo.filePath))
           {
               return true;
           }
	   }
       return false;
	}
    
	/**
	 * A running task is stopped before it is released, then removed, so later calls with this id
	 * return 10004.
	 */
	public final synchronized int releaseTask(long taskId) {
		int rlt = 10001;

		if (managerStatus == ManagerStatus.MANAGER_RUNNING) {
			DownloadTask task = (DownloadTask) taskMap.get(taskId);
			if (task == null) {
				rlt = 10004;
			} else {
				if(task.isRunning()){
					task.stopTask();
				}
				task.releaseTask();
				taskMap.remove(taskId);
				rlt = 10000;
			}
		}

		Logger.debug("releaseTask()----- ret=" + rlt);
		return rlt;

	}

	/**
	 * Returns 10006 if the task is already running; otherwise it starts the task and then gives it
	 * the current network type.
	 */
	public final synchronized int startTask(long taskId) {
		int rlt = 10001;

		if (managerStatus == ManagerStatus.MANAGER_RUNNING) {
			DownloadTask task = (DownloadTask) taskMap.get(taskId);
			if (task == null) {
				rlt = 10004;
			} else {
				// 执行相应操作
				if (!task.isRunning()) {
					task.startTask();
					task.setNetType(networkType);
					rlt = 10000;
				} else {
					rlt = 10006;
				}
			}
		}

		Logger.debug("startTask()----- ret=" + rlt);
		return rlt;

	}

	/**
	 * Returns 10005 when the task exists but is not running.
	 */
	public final synchronized int stopTask(long taskId) {
		int rlt = 10001;

		if (managerStatus == ManagerStatus.MANAGER_RUNNING) {
			DownloadTask task = (DownloadTask) taskMap.get(taskId);
			if (task == null) {
				rlt = 10004;
			} else {
				if (task.isRunning()) {
					task.stopTask();
					rlt = 10000;
				} else {
					rlt = 10005;
				}
			}
		}
		Logger.debug("stopTask()----- ret=" + rlt);
		return rlt;
	}

	/**
	 * A null taskInfo returns 10008 before the status is checked; on success the id is written
	 * first and the task fills in the rest.
	 */
	public final synchronized int getTaskInfo(long taskId,
			TaskInfo taskInfo) {
		int rlt = 10001;
		if (taskInfo == null) {
			rlt = 10008;
		} else {
			if (managerStatus == ManagerStatus.MANAGER_RUNNING) {

				DownloadTask task = (DownloadTask) taskMap.get(taskId);
				if (task == null) {
					rlt = 10004;
				} else {
					taskInfo.taskId=taskId;
					task.fillTaskInfo(taskInfo);
					rlt = 10000;
				}
			}
			Logger.debug("getTaskInfo()----- ret=" + rlt);
		}
		return rlt;
	}

	/**
	 * The map is cleared first so the caller sees only the entries this task writes.
	 */
	public final synchronized int getTaskStat(long taskId, Map taskStat ){
		int rlt = 10001;

		if (taskStat == null) {
			rlt = 10008;
		} else {
		
			if (managerStatus == ManagerStatus.MANAGER_RUNNING) {
	
				DownloadTask task = (DownloadTask) taskMap.get(taskId);
				if (task == null) {
					rlt = 10004;
				} else {
					// 取得下载信息
					taskStat.clear();
					task.fillStatData(taskStat);
					rlt = 10000;
				}
			}
			Logger.debug("getTaskStat()----- ret=" + rlt);
		}

		return rlt;
	}
	
	/**
	 * The list is handed to the task as given, after the same null, status and id checks as the
	 * other task calls.
	 */
	public final synchronized int setContentTypeBlacklist(long taskId,
			List contentTypeBlacklist) {
		int rlt = 10001;
		if (contentTypeBlacklist == null) {
			rlt = 10008;
		} else {
			if (managerStatus == ManagerStatus.MANAGER_RUNNING) {
				DownloadTask task = (DownloadTask) taskMap.get(taskId);
				if (task == null) {
					rlt = 10004;
				} else {
					task.setContentTypeBlacklist(contentTypeBlacklist);
					rlt = 10000;
				}
			}
			Logger.debug("setContentTypeBlacklist()----- ret=" + rlt);
		}
		return rlt;
	}

	/**
	 * Calls the task's reset whether or not the task is running.
	 */
	public final synchronized int resetTask(long taskId) {
		int rlt = 10001;

		if (managerStatus == ManagerStatus.MANAGER_RUNNING) {
			DownloadTask task = (DownloadTask) taskMap.get(taskId);
			if (task == null) {
				rlt = 10004;
			} else {
				task.resetTask();
				rlt = 10000;
			}
		}
		Logger.debug("resetTask()----- ret=" + rlt);
		return rlt;

	}

	// 删除下载文件
	public final synchronized int deleteDownloadFile(String fileName) {
		// Removes both the file and its ".dat" companion; the manager status is not checked and
		// the result is 10000 in every case.
		NetUtils.deleteFile(fileName);
		NetUtils.deleteFile(fileName + ".dat");
		return 10000;
	}

	/**
	 * Fills the caller's statMap from the scheduler's totals rather than from one task.
	 */
	public final int getAllStat(AllStatInfo allStateInfo) {
		int rlt = 10001;

		if (allStateInfo == null) {
			rlt = 10008;
		} else {
			if (managerStatus == ManagerStatus.MANAGER_RUNNING) {
				scheduler.fillAllStat(allStateInfo.statMap);
				rlt = 10000;
			}
			Logger.debug("getAllStat()----- ret=" + rlt);
		}
		return rlt;

	}

	/**
	 * Sets a map held by DnsConfig, so it applies to the library as a whole, not to one task.
	 */
	public final int setHttpsMap(Map httpsMap){
		int rlt = 10001;

		if (httpsMap == null) {
			rlt = 10008;
		} else {
			if (managerStatus == ManagerStatus.MANAGER_RUNNING) {
				DnsConfig.setHttpsMap(httpsMap);
				rlt = 10000;
			}
		}
		return rlt;
	}
	
	public final int setNoDNSMap(Map noDnsMap){
		int rlt = 10001;

		if (noDnsMap == null) {
			rlt = 10008;
		} else {
			if (managerStatus == ManagerStatus.MANAGER_RUNNING) {
				DnsConfig.setNoDnsMap(noDnsMap);
				rlt = 10000;
			}
		}
		return rlt;
	}
	
	/**
	 * Opening sets the logger level to 255 and closing sets it to 0; when not running the level is
	 * left alone and 10001 is returned.
	 */
	public final int setLogSwitch(boolean isOpen){
		int rlt = 10000;
		if(managerStatus == ManagerStatus.MANAGER_RUNNING){
			Logger.setLevel(isOpen ? 255 : 0);
		}else
			rlt = 10001;
		return rlt;
	}

	// 添加地址
	public final synchronized int addServerResource(long taskId,
			ServerResource serverResource) {
		// A null resource returns 10008 before the status is checked; otherwise the resource is
		// appended to the task's sources.
		int rlt = 10001;

		if (serverResource == null) {
			rlt = 10008;
		} else {
			if (managerStatus == ManagerStatus.MANAGER_RUNNING) {
		        Logger.debug("respara.mUrl=" + serverResource.url + ", respara.length="+ serverResource.url.length());

				DownloadTask task = (DownloadTask) taskMap.get(taskId);
				if (task == null) {
					rlt = 10004;
				} else {
					task.addTaskInfo(serverResource);
					rlt = 10000;
				}
			}
			Logger.debug("addTaskServerResource()----- ret=" + rlt);
		}
		
		
		return rlt;
	}

	/**
	 * Removes the task's sources of the given type, for example the RES_TYPE_ORIGINAL one added by
	 * createTask.
	 */
	public final synchronized int removeServerResource(long taskId, 
			ResourceType resType) {
		int rlt = 10001;

		if (managerStatus == ManagerStatus.MANAGER_RUNNING) {

			DownloadTask task = (DownloadTask) taskMap.get(taskId);
			if (task == null) {
				rlt = 10004;
			} else {
				task.removeTaskInfos(resType);
				rlt = 10000;
			}
		}
		Logger.debug("removeServerResource()----- ret=" + rlt);
		return rlt;
	}

	/**
	 * Writes a fixed version string into mVersion, but only while the manager is running.
	 */
	public final int getSdkVersion(SdkVersionInfo versionInfo) {
		int rlt = 10001;
		if (versionInfo == null) {
			rlt = 10008;
		} else {
			if (managerStatus == ManagerStatus.MANAGER_RUNNING) {
				versionInfo.mVersion = "1.0.2";
				rlt = 10000;
			}
		}
		return rlt;
	}
	
	/**
	 * Plain read of the status without taking the lock.
	 */
	public final ManagerStatus getManagerStatus(){
		return managerStatus;
	}
	
	/**
	 * Exceptions are swallowed, so a failed registration does not stop init from marking the
	 * manager as running.
	 */
	private void doMonitorNetworkChange() {  //注册网络状态更改监听
		Logger.debug("doMonitorNetworkChange()");
		try {
			if (context != null) {
				networkReceiver = new NetworkChangeReceiver();
				IntentFilter filter = new IntentFilter();
				filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
				context.registerReceiver(networkReceiver, filter);
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * The receiver is nulled after unregistering, so a second call does nothing.
	 */
	private void undoMonitorNetworkChange() { //取消网络状态监听
		Logger.debug("undoMonitorNetworkChange()");
		try {
			if (context != null && networkReceiver != null) {
				
				context.unregisterReceiver(networkReceiver);
				networkReceiver = null;
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Synchronized on the manager, so it runs between task calls; only running tasks are updated,
	 * and a stopped task gets the type when startTask runs.
	 */
	private synchronized void changeNetworkType(int networkType) {// 改变网络状况
		if (managerStatus == ManagerStatus.MANAGER_RUNNING) {
			for(Iterator itr = taskMap.values().iterator(); itr.hasNext(); ) {
                DownloadTask downTask = (DownloadTask)itr.next();
                if (downTask != null && downTask.isRunning()) { // 下载任务运行中
                	downTask.setNetType(networkType);
                }
            }
		}
	}
	
}
