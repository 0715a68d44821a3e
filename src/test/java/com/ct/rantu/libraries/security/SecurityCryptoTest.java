/*
 * Exercises SecurityCrypto after init on the test application. Header encryption must round-trip
 * and must be detectable. Static string encryption must change the text and then restore it. The
 * dynamic key-value store must return what was put into it.
 */
package com.ct.rantu.libraries.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecurityCryptoTest {

    @Test
    public void headerEncryptionRoundTripsAndDynamicStoreKeepsValues() {
        // init must report CODE_OK before the other calls are used.
        assertEquals(SecurityCrypto.CODE_OK, SecurityCrypto.init(RuntimeEnvironment.getApplication()));
        byte[] plain = "{\"ucid\":42}".getBytes(StandardCharsets.UTF_8);

        byte[] sealed = SecurityCrypto.encryptWithHeader(plain);
        // hasHeader must tell sealed bytes from the raw JSON, which starts with '{'.
        assertTrue(SecurityCrypto.hasHeader(sealed));
        assertFalse(SecurityCrypto.hasHeader(plain));
        assertArrayEquals(plain, SecurityCrypto.decryptWithHeader(sealed));

        // The encrypted string must differ from its input, and staticDecryptString must return the
        // original.
        String text = SecurityCrypto.staticEncryptString("secret");
        assertNotEquals("secret", text);
        assertEquals("secret", SecurityCrypto.staticDecryptString(text));

        // putDynamicString reports success with true, and the value is read back under the same
        // key.
        assertTrue(SecurityCrypto.putDynamicString("token", "t-1"));
        assertEquals("t-1", SecurityCrypto.getDynamicString("token"));
    }
}
