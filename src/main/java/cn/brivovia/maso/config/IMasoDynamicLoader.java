/*
 * Contract for loading server configuration, initializing, and reading string values by tag.
 */
package cn.brivovia.maso.config;

public interface IMasoDynamicLoader {

  void loadServerConfig();

  String getString(String tag);

  void init();
}
