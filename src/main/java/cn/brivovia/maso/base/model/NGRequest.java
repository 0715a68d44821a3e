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
    long l64 = System.currentTimeMillis();
    long l8 = (long) new Random().nextInt(1024) & 0x3FF;
    long result = (l64 << 10) | l8;
    return String.valueOf(result);
  }

  public static final String aryToStr(List list) {
    StringBuilder res = new StringBuilder();
    Iterator iterator = list.iterator();
    while (iterator.hasNext()) {
      res.append(iterator.next().toString());
    }
    return res.toString();
  }

  @Override public abstract String toString();
}
