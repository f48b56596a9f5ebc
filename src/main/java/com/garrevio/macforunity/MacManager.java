/*
 * Reads the current Wi-Fi connection info through WifiManager and returns the MAC address string
 * it reports.
 */
package com.garrevio.macforunity;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class MacManager {
    public static String GetMacAddress(Activity mainActivity)
    {
        WifiManager wifi = (WifiManager) mainActivity.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }
}
