/*
 * Process-wide record of the five most recent pages, oldest first, held in a BoundedQueue.
 * AcLog.pageView and the add methods push names, and replaceLastPage rewrites the top entry.
 * AcLogEntry.fillSource reads the two newest pages to fill ac_from1 and ac_from2.
 */
package com.vellatia.commonlibrary.stat.aclog;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public class AcLogPageTracker {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built tracker to
     * other threads.
     */
    private static volatile AcLogPageTracker instance = null;

    //page stack
    public BoundedQueue<String> pageStack = new BoundedQueue<>();

    public static AcLogPageTracker getInstance() {
        if (instance == null) {
            synchronized (AcLogPageTracker.class) {
                if (instance == null) {
                    instance = new AcLogPageTracker();
                }
            }
        }
        return instance;
    }

    private AcLogPageTracker() {

    }

    /**
     * Joins with "-": ("detail", "123") gives "detail-123", (null, "123") gives "123", and two
     * empty values push nothing.
     */
    public final void addPageRef(@Nullable String page, @Nullable String ref) {
        StringBuilder b = new StringBuilder();

        if (!TextUtils.isEmpty(page)) {
            b.append(page);
        }

        if (!TextUtils.isEmpty(ref)) {
            if (b.length() > 0) {
                b.append("-");
            }

            b.append(ref);
        }

        if (b.length() > 0) {
            addPage(b.toString());
        }
    }

    public final void addPage(String page) {
        if (!TextUtils.isEmpty(page)) {
            pageStack.push(page);
        }
    }

    /**
     * If the top page (without its "-" suffix) equals page, it is replaced
     * by page-ref; otherwise page-ref is pushed as a new page.
     **/
    public final void replaceLastPage(@NonNull String page, @NonNull String ref) {
        // Locks the same monitor that BoundedQueue's synchronized methods use, so no other push
        // can fall between reading the top, removing it and adding the replacement.
        synchronized (pageStack) {
            // On an empty stack top is -1 and getAt returns null, which leads to a plain
            // addPageRef.
            int top = pageStack.size() - 1;
            String prevPage = pageStack.getAt(top);
            if (prevPage != null) {
                String prePageTitle = prevPage;
                // Only the text before the first "-" is compared, so "detail-1-a" becomes
                // "detail". Example: top "detail-1", page "detail" and ref "2" replace the top
                // with "detail-2"; with top "home", "detail-2" is pushed instead.
                if (prePageTitle.contains("-")) {
                    prePageTitle = prePageTitle.substring(0,
                            prePageTitle.indexOf("-"));
                }
                // When a top page exists and page is null, nothing changes.
                if (page != null) {
                    if (page.equals(prePageTitle)) {
                        pageStack.remove(top);
                        this.addPage(prePageTitle + "-" + ref);
                    } else {
                        this.addPageRef(page, ref);
                    }
                }
            } else {
                this.addPageRef(page, ref);
            }
        }
    }
}
