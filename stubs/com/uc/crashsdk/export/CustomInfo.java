package com.uc.crashsdk.export;

/**
 * Stand-in for the UC crash SDK's settings. The stand-in reads the log folder, the log prefix,
 * whether to chain to the previous Java handler and the log count limit; it writes plain .log
 * files (the app gzips them itself).
 */
public class CustomInfo {
    public String mCrashLogsFolderName = "crashsdk_logs";
    public String mTagFilesFolderName;
    public boolean mCallJavaDefaultHandler;
    public String mCrashLogPrefix = "crash";
    public boolean mUploadUcebuCrashLog;
    public boolean mZipLog;
    public int mUnexpDelayMillSeconds;
    public int mMaxCrashLogFilesCount = 20;
}
