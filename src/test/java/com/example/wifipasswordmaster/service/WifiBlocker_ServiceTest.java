/*
 * Checks that the Wi-Fi blocker service opens no VPN when no app is marked blocked: "com.mail" is
 * stored but false. Binders reaches the shadow service manager's binder map to install a proxy for
 * the VPN management service that counts every call made through it. The @After method restores
 * the map, so the proxy never leaks into other tests.
 */
package com.example.wifipasswordmaster.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.IVpnManager;
import android.os.IInterface;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

@RunWith(RobolectricTestRunner.class)
public class WifiBlocker_ServiceTest {

    /** Puts stand-ins for system binders (what VpnService.Builder talks to); restore() takes them out again. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class Binders extends ShadowServiceManager {
        // Snapshot of the binder map, taken on the first put only, so several puts still restore
        // the state before any of them.
        static Map before;

        public static void put(String name, Class<? extends IInterface> type, InvocationHandler handler) {
            if (before == null) before = new HashMap((Map) binderServices);
            // The proxy implements the given interface and sends every method call to the handler.
            addBinderService(name, type, (IInterface) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
        }

        public static void restore() {
            // Nothing to undo when no put happened since the last restore.
            if (before == null) return;
            binderServices.clear();
            ((Map) binderServices).putAll(before);
            before = null;
        }
    }

    @After
    public void restore() {
        Binders.restore();
    }

    @Test
    public void noBlockedAppEstablishesNothingAndStops() {
        // A VPN without allowed apps would take in every app's traffic.
        RuntimeEnvironment.getApplication().getSharedPreferences(WifiBlocker_Service.PREFS_BLOCKED, 0)
                .edit().putBoolean("com.mail", false).commit();
        // An array, so the lambda can increment the count.
        int[] calls = {0};
        Binders.put(Context.VPN_MANAGEMENT_SERVICE, IVpnManager.class, (p, m, a) -> calls[0]++);
        WifiBlocker_Service service = Robolectric.buildService(WifiBlocker_Service.class).create().get();
        service.onStartCommand(new Intent(), 0, 1);
        // Zero calls means no VPN was established; the service also stops itself.
        assertEquals(0, calls[0]);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
