/*
 * Contract for logging a named event in a category with string parameters.
 */
package cn.brivovia.maso.base.wrapper;

import java.util.HashMap;

public interface IMasoLogHelper {
  void statEv(String category, String name, HashMap<String, String> params);
}
