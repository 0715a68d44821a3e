/*
 * Observes a holder's data binds and its attaching to and detaching from the window.
 */
package com.norrirel.adapter.viewholder.event;

public interface ViewHolderLifeCycleListener<Data> {

    void onBindItemData(Data data);

    void onAttachedToWindow();

    void onDetachedFromWindow();
}
