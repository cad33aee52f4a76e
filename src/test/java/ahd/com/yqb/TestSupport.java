package ahd.com.yqb;

import android.os.Build;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the stand-in server, a real phone's Build values, waiting on the main looper. */
public final class TestSupport {

    private static BackendServer server;

    private TestSupport() {
    }

    /** The stand-in backend, started once; the OkGo stand-in's setting points every request at it. */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start();
            System.setProperty("okgo.host", server.url());
        }
        return server;
    }

    /** The device is the host's part: Robolectric's Build gets a real phone's values. */
    public static void playPhone() {
        ShadowBuild.setBrand("google");
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setModel("Pixel 6");
        ShadowBuild.setDevice("oriole");
        ShadowBuild.setProduct("oriole");
        ShadowBuild.setHardware("oriole");
        ShadowBuild.setFingerprint("google/oriole/oriole:15/AP4A.250105.002/12701944:user/release-keys");
        ShadowBuild.setTags("release-keys");
        ShadowBuild.setSerial("1A281FDEE00B7B");
        ReflectionHelpers.setStaticField(Build.class, "BOOTLOADER", "slider-1.3-12345678");
    }

    /** Runs the main looper, letting real time pass for the server's answers, until the condition holds (10 s at most). */
    public static boolean waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Launches the app as Android does (App, then the launcher MainActivity) and waits for its five tabs. */
    public static ActivityController<MainActivity> startApp() {
        server();
        playPhone();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        if (!waitUntil(() -> controller.get().tabLayout.getTabCount() == 5)) {
            throw new AssertionError("the startup chain did not reach the tabs");
        }
        return controller;
    }
}
