/*
 * Drives the purchase path end to end: a tap on the menu opens BuyActivity, the test reads and
 * confirms its dialog, and then it starts the menu again to see what unlocked. Billing's owned
 * state is set inside a test and reset after each one. Results are judged by the dialog text, the
 * buy.txt file, slot $600 after a unit is opened, and pixel counts on the redrawn screen.
 */
package com.jalrelia.syakai_s_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class BuyTest extends AppRun {

    @After
    public void unpaid() {
        // Each test starts unpaid, which is the state unpaidPurchaseUnlocksNothing relies on, even
        // after ownedItemUnlocksEveryUnit has set owned.
        Billing.setOwned(false);
    }

    private void ok() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets work posted by the click, such as startActivity and finish,
        // run before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 購入・リストア: BuyActivity runs, says the outcome, and starts the menu again. */
    private String buy() throws Exception {
        press(4);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("購入", intent.getStringExtra("MESSAGE1"));
        assertTrue("the menu's Activity is finished", activity.isFinishing());
        // Robolectric does not launch the next Activity by itself, so BuyActivity is built from
        // the captured intent to receive the same MESSAGE1 extra.
        Activity buy = Robolectric.buildActivity(BuyActivity.class, intent).setup().get();
        String said = message(dialog());
        ok();
        assertEquals(MainActivity.class.getName(), shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(buy.isFinishing());
        // The old menu is finishing, so a fresh one is built; its view reads the purchase state as
        // it starts.
        start();
        return said;
    }

    /** The grey unit shows the gold-item dialog; its OK gives back a working menu. */
    @Test
    public void greyUnitShowsTheGoldItem() throws Exception {
        start();
        // 743 falls inside the band y 712 to 772 that ownedItemUnlocksEveryUnit checks as unit 3's
        // row.
        tap(540, 743);
        assertTrue(message(dialog()).startsWith("ゴールドアイテム"));
        ok();
        // This tap opens a free unit, whose title in $600 shows the menu still responds after the
        // dialog's OK.
        tap(540, 551);
        assertEquals("日本国憲法の基本原則", str(600));
    }

    /** Billing answers unpaid, so nothing is written and the grey unit stays locked. */
    @Test
    public void unpaidPurchaseUnlocksNothing() throws Exception {
        start();
        assertTrue(buy().contains("完了しませんでした"));
        // BuyActivity writes buy.txt only when the item is owned or purchased, so an unpaid run
        // leaves no file.
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "buy.txt").exists());
        tap(540, 743);
        assertTrue(message(dialog()).startsWith("ゴールドアイテム"));
    }

    /** When billing says owned, buy.txt holds buy_ok and every unit runs. */
    @Test
    public void ownedItemUnlocksEveryUnit() throws Exception {
        Billing.setOwned(true);
        start();
        buy();
        assertEquals("buy_ok", read("buy.txt"));
        assertTrue("unit 3 in black", count(Color.BLACK, 150, 712, 600, 772) > 300);
        // Fewer than 10 pixels of #FFFFCC in that box means the purchase button is no longer drawn
        // there.
        assertTrue("no 購入・リストア", count(Color.parseColor("#FFFFCC"), 792, 1480, 1028, 1546) < 10);
        tap(540, 743);
        assertEquals("地方自治と住民の権利", str(600));
        // The box is the scroll area that AnswerTest's quiz sets with SCROLL_SETTEI.
        assertTrue("★ on its first blank", count(Color.BLUE, 20, 120, 1060, 900) > 50);
    }
}
