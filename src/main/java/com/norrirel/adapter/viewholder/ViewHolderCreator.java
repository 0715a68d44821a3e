/*
 * Builds a holder of type VH for a parent and view type.
 */
package com.norrirel.adapter.viewholder;

import android.view.ViewGroup;

/**
 * 创建ViewHolder的工厂类
 */
public interface ViewHolderCreator<VH extends ViewHolder> {

    VH create(ViewGroup parent, int viewType);
}
