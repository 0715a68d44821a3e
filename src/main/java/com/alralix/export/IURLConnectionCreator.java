package com.alralix.export;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**url connection创建器
 */
public interface IURLConnectionCreator {
	/** 创建UrlConnection连接 */
	URLConnection URLConnectionCreator(URL url) throws IOException;
}
