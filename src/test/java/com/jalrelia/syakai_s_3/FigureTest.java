/*
 * Draws each figure statement onto a white screen in one script and checks the result by counting
 * near-colour pixels in small boxes. It also reads the number slots that the computing statements
 * fill. TENSEN leaves its bulge point in %651 and %652 (copied to %20 and %21), GAISETU and KAITEN
 * write %10 to %14, and LOAD_PICTURE leaves the picture's size in %653 and %654. The second run
 * depends on picture 2, which TAIHI saved in the first run.
 */
package com.jalrelia.syakai_s_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import org.junit.Test;

public class FigureTest extends AppRun {
    /**
     * The colour that picture zu_1 shows in the checks below.
     */
    static final int PURPLE = Color.rgb(128, 0, 128);

    /** Figures, their computed points, and pictures saved and put back. */
    @Test
    public void figuresAndPictures() throws Exception {
        start();
        run("LINE 'BOX_FILL',0,0,1080,1870,'WHITE','','WHITE'",
                "MOJI_SIZE 40",
                "LINE 'BOX_FILL',50,50,150,150,'RED','','RED'",
                "LINE 'LINE',200,100,400,100,'BLUE','',''",
                "CIRCLE 600,100,50,'BLACK','GREEN'",
                "ENKO 100,400,80,0,90,'BLACK','RED'",
                "YAJIRUSI 200,400,400,400,'BLUE'",
                "DAEN 800,400,100,50,'BLACK','BLUE'",
                "TENSEN 500,400,700,400,'BLACK',1,50,'A','YELLOW'",
                "LET %20=%651",
                "LET %21=%652",
                "TENSEN 500,600,700,600,'BLACK',1,50,'','YELLOW'",
                "ENKO_3 300,1000,400,1000,300,1100,50,'BLACK','','B',120,'RED'",
                "GAISETU 10,11,12,0,0,6,0,0,8",
                "KAITEN 13,14,0,0,10,0,90",
                "LOAD_PICTURE 1,'zu_1'",
                "PICTURE_PRINT_2 1,100,1300,200,100",
                "TAIHI 2,100,1300,300,1400",
                "LINE 'BOX_FILL',100,1300,300,1400,'WHITE','','WHITE'",
                "FUKKI 2,600,1300",
                "STOP");
        assertTrue("a filled box", count(Color.RED, 60, 60, 140, 140) > 6000);
        // count accepts a summed channel difference under 60, so this light blue and pure BLUE are
        // counted as different colours.
        assertTrue("a line", count(Color.rgb(128, 128, 255), 220, 98, 380, 102) > 150);
        assertTrue("a filled circle", count(Color.GREEN, 580, 80, 620, 120) > 1500);
        // Canvas angles run clockwise from the +x axis with y pointing down, so 0 to 90 degrees
        // around (100,400) lies right of and below the centre; the box at x 60 to 90 lies left of
        // it.
        assertTrue("the sector 0 to 90 degrees, clockwise", count(Color.RED, 110, 410, 140, 440) > 800);
        assertTrue("not beyond it", count(Color.RED, 60, 410, 90, 440) == 0);
        assertTrue("an arrow", count(Color.rgb(128, 128, 255), 220, 398, 380, 402) > 150);
        assertTrue("an ellipse", count(Color.BLUE, 810, 415, 890, 435) > 1200);
        // For TENSEN 500,400,700,400 with 50, the bulge lies at the midpoint x 600, pushed 50 down
        // from y 400 to 450.
        assertEquals("TENSEN's bulge", "600.0,450.0", num(20) + "," + num(21));
        assertTrue("its label inside its box", count(Color.BLACK, 585, 432, 615, 468) > 20);
        assertTrue("no box without a label", count(Color.YELLOW, 560, 610, 640, 690) == 0);
        // With the label at 120 for ENKO_3's point (400,1000), these two boxes check the label's
        // pixels on both sides of y 1085.
        assertTrue("ENKO_3's label above its point", count(Color.RED, 360, 1060, 410, 1085) > 10);
        assertTrue("and below it", count(Color.RED, 360, 1086, 410, 1110) > 10);
        // The points (0,0), (6,0) and (0,8) make a right triangle, so the circumcentre is the
        // hypotenuse's midpoint (3,4) and the radius is half of 10.
        assertEquals("circumcentre and radius", "3.0,4.0,5.0", num(10) + "," + num(11) + "," + num(12));
        // Rotating (10,0) by 90 degrees about (0,0) gives (0,10); rounding removes the small float
        // error that sine and cosine leave.
        assertEquals("rotated 90 degrees", "0.0,10.0", Math.round(num(13)) + ".0," + Math.round(num(14)) + ".0");
        assertEquals("the picture's size", "200.0,100.0", num(653) + "," + num(654));
        // TAIHI saved the 200x100 area at 100,1300 before the white box covered it, and FUKKI 2
        // redrew that area at 600,1300.
        assertTrue("saved and put back elsewhere", count(PURPLE, 610, 1310, 790, 1390) > 14000);
        assertTrue("where it was is cleared", count(PURPLE, 110, 1310, 290, 1390) == 0);
        // This second run needs picture 2 from the first run; -1,-1 puts it back at the spot TAIHI
        // saved it from.
        run("FUKKI 2,-1,-1", "STOP");
        assertTrue("-1,-1 puts it back in place", count(PURPLE, 110, 1310, 290, 1390) > 14000);
    }
}
