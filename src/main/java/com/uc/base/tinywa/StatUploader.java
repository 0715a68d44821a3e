/*
 * Posts gzip-compressed log batches over HTTPS to a collect endpoint on the configured host, tries
 * up to three times, and reports the outcome to registered UploadListeners. The constructor starts
 * a background HandlerThread and binds a package-visible Handler to its looper. sendBatch builds a
 * signed URL and calls postRequest, which records why its latest attempt failed in lastError.
 * sendBatch reads lastError inside the same synchronized block, so two concurrent sends do not
 * swap errors. After each series of attempts it stores the send time, clears the uploading flag
 * and notifies listeners.
 */
package com.uc.base.tinywa;

import android.os.Handler;
import android.os.HandlerThread;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StatUploader {
   private String host;
   private String appKey;
   Handler handler;
   private HandlerThread thread = new HandlerThread("TinyWaStatUploader", 0);
   volatile boolean uploading = false;
   private List listeners;
   private String lastError;

   public StatUploader(String host, String appKey) {
      this.thread.start();
      this.handler = new Handler(this.thread.getLooper());
      this.host = host;
      this.appKey = appKey;
      this.listeners = new ArrayList<>();
   }

   /**
    * Returns true only for HTTP 200 with a body containing retcode=0. Otherwise lastError holds
    * that body, the status code as text, or the exception's class part.
    */
   private boolean postRequest(String url, byte[] data) {
      boolean result = false;
      OutputStream requestOutputStream = null;
      InputStream responseInputStream = null;
      HttpURLConnection urlConnection = null;
      ByteArrayOutputStream byteArrayOutputStream = null;
      // Cleared first, so a successful attempt leaves no stale error behind.
      this.lastError = "";

      try {
         urlConnection = (HttpURLConnection)(new URL(url)).openConnection();
         urlConnection.setConnectTimeout(15000);
         urlConnection.setReadTimeout(10000);
         urlConnection.setDoInput(true);
         urlConnection.setDoOutput(true);
         urlConnection.setRequestMethod("POST");
         urlConnection.setUseCaches(false);
         urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
         urlConnection.setRequestProperty("Content-Length", String.valueOf(data.length));
         requestOutputStream = urlConnection.getOutputStream();
         requestOutputStream.write(data);
         int responseCode = urlConnection.getResponseCode();
         if(responseCode == HttpURLConnection.HTTP_OK) {
            responseInputStream = urlConnection.getInputStream();
            byte[] buffer = new byte[1024];
            // available() only sizes the initial buffer; the loop below reads until end of stream
            // whatever the value.
            byteArrayOutputStream = new ByteArrayOutputStream(responseInputStream.available());

            int read;
            while((read = responseInputStream.read(buffer)) != -1) {
               byteArrayOutputStream.write(buffer, 0, read);
            }

            String responseData = new String(byteArrayOutputStream.toByteArray());
            if(responseData.contains("retcode=0")) {
               result = true;
            } else {
               this.lastError = responseData;
            }
         } else {
            new Throwable();
            this.lastError = String.valueOf(responseCode);
         }
      } catch (Throwable e) {
         // keep only the exception class part of the message as the error
         String msg = e.toString();
         // For example, "java.net.SocketTimeoutException: timeout" is stored as
         // "java.net.SocketTimeoutException".
         String[] items = msg.split(":");
         if(items != null && items.length > 0) {
            this.lastError = items[0];
         } else {
            this.lastError = e.toString();
         }
      } finally {
         // Runs on every path, closing every stream that was opened plus the error stream before
         // disconnecting.
         closeQuietly(requestOutputStream);
         closeQuietly(responseInputStream);
         closeQuietly(byteArrayOutputStream);
         if(urlConnection != null) {
            closeQuietly(urlConnection.getErrorStream());
            urlConnection.disconnect();
         }
      }

      return result;
   }

   private static void closeQuietly(Closeable closeable) {
      if(closeable != null) {
         try {
            closeable.close();
         } catch (Exception ignored) {
         }
      }
   }

   /**
    * Returns false for null data without posting or notifying listeners.
    */
   final boolean sendBatch(byte[] data) {
      boolean result = false;
      if (data != null) {
         try {
            String error = null;
            synchronized (this) {
               String uuid = TinyWaUtils.getUuid();
               long ts = System.currentTimeMillis();
               String vno = String.valueOf(ts);
               // The checksum is the MD5 of appKey, the stored uuid, the millisecond timestamp and
               // a fixed suffix. Only the last 8 of its 32 hex characters are sent, which is
               // substring(24, 32).
               String appChk = this.appKey + uuid + vno + "AppChk#2014";
               String chk = TinyWaUtils.md5(appChk);
               StringBuilder sb = new StringBuilder();
               sb.append("https://").append(this.host).append("/collect");
               sb.append("?");
               sb.append("chk").append("=").append(chk.substring(chk.length() - 8, chk.length())).append("&");
               sb.append("vno").append("=").append(vno).append("&");
               sb.append("uuid").append("=").append(uuid).append("&");
               sb.append("app").append("=").append(this.appKey).append("&");
               sb.append("zip").append("=").append("gzip");

               // retry-- > 0 runs the body with retry at 3, 2 and 1, so there are at most three
               // attempts, all with the same URL and timestamp.
               int retry = 3;
               while(retry-- > 0) {
                  if(this.postRequest(sb.toString(), data)) {
                     result = true;
                     break;
                  }
               }
               error = this.lastError;
            }

            // The send time is saved even when every attempt failed.
            TinyWaUtils.saveLastSendTime();
            this.uploading = false;
            // Listeners run outside the lock, in insertion order. They get the compressed byte
            // count on success or the last error otherwise. An exception from one listener skips
            // the rest but does not change the returned result.
            if(this.listeners != null && !this.listeners.isEmpty()) {
               Iterator iterator = this.listeners.iterator();

               while(iterator.hasNext()) {
                  UploadListener listener = (UploadListener)iterator.next();
                  if(result) {
                     listener.onSuccess(data.length);
                  } else {
                     listener.onFailure(error);
                  }
               }
            }
         } catch (Throwable ignored) {
         }
      }

      return result;
   }

   public final void addListener(UploadListener listener) {
      this.listeners.add(listener);
   }
}
