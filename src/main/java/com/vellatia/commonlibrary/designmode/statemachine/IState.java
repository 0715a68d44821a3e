package com.vellatia.commonlibrary.designmode.statemachine;

import android.os.Message;

/**
 * The interface for a State in a state machine.
 */
public interface IState {
    /**
     * Called when a state is entered.
     */
    void enter();

    /**
     * Called when a state is exited.
     */
    void exit();

    /**
     * Called when a message to be processed by the state machine.
     *
     * @return true if processed
     */
    boolean processMessage(Message msg);

    /** @return name of state */
    String getName();
}
