/*
 * Model holding a list of gateway strings, empty until filled.
 */
package cn.brivovia.maso.base.model;

import cn.brivovia.maso.annotation.ModelRef;

import java.util.ArrayList;
import java.util.List;

@ModelRef public class MAGAGateWay {
  public List<String> gateways = new ArrayList<>();
}
