package com.lornelio.lumbering.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The device's own network address (sent with logins and registrations) and the call to the
 * platform's service line.
 */
public class NetWorkUtils {

    /**
     * The first IPv4 address of an active interface that is not the loopback one, or null.
     */
    public static String getLocalIpAddress(Context context) {
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Interfaces that are down, and the loopback one, are skipped.
                if (!face.isUp() || face.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    // IPv6 addresses are passed over.
                    if (address instanceof Inet4Address) {
                        // The first match wins. With Wi-Fi and mobile data both up, which one is
                        // returned follows the system's order of interfaces.
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            LogUtils.LOGE("e", "getLocalIpAddress " + e);
        }
        return null;
    }

    /**
     * Opens the dialer with the platform's service number.
     */
    public static void phone(Context context) {
        // ACTION_DIAL only fills in the dialer, so it needs no call permission. The intent has no
        // FLAG_ACTIVITY_NEW_TASK, so context should be a screen.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000-00000000"));
        context.startActivity(intent);
    }
}
