/*
 * Carries the SDK version string in the public mVersion field.
 */
package cn.uc.downloadlib.parameter;

public class SdkVersionInfo {
    public String mVersion;
}
