package com.jalrelia.syakai_s_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import org.junit.Test;

public class AnswerTest extends AppRun {
    // calculator keys numbered from 10: １２３√／←→ 消 答
    static final int K1 = 10, K2 = 11, K3 = 12, ROOT = 13, FRACTION = 14, BACK = 15, ON = 16, ANSWER = 18;

    /** A quiz screen whose blanks are given, answered with the calculator or a word list. */
    private void quiz(String blanks, String panel) throws Exception {
        start();
        run("LINE 'BOX_FILL',0,0,1080,1870,'#0b6e3b','','#0b6e3b'",
                "MODE_SETTEI 1",
                "KUSYO_TOKUTEN 2",
                "LET %670=0",
                "LET %671=0",
                "BOTAN 0,'',80,1630,300,90,'メニュー','目',40,'WHITE','DARKCYAN'",
                "BOTAN 1,'',700,1630,300,90,'次へ','次',40,'WHITE','DARKCYAN'",
                "SCROLL_SETTEI 1,20,120,1060,900,60,40,'LIGHTYELLOW','#cbe495','GREEN'",
                "MOJI_IRO 'BLACK'",
                "MOJI_SIZE 40",
                "LET %663=40",
                "LET %666=0",
                "LET %615=150",
                "LET %616=920",
                "LET %618=1610",
                "LET $100='" + blanks + "'",
                "LET $101='END'",
                "KUSYO_MONDAI_SAKUSEI 0,100,0,30,%624+10",
                panel,
                "KUSYO_MONDAI_START",
                "STOP",
                "#GO",
                "い",
                "<色RED>あ",
                "う う",
                "<END_DATA>");
    }

    /**
     * The key string １２３√／←→ fixes the button numbers K1 to ANSWER; changing it shifts every
     * constant above.
     */
    private void calculator(String blanks) throws Exception {
        quiz(blanks, "DENTAKU_SAKUSEI 10,680,285,0,5,40,90,10,'WHITE','DARKCYAN','DARKCYAN','WHITE','１２３√／←→',40,80");
    }

    /**
     * Each key is a full tap followed by the 150 ms button delay, so keys land in order.
     */
    private void keys(int... keys) throws Exception {
        for (int k : keys) press(k);
    }

    /** A fraction typed under an open root stays under it. */
    @Test
    public void fractionUnderARoot() throws Exception {
        // In the typed text 「」 encloses a root and ［／］ a fraction, as dentaku_nyu_moji shows.
        calculator("〈「２［１／３］」〉");
        keys(ROOT, K2, FRACTION, K3, FRACTION, K1, FRACTION);
        assertEquals("「２［１／３］」", get("dentaku_nyu_moji"));
        press(ANSWER);
        // %671 is the score; with KUSYO_TOKUTEN 2 one right blank gives 2 and two give 4.
        assertEquals(2, num(671), 0);
    }

    /** A root in the numerator closes in the numerator, by √ or by 答. */
    @Test
    public void rootInTheNumerator() throws Exception {
        calculator("〈［「２」／３］〉〈［「２」／３］〉");
        keys(FRACTION, K3, FRACTION, ROOT, K2, ROOT);
        // Slot 21 of taihi_x must sit one pixel left of the numerator's start.
        assertEquals("the root sign's patch is put back in the numerator",
                this.<Integer>get("dentaku_bunsi_x") - 1, this.<int[]>get("taihi_x")[21]);
        press(ANSWER);
        assertEquals(2, num(671), 0);
        // Button 1 is 次へ, which moves on to the next blank.
        press(1);
        keys(FRACTION, K3, FRACTION, ROOT, K2, ANSWER);
        assertEquals("answered while the root is open", 4, num(671), 0);
    }

    /** 答 on an unfinished fraction goes on to its numerator, the bar only there; the keys still work. */
    @Test
    public void answerOnAnUnfinishedFractionGoesOn() throws Exception {
        calculator("〈［２／３］〉");
        keys(FRACTION, K3, ANSWER);
        int y = get("dentaku_nyu_y");
        // Only x 0 to 3 is scanned, from 60 px above to 60 px below the input line.
        assertEquals("no exponent bar at the left edge", 0, count(Color.BLUE, 0, y - 60, 3, y + 60));
        keys(K2, ANSWER);
        assertEquals(2, num(671), 0);
    }

    /** A superscript typed right after a subscript starts its own group, and the reverse. */
    @Test
    public void powersKeepTheirKind() throws Exception {
        quiz("〈１〉", "DENTAKU_SAKUSEI 10,680,285,0,5,40,90,10,'WHITE','DARKCYAN','DARKCYAN','WHITE','１２↑↓',40,80");
        // keys numbered from 10: １２↑↓ 消 答
        keys(10, 13, 11, 13, 12, 11, 12, 13, 10, 13);
        assertEquals("１<↓２><↑２><↓１>", get("dentaku_nyu_moji"));
    }

    /** A plain root's overline joins the sign's top bar. */
    @Test
    public void rootOverline() throws Exception {
        calculator("〈「２」〉");
        keys(ROOT, K2);
        int rx = get("dentaku_ruto_x"), ry = get("dentaku_ruto_y"), x = get("dentaku_nyu_x");
        // The band ry-3..ry-1 from 44 px right of the sign holds the overline; the band 13 px
        // higher must stay nearly empty.
        assertTrue("at the top bar", count(Color.DKGRAY, rx + 44, ry - 3, x, ry - 1) > 10);
        assertTrue("not above it", count(Color.DKGRAY, rx + 44, ry - 16, x, ry - 14) < 3);
    }

    /** seikai_hantei: any | alternative is right, tags and spaces aside. */
    @Test
    public void judgingIgnoresTagsAndSpaces() throws Exception {
        quiz("｛う|あ｝｛ううう｝｛うう｝",
                "DIC_SETTEI #GO,680,40,36,'DARKCYAN','ORANGE','#cbe495','GREEN'");
        // Buttons 7 and 8 take words from the #GO list; what each must score is stated in the
        // messages below.
        press(7);
        press(8);
        assertEquals("<色RED>あ is the second alternative", 2, num(671), 0);
        press(1);
        press(7);
        press(8);
        assertEquals("う う is not ううう", 2, num(671), 0);
        press(1);
        press(8);
        assertEquals("う う is うう", 4, num(671), 0);
    }

    /** tugi_mondai: ← and → skip answered blanks and wrap. */
    @Test
    public void arrowsSkipAnsweredBlanksAndWrap() throws Exception {
        // ON is the → key and BACK the ← key; blank 0 is answered before the arrows are tried.
        calculator("〈１〉〈２〉〈３〉");
        keys(K1, ANSWER);
        press(1);
        assertEquals(1, (int) get("nyu_ban"));
        press(ON);
        assertEquals(2, (int) get("nyu_ban"));
        press(ON);
        assertEquals("wraps past the answered first blank", 1, (int) get("nyu_ban"));
        press(BACK);
        assertEquals("and back", 2, (int) get("nyu_ban"));
    }
}
