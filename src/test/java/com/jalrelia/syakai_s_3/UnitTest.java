/*
 * Plays units from the menu as a user would. A tap on a unit's row loads and runs its script,
 * press hits the screen's numbered buttons and keys, and get reads the activity's fields to find
 * blanks, the calculator and the word list. The checks cover the ★ cursor and answer colours in
 * blanks, the ○ and × marks, the sounds, %671 and the record written to seiseki.txt.
 */
package com.jalrelia.syakai_s_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.media.SoundPool;
import org.junit.Test;

public class UnitTest extends AppRun {
    // calculator keys of the kokkai unit, numbered from 10: １２３４５６７８９０／←→ 消 答
    static final int K2 = 11, K3 = 12, K4 = 13, K5 = 14, FRACTION = 20, ANSWER = 24;

    /** Pixels of the colour in blank n, where its answer is written. */
    private int inBlank(int n, int colour) throws Exception {
        // Blank offsets are relative to the scroll area, so the rows scrolled past, scroll_height
        // times scroll_start, are taken off. With scroll_y 100, y[n] 400, rows of 60 and a start
        // of 2, the top is 100 + 400 − 120 = 380. The box checked is the blank's width by 40.
        int[] x = get("kusyo_iti_x"), y = get("kusyo_iti_y"), w = get("kusyo_x_max");
        int top = this.<Integer>get("scroll_y") + y[n] - this.<Integer>get("scroll_height") * this.<Integer>get("scroll_start");
        int left = this.<Integer>get("scroll_x") + x[n];
        return count(colour, left, top, left + w[n], top + 40);
    }

    /** A tap on a free unit loads its script with the included steps and runs it. */
    @Test
    public void freeUnitRunsOnTap() throws Exception {
        start();
        // y 551 lies in unit 1's row, from 503 to 599.
        tap(540, 551);
        assertEquals("日本国憲法の基本原則", str(600));
        assertTrue("title", count(Color.WHITE, 40, 40, 500, 80) > 300);
        assertTrue("kyoutu's メニュー button", count(Color.parseColor("#008080"), 90, 1640, 370, 1710) > 5000);
        assertTrue("★ on the first blank", inBlank(0, Color.BLUE) > 50);
        assertTrue("the word list", count(Color.parseColor("#FF6633"), 200, 900, 700, 1610) > 3000);
    }

    /** An unknown statement shows the error dialog, and the menu comes back. */
    @Test
    public void scriptErrorGivesTheMenuBack() throws Exception {
        start();
        // NANIKA is no statement, so the run stops with a dialog that names it.
        run("LINE 'BOX_FILL',0,0,1080,1870,'WHITE','','WHITE'", "NANIKA 1", "STOP");
        AlertDialog d = dialog();
        assertTrue(d.isShowing());
        assertTrue(message(d), message(d).contains("命令エラー NANIKA"));
        assertTrue("the menu is drawn again", count(Color.parseColor("#0b6e3b"), 0, 300, 40, 400) > 3000);
        tap(540, 551);
        assertEquals("and works", "日本国憲法の基本原則", str(600));
    }

    /** The calculator unit answered to the end, one blank wrong, then the new record. */
    @Test
    public void calculatorUnitToItsScore() throws Exception {
        write("seiseki.txt", ZERO + "," + ZERO + "," + record(1, 40) + "," + ZERO + ",");
        start();
        SoundPool sounds = get("soundPool");
        // y 647 is unit 2, the calculator unit, whose record starts as record(1, 40).
        tap(540, 647);
        int nx = get("dentaku_nx"), ny = get("dentaku_ny"), nh = get("dentaku_n_tate");
        press(K4);
        press(ANSWER);
        assertTrue("○ on the input", count(Color.RED, nx + 20 + nh / 2 - 4, ny + 2, nx + 20 + nh / 2 + 4, ny + 7) > 5);
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.seikai_1));
        // Button 1 goes on from the marked answer to the next blank.
        press(1);
        assertTrue("the answer in blue", inBlank(0, Color.BLUE) > 50);
        assertTrue("★ on the next blank", inBlank(1, Color.BLUE) > 50);
        press(K5);
        press(ANSWER);
        assertTrue("× on the input", count(Color.RED, nx + 95, ny + 35, nx + 105, ny + 45) > 10);
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.seikai_0));
        press(1);
        assertTrue("the right answer in red", inBlank(1, Color.RED) > 50);
        press(K3);
        press(ANSWER);
        press(1);
        // The fraction key brackets the digits, and 3 typed before 2 gives ［２／３］.
        press(FRACTION);
        press(K3);
        press(FRACTION);
        press(K2);
        press(FRACTION);
        press(ANSWER);
        assertEquals("［２／３］ typed with 分 is right", 6, num(671), 0);
        press(1);
        // Slot 2 now counts two tries, with the new 75 first and the old 40 after it.
        assertEquals("the record: count, new score, old scores", record(2, 75, 40), read("seiseki.txt").split(",")[2]);
        assertTrue("the score", count(Color.YELLOW, 60, 940, 400, 990) > 300);
        press(1);
        // Lets 200 ms pass so the menu is drawn before its pixels are read.
        pass(200);
        assertTrue("the menu's column １ shows 75", count(Color.BLACK, 772, 616, 854, 676) > 30);
        assertTrue("column ２ the old 40", count(Color.RED, 858, 616, 940, 676) > 30);
    }

    /** The word list's ▲ ▼ and row taps, 答, and moving between blanks. */
    @Test
    public void wordListAnswersAndBlankMoves() throws Exception {
        start();
        tap(540, 551);
        int dx = get("dic_dx"), dy = get("dic_dy"), row = get("dic_cursoru_tate");
        press(7);
        assertEquals("▼", 1, (int) get("dic_cursoru_num"));
        press(8);
        assertEquals("国民主権 is right", 2, num(671), 0);
        press(1);
        // Half a row below the top of row 3 hits the middle of the fourth row, index 3.
        tap(dx + 100, dy + row * 3 + row / 2);
        assertEquals("a row tap", 3, (int) get("dic_cursoru_num"));
        press(6);
        assertEquals("▲", 2, (int) get("dic_cursoru_num"));
        press(8);
        assertEquals("平和主義 for 基本的人権 is wrong", 2, num(671), 0);
        press(1);
        // Two answers, one right and one wrong, have moved the input from blank 0 to blank 2.
        assertEquals(2, (int) get("nyu_ban"));
        int[] x = get("kusyo_iti_x"), y = get("kusyo_iti_y");
        tap(this.<Integer>get("scroll_x") + x[3] + 10, this.<Integer>get("scroll_y") + y[3] + 20);
        assertEquals("a tap on another blank", 3, (int) get("nyu_ban"));
        assertTrue("★ moves there", inBlank(3, Color.BLUE) > 50);
        assertFalse("and leaves the blank before", inBlank(2, Color.BLUE) > 50);
    }
}
