package cn.brivovia.genericframework.basic;

/** Frees cache space when a module load finds the disk full. */
public interface ICacheDelegate {
    boolean cleanCache();
}
