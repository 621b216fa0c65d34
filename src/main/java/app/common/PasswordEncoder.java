package app.common;

import com.zj.zjyg.pay.Md5Util;

import java.nio.charset.StandardCharsets;

/**
 * Passwords leave the app only encoded: the lower-case hex MD5 of their UTF-8 bytes. The server
 * keeps and compares that text.
 */
public class PasswordEncoder {

    public static String encode(String plain) {
        return Md5Util.md5(plain.getBytes(StandardCharsets.UTF_8));
    }
}
