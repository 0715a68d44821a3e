/*
 * Does nothing on every lifecycle callback, so subclasses override only the ones they need.
 */
package com.norrirel.adapter.viewholder.event;

public class ViewHolderLifeCycleAdapter<Data> implements ViewHolderLifeCycleListener<Data> {

    @Override
    public void onBindItemData(Data data) {

    }

    @Override
    public void onAttachedToWindow() {

    }

    @Override
    public void onDetachedFromWindow() {

    }
}
