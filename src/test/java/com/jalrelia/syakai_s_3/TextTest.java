/*
 * Runs scripts through the interpreter and checks the drawn pixels and the numeric variables that
 * num reads. The PRINT tests cover inline tags and spacing, with %651 giving the x just after the
 * text. The KAISETU_HYOUJI tests fill slots from $300 with lines ended by 'END', then read where
 * text and pictures landed. Each script first paints the whole screen white, so the counts see
 * only what it draws.
 */
package com.jalrelia.syakai_s_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import org.junit.Test;

public class TextTest extends AppRun {

    /** PRINT's tags and the MOJI_* settings. */
    @Test
    public void printTags() throws Exception {
        start();
        run("LINE 'BOX_FILL',0,0,1080,1870,'WHITE','','WHITE'",
                "MOJI_SIZE 60",
                "MOJI_KAN 0",
                "MOJI_MAX 1080",
                "MOJI_IRO 'BLACK'",
                "PRINT 100,100,'あ<色RED>い'",
                "LET %11=%651",
                "PRINT 100,250,'Ｘ<↑２>'",
                "PRINT 100,400,'<＄>漢字</＄かんじ>'",
                "PRINT 100,550,'［１／２］'",
                "PRINT 100,750,'「２」'",
                "PRINT 100,900,'<線>あいう</線/RED/ちゅう>'",
                "MOJI_KAN 20",
                "PRINT 100,1100,'ああ'",
                "LET %12=%651",
                "STOP");
        // At size 60 with no extra space, two characters from x 100 end at 100 + 2 × 60 = 220,
        // give or take 2.
        assertEquals("%651 after the text", 220, num(11), 2);
        assertTrue("あ in black", count(Color.BLACK, 100, 100, 160, 160) > 100);
        assertTrue("い in red", count(Color.RED, 160, 100, 220, 160) > 100);
        // These marks are counted in red, the colour <色RED> left set.
        assertTrue("a raised ２", count(Color.RED, 160, 250, 200, 282) > 20);
        assertTrue("nothing low beside Ｘ", count(Color.RED, 160, 290, 200, 310) < 3);
        assertTrue("ruby over 漢字", count(Color.RED, 100, 370, 220, 398) > 30);
        assertTrue("the fraction's bar", count(Color.RED, 110, 572, 160, 586) > 40);
        assertTrue("the root's top bar", count(Color.RED, 150, 740, 210, 748) > 40);
        // The underline is a lighter red just below the 60 high text, and the next check finds
        // none above it.
        assertTrue("the underline below the text", count(Color.rgb(255, 128, 128), 100, 960, 270, 964) > 100);
        assertTrue("no line over it", count(Color.rgb(255, 128, 128), 100, 901, 270, 903) < 10);
        assertTrue("the note under the line", count(Color.RED, 100, 966, 200, 994) > 30);
        // Each character now takes 60 + 20, so ああ from 100 ends at 260.
        assertEquals("MOJI_KAN adds its space after each", 260, num(12), 2);
    }

    /** An underline closed inside a fraction ends on its own line; a colour after </線 needs no slash. */
    @Test
    public void underlineEndsAndColours() throws Exception {
        start();
        run("LINE 'BOX_FILL',0,0,1080,1870,'WHITE','','WHITE'",
                "MOJI_SIZE 60",
                "MOJI_KAN 0",
                "MOJI_IRO 'BLACK'",
                "PRINT 100,600,'<線>あいう</線RED>'",
                "STOP");
        // view.print runs on its own daemon thread, and join waits at most 10 seconds. A print
        // that never finishes then fails the check below instead of hanging the run.
        Thread print = new Thread(() -> view.print(true, 100, 300, "<線>あ［い</線>／う］"));
        print.setDaemon(true);
        print.start();
        print.join(10000);
        assertFalse("the underline ends", print.isAlive());
        assertTrue("under あ", count(Color.GRAY, 100, 360, 150, 364) > 80);
        assertTrue("in red", count(Color.rgb(255, 128, 128), 100, 660, 270, 664) > 200);
    }

    /** KAISETU_HYOUJI writes its lines in the scroll area and pages on at its foot. */
    @Test
    public void explanationPagesOn() throws Exception {
        start();
        String[] lines = new String[14];
        lines[0] = "LINE 'BOX_FILL',0,0,1080,1870,'WHITE','','WHITE'";
        lines[1] = "SCROLL_SETTEI 1,20,100,1060,400,60,40,'LIGHTYELLOW','#cbe495','GREEN'";
        lines[2] = "LET %666=0";
        for (int i = 0; i < 8; i++) lines[3 + i] = "LET $" + (300 + i) + "='" + "あいうえおかきくけこ".charAt(i) + "'";
        lines[11] = "LET $308='END'";
        lines[12] = "KAISETU_HYOUJI 300,40,100,40,20,'BLACK',699";
        lines[13] = "STOP";
        run(lines);
        // Eight lines of 60 do not fit the 300 high area, and %666 ends at 4. く, the eighth line,
        // sits at 100 + 3 × 60 = 280, and the text ends at 340.
        assertEquals("five rows show; a line at the foot pages on by two", 4, num(666), 0);
        assertEquals("the END slot", 308, num(699), 0);
        assertEquals(40, num(661), 0);
        assertEquals("below the last line", 340, num(662), 0);
        assertTrue("the last line, く", count(Color.BLACK, 40, 280, 90, 330) > 50);
        assertTrue("nothing below it", count(Color.BLACK, 40, 345, 90, 395) < 5);
        assertTrue("the scroll bar", count(Color.GREEN, 1020, 100, 1060, 400) > 100);
        // A scroll start of 0 draws from the first line again.
        run("SCROLL_HYOUJI 0", "STOP");
        assertTrue("SCROLL_HYOUJI 0 shows あ at the top again", count(Color.BLACK, 40, 100, 90, 150) > 50);
    }

    /** <|> in a KAISETU line starts the next row; a figure leaves the text colour as it was. */
    @Test
    public void breakMarkAndFigureColour() throws Exception {
        start();
        run("LINE 'BOX_FILL',0,0,1080,1870,'WHITE','','WHITE'",
                "SCROLL_SETTEI 1,20,100,1060,700,60,40,'LIGHTYELLOW','#cbe495','GREEN'",
                "LET %666=0",
                "LET $300='あ<|>い'",
                "LET $301='END'",
                "KAISETU_HYOUJI 300,40,100,40,20,'BLACK',699",
                "MOJI_SIZE 60",
                "MOJI_IRO 'BLACK'",
                "ENKO_2 100,1000,200,1000,80,'BLUE',''",
                "PRINT 400,1000,'う'",
                "STOP");
        // <|> ends the row, so い starts at x 40 one row of 60 lower, and the text ends at 100 + 2
        // × 60 = 220.
        assertTrue("い on the next row", count(Color.BLACK, 40, 160, 90, 210) > 50);
        assertTrue("not beside あ", count(Color.BLACK, 85, 100, 140, 150) < 5);
        assertEquals("below both rows", 220, num(662), 0);
        // After the blue ENKO_2 figure, う is drawn in the MOJI_IRO colour with no blue in it.
        assertTrue("う in black", count(Color.BLACK, 400, 1000, 460, 1060) > 50);
        assertEquals("not blue", 0, count(Color.BLUE, 400, 1000, 460, 1060));
    }

    /** <#PIC2> in a KAISETU line draws its picture strip by strip, one strip or more. */
    @Test
    public void pictureInStrips() throws Exception {
        start();
        run("LINE 'BOX_FILL',0,0,1080,1870,'WHITE','','WHITE'",
                "SCROLL_SETTEI 1,20,100,1060,700,60,40,'LIGHTYELLOW','#cbe495','GREEN'",
                "LET %666=0",
                "LET $300='<#PIC2,zu_1,100,@,100,640>'",
                "LET $301='<#PIC2,zu_1,100,@,300,645>'",
                "LET $302='END'",
                "KAISETU_HYOUJI 300,40,100,40,20,'BLACK',699",
                "STOP");
        int purple = Color.rgb(128, 0, 128);
        // %642 and %647 hold each picture's top y. %644 and %649 hold its height, 50 for the 100
        // wide picture and 150 for the 300 wide one.
        int y1 = (int) num(642), y2 = (int) num(647);
        assertEquals(50, num(644), 0);
        assertEquals(150, num(649), 0);
        assertTrue("one strip", count(purple, 100, y1, 200, y1 + 49) > 4500);
        // This covers the bottom 29 rows of the 150 high picture, so its last strip must have been
        // drawn.
        assertTrue("three strips, the last one too", count(purple, 100, y2 + 120, 400, y2 + 149) > 8000);
    }
}
