package com.alralix.export;

/** http图片请求的opt接口 */
public interface NGImageRequestOpt {
	/** http请求图片时，用于修改要后的图片的请求param */
	String optHttpRequestUrl(String src, int maxImageWidthForDisk, int maxImageHeightForDisk);
}
