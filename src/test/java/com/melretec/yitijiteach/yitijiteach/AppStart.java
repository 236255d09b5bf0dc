/*
 * Walks the app screen by screen. Each activity is built from an intent, and the main looper is
 * idled until that activity starts another one or about five seconds pass. The screen is then
 * printed and drawn to a PNG. The chain begins with the package's launch intent and stops after
 * ten screens or when no activity is started. print gathers shown texts and hints through collect,
 * reports the latest toast and renders the decor view into a bitmap.
 */
package com.melretec.yitijiteach.yitijiteach;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README: mvn -B -Pstart test): runs the app in its host, Robolectric, against the stub
 * server on a loopback port. It launches the manifest's launcher activity, then each activity the app
 * starts (granting the storage permission and binding the music service, as a device does), and prints every screen it reaches (activity and visible texts) with a PNG of it under
 * target/start/. With the licence stand-in refusing, the flow ends on the SN screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class AppStart {

    @Rule
    public AppTestSupport support = new AppTestSupport();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivityTest.host();
        File dir = new File("target/start");
        dir.mkdirs();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // This line needs a launch intent, because next is dereferenced here before the loop
        // checks it for null.
        System.out.println("stub server at " + support.server.getBaseUrl() + "; launcher: " + next.getComponent().getClassName());
        for (int screen = 1; next != null && screen <= 10; screen++) {
            // The class comes from the intent's component name, and setup() takes the activity
            // through its lifecycle until it is visible.
            Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            next = null;
            // quietSince is set once, so each screen waits about five seconds at most, polling
            // every 50ms.
            long quietSince = System.currentTimeMillis();
            while (next == null && System.currentTimeMillis() - quietSince < 5000) {
                // Idling runs work posted to the main thread, and the sleep gives other threads
                // time to post theirs.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                // getNextStartedActivity removes the intent from the queue. Only intents with a
                // component are followed, so implicit ones are consumed and skipped.
                Intent started = shadowOf(activity).getNextStartedActivity();
                if (started != null && started.getComponent() != null) {
                    next = started;
                }
            }
            // A last idle, so that the printed screen includes work posted after the next start
            // was found.
            shadowOf(Looper.getMainLooper()).idle();
            print(screen, activity, dir);
        }
    }

    private static void print(int screen, Activity activity, File dir) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        String name = activity.getClass().getSimpleName();
        // Finished activities are marked, so a screen that closed itself is still listed.
        System.out.println("== screen " + screen + ": " + name + (activity.isFinishing() ? " (finished)" : ""));
        System.out.println("   texts: " + texts);
        // The latest toast is kept across screens, so a toast from an earlier screen is printed
        // again.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        // The decor view must be laid out, since a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, screen + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   png: " + png.getPath());
    }

    private static void collect(View view, List<String> texts) {
        // isShown needs the view and all its ancestors to be visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Text wins over hint, so an empty text with a hint is listed as [hint].
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            texts.add("[" + ((TextView) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
