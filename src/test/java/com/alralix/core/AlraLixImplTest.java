/*
 * Sets up the image loader singleton before each test, with fresh executors and default display
 * options, and uninits it afterwards. Each test hands a URI to an NGImageView through load, which
 * drives the main looper until the listener gets a bitmap. The test then checks that the view's
 * drawable holds that same bitmap. One test serves a 24x16 PNG from a local HttpServer and also
 * checks that the URL ends up in the disk cache; the other loads a drawable URI.
 */
package com.alralix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import com.alralix.export.DisplayOptions;
import com.alralix.export.ImageLoaderConfiguration;
import com.alralix.export.ImageLoadingListener;
import com.alralix.export.NGImageView;
import com.alralix.util.CacheKeys;
import com.ct.rantu.libraries.imageutil.ImageUriScheme;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An NGImageView shows an image fetched over http, which then sits in the disk cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlraLixImplTest {
  /**
   * Only the http test creates a server, so tearDown stops it only when it is set.
   */
  private HttpServer server;

  @After
  public void tearDown() {
    AlraLixImpl.getInstance().uninit();
    if (server != null) {
      server.stop(0);
    }
  }

  @Before
  public void initLoader() {
    // As ImageLoaderInitTask sets the loader up at start.
    Application app = RuntimeEnvironment.getApplication();
    ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(app);
    // Two separate executors, both sized from the builder's pool size, priority and processing
    // type, one for tasks and one for cached tasks.
    builder.taskExecutor = CacheKeys.createExecutor(builder.threadPoolSize, builder.threadPriority, builder.tasksProcessingType);
    builder.cachedTaskExecutor = CacheKeys.createExecutor(builder.threadPoolSize, builder.threadPriority, builder.tasksProcessingType);
    builder.defaultDisplayOptions = DisplayOptions.createDefault();
    AlraLixImpl.getInstance().init(app, new ImageLoaderConfiguration(builder));
  }

  @Test
  public void imageViewShowsServedImage() throws Exception {
    // A new BufferedImage is all black; it is encoded to PNG in memory, and its length is sent as
    // the content length.
    BufferedImage image = new BufferedImage(24, 16, BufferedImage.TYPE_INT_RGB);
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    ImageIO.write(image, "png", png);
    final byte[] bytes = png.toByteArray();
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/cover.png", exchange -> {
      exchange.sendResponseHeaders(200, bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
    });
    server.start();
    String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/cover.png";

    NGImageView view = new NGImageView(RuntimeEnvironment.getApplication());
    Bitmap loaded = load(view, url);

    // A width of 24 shows that the served PNG was decoded, not a placeholder.
    assertEquals(24, loaded.getWidth());
    assertTrue(view.getDrawable() instanceof BitmapDrawable);
    // The view must show the very bitmap handed to the listener.
    assertEquals(loaded, ((BitmapDrawable) view.getDrawable()).getBitmap());
    assertTrue(AlraLixImpl.getInstance().isCacheInDisk(url));
  }

  @Test
  public void imageViewShowsAppDrawableByResourceUri() throws Exception {
    // MainToolBar's default avatar, loaded as "drawable://<id>".
    NGImageView view = new NGImageView(RuntimeEnvironment.getApplication());
    Bitmap loaded = load(view, ImageUriScheme.DRAWABLE.wrap("2130837688"));

    assertEquals(loaded, ((BitmapDrawable) view.getDrawable()).getBitmap());
  }

  /**
   * The second argument to setImageURL is null, and the listener records only the completed
   * bitmap.
   */
  private static Bitmap load(NGImageView view, String url) throws InterruptedException {
    final AtomicReference<Bitmap> loaded = new AtomicReference<>();
    view.setImageURL(url, null, new ImageLoadingListener() {
      @Override
      public void onLoadingComplete(String imageUri, View v, Bitmap bitmap) {
        loaded.set(bitmap);
      }
    });
    long deadline = System.currentTimeMillis() + 10000;
    // Under Robolectric, tasks posted to the main looper run only when it is idled, so each pass
    // idles it and then sleeps 20 ms to let the loader's worker threads progress, for at most 10
    // s.
    while (loaded.get() == null && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    // Fails with the URL as message if no bitmap arrived in time.
    assertNotNull(url, loaded.get());
    return loaded.get();
  }
}
