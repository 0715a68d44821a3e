package cn.brivovia.genericframework.ui;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.hybrid.NativeAppBridge;

public class NativeWebView$1 extends IResultListener {
	final NativeWebView webView;

	public NativeWebView$1(NativeWebView webView) {
		this.webView = webView;
	}
	
	@Override
	public final void onResult(Bundle arg1) {
		NativeAppBridge.fireEvent(this.webView, arg1);
	}
}
