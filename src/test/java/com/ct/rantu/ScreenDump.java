/*
 * Starts the app as a launcher would, with native graphics: it marks Wi-Fi as connected, signs the
 * local user in and resolves the package's launcher activity. It then follows up to five
 * activities that the front one starts, running each for ten seconds of looper clock. At the end
 * it prints the front activity's view tree and writes a PNG of its decor view to the path in the
 * screen.png property, or target/screen.png by default.
 */
package com.ct.rantu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Run through {@link Start} (its name does not match *Test, so surefire leaves it out). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenDump {

  @Test
  public void dump() throws Exception {
    android.app.Application app = RuntimeEnvironment.getApplication();
    // On Wi-Fi, as a phone at home: the app fetches its weex and video libraries only then.
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
        .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    // The package restriction keeps the query to this app's own activities.
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(app.getPackageName());
    // A try signs the sign-in stand-in's local user in, so the home toolbar shows its avatar.
    account.AccountController.signIn(app);
    List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
    // Takes the first match and sets the component explicitly, since the loop reads the class name
    // from getComponent.
    launch.setClassName(app, found.get(0).activityInfo.name);
    Activity front = null;
    // Follow each activity the one in front starts, as the system would, past the splash.
    for (int step = 0; launch != null && step < 5; step++) {
      System.out.println("start: " + launch.getComponent().getClassName());
      Class<? extends Activity> type =
          Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
      front = Robolectric.buildActivity(type, launch).setup().get();
      // Ten steps give each activity 10 s of looper clock and about 2 s of real time for its
      // worker threads.
      for (int i = 0; i < 10; i++) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The app's own start work runs on worker threads in real time (InitManager's flows).
        Thread.sleep(200);
      }
      launch = shadowOf(front).getNextStartedActivity();
    }
    System.out.println("start: in front: " + front.getClass().getName());
    View root = front.getWindow().getDecorView();
    StringBuilder sb = new StringBuilder();
    print(root, 0, sb);
    System.out.print(sb);
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File out = new File(System.getProperty("screen.png", "target/screen.png"));
    // Resolving the absolute path first gives a parent even when the path is a bare file name.
    out.getAbsoluteFile().getParentFile().mkdirs();
    try (OutputStream os = new FileOutputStream(out)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    System.out.println("start: wrote " + out.getAbsolutePath());
  }

  /**
   * Depth-first, two spaces per level; a line reads like "  android.widget.TextView id=title
   * text="Hi" [0,0 100x20]", with " hidden" added for views that are not visible.
   */
  private static void print(View v, int depth, StringBuilder sb) {
    for (int i = 0; i < depth; i++) sb.append("  ");
    sb.append(v.getClass().getName());
    if (v.getId() != View.NO_ID) {
      try {
        // Ids without a resource entry, such as generated ones, throw a RuntimeException and are
        // printed in hex instead.
        sb.append(" id=").append(v.getResources().getResourceEntryName(v.getId()));
      } catch (RuntimeException e) {
        sb.append(" id=0x").append(Integer.toHexString(v.getId()));
      }
    }
    if (v instanceof TextView) sb.append(" text=\"").append(((TextView) v).getText()).append('"');
    if (v.getVisibility() != View.VISIBLE) sb.append(" hidden");
    sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
        .append(v.getWidth()).append('x').append(v.getHeight()).append("]\n");
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1, sb);
    }
  }
}
