/*
 * Runnable that throws its stored Error when run, so the error is raised on whichever thread
 * executes it.
 */
package cn.brivovia.genericframework.basic;

final class ErrorRethrower implements Runnable {
    final MessageCenter dispatcher;
    final Error error;
    ErrorRethrower(MessageCenter dispatcher, Error error) {
        this.dispatcher = dispatcher;
        this.error = error;
    }

    @Override
    public final void run() {
        throw error;
    }
}
