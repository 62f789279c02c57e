package net.valrovex.edr.utils;

import java.util.Base64;

/**
 * Base64工具类,提供Base64的编码和解码方法
 */
public class Base64Utils {

    /**
     * 缓存大小
     */
    private static final int CACHE_SIZE = 1024;

    /**
     * 解码,使用Base64.getDecoder()进行解码操作
     * @param base64Str BASE64字符串
     * @return 字节数组
     */
    public static byte[] decode(String base64Str) throws Exception {
        // Basic decoder: standard alphabet, no line separators allowed; invalid input throws
        // IllegalArgumentException.
        Base64.Decoder decoder = Base64.getDecoder();
        return decoder.decode(base64Str); //对字符串进行解码
    }

    /**
     * 编码,使用Base64.getEncoder()进行编码操作
     * @param bytes 字节数组
     * @return BASE64字符串
     */
    public static String encode(byte[] bytes) throws Exception {
        // Output has no line breaks and is padded with '='.
        Base64.Encoder encoder = Base64.getEncoder();
        return encoder.encodeToString(bytes); //对字节数组进行编码
    }
}
