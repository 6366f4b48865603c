/*
 * Checks that IMEI_Lock.en turns text into lowercase hex in whole 32-digit blocks and that de
 * reverses it. It also checks that the hex helpers convert both ways and give null for odd-length
 * or null input.
 */
package ValdeRo.AppLock2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class IMEI_LockTest {
    @Test
    public void enThenDeGivesTheTextBack() throws Exception {
        String hex = IMEI_Lock.en("罗盘 2024");
        assertEquals(hex.toLowerCase(), hex);
        assertEquals(0, hex.length() % 32);
        assertEquals("罗盘 2024", IMEI_Lock.de(hex));
        // A cipher text that is not a whole AES block does not decrypt.
        assertNull(IMEI_Lock.de(hex.substring(2)));
    }

    @Test
    public void hexHelpersRoundTrip() {
        byte[] bytes = {0, 15, -1, 127, -128};
        // Byte -1 comes out as FF and -128 as 80, so bytes are written unsigned and in uppercase,
        // while hex2byte also accepts lowercase digits.
        assertEquals("000FFF7F80", IMEI_Lock.byte2hex(bytes));
        assertArrayEquals(bytes, IMEI_Lock.hex2byte("000fff7f80"));
        assertNull(IMEI_Lock.hex2byte("abc"));
        assertNull(IMEI_Lock.hex2byte(null));
    }
}
