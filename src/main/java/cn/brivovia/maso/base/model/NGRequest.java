/*
 * Abstract request base with an id and typed payload; the constructor assigns a time-based id.
 */
package cn.brivovia.maso.base.model;

import cn.brivovia.maso.annotation.ModelRef;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

@ModelRef public abstract class NGRequest<T> {
  public String id;
  public T data;

  public NGRequest() {
    this.id = randomRequestId();
  }

  public static final String randomRequestId() {
    long millis = System.currentTimeMillis();
    long randomBits = new Random().nextInt(1024) & 0x3FF;
    // Millis times 1024 plus a random 0 to 1023: millis 1000 and random 5 give 1024005.
    long result = (millis << 10) | randomBits;
    return String.valueOf(result);
  }

  public static final String aryToStr(List list) {
    StringBuilder res = new StringBuilder();
    Iterator iterator = list.iterator();
    while (iterator.hasNext()) {
      // No separator is added, so [a, bc] gives abc, and an empty list gives an empty string.
      res.append(iterator.next().toString());
    }
    return res.toString();
  }

  @Override public abstract String toString();
}
