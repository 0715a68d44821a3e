/*
 * Builds a holder by inflating the layout into the parent without attaching it, then calling the
 * holder class's View constructor by reflection. The event target and lifecycle listener given at
 * construction are then set on every holder this creator makes, so all of its holders share them.
 */
package com.norrirel.adapter.viewholder;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrirel.adapter.viewholder.event.ViewHolderLifeCycleListener;

import java.lang.reflect.Constructor;

/**
 * 默认的ViewHolderCreator。这里会将event和controller注入到ViewHolder中去。
 *
 * @param <LISTENER> 用来对目标ViewHolder绑定事件监听
 * @param <LIFECYCLE> 用来对目标ViewHolder监听生命周期
 */
public class ItemViewHolderCreator<LISTENER, LIFECYCLE extends ViewHolderLifeCycleListener> implements ViewHolderCreator<ItemViewHolder> {

    @LayoutRes
    private int layoutRes;

    private Class<? extends ItemViewHolder> viewHolderClass;

    private Object eventTarget;

    private LIFECYCLE lifeCycleListener;

    public ItemViewHolderCreator(@LayoutRes int layoutRes, Class<? extends ItemViewHolder> viewHolderClass) {
        this(layoutRes, viewHolderClass, null);
    }

    public ItemViewHolderCreator(@LayoutRes int layoutRes, Class<? extends ItemViewHolder> viewHolderClass, LISTENER eventTarget) {
        this(layoutRes, viewHolderClass, eventTarget, null);
    }

    public ItemViewHolderCreator(@LayoutRes int layoutRes, Class<? extends ItemViewHolder> viewHolderClass, LISTENER eventTarget, LIFECYCLE controller) {
        this.layoutRes = layoutRes;
        this.viewHolderClass = viewHolderClass;
        this.eventTarget = eventTarget;
        this.lifeCycleListener = controller;
    }

    @Override
    public ItemViewHolder create(ViewGroup parent, int viewType) {
        try {
            // getConstructor finds only a public constructor taking exactly one View, so the
            // holder class needs one, and a non-static inner class has none of that shape.
            Constructor<? extends ItemViewHolder> constructor = viewHolderClass.getConstructor(View.class);
            ItemViewHolder viewHolder = constructor.newInstance(LayoutInflater.from(parent.getContext())
                    .inflate(layoutRes, parent, false));
            viewHolder.setEventTarget(eventTarget);
            viewHolder.lifeCycleListener = lifeCycleListener;
            return viewHolder;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
