/*
 * Opens the reset screen with 成績初期化 (button 3) and taps unit 2's row. It then checks that only
 * that unit's record in seiseki.txt becomes ZERO, and that メニューへ (button 6) brings the menu back.
 */
package com.jalrelia.syakai_s_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import org.junit.Test;

public class ScoreResetTest extends AppRun {

    /** 成績初期化, a tap on a unit resets its record in seiseki.txt, メニューへ goes back. */
    @Test
    public void resetScreenClearsOneRecord() throws Exception {
        write("seiseki.txt", ZERO + "," + record(1, 90) + "," + record(2, 70, 60) + "," + ZERO + ",");
        start();
        press(3);
        // The teal strip at the left tells the reset screen apart from the menu's green one,
        // checked at the end.
        assertTrue("the reset screen", count(Color.parseColor("#008080"), 0, 300, 40, 400) > 3000);
        assertTrue("its title, a 48 text from y 179", count(Color.YELLOW, 80, 181, 500, 226) > 400);
        assertTrue("not lower", count(Color.YELLOW, 80, 230, 500, 245) < 20);
        assertTrue("unit 2's scores", count(Color.BLACK, 772, 616, 940, 676) > 30);
        // y 647 lies in unit 2's row, from 599 to 695.
        tap(540, 647);
        String[] kept = read("seiseki.txt").split(",");
        assertEquals(ZERO, kept[2]);
        assertEquals(record(1, 90), kept[1]);
        assertTrue("unit 2's scores are gone", count(Color.BLACK, 686, 616, 1026, 676) < 5);
        press(6);
        assertTrue("the menu", count(Color.parseColor("#0b6e3b"), 0, 300, 40, 400) > 3000);
        assertTrue("unit 1 keeps its 90", count(Color.BLUE, 772, 520, 854, 580) > 30);
    }
}
