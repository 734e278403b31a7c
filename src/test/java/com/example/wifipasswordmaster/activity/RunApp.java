/*
 * Walks through the app screen by screen, with the Intent next carrying the screen to build.
 * launch() sets the device configuration, registers providers, resolves the launcher, and then
 * repeats a build, wait, inspect cycle; show() prints and saves one screen, using dump() to print
 * its visible views recursively. A screen that starts nothing ends the walk early.
 */
package com.example.wifipasswordmaster.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * "Starts the app" under Robolectric: creates the manifest's providers as Android does at process
 * start, launches the MAIN/LAUNCHER activity, lets it run and follows each activity it starts,
 * printing every screen's view tree and saving a screenshot of it. Not matched by surefire's
 * default includes; run it with
 *   mvn test -Dtest=RunApp [-Dapp.screens=4] [-Dapp.qualifiers=w411dp-h891dp-xxhdpi]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void launch() throws Exception {
        // Set first, so every provider and screen created below resolves its resources for this
        // configuration.
        RuntimeEnvironment.setQualifiers(System.getProperty("app.qualifiers", "w360dp-h640dp-xhdpi"));
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Each provider is created from its class name and registered under its manifest
        // authority.
        for (ProviderInfo provider : pm.getPackageInfo(pkg, PackageManager.GET_PROVIDERS).providers) {
            System.out.println("provider " + provider.name);
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        List<ResolveInfo> found = pm.queryIntentActivities(next, 0);
        // Fails fast rather than building a screen from an unresolved intent.
        if (found.isEmpty()) throw new AssertionError("no launcher activity in the manifest of " + pkg);
        // Only the first launcher match is used; the intent now names that class explicitly.
        next.setClassName(pkg, found.get(0).activityInfo.name);

        // Integer.getInteger reads the system property app.screens, and falls back to 4.
        int screens = Integer.getInteger("app.screens", 4);
        for (int n = 1; n <= screens && next != null; n++) {
            String name = next.getComponent().getClassName();
            System.out.println("== screen " + n + ": " + name);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            // The intent is passed in so its extras reach the screen; setup() runs create, start,
            // resume and makes the window visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next).setup();
            Activity activity = controller.get();
            // Cleared so the wait below only ends when this screen starts a new activity.
            next = null;
            // let the screen run (delays, background loads, ads) until it starts another one
            for (int i = 0; i < 100 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(30);
                // Inspected once, after the first 100 ms slice, so work posted at start-up has
                // already drawn into the views.
                if (i == 0) show(activity, n);
                // getNextStartedActivity removes the intent it returns, so each start is followed
                // only once.
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null) System.out.println("(stays on this screen)");
        }
    }

    private static void show(Activity activity, int n) throws Exception {
        View decor = activity.getWindow().getDecorView();
        dump(decor, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog owned by this screen is printed, not one left over from an earlier
        // screen.
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            System.out.println("dialog:");
            dump(dialog.getWindow().getDecorView(), "  ");
        }
        // Bitmap.createBitmap throws for a zero width or height, so the decor view must already be
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Example: screen 2 being TipsSliderActivity is saved as
        // target/screenshots/2-TipsSliderActivity.png.
        File out = new File("target/screenshots/" + n + "-" + activity.getClass().getSimpleName() + ".png");
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 is ignored by the compressor.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot " + bitmap.getWidth() + "x" + bitmap.getHeight() + ": " + out.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        // An invisible or gone view is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for ids that have no resource entry, such as ids
                // made at run time; those are printed in hex instead.
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        // Position is relative to the parent, e.g. " [0,56 360x48]" for a view at left 0, top 56,
        // 360 by 48 pixels.
        line.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
            .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
