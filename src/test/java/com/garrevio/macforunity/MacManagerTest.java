/*
 * Checks that MacManager.GetMacAddress returns the address held in the Wi-Fi connection info,
 * which the test fills in through Robolectric's shadow WifiManager.
 */
package com.garrevio.macforunity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class MacManagerTest {
    @Test
    public void returnsTheWifiMacAddress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress("0a:1b:2c:3d:4e:5f");
        // The info is set on the WifiManager reached from this same activity, the one handed to
        // GetMacAddress.
        shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        assertEquals("0a:1b:2c:3d:4e:5f", MacManager.GetMacAddress(activity));
    }
}
