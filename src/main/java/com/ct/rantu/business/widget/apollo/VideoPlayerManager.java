/*
 * Holds the one RTVideoView shared by all pages and decides when it must be rebuilt. getVideoView
 * creates the view on first use or when needRebuild is set, detaches it from any previous parent
 * and returns it. Errors and a no-wifi notification set needRebuild, a start clears it, and a
 * synchronous player-type query can also force it. releaseVideoView destroys the view and clears
 * its listeners so the next creation wires fresh ones; a background thread exists to stop playback
 * off the main thread.
 */
package com.ct.rantu.business.widget.apollo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.INotify;
import cn.brivovia.genericframework.basic.Notification2;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.widget.apollo.listener.OnCompletionListener;
import com.ct.rantu.business.widget.apollo.listener.OnErrorListener;
import com.ct.rantu.business.widget.apollo.listener.OnStartListener;
import com.ct.rantu.business.widget.apollo.widget.RTVideoView;

public class VideoPlayerManager {

    /**
     * Created lazily by initListeners and cleared by releaseVideoView, so each new view gets newly
     * built listeners.
     */
    private OnStartListener startListener;
    private OnErrorListener errorListener;
    private OnCompletionListener completionListener;

    private VideoPlayerManager() {
        // The field initializer has already built the thread; it must be started before getLooper
        // can give a looper for the handler.
        releaseThread.start();
        releaseHandler = new Handler(releaseThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Stops playback on the release thread so the main thread is not blocked; any
                // exception is swallowed.
                if (msg.what == VIDEO_RELEASE_MSG_WHAT) {
                    try {
                        if (sharedVideoView != null) {
                            // The volatile field is read into a local once, so a concurrent
                            // release on the main thread cannot null it between the check and the
                            // call.
                            RTVideoView view = sharedVideoView;
                            if (view.videoView != null) {
                                view.videoView.stopPlayback();
                            }
                        }
                    } catch (Exception e) {
                        if (StatLog.DEBUG) {
                            new StringBuilder("RTVideoView stopPlayBack exception:").append(e.toString());
                        }
                    }
                }
            }
        };
    }

    private static volatile VideoPlayerManager instance = null;

    /**
     * Double-checked locking: the volatile field lets later callers skip the lock once the
     * instance is published.
     */
    public static VideoPlayerManager getInstance() {
        if (instance == null) {
            synchronized (VideoPlayerManager.class) {
                if(instance == null){
                    instance = new VideoPlayerManager();
                }
            }
        }
        return instance;
    }

    public static boolean isEmpty() {
        return sharedVideoView == null;
    }

    /**
     * True after an error or a no-wifi notice, or when the reported player type is not "apollo";
     * cleared whenever a view is created or playback starts.
     */
    boolean needRebuild = false;
    private INotify wifiNotifyListener = new INotify() {
        @Override
        public void onNotify(Notification2 notification) {
            if (notification.mId.equals("notification_video_on_no_wifi")) {
                needRebuild = true;
            }
        }
    };

    /**
     * 获取共享的Video View
     */
    @UiThread
    public final RTVideoView getVideoView(Context context) {
          // First use: the view is created and then wired with listeners and the no-wifi
          // registration.
          if (sharedVideoView == null) {
              synchronized (RTVideoView.class){
                  if(sharedVideoView == null) {
                      sharedVideoView = new RTVideoView(context);
                      needRebuild = false;
                  }
              }
              initListeners();
              Framework.getInstance().getEnvironment().registerNotification("notification_video_on_no_wifi", wifiNotifyListener);
              sharedVideoView.setOnCompletionListener(completionListener);
              sharedVideoView.setOnErrorListener(errorListener);
              sharedVideoView.setOnStartListener(startListener);
        } else {
              // Asked only when no rebuild is already pending. "Apollo" in any case keeps the
              // view, and any other or empty value forces a rebuild. A null reply or one without
              // "player" leaves the flag unchanged.
              if(!needRebuild) {
                  Bundle result = Framework.getInstance().getEnvironment().sendMessageSync("sync_msg_get_player_type");
                  if(result != null && result.containsKey("player")) {
                      String playerType = result.getString("player");
                    if(!TextUtils.isEmpty(playerType) && "apollo".equals(playerType.toLowerCase())) {
                          needRebuild = false;
                      } else {
                          needRebuild = true;
                      }
                  }
              }
              if(needRebuild) {
                  // Releasing first destroys the old view and nulls the listeners, so
                  // initListeners below builds new ones and the no-wifi listener is registered
                  // again.
                  releaseVideoView();
                  synchronized (RTVideoView.class){
                      sharedVideoView = new RTVideoView(context);
                      needRebuild = false;
                  }
                  initListeners();
                  Framework.getInstance().getEnvironment().registerNotification("notification_video_on_no_wifi", wifiNotifyListener);
                  sharedVideoView.setOnCompletionListener(completionListener);
                  sharedVideoView.setOnErrorListener(errorListener);
                  sharedVideoView.setOnStartListener(startListener);
              }
          }

        // Callers add the returned view straight into their own layouts, which requires it to have
        // no parent.
        if (sharedVideoView.getParent() != null) {
            ((ViewGroup) sharedVideoView.getParent()).removeView(sharedVideoView);
        }
        return sharedVideoView;
    }

    /**
     * Fills only listeners that are still null, so repeated calls keep the existing ones.
     */
    private void initListeners() {
        if (startListener == null) {
            startListener = new OnStartListener() {
                @Override
                public void onStart() {
                    needRebuild = false;
                }
            };
        }
        if (errorListener == null) {
            errorListener = new OnErrorListener() {
                @Override
                public boolean onError(boolean playOsVideo, int what, int extra) {
                    needRebuild = true;
                    return false;
                }
            };
        }
        if (completionListener == null) {
            completionListener = new CompletionRelay(this);
        }
    }

    @UiThread
    public final void releaseVideoView() {
        if (sharedVideoView != null) {
            if (sharedVideoView.getParent() != null) {
                ((ViewGroup) sharedVideoView.getParent()).removeView(sharedVideoView);
            }
            sharedVideoView.destroy();
            sharedVideoView = null;
            startListener = null;
            errorListener = null;
            completionListener = null;
            Framework.getInstance().getEnvironment().unregisterNotification("notification_video_on_no_wifi", wifiNotifyListener);
        }
    }

    /**
     * 异步释放video
     */
    private static final int VIDEO_RELEASE_MSG_WHAT = 1;
    /**
     * Bound to the release thread's looper; it acts only on messages whose what is
     * VIDEO_RELEASE_MSG_WHAT.
     */
    public Handler releaseHandler;
    private HandlerThread releaseThread = new HandlerThread("release_video_thread");
    /**
     * Static and volatile so the release thread and the main thread see the same view;
     * PlayVideoListFragment reads it through isEmpty.
     */
    static volatile RTVideoView sharedVideoView;
}
