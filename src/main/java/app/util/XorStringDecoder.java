/*
 * Reads the bytes as big-endian 32-bit ints and turns each int, minus the '0' character code,
 * XORed with a key character, into one output char.
 */
package app.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public class XorStringDecoder {
    public static String decode(byte[] buf, String key) {
        IntBuffer intBuf = ByteBuffer.wrap(buf)
                .order(ByteOrder.BIG_ENDIAN)
                .asIntBuffer();
        int[] array = new int[intBuf.remaining()];
        intBuf.get(array);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            // Key characters cycle by i modulo the key length minus one.
            char c = key.charAt(i % (key.length() - 1));
            sb.append((char) (array[i] - '0' ^ c));
        }
        return sb.toString();
    }
}
