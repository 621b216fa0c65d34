package com.zj.zjyg;

/**
 * The server's address, read once from the system property zjyg.api (tests and the start point it
 * at the replacement server on loopback). Not compile-time constants, so ApiConfig takes the value
 * at run time instead of inlining it.
 */
public class AppConfig {

    public static final String apiUrlHttps = System.getProperty("zjyg.api", "https://api.shop.example");

    public static final String apiUrlDefault = apiUrlHttps;
}
