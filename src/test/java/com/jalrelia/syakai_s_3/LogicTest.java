/*
 * Exercises the script interpreter on a fresh menu view. Each test passes lines through run(),
 * which records #-lines as labels, resets variables and executes. The tests then read the %n and
 * $n slots, the latest error dialog, or a return value. Tests cover flow and data statements,
 * number and string expressions, conditions, runs that end on an error, exact fraction arithmetic
 * with KEISAN, and the unit-file loader.
 */
package com.jalrelia.syakai_s_3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import org.junit.Before;
import org.junit.Test;

public class LogicTest extends AppRun {

    @Before
    public void menu() {
        // Each test gets its own Activity and view, so the slots and dialogs of one test do not
        // carry into the next.
        start();
    }

    /** The flow statements reach the right lines. */
    @Test
    public void flowStatementsReachTheirLines() throws Exception {
        run("LET %1=0",
                "FOR %2=1 TO 5",
                "IF %2==3 THEN",
                "LET %1=%1+100",
                "ELSE",
                "LET %1=%1+%2",
                "END_IF",
                "NEXT",
                "LET %3=1",
                "WHILE %3<<50",
                "LET %3=%3*2",
                "WEND",
                "GOSUB #SUB",
                "GOSUB #SUB",
                "GOTO #SKIP",
                "LET %4=999",
                "#SKIP",
                "ON 2 GOTO #A,#B",
                "#A",
                "LET %5=1",
                "#B",
                "SELECT_CASE %3",
                "CASE 1,2",
                "LET %6=1",
                "CASE 32,64",
                "LET %6=64",
                "CASE_ELSE",
                "LET %6=-1",
                "END_SELECT",
                "IF %6==64 THEN LET %7=7 ELSE LET %7=8",
                "STOP",
                "#SUB",
                "LET %4=%4+1",
                "RETURN");
        // The loop adds 1, 2, 4 and 5 for 12, plus 100 when %2 is 3, giving 112.
        assertEquals(112, num(1), 0);
        // %3 doubles 1, 2, 4, 8, 16, 32, 64 and stops once 64 is no longer below 50, so
        // SELECT_CASE takes CASE 32,64.
        assertEquals(64, num(3), 0);
        assertEquals("two GOSUBs, GOTO over the 999", 2, num(4), 0);
        // ON 2 jumps to the second label, #B, so the line under #A never runs.
        assertEquals("ON 2 skips #A", 0, num(5), 0);
        assertEquals(64, num(6), 0);
        assertEquals(7, num(7), 0);
    }

    /** The data statements leave their results in the slots. */
    @Test
    public void dataStatementsFillTheirSlots() throws Exception {
        run("DATA_DAINYU 100,#D,90",
                "SUJI_DAINYU 10,14,3,2",
                "SWAP %,10,14",
                "LET %15=%10",
                "LET %16=%14",
                "LET $20='c'",
                "LET $21='a'",
                "LET $22='b'",
                "MAZERU $,20,22",
                "NARABERU 10,14,0",
                "LET %30=12",
                "LET %31=-5",
                "ZENKAKU_2 40,41,30",
                "LCM_GCM 50,51,12,18",
                "KAI_1 52,53,0,0,4,4,0,4,4,0",
                "KAI_2 54,55,'１','１','－３','１','－１','－１'",
                "STOP",
                "#D",
                "あ+い",
                "$21",
                "<END_DATA>");
        assertEquals("あい", str(100));
        assertEquals(2, num(90), 0);
        // SUJI_DAINYU 10,14,3,2 fills %10 to %14 with 3, 5, 7, 9, 11 from start 3 and step 2; SWAP
        // makes the ends 11 and 3, copied here before NARABERU sorts them back.
        assertEquals("the ends swapped", "11.0,3.0", num(15) + "," + num(16));
        assertEquals("SUJI_DAINYU 3,5,7,9,11, swapped, sorted", "3.0 5.0 7.0 9.0 11.0",
                num(10) + " " + num(11) + " " + num(12) + " " + num(13) + " " + num(14));
        String mixed = str(20) + str(21) + str(22);
        // MAZERU shuffles, so only the three values are checked, not their order.
        assertTrue(mixed, mixed.length() == 3 && mixed.contains("a") && mixed.contains("b") && mixed.contains("c"));
        assertEquals("１２", str(40));
        assertEquals("－５", str(41));
        // LCM_GCM 50,51,12,18 gives lcm 36 and gcd 6.
        assertEquals("lcm", 36, num(50), 0);
        assertEquals("gcd", 6, num(51), 0);
        // The line through (0,0) and (4,4) meets the line through (0,4) and (4,0) at (2,2).
        assertEquals("crossing", "2.0,2.0", num(52) + "," + num(53));
        // x+y=3 and x-y=1 give x=2 and y=1, written as full-width digits.
        assertEquals("x+y-3=0, x-y-1=0", "２,１", str(54) + "," + str(55));
    }

    /** su_kei: * and / before + and -, left to right, one ^ a term, a leading operator's 0, a sign after an operator. */
    @Test
    public void numberExpressions() throws Exception {
        run("LET %1=2+3*4-10/5",
                "LET %2=2^3*2",
                "LET %3=3*-2",
                "LET %4=(2+3)*4",
                "LET %5=20/4/5",
                "LET %6=-5+2*-%4",
                "STOP");
        // 3*4 and 10/5 go first: 2+12-2=12.
        assertEquals(12, num(1), 0);
        // The power binds first: 2^3=8, then 8*2=16.
        assertEquals(16, num(2), 0);
        assertEquals(-6, num(3), 0);
        assertEquals(20, num(4), 0);
        // Left to right: 20/4=5, then 5/5=1.
        assertEquals(1, num(5), 0);
        // %4 is 20 from the line above, so -5+2*-20 gives -45.
        assertEquals(-45, num(6), 0);
    }

    /** moji_kei joins and the functions of siki_syori_2. */
    @Test
    public void stringsAndFunctions() throws Exception {
        run("LET %9=3.7",
                "LET $1='ab'+'cd'&STR(%9)",
                "LET $2=MID('abcdef',2,3)+LEFT('abc',1)+RIGHT('abc',2)",
                "LET %3=INSTR(1,'abcabc','ca')+LEN('あいう')*10",
                "LET %4=INT(%9)+ABS(0-2)*10+MOD(17,5)*100",
                "LET %5=VAL('１２')+SQR(16)",
                "LET $6=SUJI_ZEN(%9)+SUJI_HAN('３４')+STRING(3,'x')",
                "LET $7=MOJI_TIKAN('a-b-c','-','+')",
                "LET %15=4",
                "LET %8=KENSAKU(%,11,19,4)",
                "LET %10=RANSU(5,5)+SGN(0-3)",
                "STOP");
        assertEquals("abcd3", str(1));
        // MID('abcdef',2,3) gives bcd, LEFT gives a and RIGHT gives bc.
        assertEquals("bcdabc", str(2));
        // ca starts at position 3, and LEN('あいう')*10 adds 30, for 33.
        assertEquals(33, num(3), 0);
        // 3 plus 2*10 plus 2*100 gives 223.
        assertEquals(223, num(4), 0);
        // VAL reads full-width １２ as 12, and SQR(16) adds 4.
        assertEquals(16, num(5), 0);
        assertEquals("３34xxx", str(6));
        assertEquals("a+b+c", str(7));
        assertEquals("first slot holding 4", 15, num(8), 0);
        // RANSU(5,5) is 5 with that range, and SGN(0-3) adds -1.
        assertEquals(4, num(10), 0);
    }

    /** ronri and ronri_2: each operator, strings, AND, OR. */
    @Test
    public void conditions() throws Exception {
        run("LET %1=5",
                "LET $1='x'",
                "IF %1==5 THEN LET %11=1",
                "IF %1<>5 THEN LET %12=1",
                "IF %1>=5 THEN LET %13=1",
                "IF %1<=4 THEN LET %14=1",
                "IF %1>>4 THEN LET %15=1",
                "IF %1<<5 THEN LET %16=1",
                "IF $1=='x' THEN LET %17=1",
                "IF $1<>'x' THEN LET %18=1",
                "IF %1>>1 AND %1<<3 THEN LET %19=1",
                "IF %1>>9 OR %1==5 THEN LET %20=1",
                "STOP");
        StringBuilder got = new StringBuilder();
        for (int i = 11; i <= 20; i++) got.append((int) num(i));
        // With %1=5, the checks >=5, >>4, =='x' and the OR hold; <>5, <=4, <<5, <>'x' and the AND
        // (5<<3 fails) do not.
        assertEquals("== <> >= <= >> << strings == <> AND OR", "1010101001", got.toString());
    }

    /** Each side read apart, steps that miss the limit, negative rounding, ON's expression, a mixed compare. */
    @Test
    public void sidesStepsRoundingAndMixedCompare() throws Exception {
        run("IF MOD(17,5)==MOD(18,5) THEN LET %1=1",
                "IF (3+4)>>(1+2) THEN LET %2=1",
                "FOR %33=1 TO 9 STEP 3",
                "LET %3=%3+%33",
                "NEXT",
                "FOR %34=10 TO 1 STEP -4",
                "LET %4=%4+%34",
                "NEXT",
                "KAI_1 5,6,0,0,1,1,-4,0,0,-4",
                "LET %7=5",
                "ON MOD(%7,3) GOTO #A,#B",
                "#A",
                "LET %8=1",
                "#B",
                "IF %7=='A' THEN LET %9=1 ELSE LET %9=2",
                "LET %10=1",
                "STOP");
        // MOD(17,5) is 2 and MOD(18,5) is 3, so the sides differ.
        assertEquals("2 is not 3", 0, num(1), 0);
        assertEquals("7 is over 3", 1, num(2), 0);
        // Steps of 3 give 1, 4, 7; 10 passes the limit 9 and is not added.
        assertEquals("1+4+7", 12, num(3), 0);
        // Steps of -4 give 10, 6, 2; -2 is below the limit 1.
        assertEquals("10+6+2", 18, num(4), 0);
        // The lines y=x and x+y=-4 meet at (-2,-2).
        assertEquals("(0,0)(1,1) meets (-4,0)(0,-4)", "-2.0,-2.0", num(5) + "," + num(6));
        // MOD(5,3) is 2, so ON jumps to #B.
        assertEquals("MOD(5,3) picks #B", 0, num(8), 0);
        // Comparing the number slot %7 with the string 'A' raises 論理エラー and ends the run.
        assertTrue(message(dialog()), message(dialog()).contains("論理エラー"));
        assertEquals("neither THEN nor ELSE runs", 0, num(9), 0);
        assertEquals("the run ends", 0, num(10), 0);
        // Called directly, ronri returns false for the mixed compare instead of comparing 5 with
        // 0.
        assertFalse("and the compare is false, not 5<>0", view.ronri("%7<>'A'"));
    }

    /** A condition with no operator reports its error and the run ends there. */
    @Test
    public void conditionWithoutOperatorEnds() throws Exception {
        run("IF %1 THEN LET %2=1", "LET %3=1", "STOP");
        AlertDialog d = dialog();
        assertTrue(message(d), message(d).contains("論理式"));
        assertEquals(0, num(2), 0);
        assertEquals(0, num(3), 0);
    }

    /** A WHILE or SELECT_CASE left open reports its error and the run ends; an empty ELSE does nothing. */
    @Test
    public void unclosedBlocksEndTheRun() throws Exception {
        // The false WHILE looks for a WEND past its body, finds none, and reports the error.
        run("WHILE 1==2", "LET %1=1", "LET %2=1");
        assertTrue(message(dialog()), message(dialog()).contains("WENDがありません"));
        run("SELECT_CASE 1", "CASE 2", "LET %1=1", "LET %2=1");
        assertTrue(message(dialog()), message(dialog()).contains("END_SELECTがありません"));
        // CASE 1 matches and runs %3; reaching CASE 2 then sends the run looking for END_SELECT,
        // which is missing.
        run("SELECT_CASE 1", "CASE 1", "LET %3=1", "CASE 2", "LET %1=1");
        assertEquals(1, num(3), 0);
        assertTrue(message(dialog()), message(dialog()).contains("END_SELECTがありません"));
        run("IF 1==2 THEN LET %4=1 ELSE\u3000", "LET %5=1", "STOP");
        assertEquals(0, num(4), 0);
        assertEquals(1, num(5), 0);
    }

    /** ENDIF closes a block as END_IF does. */
    @Test
    public void endifClosesABlock() throws Exception {
        run("IF 1==1 THEN", "LET %2=1", "ENDIF", "LET %3=1", "STOP");
        assertEquals(1, num(2), 0);
        assertEquals(1, num(3), 0);
    }

    /** LET checks the slot range 0 to 749. */
    @Test
    public void letOutsideTheSlotsIsAnError() throws Exception {
        // %749 is the last valid slot, so %750 raises the range error.
        run("LET %749=1", "LET %750=1", "STOP");
        assertEquals(1, num(749), 0);
        assertTrue(message(dialog()).contains("変数の数値範囲エラー"));
    }

    /** KEISAN's three modes, nested brackets, and kabun, bun_syo and gcm_lcm behind them. */
    @Test
    public void exactArithmetic() throws Exception {
        run("LET $1=KEISAN(1,'［１／２］＋［１／３］')",
                "LET $2=KEISAN(2,'［７／２］')",
                "LET $3=KEISAN(3,'［１／４］')",
                "LET $4=KEISAN(1,'（（１＋２）×３）')",
                "LET $5=KEISAN(1,'２（３＋１）')",
                "LET $6=KEISAN(1,'［６／８］÷３')",
                "LET $7=KEISAN(1,'１÷０')",
                "STOP");
        // 1/2+1/3 reduces to 5/6, kept as a fraction in mode 1.
        assertEquals("［５／６］", str(1));
        // Mode 2 writes 7/2 as the mixed number 3 and 1/2.
        assertEquals("３［１／２］", str(2));
        // Mode 3 writes 1/4 as the decimal 0.25.
        assertEquals("０．２５", str(3));
        assertEquals("nested brackets", "９", str(4));
        assertEquals("a number before a bracket multiplies", "８", str(5));
        // 6/8 divided by 3 is 6/24, reduced to 1/4.
        assertEquals("reduced", "［１／４］", str(6));
        assertEquals("an error gives nothing", "", str(7));
    }

    /** The loader: comments cut, includes read in place, the first line in $401, duplicate labels. */
    @Test
    public void loaderReadsUnitFiles() throws Exception {
        // data_file_yomu returns an empty string on success and an error message otherwise, as the
        // last assertion shows.
        assertEquals("", view.data_file_yomu("kenpou"));
        String[] data = get("data");
        int max = get("data_max");
        assertEquals("GOSUB #GAMEN", data[0]);
        boolean included = false;
        for (int i = 0; i <= max; i++) {
            // A line starting with ";" or holding "; " would mean a comment was left in place.
            assertTrue("no comment line: " + data[i], !data[i].startsWith(";") && !data[i].contains("; "));
            included |= data[i].equals("#SAITEN");
        }
        assertTrue("kyoutu's lines stand in place of $kyoutu", included);
        // The file read last is kyoutu, pulled in by $kyoutu, so its opening comment line ends up
        // in $401.
        assertEquals("the first line of the last file read", "; 各単元に共通の手順（単元のファイルの最後に $kyoutu で取り込む）", str(401));
        assertEquals(0, num(401), 0);
        // zz_label defines #NIBAN twice, so the loader returns this message instead of an empty
        // string.
        assertEquals("#NIBAN ラベルが重なっています．", view.data_file_yomu("zz_label"));
    }
}
