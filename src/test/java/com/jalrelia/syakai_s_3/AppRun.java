package com.jalrelia.syakai_s_3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app as the program joins it and works it through taps on its view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppRun {
    /** A fresh score record, as seiseki_syokika_2 makes it. */
    static final String ZERO = "0".repeat(268);

    protected Activity activity;
    protected dankeView view;

    protected void start() {
        // setup runs create, start and resume, so MainActivity has already set its dankeView as
        // the content.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        view = (dankeView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** A record whose count and scores are given, the rest zeros. */
    static String record(int count, int... scores) {
        // Count and each score take three digits, e.g. record(2, 5, 40) gives "002005040" then 259
        // zeros. A score over 999 widens its field and shifts the rest.
        StringBuilder s = new StringBuilder(String.format("%03d", count));
        for (int score : scores) s.append(String.format("%03d", score));
        // Up to 88 scores fit the 268 characters; with 89 the prefix is longer than ZERO and
        // substring throws.
        return s + ZERO.substring(s.length());
    }

    static void write(String file, String text) throws Exception {
        // MODE_PRIVATE replaces the file in the same files directory the app reads.
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput(file, Context.MODE_PRIVATE)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    static String read(String file) throws Exception {
        try (FileInputStream in = RuntimeEnvironment.getApplication().openFileInput(file)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A tap at a point of the view's 1080x1870 logical screen; then the button delay passes. */
    protected void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        // Without this pause the button's delayed action has not run yet when the test checks.
        pass(150);
    }

    /** A tap on the middle of button n, wherever the app placed it. */
    protected void press(int n) throws Exception {
        int[] x = get("botan_x"), y = get("botan_y"), w = get("botan_width"), h = get("botan_height");
        // Positions come from the app's own arrays, so moving a button in the script does not
        // break the test.
        tap(x[n] + w[n] / 2, y[n] + h[n] / 2);
    }

    protected void drag(int x, int y1, int y2) {
        touch(MotionEvent.ACTION_DOWN, x, y1);
        // Four evenly spaced moves, e.g. y1=100, y2=500 gives 200, 300, 400, then UP at 500.
        for (int i = 1; i <= 4; i++) touch(MotionEvent.ACTION_MOVE, x, y1 + (y2 - y1) * i / 4);
        touch(MotionEvent.ACTION_UP, x, y2);
    }

    protected void touch(int action, int x, int y) {
        long t = SystemClock.uptimeMillis();
        // The view is 1836 px high but the script's screen is 1870, so y is scaled down: logical
        // 935 becomes 918.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y * 1836f / 1870f, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
        // Runs posted work so a touch's effects show before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    protected static String message(AlertDialog d) {
        return shadowOf(d).getTitle() + "/" + shadowOf(d).getMessage();
    }

    /** The view as it shows on the screen, in logical coordinates. */
    protected Bitmap screen() {
        Bitmap shown = Bitmap.createBitmap(1080, 1836, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        // No filtering when scaling, so drawn colours are not blended and count's tolerance still
        // matches them.
        return Bitmap.createScaledBitmap(shown, 1080, 1870, false);
    }

    /** How many pixels of the area x1..x2, y1..y2 are near the colour. */
    protected int count(int colour, int x1, int y1, int x2, int y2) {
        Bitmap s = screen();
        int n = 0;
        // Both ends are inclusive; a point outside 1080x1870 makes getPixel throw.
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                int c = s.getPixel(x, y);
                // Sum of the red, green and blue differences under 60; alpha is not compared.
                if (Math.abs(Color.red(c) - Color.red(colour)) + Math.abs(Color.green(c) - Color.green(colour))
                        + Math.abs(Color.blue(c) - Color.blue(colour)) < 60) n++;
            }
        }
        return n;
    }

    @SuppressWarnings("unchecked")
    protected <T> T get(String name) throws Exception {
        // getDeclaredField sees only dankeView's own fields, not inherited ones.
        Field f = dankeView.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(view);
    }

    /** Script slots %n and $n. */
    protected float num(int n) throws Exception {
        return this.<float[]>get("su_hen")[n];
    }

    protected String str(int n) throws Exception {
        return this.<String[]>get("moji_hen")[n];
    }

    protected void set(String name, Object value) throws Exception {
        Field f = dankeView.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(view, value);
    }

    /** Puts script lines and their labels where data_file_yomu puts them and runs them as a unit does. */
    protected void run(String... lines) throws Exception {
        // The app's own arrays are filled from index 0; lines past the new data_max keep their old
        // text.
        String[] data = get("data");
        int[] labels = get("raberu");
        int last = -1;
        for (int i = 0; i < lines.length; i++) {
            data[i] = lines[i];
            // Each # line's index goes into raberu in order; with no labels raberu_max stays -1.
            if (lines[i].startsWith("#")) labels[++last] = i;
        }
        set("data_max", lines.length - 1);
        set("raberu_max", last);
        view.hensu_syokika();
        view.data_syori();
    }
}
