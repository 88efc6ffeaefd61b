/*
 * Runs one script on a fresh menu view and advances the main looper by hand to watch the run pause
 * and resume. A STOP waits for a button, WAIT holds for its time, and ONSEI with 1 holds until its
 * sound ends. Slots %689 to %696 record how far the script got, and %690 receives the number of
 * the chosen button.
 */
package com.jalrelia.syakai_s_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.media.SoundPool;
import android.view.MotionEvent;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class ChoiceTest extends AppRun {
    /**
     * The image button botan_ao shows RAISED at rest and PRESSED while held, as the counts below
     * check.
     */
    static final int RAISED = Color.parseColor("#2777ec"), PRESSED = Color.parseColor("#ff9900");

    /** Buttons (one an image) choose, WAIT resumes, SEIKAI_OTO and ONSEI sound. */
    @Test
    public void buttonsWaitsAndSounds() throws Exception {
        // MediaInfo(300, 0) gives the beep resource a 300 ms length with no preparation delay, so
        // its playback can end inside the test's clock.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.jalrelia.syakai_s_3/" + R.raw.beep),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        start();
        // The SoundPool is taken before the run so that shadowOf can later report which resources
        // it played.
        SoundPool sounds = get("soundPool");
        run("LINE 'BOX_FILL',0,0,1080,1870,'WHITE','','WHITE'",
                "MODE_SETTEI 1",
                "BOTAN 2,'botan_ao',100,1000,200,80,'','X',40,'WHITE',''",
                "BOTAN 3,'',400,1000,200,80,'はい','Y',40,'WHITE','DARKCYAN'",
                "BOTAN_IDOU 3,700,-1",
                "STOP_KEIZOKU 5,690,'02/03/'",
                "LET %689=1",
                "STOP",
                "LET %691=1",
                "WAIT 500",
                "LET %692=1",
                "SEIKAI_OTO 1",
                "ONSEI 'beep',1",
                "LET %693=1",
                "ONSEI 'beep',0",
                "AUDIO_CHECK 695",
                "WAIT 500",
                "AUDIO_CHECK 696",
                "ONSEI_END",
                "STOP");
        // The box is the button's 200x80 area inset by 10 on each side, so edge pixels do not
        // affect the count.
        assertTrue("the image button raised", count(RAISED, 110, 1010, 290, 1070) > 8000);
        assertTrue("the moved button", count(Color.parseColor("#008080"), 710, 1010, 890, 1070) > 5000);
        assertEquals("STOP_KEIZOKU runs on to the STOP", 1, num(689), 0);
        assertEquals("which waits for a choice", 0, num(691), 0);
        // Down alone, without up, leaves the button held so its pressed colour can be seen; the up
        // and the 150 ms that follow match tap().
        touch(MotionEvent.ACTION_DOWN, 200, 1040);
        assertTrue("the image button pressed", count(PRESSED, 110, 1010, 290, 1070) > 8000);
        touch(MotionEvent.ACTION_UP, 200, 1040);
        pass(150);
        assertEquals("the button's number", 2, num(690), 0);
        assertEquals(1, num(691), 0);
        assertEquals("WAIT holds the run", 0, num(692), 0);
        // 500 ms matches WAIT 500, after which the run reaches %692 and SEIKAI_OTO.
        pass(500);
        assertEquals(1, num(692), 0);
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.seikai_1));
        assertEquals("ONSEI with 1 waits for the sound", 0, num(693), 0);
        // 1000 ms covers the beep's 300 ms length, so ONSEI with 1 releases and the run starts the
        // second beep without waiting.
        pass(1000);
        assertEquals(1, num(693), 0);
        assertEquals("AUDIO_CHECK while the sound plays", 0, num(695), 0);
        // The script's WAIT 500 outlasts the second beep, so AUDIO_CHECK 696 runs after it has
        // ended.
        pass(500);
        assertEquals("and after it", 1, num(696), 0);
    }
}
