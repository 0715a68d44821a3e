package com.ct.rantu;

import java.io.File;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The start runner: starts the app the way a launcher does, under Robolectric.
 * mvn -q test-compile exec:java   (mainClass and classpathScope=test are set in the pom)
 * It reads the application and the MAIN/LAUNCHER activity from the manifest; where either class
 * is not in the build yet it says so, else it starts the backend stand-in and runs {@link ScreenDump}.
 */
public class Start {
  static final String ANDROID = "http://schemas.android.com/apk/res/android";

  public static void main(String[] args) throws Exception {
    if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
      System.setProperty("robolectric.usePreinstrumentedJars", "false");
    }
    String missing = missingClasses(new File("src/main/AndroidManifest.xml"));
    if (missing != null) {
      System.out.println("start: cannot start the app: " + missing);
      System.exit(1);
    }
    // The backend stand-in first: it sets the setting (rantu.backend) that points the app at it.
    backend.BackendServer server = backend.BackendServer.start();
    System.out.println("start: backend stand-in on " + server.host());
    Result result = new JUnitCore().run(ScreenDump.class);
    for (Failure f : result.getFailures()) {
      System.err.println(f.getTestHeader());
      System.err.println(f.getTrace());
    }
    System.out.println("start: run=" + result.getRunCount() + " failed=" + result.getFailureCount());
    // Robolectric leaves a non-daemon main thread running: end the JVM here.
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  /** Names the application and launcher activity classes of the manifest that are not built. */
  static String missingClasses(File manifest) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    Document doc = factory.newDocumentBuilder().parse(manifest);
    String pkg = doc.getDocumentElement().getAttribute("package");
    Element app = (Element) doc.getElementsByTagName("application").item(0);
    String launcher = null;
    NodeList activities = doc.getElementsByTagName("activity");
    for (int i = 0; i < activities.getLength() && launcher == null; i++) {
      Element activity = (Element) activities.item(i);
      NodeList categories = activity.getElementsByTagName("category");
      for (int j = 0; j < categories.getLength(); j++) {
        if ("android.intent.category.LAUNCHER".equals(
            ((Element) categories.item(j)).getAttributeNS(ANDROID, "name"))) {
          launcher = fullName(pkg, activity.getAttributeNS(ANDROID, "name"));
        }
      }
    }
    if (launcher == null) {
      return "the manifest has no MAIN/LAUNCHER activity";
    }
    StringBuilder missing = new StringBuilder();
    for (String name : new String[] {fullName(pkg, app.getAttributeNS(ANDROID, "name")), launcher}) {
      try {
        Class.forName(name, false, Start.class.getClassLoader());
      } catch (ClassNotFoundException e) {
        missing.append(missing.length() == 0 ? "" : "; ").append(name)
            .append(" is not in the build yet (see README, \"Not in the build\")");
      }
    }
    return missing.length() == 0 ? null : "launcher activity " + launcher + ": " + missing;
  }

  static String fullName(String pkg, String name) {
    return name.startsWith(".") ? pkg + name : name;
  }
}
