/*
 * Keeps PtrUIHandlers in a singly linked list of holder nodes; both static methods take the
 * current head and return the one to keep, and they match handlers by identity, not by equals.
 */
package com.norrirel.uikit.widget.ptr;

/**
 * A linked list of {@link PtrUIHandler}s; the head is kept by the frame, and add / remove return
 * the new head.
 */
public final class PtrUIHandlerHolder {

    /**
     * A node's handler never changes; removing a handler relinks nodes instead.
     */
    final PtrUIHandler handler;

    PtrUIHandlerHolder next;

    private PtrUIHandlerHolder(PtrUIHandler handler) {
        this.handler = handler;
    }

    /**
     * Appends at the tail, so the list keeps add order; a null handler, or an instance already in
     * the list, leaves the list as it was.
     */
    public static PtrUIHandlerHolder addHandler(PtrUIHandlerHolder head, PtrUIHandler handler) {
        if (handler == null) {
            return head;
        }
        PtrUIHandlerHolder node = new PtrUIHandlerHolder(handler);
        if (head == null) {
            return node;
        }
        PtrUIHandlerHolder last = head;
        while (true) {
            if (last.handler == handler) {
                return head;
            }
            if (last.next == null) {
                break;
            }
            last = last.next;
        }
        last.next = node;
        return head;
    }

    /**
     * Unlinks the first node that holds this exact instance; removing the only node returns null.
     */
    public static PtrUIHandlerHolder removeHandler(PtrUIHandlerHolder head, PtrUIHandler handler) {
        if (head == null || handler == null) {
            return head;
        }
        if (head.handler == handler) {
            return head.next;
        }
        for (PtrUIHandlerHolder node = head; node.next != null; node = node.next) {
            if (node.next.handler == handler) {
                node.next = node.next.next;
                break;
            }
        }
        return head;
    }
}
