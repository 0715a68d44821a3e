/*
 * Builds a badge tree of one parent and two leaves over a RecordingSource, where loading any badge
 * yields 4 and saving logs "id=count". One test then checks in a single sequence the parent's
 * total, its change listener, saving, clearing by touch and reloading, and each step's expected
 * numbers build on the step before.
 */
package com.ct.rantu.libraries.badge;

import static org.junit.Assert.assertEquals;

import com.vellatia.commonlibrary.setting.TestSettings;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import com.vellatia.commonlibrary.setting.StatSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Counts set on leaf badges add up in their parent, are saved, and reading or touching a badge clears it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BadgeNumberNodeTest {

    /**
     * Ignores rootDataId and loads every id with count 4, so the result of a loadAll can be
     * predicted from the number of leaves.
     */
    static final class RecordingSource implements IBadgeNumberDataSource {
        final List<String> saved = new ArrayList<>();

        @Override
        public void loadBadgeNumber(String rootDataId, String id, LoadCallback<BadgeNumber> callback) {
            BadgeNumber stored = new BadgeNumber(id);
            stored.setCount(4);
            callback.onLoaded(stored);
        }

        @Override
        public void saveBadgeNumber(BadgeNumber data) {
            saved.add(data.mId + "=" + data.count);
        }
    }

    @Before
    public void setUp() {
        // as the start does first (AdapterRegistry): StatLog reads the environment when it loads
        TestSettings.setStatSetting();
    }

    @Test
    public void childCountsPropagateToTheParentAndReadingClearsThem() {
        RecordingSource source = new RecordingSource();
        BadgeNumberNode messages = new BadgeNumberNode("messages", source);
        // Replies is the only node given MARK_READ, and it is the one touched below.
        BadgeNumberNode replies = new BadgeNumberNode("replies", source, ITouchStrategy.MARK_READ);
        BadgeNumberNode likes = new BadgeNumberNode("likes", source);
        messages.addNode(replies);
        messages.addNode(likes);
        // A one-element array lets the anonymous listener write back the last count it was given.
        final int[] lastSeen = {-1};
        messages.addNodeDataChangedListener(new IBadgeNumberNode.OnBadgeNumberChangedListener() {
            @Override
            public void onBadgeNumberChanged(IBadgeNumberNode node, BadgeNumber number) {
                lastSeen[0] = number.count;
            }
        });

        // 3 + 2 gives the parent 5, and the listener hears that new total.
        messages.increaseNodeDataCount("replies", 3);
        messages.increaseNodeDataCount("likes", 2);
        assertEquals(5, messages.getNodeData().count);
        assertEquals(5, lastSeen[0]);
        assertEquals(true, source.saved.contains("replies=3"));

        messages.touchNode("replies");
        assertEquals(0, replies.getNodeData().count);
        assertEquals(2, messages.getNodeData().count);
        assertEquals(2, lastSeen[0]);

        // 8 = 4 + 4: both leaves reload as 4 and the parent shows their sum, replacing the earlier
        // 2.
        messages.loadAll();
        assertEquals(8, messages.getNodeData().count);
    }
}
