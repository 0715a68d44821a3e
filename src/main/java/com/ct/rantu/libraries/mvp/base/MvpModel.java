package com.ct.rantu.libraries.mvp.base;

/**
 *    desc: 抽象的，MVP框架的Model层 的基类接口
 *    该接口目前没作用，保留之
 */
public interface MvpModel {
}
