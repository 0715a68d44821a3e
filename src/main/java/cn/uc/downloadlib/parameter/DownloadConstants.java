package cn.uc.downloadlib.parameter;

public final class DownloadConstants {

    private DownloadConstants() {
    }

    public enum ManagerStatus {
        MANAGER_UNINIT, MANAGER_INIT_FAIL, MANAGER_RUNNING
    }

    /**
     * Where a server address comes from: the task's own URL, an https alternative, or an IP that
     * is used without DNS.
     */
    public enum ResourceType {
        RES_TYPE_ORIGINAL, RES_TYPE_HTTPS, RES_TYPE_IP_NO_DNS
    }

    /**
     * Whether a start began a new download or continued one saved in the .dat file.
     */
    public enum InitType {
        NEW_TASK, CONTINUE_TASK
    }
}
