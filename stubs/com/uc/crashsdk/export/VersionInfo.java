package com.uc.crashsdk.export;

/**
 * Stand-in for the UC crash SDK's version record, written into each log header.
 */
public class VersionInfo {
    public String mVersion;
    public String mSubVersion;
    public String mBuildSeq;
}
