/*
 * Returns the fixed seed string with every byte XORed with 2, as the suffix that this package's
 * Encript.buildKey appends to its key.
 */
package bestv.commonlibs.net.encrypt;

public class CompressUtils {
    public static final String KEY_SEED = "33";

    private static String xorDecode(byte[] data) {
        byte[] output = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            output[i] = (byte) (data[i] ^ 2);
        }
        return new String(output);
    }

    public static String getKeySuffix() {
        return xorDecode(KEY_SEED.getBytes());
    }

}
