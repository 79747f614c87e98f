/*
 * Builds catalogue addresses by joining a server base to one of two fixed paths.
 */
package com.KT.baby_laugh.utils;

/**
 * Addresses of the catalogue server. The base comes from the system property
 * "babylaugh.server", by default the server stand-in on this machine.
 */
public class ApiUrls {
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8765/";

    private static final String[] PATHS = {"json/tones.json", "json/background.json"};

    // 0 is the tones catalogue, 1 the backgrounds list.
    public static String getUrl(int index) {
        String server = System.getProperty("babylaugh.server", DEFAULT_SERVER);
        // A base without a trailing slash gets one, so both forms give the same address; an index
        // other than 0 or 1 throws ArrayIndexOutOfBoundsException.
        return (server.endsWith("/") ? server : server + "/") + PATHS[index];
    }
}
