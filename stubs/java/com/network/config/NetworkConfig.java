// Stand-in for com.network.config.NetworkConfig (a private library no registry serves): keeps the
// network settings the app hands it.
package com.network.config;

public class NetworkConfig {

    private static int timeout;
    private static boolean debug;

    public static void setTimeout(int millis) {
        timeout = millis;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }
}
