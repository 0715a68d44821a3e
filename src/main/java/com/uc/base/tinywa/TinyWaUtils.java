/*
 * Static helpers for a stats SDK: MD5 hex, gzip, time formatting, a persistent install UUID,
 * stored launch and send times, and device facts such as CPU ABI, screen size, network type, APN,
 * total memory, MAC address and IMEI. Every helper that touches the Context needs setContext to
 * have been called first. Preferences, display metrics, network info and the data directory are
 * looked up lazily and cached in static fields. resetNetworkInfo drops the network cache, so the
 * next network query looks again.
 */
package com.uc.base.tinywa;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

public final class TinyWaUtils {
   private static final char[] HEX_DIGITS;
   private static Context context;

   private static DisplayMetrics displayMetrics = null;
   private static NetworkInfo networkInfo = null;
   private static SharedPreferences prefs;
   private static String dataDir;
   /**
    * Opens the private preferences file on first use and reuses it after that; needs a non-null
    * context.
    */
   private static SharedPreferences getPrefs() {
      if(prefs == null) {
         prefs = context.getSharedPreferences("2285DB089745E9F5", Context.MODE_PRIVATE);
      }

      return prefs;
   }

   /**
    * Returns 32 lowercase hex characters, or null if MD5 or UTF-8 is unavailable. For byte 0xA7,
    * (k & 240) >> 4 gives 10, which is 'a', and k & 15 gives 7, so it prints "a7". Masking before
    * the shift discards the sign extension of the negative byte.
    */
   public static String md5(String plainText) {
      String result = null;

      try {
         byte[] bytes = plainText.getBytes("utf-8");
         MessageDigest messageDigest = MessageDigest.getInstance("MD5");
         messageDigest.update(bytes);
         byte[] digestData = messageDigest.digest();
         int length = digestData.length;
         StringBuilder sb = new StringBuilder(length * 2);
         int i = 0;

         for (int l = length + 0; i < l; ++i) {
            byte k = digestData[i];
            char c0 = HEX_DIGITS[(k & 240) >> 4];
            char c1 = HEX_DIGITS[k & 15];
            sb.append(c0);
            sb.append(c1);
         }

         result = sb.toString();
      } catch (NoSuchAlgorithmException ignored) {
      } catch (UnsupportedEncodingException ignored) {
      }

      return result;
   }

   /**
    * Creates a random UUID on first call and persists it. apply updates the in-memory preferences
    * at once, so later calls in the process return the same value even before the disk write
    * finishes.
    */
   public static String getUuid() {
      String savePoint = "63554B182C8476C6";
      String uuid = getPrefs().getString(savePoint, "");
      if(TextUtils.isEmpty(uuid)) {
         uuid = UUID.randomUUID().toString();
         SharedPreferences.Editor editor = getPrefs().edit();
         editor.putString(savePoint, uuid);
         editor.apply();
      }

      return uuid;
   }

   /**
    * Uses a new formatter on each call, with the default locale and time zone.
    */
   public static String formatTime(long time) {
      return (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())).format(new Date(time));
   }

   public static void setContext(Context con) {
      context = con;
   }

   /**
    * Seconds since the epoch as stored by saveLastSendTime, or -2 if nothing has been stored yet.
    */
   public static long getLastSendTime() {
      String savePoint = "2465AF17A01C611E";
      long lastSendTimeLong = getPrefs().getLong(savePoint, -2L);
      return lastSendTimeLong;
   }

   /**
    * When nothing is stored, returns the current time in seconds without saving it.
    */
   public static long getLaunchTime() {
      String savePoint = "AF92863CA6B7575F";
      long currentTime = System.currentTimeMillis() / 1000L;
      long launchTimeLong = getPrefs().getLong(savePoint, currentTime);
      return launchTimeLong;
   }

   public static String getCurrentTimeString() {
      return formatTime(System.currentTimeMillis());
   }

   /**
    * Stores the current time in seconds, the unit getLaunchTime reads back.
    */
   public static void saveLaunchTime() {
      String savePoint = "AF92863CA6B7575F";
      long currentTime = System.currentTimeMillis() / 1000L;
      SharedPreferences.Editor editor = getPrefs().edit();
      editor.putLong(savePoint, currentTime);
      editor.apply();
   }

   /**
    * Called after each send, whether it succeeded or not.
    */
   public static void saveLastSendTime() {
      String savePoint = "2465AF17A01C611E";
      long currentTime = System.currentTimeMillis() / 1000L;
      SharedPreferences.Editor editor = getPrefs().edit();
      editor.putLong(savePoint, currentTime);
      editor.apply();
   }

   /**
    * Builds "<app data dir>/tiny_wa/" and creates the one missing level with mkdir. The path is
    * cached only if the directory exists. Otherwise, or if the package lookup fails, it returns
    * null and tries again on the next call.
    */
   public static String getDataDir() {
      if(TextUtils.isEmpty(dataDir)) {
         PackageManager packageManager = context.getPackageManager();
         String packageName = context.getPackageName();

         try {
            String path = packageManager.getPackageInfo(packageName, 0).applicationInfo.dataDir + File.separator + "tiny_wa" + File.separator;
            File dirFile = new File(path);
            if(!dirFile.exists()) {
               dirFile.mkdir();
            }

            if(dirFile.exists()) {
               dataDir = path;
            }
         } catch (PackageManager.NameNotFoundException e) {
            e.toString();
         }
      }

      return dataDir;
   }

   /**
    * Returns null for null or empty text. The text is encoded with the platform default charset.
    * Reading the bytes after close makes sure the gzip trailer is included.
    */
   public static byte[] gzip(String text) {
      byte[] result = null;
      if(!TextUtils.isEmpty(text)) {
         ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
         GZIPOutputStream gzipOutputStream = null;

         try {
            gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(text.getBytes());
            gzipOutputStream.close();
         } catch (IOException ignored) {
         } finally {
            try {
               gzipOutputStream.close();
               byteArrayOutputStream.close();
            } catch (Exception ignored) {
            }
         }

         result = byteArrayOutputStream.toByteArray();
      }

      return result;
   }

   /**
    * Outside API levels 14 to 16 it asks getprop and maps the answer to "x86" or "armv7".
    * Otherwise, or when neither matches, it falls back to the lowercased os.arch, with "i686"
    * mapped to "x86" and other values such as "aarch64" passed through. The result is an empty
    * string if both lookups fail.
    */
   public static String getCpuAbi() {
      String cpuAbi = "";
      BufferedReader bufferedReader = null;
      if(Build.VERSION.SDK_INT < 14 || Build.VERSION.SDK_INT > 16) {
         try {
            String command = "getprop ro.product.cpu.abi";
            Process process = Runtime.getRuntime().exec(command);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = bufferedReader.readLine();
            if(line != null && line.contains("x86")) {
               cpuAbi = "x86";
            } else if(line != null && line.contains("armeabi-v7a")) {
               cpuAbi = "armv7";
            }
         } catch (Throwable throwable) {
            throwable.toString();
         } finally {
            try {
               if(bufferedReader != null) {
                  bufferedReader.close();
               }
            } catch (IOException ignored) {
            }
         }
      }

      if(TextUtils.isEmpty(cpuAbi)) {
         try {
            cpuAbi = System.getProperty("os.arch").toLowerCase();
            if(cpuAbi != null && cpuAbi.contains("i686")) {
               cpuAbi = "x86";
            }
         } catch (Throwable throwable) {
         }
      }

      return cpuAbi;
   }

   /**
    * Metrics are captured on the first call, so a later rotation or resize is not reflected.
    */
   public static int getScreenWidth() {
      if(displayMetrics == null) {
         initDisplayMetrics();
      }

      return displayMetrics.widthPixels;
   }

   public static int getScreenHeight() {
      if(displayMetrics == null) {
         initDisplayMetrics();
      }

      return displayMetrics.heightPixels;
   }

   /**
    * Returns "-1" with no network and "5" for Wi-Fi. Any other type is classified by its subtype:
    * "1" to "4" or "6" for the listed radio families, "0" for an unlisted subtype.
    */
   public static String getNetworkType() {
      String networkType = "-1";
      if(networkInfo == null) {
         initNetworkInfo();
      }

      if(networkInfo != null) {
         if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            networkType = "5";
         } else {
            int subType = networkInfo.getSubtype();
            switch(subType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
               networkType = "2";
               break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
               networkType = "3";
               break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
               networkType = "4";
               break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_IDEN:
               networkType = "1";
               break;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case 19:
               networkType = "6";
               break;
            default:
               networkType = "0";
            }
         }
      }

      return networkType;
   }

   /**
    * Reads only the first line of /proc/meminfo. For example, "MemTotal:  3809164 kB" splits on
    * whitespace into three parts, giving 3809164, in kB. Returns 0 on any failure.
    */
   public static long getTotalMemory() {
      long result = 0L;
      FileReader fileReader = null;
      BufferedReader bufferedReader = null;

      try {
         fileReader = new FileReader("/proc/meminfo");
         bufferedReader = new BufferedReader(fileReader);
         String line = bufferedReader.readLine();
         if(line != null) {
            String[] temp = line.split("\\s+");
            if(temp != null && temp.length > 1 && temp[1] != null) {
               result = Long.parseLong(temp[1].trim());
            }
         }
      } catch (Exception ignored) {
      } finally {
         try {
            if(bufferedReader != null) {
               bufferedReader.close();
            }
            if(fileReader != null) {
               fileReader.close();
            }
         } catch (IOException ignored) {
         }
      }

      return result;
   }

   /**
    * Returns "unknown" with no network. For a mobile network, the lowercased extra info is reduced
    * to the first known token it contains, checked in the order below, or kept whole if none
    * matches; for example "CMWAP" becomes "cmwap". Every other type, Wi-Fi included, gives "wifi".
    */
   public static String getApnName() {
      String apnName = "unknown";
      if(networkInfo == null) {
         initNetworkInfo();
      }

      if(networkInfo != null) {
         int type = networkInfo.getType();
         if(type != ConnectivityManager.TYPE_WIFI) {
            if(networkInfo.getExtraInfo() != null) {
               apnName = networkInfo.getExtraInfo().toLowerCase();
            }

            if(type == ConnectivityManager.TYPE_MOBILE) {
               if(apnName.contains("cmwap")) {
                  apnName = "cmwap";
               } else if(apnName.contains("cmnet")) {
                  apnName = "cmnet";
               } else if(apnName.contains("uniwap")) {
                  apnName = "uniwap";
               } else if(apnName.contains("uninet")) {
                  apnName = "uninet";
               } else if(apnName.contains("3gwap")) {
                  apnName = "3gwap";
               } else if(apnName.contains("3gnet")) {
                  apnName = "3gnet";
               } else if(apnName.contains("ctwap")) {
                  apnName = "ctwap";
               } else if(apnName.contains("ctnet")) {
                  apnName = "ctnet";
               }

               return apnName;
            }
         }

         // wifi and every non-mobile type
         apnName = "wifi";
      }

      return apnName;
   }

   public static void resetNetworkInfo() {
      networkInfo = null;
   }

   /**
    * Looks for the interface named by the wifi.interface system property, read by reflection with
    * "wlan0" as the default. Returns its address as uppercase colon-separated pairs. Returns ""
    * when the interface list is null, and null when no interface matches or an exception occurs.
    */
   public static String getMacAddress() {
      String macAddress = null;

      try {
         Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
         if(networkInterfaces != null) {
            Class sysProp = Class.forName("android.os.SystemProperties");
            String wifiInterface = sysProp != null
                  ? (String)sysProp.getMethod("get", String.class, String.class).invoke(null, "wifi.interface", "wlan0")
                  : null;

            while(networkInterfaces.hasMoreElements()) {
               NetworkInterface networkInterface = networkInterfaces.nextElement();
               byte[] hardwareAddress = networkInterface.getHardwareAddress();
               if(hardwareAddress != null && hardwareAddress.length != 0 && wifiInterface.equalsIgnoreCase(networkInterface.getName())) {
                  StringBuilder buf = new StringBuilder();
                  int length = hardwareAddress.length;

                  for(int i = 0; i < length; ++i) {
                     // %02X on a Byte prints negative values in byte width, so 0xAB appears as
                     // "AB", giving "AB:" per byte.
                     buf.append(String.format("%02X:", Byte.valueOf(hardwareAddress[i])));
                  }

                  if(buf.length() > 0) {
                     // Drops the trailing colon left by the loop.
                     buf.deleteCharAt(buf.length() - 1);
                  }

                  String mac = buf.toString();
                  new StringBuilder("interfaceName ---> ").append(networkInterface.getName()).append(" mac --->").append(mac);
                  if(!TextUtils.isEmpty(mac)) {
                     return mac;
                  }
               }
            }

            return macAddress;
         }

         macAddress = "";
      } catch (Exception ignored) {
      }

      return macAddress;
   }

   /**
    * Needs a non-null context; the metrics are filled in place by the default display.
    */
   private static void initDisplayMetrics() {
      WindowManager windowManager = (WindowManager)context.getSystemService("window");
      displayMetrics = new DisplayMetrics();
      windowManager.getDefaultDisplay().getMetrics(displayMetrics);
   }

   /**
    * Prefers the active network, else the first connected one in the full list. If neither exists
    * the cache stays null, so callers look again on every call.
    */
   private static void initNetworkInfo() {
      ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
      if(connectivityManager != null) {
         networkInfo = connectivityManager.getActiveNetworkInfo();
         if(networkInfo == null) {
            NetworkInfo[] networkInfoList = connectivityManager.getAllNetworkInfo();
            if(networkInfoList != null) {
               for(NetworkInfo info : networkInfoList) {
                  if(info != null && info.isConnected()) {
                     networkInfo = info;
                     break;
                  }
               }
            }
         }
      }

   }

   /**
    * Passes through whatever getDeviceId returns; any exception, such as a missing permission,
    * gives an empty string.
    */
   public static String getImei() {
      String imei;

      try {
         imei = ((TelephonyManager)context.getSystemService("phone")).getDeviceId();
      } catch (Exception e) {
         e.toString();
         imei = "";
      }

      return imei;
   }

   static {
      // Lowercase digits, so md5 output is lowercase hex.
      HEX_DIGITS = "0123456789abcdef".toCharArray();
      context = null;
   }
}
