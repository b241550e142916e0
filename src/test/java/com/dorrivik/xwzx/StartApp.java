/*
 * Drives the app from its launcher activity through every screen it goes on to open. Each round
 * idles the looper and records the current activity and any showing dialog, tapping 同意 when
 * present. It then polls for a newly started activity, launches it and repeats, or stops when none
 * comes. Recording a screen prints its visible text in view-tree order and writes a PNG, both
 * numbered by the shared counter shot.
 */
package com.dorrivik.xwzx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start: stands in for the phone. Launches the activity that the manifest marks as launcher
 * against the local server, lets the app go through its own flow, taps what a person taps on the
 * agreement (同意), and prints the visible text of each screen it reaches, with a PNG of it under
 * target/screens/. Run by the README's start command, not by the test suite.
 */
public class StartApp extends AppTest {

    /**
     * Counts recorded screens, activities and dialogs alike; it numbers both the printed headings
     * and the PNG file names.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first matching activity; with no launcher entry, get(0) throws and the run
        // fails at once.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // Sets the resolved component explicitly, so launch() can read the class name from
        // getComponent().
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity activity = launch(launcher);
        while (true) {
            // 1.5 seconds of looper and wall time lets network answers and timers land before the
            // screen is captured.
            idle(1500);
            show(activity);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // getLatestDialog can return a dialog dismissed in an earlier round, hence the
            // isShowing check.
            if (dialog != null && dialog.isShowing()) {
                show(dialog.getClass().getSimpleName(), dialog.getWindow().getDecorView());
                View agree = withText(dialog.getWindow().getDecorView(), "同意");
                if (agree != null) {
                    System.out.println("> tap 同意");
                    agree.performClick();
                }
            }
            Intent next = null;
            // Polls 40 times at 100 ms, so a new activity must start within about 4 seconds to be
            // followed.
            for (int i = 0; i < 40 && next == null; i++) {
                idle(100);
                next = shadowOf(activity).getNextStartedActivity();
            }
            // No newly started activity means the app has settled on this screen, which ends the
            // loop.
            if (next == null) {
                break;
            }
            activity = launch(next);
        }
        System.out.println("== the app rests on " + activity.getClass().getSimpleName());
    }

    private Activity launch(Intent intent) throws ClassNotFoundException {
        // Loads the target class by name and checks that it is an Activity before building it with
        // the same intent.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private void show(Activity activity) throws IOException {
        show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    private void show(String name, View root) throws IOException {
        shot++;
        System.out.println("== screen " + shot + ": " + name);
        printText(root);
        // A view not yet laid out has zero size; clamping to 1x1 keeps createBitmap from rejecting
        // it.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Example: if the third recorded screen is MainActivity, it is saved as
        // 03-MainActivity.png.
        File file = new File(dir, String.format("%02d-%s.png", shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (picture: " + file.getPath() + ")");
    }

    private static void printText(View view) {
        // Invisible or gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty EditText prints its hint in brackets instead, or prints nothing when it has
            // no hint.
            if (text.length() == 0 && view instanceof EditText) {
                text = ((EditText) view).getHint() == null ? "" : "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
                // Newlines become spaces so each text stays on one output line.
                System.out.println("   " + text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
