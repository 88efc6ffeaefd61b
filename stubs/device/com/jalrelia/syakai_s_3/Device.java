/*
 * Stand-in for the phone: runs the app under Robolectric as a person uses it. It is not part of
 * the test run; the README's start command runs it. The steps come in the property "steps",
 * separated by ";": "tap x y", "drag x1 y1 x2 y2" (device pixels of a 1080x1920 screen), "ok"
 * (presses the latest dialog's OK) and "wait ms". After each step it saves the screen as
 * target/screen-NN.png, prints each dialog that shows, and launches each Activity that the app
 * starts. As a phone does, it knows the length of each sound in src/main/res/raw, read from its
 * WAV header, so that ONSEI plays it and its end comes when that time has passed.
 */
package com.jalrelia.syakai_s_3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {
    private Activity activity;
    private AlertDialog shown;

    @Test
    public void run() throws Exception {
        for (File wav : new File("src/main/res/raw").listFiles((dir, name) -> name.endsWith(".wav"))) {
            // Only .wav files here get a length, while a phone reads the length from any sound it
            // can play.
            int id = R.raw.class.getField(wav.getName().replace(".wav", "")).getInt(null);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.jalrelia.syakai_s_3/" + id),
                    new ShadowMediaPlayer.MediaInfo(length(wav), 0));
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int n = 0;
        report(n);
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] w = step.trim().split("\\s+");
            if (w[0].isEmpty()) continue;
            System.out.println("step " + (++n) + ": " + step.trim());
            switch (w[0]) {
                case "tap":
                    touch(MotionEvent.ACTION_DOWN, w[1], w[2]);
                    touch(MotionEvent.ACTION_UP, w[1], w[2]);
                    pass(200);
                    break;
                case "drag":
                    touch(MotionEvent.ACTION_DOWN, w[1], w[2]);
                    float x1 = Float.parseFloat(w[1]), y1 = Float.parseFloat(w[2]);
                    float x2 = Float.parseFloat(w[3]), y2 = Float.parseFloat(w[4]);
                    for (int i = 1; i <= 10; i++) {
                        touch(MotionEvent.ACTION_MOVE, "" + (x1 + (x2 - x1) * i / 10), "" + (y1 + (y2 - y1) * i / 10));
                    }
                    touch(MotionEvent.ACTION_UP, w[3], w[4]);
                    pass(200);
                    break;
                case "ok":
                    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                    if (dialog == null || !dialog.isShowing()) System.out.println("  no dialog to press");
                    else dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    break;
                case "wait":
                    pass(Long.parseLong(w[1]));
                    break;
                default:
                    System.out.println("  unknown step");
            }
            report(n);
        }
    }

    /** A WAV file's length in ms: its data chunk's size over the byte rate of its fmt chunk. */
    private static int length(File wav) throws Exception {
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        int rate = 0;
        for (int at = 12; at + 8 <= b.limit(); at += 8 + ((b.getInt(at + 4) + 1) & ~1)) {
            String chunk = new String(b.array(), at, 4, "US-ASCII");
            if (chunk.equals("fmt ")) rate = b.getInt(at + 16);
            if (chunk.equals("data")) return (int) (b.getInt(at + 4) * 1000L / rate);
        }
        throw new IllegalArgumentException("no data chunk in " + wav);
    }

    private void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void touch(int action, String x, String y) {
        // Robolectric's clock moves only in pass. So a tap's down and up, and all of a drag's
        // moves, share one time, where a phone's events are spread over time.
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, Float.parseFloat(x), Float.parseFloat(y), 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the started Activities, prints a new dialog and saves the screen. */
    private void report(int n) throws Exception {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("  started: " + intent.getComponent().getClassName() + " " + intent.getExtras());
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, intent).setup().get();
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog != shown && dialog.isShowing()) {
            shown = dialog;
            System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
        }
        View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        String name = String.format("target/screen-%02d.png", n);
        try (FileOutputStream out = new FileOutputStream(name)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screen: " + name + (activity.isFinishing() ? " (" + activity.getClass().getSimpleName() + " finished)" : ""));
    }
}
