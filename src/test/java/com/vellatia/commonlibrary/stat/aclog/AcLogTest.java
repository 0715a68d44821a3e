/*
 * Runs AcLog end to end with in-memory fakes. setUp registers a memory cache, a persister that
 * keeps rows and their timestamps in parallel lists, a reporter that records each upload and its
 * listener, and an appender that adds network=wifi. Each test commits an event and then calls
 * triggerPersist and triggerUpload itself, so nothing moves from the cache to the rows or from the
 * rows to the uploads before those calls. The captured listeners let a test decide whether an
 * upload succeeded.
 */
package com.vellatia.commonlibrary.stat.aclog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vellatia.commonlibrary.setting.TestSettings;
import android.app.Application;
import com.vellatia.commonlibrary.setting.EnvSetting;
import com.vellatia.commonlibrary.setting.StatSetting;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Committed events are cached, persisted encrypted, and handed decrypted to the uploader. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AcLogTest {
  /**
   * Rows as passed to addSync, kept index-aligned with rowTimes; remove always drops the same
   * index from both lists.
   */
  private final List<byte[]> rows = new ArrayList<>();
  private final List<Long> rowTimes = new ArrayList<>();
  /**
   * One entry per upload call, paired by index with uploadListeners, so a test answers upload n by
   * calling listener n.
   */
  private final List<String> uploads = new ArrayList<>();
  private final List<IAcLogUploadListener> uploadListeners = new ArrayList<>();

  @Before
  public void setUp() {
    // AdapterRegistry fills these slots at start.
    TestSettings.setStatSetting();
    StatSetting.setStatSetting((StatSetting) EnvSetting.getInstance());
    AcLog.init(new AcLogMemoryCache(), new IAcLogPersist() {
      @Override public void add(long timeStamp, String str) { addSync(timeStamp, str.getBytes()); }
      @Override public void add(long timeStamp, byte[] byteArray) { addSync(timeStamp, byteArray); }
      @Override public void addSync(long timeStamp, byte[] byteArray) { rows.add(byteArray); rowTimes.add(timeStamp); }
      @Override public List<String> fetch(long start) { return null; }
      @Override public List<byte[]> fetchByteArray(long start) { return new ArrayList<>(rows); }
      // Drops every row stamped at or before threshold and walks backwards, so removing index i
      // never shifts a row not yet checked; it returns how many rows went.
      @Override public int remove(long threshold) {
        int removed = 0;
        for (int i = rows.size() - 1; i >= 0; i--) {
          if (rowTimes.get(i) <= threshold) {
            rows.remove(i);
            rowTimes.remove(i);
            removed++;
          }
        }
        return removed;
      }
    }, new IAcLogReport() {
      @Override
      public void upload(String data, IAcLogUploadListener listener) {
        uploads.add(data);
        uploadListeners.add(listener);
      }
    }, new IAcLogAppender() {
      @Override public String[] appenderKeySets() { return new String[] {"network"}; }
      @Override public String getAppenderValue(String key) { return "wifi"; }
    });
  }

  @Test
  public void committedEventReachesThePersisterAndTheUploader() {
    Map<String, String> args = new HashMap<>();
    args.put("tagType", "2");
    AcLog.newEvent("rtrec_click").page("homepage").setCategory("module").idType("gid")
        .idValue("42").args(args).commit();
    // A commit only fills the memory cache, and no row reaches the persister before
    // triggerPersist.
    assertEquals(0, rows.size());

    AcLog.triggerPersist();
    assertEquals(1, rows.size());
    // The stored bytes must not show the action name in clear text, since rows are persisted
    // encrypted.
    assertTrue(!new String(rows.get(0)).contains("rtrec_click"));

    AcLog.triggerUpload();
    assertEquals(1, uploads.size());
    String line = uploads.get(0);
    // The uploaded line is backtick-separated key=value fields: each builder call maps to an ac_
    // column, the appender contributes network=wifi, and the args map is written as JSON under
    // ac_param.
    for (String field : new String[] {"ac_action=rtrec_click`", "ac_type=homepage`", "ac_ct=module`",
        "ac_item_type=gid`", "ac_item=42`", "network=wifi`", "ac_param={\"tagType\":\"2\"}`"}) {
      assertTrue(line, line.contains(field));
    }
  }

  @Test
  public void rowsLeaveStorageOnlyWhenTheUploadSucceeds() {
    AcLog.newEvent("startup").commit();
    AcLog.triggerPersist();
    AcLog.triggerUpload();
    // After a failed upload the row stays stored, and the next triggerUpload sends it again with a
    // second listener.
    uploadListeners.get(0).onUploadFailed(null);
    assertEquals(1, rows.size());

    AcLog.triggerUpload();
    // Only the success callback removes the rows that were sent.
    uploadListeners.get(1).onUploadSuccess();
    assertEquals(0, rows.size());
  }

  @Test
  public void eventsWithoutAFromPageTakeTheLastTwoPagesShown() {
    // Pages are added oldest first, so an event with no from page takes the newest, sz, as
    // ac_from1 and the one before it, homepage, as ac_from2.
    AcLogPageTracker.getInstance().addPage("homepage");
    AcLogPageTracker.getInstance().addPage("sz");
    AcLog.newEvent("clear_click").commit();
    AcLog.triggerPersist();
    AcLog.triggerUpload();
    String line = uploads.get(0);
    assertTrue(line, line.contains("ac_from1=sz`") && line.contains("ac_from2=homepage`"));
  }

  @Test
  public void aFromColumnWithoutAFromPageIsKept() {
    // as a page's stat call without fromAlias (NativeAppStatController)
    AcLogPageTracker.getInstance().addPage("homepage");
    AcLogPageTracker.getInstance().addPage("sz");
    // With a null from page but a from column, the column is kept as ac_from1 in place of the
    // tracked pages.
    AcLog.newEvent("banner_click").setFrom(null, "banner").commit();
    AcLog.triggerPersist();
    AcLog.triggerUpload();
    String line = uploads.get(0);
    assertTrue(line, line.contains("ac_from1=banner`"));
  }
}
