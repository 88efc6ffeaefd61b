package com.jalrelia.syakai_s_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import org.junit.Test;

public class MenuTest extends AppRun {
    // the list on 1080x1870: rows of 96 from y 407, unit n's row from 407+96n; columns 番号
    // 50-136, 単元名 136-684, 平均 684-770, １ 770-856, ２ 856-942, ３ 942-1028

    /** Title, units (the locked one grey), a unit's scores and average, the buttons. */
    @Test
    public void menuShowsUnitsScoresAndButtons() throws Exception {
        // Entry n is read as unit n: index 2 is checked in unit 2's row, y 407+96*2 = 599 to 695.
        // record(3, 90, 40, 60) is a count, then scores with the newest first.
        write("seiseki.txt", ZERO + "," + ZERO + "," + record(3, 90, 40, 60) + "," + ZERO + ",");
        start();
        assertTrue("title", count(Color.WHITE, 80, 160, 700, 240) > 500);
        assertTrue("unit 1 in black", count(Color.BLACK, 150, 520, 600, 580) > 300);
        assertTrue("unit 2 in black", count(Color.BLACK, 150, 616, 600, 676) > 200);
        assertTrue("unit 3 in grey", count(Color.GRAY, 150, 712, 600, 772) > 300);
        assertTrue("unit 3 not black", count(Color.BLACK, 150, 712, 600, 772) < 20);
        assertTrue("score 90 in blue", count(Color.BLUE, 772, 616, 854, 676) > 30);
        assertTrue("score 40 in red", count(Color.RED, 858, 616, 940, 676) > 30);
        assertTrue("score 60 in black", count(Color.BLACK, 944, 616, 1026, 676) > 30);
        // (90 + 40 + 60) / 3 = 63.3, shown as 63.
        assertTrue("average 63 in black", count(Color.BLACK, 686, 616, 768, 676) > 30);
        assertTrue("unit 1 has no score", count(Color.BLACK, 686, 520, 1026, 580) < 5);
        assertTrue("購入・リストア", count(Color.parseColor("#FFFFCC"), 792, 1480, 1028, 1546) > 5000);
        assertTrue("次ページ 前ページ 成績初期化", count(Color.WHITE, 100, 1633, 1000, 1699) > 1000);
        assertEquals("the volume keys control the app's sound", AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
    }

    /** The menu after a unit that changed the wrap edge, line gap and line style looks as at the start. */
    @Test
    public void menuAfterAUnitLooksAsAtTheStart() throws Exception {
        start();
        Bitmap first = screen();
        // sameAs is pixel-exact, so the menu differs if any of these three settings is still
        // active after OWARI.
        run("MOJI_MAX 600", "GYOU_KAN 80", "DRAW_STYLE 1", "OWARI");
        // Gives the menu time to draw before the second screen().
        pass(200);
        assertTrue(first.sameAs(screen()));
    }
}
