package com.dorrorel.activity.util;

import android.content.Context;
import android.net.Uri;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Network test helpers: round-trip time to a host, the host's IP, and this device's IP. Each
 * returns "" when the answer cannot be had.
 */
public class PingUtil {

    /**
     * Average reachability time in milliseconds over count tries, each waiting at most timeoutMs,
     * or "" when the host never answers.
     */
    public static String getPingTime(String url, int count, int timeoutMs) {
        try {
            InetAddress address = InetAddress.getByName(hostOf(url));
            long total = 0;
            int answered = 0;
            for (int i = 0; i < count; i++) {
                long start = System.nanoTime();
                if (address.isReachable(timeoutMs)) {
                    total += System.nanoTime() - start;
                    answered++;
                }
            }
            return answered == 0 ? "" : String.valueOf(total / answered / 1000000f);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getIPFromUrl(String url) {
        try {
            return InetAddress.getByName(hostOf(url)).getHostAddress();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The first IPv4 address of an active, non-loopback interface.
     */
    public static String getLocalIP(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) continue;
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    private static String hostOf(String url) {
        if (url != null && url.contains("://")) {
            String host = Uri.parse(url).getHost();
            return host == null ? url : host;
        }
        return url;
    }
}
