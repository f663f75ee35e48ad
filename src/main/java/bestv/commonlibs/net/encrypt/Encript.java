/*
 * Decrypts a token by XORing each byte with 2 and removing the final two characters. buildKey
 * combines the XORed prefix from IEncript with the suffix from CompressUtils, and a2s joins an
 * array of strings in order.
 */
package bestv.commonlibs.net.encrypt;

public class Encript implements IEncript {
    @Override
    public String decrypt(String token) {
        String r;
        byte[] data = token.getBytes();
        String decodedToken = xorBytes(data);
        // The end index comes from the token's original length. For tokens shorter than two
        // characters it becomes negative, and the call throws StringIndexOutOfBoundsException.
        r=decodedToken.substring(0,(token.length()-2));
        return r;
    }

    private static String buildKey() {
        String keyPart1 = xorBytes(KEY_PREFIX.getBytes());
        String keyPart2 = CompressUtils.getKeySuffix();
        return keyPart1 + keyPart2;
    }

    private static String xorBytes(byte[] data) {
        byte[] output = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            output[i] = (byte) (data[i] ^ 2);
        }
        return new String(output);
    }

    public static String a2s(String[] strings) {
        String result = "";
        for (String s : strings) {
            result += s;
        }
        return result;
    }


}
