/*
 * Checks the AesCipher helpers and Md5Util under Robolectric: bytes go through encrypt and decrypt
 * with AesCipher.KEY and come back equal, the Base64 string forms do the same, decrypt gives null
 * for input that is not its own output, and Md5Util hashes a string and a file holding the same
 * bytes to the same hex.
 */
package com.vellatia.commonlibrary.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Stored rows and config values survive encryption; bad input gives null, as the callers test. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AesCipherTest {

  @Test
  public void roundTripsBytesAndBase64() {
    byte[] row = "ac_action=startup`ac_ct=notify`".getBytes();
    byte[] sealed = AesCipher.encrypt(row, AesCipher.KEY);
    // The encrypted bytes must differ from the plain row, so an encrypt that returned its input
    // unchanged would fail here.
    assertFalse(Arrays.equals(row, sealed));
    assertArrayEquals(row, AesCipher.decrypt(sealed, AesCipher.KEY));

    String stored = AesCipher.encryptToBase64("pt_home=1".getBytes(), AesCipher.KEY);
    assertEquals("pt_home=1", new String(AesCipher.decryptBase64(stored, AesCipher.KEY)));
  }

  @Test
  public void unreadableInputGivesNull() {
    assertNull(AesCipher.decrypt("not a cipher text".getBytes(), AesCipher.KEY));
    assertNull(AesCipher.decryptBase64("aGVsbG8=", AesCipher.KEY));
  }

  @Test
  public void md5OfTextAndFile() throws Exception {
    // The file written below holds the same three bytes as this string, so both assertions expect
    // one digest.
    assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5Hex("abc"));
    File file = File.createTempFile("md5", ".bin");
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write("abc".getBytes());
    }
    assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.getFileMd5(file));
    file.delete();
  }
}
