package cn.uc.downloadlib;

import android.content.Context;

import cn.uc.downloadlib.parameter.AllStatInfo;
import cn.uc.downloadlib.parameter.DownloadConstants;
import cn.uc.downloadlib.parameter.InitConfig;
import cn.uc.downloadlib.parameter.SdkVersionInfo;
import cn.uc.downloadlib.parameter.ServerResource;
import cn.uc.downloadlib.parameter.TaskConfig;
import cn.uc.downloadlib.parameter.TaskCreateOption;
import cn.uc.downloadlib.parameter.TaskInfo;

import java.util.List;
import java.util.Map;

/**
 * 下载管理器接口
 */
public interface IUCDownloadManager {

    /**
     * 初始化
     * 
     * @return ErrorCode
     */
    int init(Context context, InitConfig initConfig);

    /**
     * 反初始化
     * 
     * @return ErrorCode
     */
    int uninit();

    /**
     * 创建任务
     * 
     * @return 任务ID或错误码
     */
    int createTask(TaskConfig taskConfig, TaskCreateOption taskCreateOption);

    /**
     * 释放将已创建的任务
     * 
     * @return ErrorCode
     */
    int releaseTask(long taskId);

    /**
     * 开始一个任务
     * 
     * @return ErrorCode
     */
    int startTask(long taskId);

    /**
     * 重置任务
     * 
     * @return ErrorCode
     */
    int resetTask(long taskId);

    /**
     * 停止一个任务
     * 
     * @return 错误码
     */
    int stopTask(long taskId);

    /**
     * 获取任务统计信息
     * 
     * @param stat
     *            用来获取任务统计信息的参数输出参数
     * @return ErrorCode
     */
    int getTaskStat(long taskId, @SuppressWarnings("rawtypes") Map stat);

    /**
     * 获取任务信息
     */
    int getTaskInfo(long taskId, TaskInfo taskInfo);

    /**
     * 添加服务器资源
     * 
     * @param builtinVersion
     *            内置版本号
     * @return 错误码
     */
    int addServerResource(long builtinVersion, ServerResource resource);

    /**
     * 移除服务器资源
     * 
     * @param builtinVersion
     *            内置版本号
     * @param resourceType
     *            移除哪种类型的资源
     * @return 错误码
     */
    int removeServerResource(long builtinVersion, DownloadConstants.ResourceType resourceType);

    /**
     * 删除下载的本地文件
     * 
     * @return 返回0表示删除成功，否则表示删除失败
     */
    int deleteDownloadFile(String filePath);

    /**
     * 获取全局统计信息
     */
    int getAllStat(AllStatInfo allStatInfo);

    /**
     * 获取SDK版本信息
     */
    int getSdkVersion(SdkVersionInfo versionInfo);

    /**
     * 设置日志开关
     */
    int setLogSwitch(boolean enabled);

    /**
     * Unlike the other methods, this returns a status constant rather than an int error code.
     */
    DownloadConstants.ManagerStatus getManagerStatus();

    /**
     * Raw Map, like setHttpsMap and getTaskStat, so key and value types are not checked at compile
     * time.
     */
    int setNoDNSMap(Map DNS);

    /**
     * 设置不允许HTTPS请求的服务器列表
     */
    int setHttpsMap(Map httpsMap);

    /**
     * 对应单独任务设置,不接受该mimetype文件下载
     * 
     * @return 错误码
     */
    int setContentTypeBlacklist(long taskId, List mimetypeList);

}
