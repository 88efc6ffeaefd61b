/*
 * Checks how the menu's unit list moves. The two page buttons change the first shown unit, held in
 * the field tangen_ue, by pages of ten and wrap at either end. A drag moves it row by row and
 * clamps at the ends. The tests set tangen_page_Last so that page starts 1, 11 and 21 exist,
 * though only three units do.
 */
package com.jalrelia.syakai_s_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.media.SoundPool;
import org.junit.Test;

public class PagingTest extends AppRun {

    /**
     * The unit number at the top of the list, so 1, 11 and 21 mark the page starts.
     */
    private int top() throws Exception {
        return get("tangen_ue");
    }

    /** 次ページ and 前ページ step by pages and wrap; the list shows the page's units. */
    @Test
    public void pageButtonsStepAndWrap() throws Exception {
        start();
        press(1);
        assertEquals("one page of three units: 次ページ wraps to the first", 1, top());
        set("tangen_page_Last", 2); // as with 21 to 30 units
        press(1);
        assertEquals(11, top());
        assertTrue("page 2 holds none of the three units", count(Color.BLACK, 150, 520, 600, 580) < 5);
        press(1);
        assertEquals(21, top());
        press(1);
        assertEquals("the last page wraps to the first", 1, top());
        assertTrue("unit 1 shows again", count(Color.BLACK, 150, 520, 600, 580) > 300);
        press(2);
        assertEquals("前ページ from the first wraps to the last page", 21, top());
        set("tangen_ue", 23);
        // From 23, in mid page, 前ページ lands on 11 rather than 13, since it goes to the start of the
        // page before.
        press(2);
        assertEquals("one page back, snapped to a page start", 11, top());
        set("tangen_ue", 5);
        // From 5 there is no page before, so it stops at 1 instead of wrapping.
        press(2);
        assertEquals("inside the first page goes to 1", 1, top());
    }

    /** Dragging on the list moves it a row per half row dragged, clamped with a click. */
    @Test
    public void dragMovesTheListAndClamps() throws Exception {
        start();
        SoundPool sounds = get("soundPool");
        set("tangen_page_Last", 2);
        // A drag of 192 pixels up is four half rows of 48, so the top goes from 1 to 5 and reaches
        // no end.
        drag(540, 1000, 808);
        assertEquals("four moves of half a row up are four rows", 5, top());
        assertFalse(shadowOf(sounds).wasResourcePlayed(R.raw.beep));
        set("tangen_ue", 15);
        // From 15, a drag of 880 pixels up would pass 21, the last page start, so it stops there.
        drag(540, 1400, 520);
        assertEquals("clamped at the last page's first row", 21, top());
        assertTrue("a click at the end", shadowOf(sounds).wasResourcePlayed(R.raw.beep));
        shadowOf(sounds).clearPlayed();
        set("tangen_ue", 5);
        drag(540, 520, 1400);
        assertEquals("clamped at the first row", 1, top());
        assertTrue("a click at the start", shadowOf(sounds).wasResourcePlayed(R.raw.beep));
    }
}
