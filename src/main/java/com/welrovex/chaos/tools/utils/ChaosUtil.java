package com.welrovex.chaos.tools.utils;

import com.welrovex.chaos.plugin.ipc.CPluginManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Random;

public class ChaosUtil {
    public static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
    public static final String[] DECIMAL_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

    /**
     * The output has the same length as the input, and ':' and '-' are kept. A null or empty
     * string or key is returned unchanged.
     */
    public static String encodeString(String original, String key) {
        if (CPluginManager.getInstance().isHostCompatible()) {
            return md5Transform(original, key);
        }
        if (!StringUtils.isEmpty(original) && !StringUtils.isEmpty(key)) {
            int hashKey = key.hashCode();
            int length = HEX_DIGITS.length;
            int len = original.length();

            String result = "";
            for (int i = 0; i < len; i++) {
                String curChar = original.substring(i, i + 1);

                if (":".equals(curChar) || "-".equals(curChar)) {
                    result += curChar;
                } else {
                    // The sum may overflow or go negative; the remainder is then in -15..15, and
                    // abs maps it into the table. Example: "a" (97) with key hash 3 gives 100 % 16
                    // = 4, so "4".
                    int code = Math.abs(Math.abs((curChar.hashCode() + hashKey) % length));
                    result += HEX_DIGITS[code];
                }
            }
            return result;
        } else {
            return original;
        }
    }

    /**
     * Each byte is written as two hex characters, transformed, and parsed back in place. Example:
     * byte -1 becomes "ff". Both transforms map hex characters to hex characters of the same
     * length, which keeps the pairs aligned. Failures are swallowed.
     */
    public static void transformBytes(byte[] buffer, String v) {
        if (buffer == null) return;
        try {
            StringBuilder builder = new StringBuilder();
            for (byte b : buffer) {
                builder.append(String.format("%02x", b));
            }

            String trans = ChaosUtil.encodeString(builder.toString(), v);
            for (int i = 0, k = 0; i < buffer.length; i++) {
                buffer[i] = (byte) Integer.parseInt(trans.substring(k, k + 2), 16);
                k += 2;
            }
        } catch (Exception e) {
        }
    }

    public static String randomUuid() {
        // Produces 8-4-4-4-12 random hex groups without setting version bits.
        return randomHex(8) + "-" + randomHex(4) + "-" + randomHex(4) + "-" + randomHex(4) + "-" + randomHex(12);
    }


    public static String md5Transform(String input, String key) {
        if (input == null || input.isEmpty() || key == null || key.isEmpty()) {
            return input;
        }

        try {
            // 1. 计算key的MD5哈希作为基础种子
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] keyMd5 = md5.digest(key.getBytes(StandardCharsets.UTF_8));

            // 2. 构建动态版本的转换逻辑
            StringBuilder result = new StringBuilder();

            for (int i = 0; i < input.length(); i++) {
                char c = input.charAt(i);

                // 处理不需要转换的特殊字符
                if (c == ':' || c == '-') {
                    result.append(c);
                    continue;
                }

                // 3. 动态计算偏移量 (结合字符位置和MD5的不同字节)
                int mdIndex = i % keyMd5.length;
                // Example: key byte 0x2A at i = 0 with input length 4 gives 42 ^ 0 ^ 4 = 46.
                int dynamicOffset = (keyMd5[mdIndex] & 0xFF) ^ i ^ input.length();

                // 4. 转换字符 - 只转换十六进制字符
                int charValue = hexValue(c);
                if (charValue >= 0) {
                    // 添加动态偏移量，并在0-15范围内循环
                    int newValue = (charValue + dynamicOffset) & 0xF;
                    result.append(HEX_DIGITS[newValue]);
                } else {
                    // 非十六进制字符保持不变
                    result.append(c);
                }
            }

            return result.toString();
        } catch (Exception e) {
            // 出错时返回原始字符串
            return input;
        }
    }

    // 十六进制字符转数值
    private static int hexValue(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        } else if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        } else if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        return -1; // 非十六进制字符
    }

    public static String randomHex(int count) {
        // A new Random is created on every call.
        Random random = new Random();
        String letters = "abcdef01234567890";
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < count; i++) {
            buffer.append(letters.charAt(random.nextInt(letters.length())));
        }
        return buffer.toString();
    }
}
