/*
 * Checks ThreadDispatcher under Robolectric. The first test shows that a task given to executeTask
 * runs off the main thread, and that a Runnable it posts with postToMain runs on the main looper's
 * thread once the test idles that looper. The second test puts PrioritizedTask wrappers straight
 * into a PriorityBlockingQueue and checks that their ordering hands out higher priorities first.
 */
package com.vellatia.commonlibrary.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.vellatia.commonlibrary.setting.ThreadSetting;
import com.vellatia.commonlibrary.thread.task.PrioritizedTask;
import com.vellatia.commonlibrary.thread.task.Task;
import com.vellatia.commonlibrary.thread.task.TaskPriority;
import com.vellatia.commonlibrary.thread.task.TaskType;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Tasks go through the priority queue to the pool, and results come back to the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThreadDispatcherTest {

  @Before
  public void setUp() {
    // AdapterRegistry fills this slot at start.
    ThreadSetting.setThreadSetting(new ThreadSetting() {
      @Override
      public boolean init() {
        return true;
      }
    });
  }

  @Test
  public void taskRunsInThePoolAndPostsBackToMain() throws Exception {
    // Slot 0 records the pool thread and slot 1 the thread that ran the posted Runnable; an array
    // lets the anonymous classes write the values the test reads.
    final Thread[] ran = new Thread[2];
    final CountDownLatch done = new CountDownLatch(1);
    ThreadDispatcher.executeTask(new Task(TaskType.IO, TaskPriority.NORMAL) {
      @Override
      public void run() {
        ran[0] = Thread.currentThread();
        ThreadDispatcher.postToMain(new Runnable() {
          @Override
          public void run() {
            ran[1] = Thread.currentThread();
          }
        });
        done.countDown();
      }
    });
    // Waits up to five seconds for the pool to run the task, and idle() then runs what was posted
    // to the main looper, so ran[1] is set before it is read.
    assertTrue(done.await(5, TimeUnit.SECONDS));
    shadowOf(Looper.getMainLooper()).idle();

    assertNotSame(Looper.getMainLooper().getThread(), ran[0]);
    assertSame(Looper.getMainLooper().getThread(), ran[1]);
  }

  @Test
  public void schedulerQueueHandsOutHigherPriorityFirst() {
    PriorityBlockingQueue<PrioritizedTask> queue = new PriorityBlockingQueue<>();
    List<TaskPriority> order = new ArrayList<>();
    // The offer order is LOWER, HIGHER, NORMAL, so a queue that kept insertion order would fail
    // the check.
    for (TaskPriority p : new TaskPriority[] {TaskPriority.LOWER, TaskPriority.HIGHER, TaskPriority.NORMAL}) {
      queue.offer(new PrioritizedTask(new Named(p)));
    }
    while (!queue.isEmpty()) {
      queue.poll().run();
    }
    assertEquals(Named.ran, List.of(TaskPriority.HIGHER, TaskPriority.NORMAL, TaskPriority.LOWER));
  }

  private static final class Named extends Task {
    /**
     * Static, so each Named records the order it ran in without a reference back to the test; the
     * list lives as long as the class.
     */
    static final List<TaskPriority> ran = new ArrayList<>();
    private final TaskPriority priority;

    Named(TaskPriority priority) {
      super(TaskType.OTHER, priority);
      this.priority = priority;
    }

    @Override
    public void run() {
      ran.add(priority);
    }
  }
}
