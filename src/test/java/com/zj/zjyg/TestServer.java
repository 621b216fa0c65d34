package com.zj.zjyg;

import java.io.IOException;

import server.ShopServer;

/**
 * One replacement server per test JVM, on a free loopback port. Call url() first thing in a test
 * (before any app class reads AppConfig): it points the app at the server through zjyg.api.
 */
public final class TestServer {

    private static ShopServer server;

    private TestServer() {
    }

    public static synchronized String url() {
        if (server == null) {
            try {
                server = ShopServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException("replacement server did not start", e);
            }
            System.setProperty("zjyg.api", server.getUrl());
        }
        return server.getUrl();
    }

    public static ShopServer server() {
        url();
        return server;
    }
}
