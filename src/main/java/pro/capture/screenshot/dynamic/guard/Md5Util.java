/*
 * Computes the MD5 digest of a byte array and returns it as a hex string. The 16 digest bytes
 * become two hex digits each, so the result is 32 upper-case characters.
 */
package pro.capture.screenshot.dynamic.guard;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5Hex(byte[] bytes) {
        StringBuilder md5str = new StringBuilder();
        // 1 创建一个提供信息摘要算法的对象，初始化为md5算法对象
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            // 3 计算后获得字节数组,这就是那128位了
            // 3.1 reset
            md.reset();
            // 3.2 update
            md.update(bytes);
            // 3.3 digest
            byte[] buff = md.digest();
            // 4 把数组每一字节（一个字节占八位）换成16进制连成md5字符串
            int temp;
            for (byte b : buff) {
                // Masking with 255 turns the signed byte into 0 to 255, e.g. byte -1 becomes 255
                // and prints as ff.
                temp = b & 255;
                // Values below 16 give a single hex digit, so a leading 0 keeps each byte at two
                // digits, e.g. 10 becomes 0a.
                if (Integer.toHexString(temp).length() == 1) {
                    md5str.append("0").append(Integer.toHexString(temp));
                } else {
                    md5str.append(Integer.toHexString(temp));
                }
            }
        } catch (NoSuchAlgorithmException e) {
        }
        // Upper-casing applies to the whole string, so ff becomes FF.
        return md5str.toString().toUpperCase();
    }

}
