package com.jalrelia.syakai_s_3;
import android.view.View;

/**
 * Handwritten-style formula input view. Input is kept as marked-up text: "<↑n>" superscript,
 * "<↓n>" subscript, 「…」 root, ［numerator／denominator］ fraction.
 */
public class dankeView extends View {
    private int sen_ban,mojiSize,nyu_ban;
    private int[] taihi_x=new int[30];
    private int[] taihi_y=new int[30];
    private boolean kai_idou;

    //電卓の設定
    private int dentaku_nyu_x,dentaku_nyu_y,dentaku_ruto_x,dentaku_ruto_y,dentaku_nyu_max,dentaku_nyu_moji_size;
    private int dentaku_bunsi_x,dentaku_bunsi_y,dentaku_bunbo_x,dentaku_bunbo_y,dentaku_sisu_x;
    private String dentaku_ruto_moji,dentaku_nyu_moji,dentaku_bunsi_moji,dentaku_bunbo_moji,dentaku_sisu_moji;
    private int dentaku_ruto_1,dentaku_ruto_2,dentaku_sisu,dentaku_bun;
    // 選択肢の設定
    private boolean[] botan_ok = new boolean[100];

    /**
     * Handles one calculator key. logo picks the action and moji is the character typed for any
     * other key. Mode fields: dentaku_bun 0 is the main line, 1 the denominator, 2 the numerator.
     * dentaku_sisu 0 is none, 1 superscript, 2 subscript. dentaku_ruto_1 == 1 means a root is
     * open, and dentaku_ruto_2 == 1 means that root was opened inside a fraction. Always returns
     * false.
     */
    public boolean kusyo_dentaku_hantei(String logo, String moji) {
        int x, y, x2, y2, x3, y3, x4, y4, b, c, cut;
        // Default opener. On backspace it is replaced by the opener matching the last character
        // before the backward scan.
        String hikaku = "「";
        switch (logo) {
            case "←"://１問戻し
                // tugi_mondai gives the neighbouring question number. If it equals the current one
                // there is nowhere to move, so only the buttons are redrawn.
                x = tugi_mondai(-1);
                if (nyu_ban != x) {
                    // Cleared before moving the cursor to another question.
                    kai_idou = false;
                    touch_idou_kusyo(x);
                } else {
                    botan_settei(false);
                }
                break;
            case "↑":
                // Super/subscripts cannot be started or ended while a root is open, either alone
                // or inside a fraction.
                if (dentaku_ruto_1 != 1 && dentaku_ruto_2 != 1) {
                    if (dentaku_sisu != 0) {
                        // Pressing ↑ again while a superscript is open closes it. Pressing ↑
                        // during a subscript does nothing.
                        if (dentaku_sisu == 1) {
                            switch (dentaku_bun) {
                                case 0:
                                    // Every redraw is wrapped in
                                    // dentaku_bar(false)/dentaku_bar(true), so the cursor is
                                    // hidden before drawing and shown again at its new spot.
                                    dentaku_bar(false);
                                    // An empty exponent leaves the text unchanged and simply
                                    // closes the mode.
                                    if (!dentaku_sisu_moji.equals("")) {
                                        c = dentaku_nyu_moji.length();
                                        // If the text already ends with an exponent group, the new
                                        // digits go inside it before its ">" instead of starting a
                                        // new group. For example "x<↑2>" with exponent "3" becomes
                                        // "x<↑23>". The same applies below for the denominator and
                                        // numerator, and for ↓.
                                        if (dentaku_nyu_moji.substring(c - 1, c).equals(">")) {
                                            dentaku_nyu_moji = dentaku_nyu_moji.substring(0, c - 1) + dentaku_sisu_moji + ">";
                                        } else {
                                            dentaku_nyu_moji += "<↑" + dentaku_sisu_moji + ">";
                                        }
                                    }
                                    dentaku_sisu = 0;
                                    // The cursor continues after the drawn exponent, because
                                    // dentaku_sisu_x was advanced as the digits were printed.
                                    dentaku_nyu_x = dentaku_sisu_x;
                                    dentaku_bar(true);
                                    break;
                                case 1:
                                    dentaku_bar(false);
                                    if (!dentaku_sisu_moji.equals("")) {
                                        c = dentaku_bunbo_moji.length();
                                        if (dentaku_bunbo_moji.substring(c - 1, c).equals(">")) {
                                            dentaku_bunbo_moji = dentaku_bunbo_moji.substring(0, c - 1) + dentaku_sisu_moji + ">";
                                        } else {
                                            dentaku_bunbo_moji += "<↑" + dentaku_sisu_moji + ">";
                                        }
                                    }
                                    dentaku_sisu = 0;
                                    //べき乗
                                    dentaku_bunbo_x = dentaku_sisu_x;
                                    dentaku_bar(true);
                                    break;
                                case 2:
                                    dentaku_bar(false);
                                    if (!dentaku_sisu_moji.equals("")) {
                                        c = dentaku_bunsi_moji.length();
                                        if (dentaku_bunsi_moji.substring(c - 1, c).equals(">")) {
                                            dentaku_bunsi_moji = dentaku_bunsi_moji.substring(0, c - 1) + dentaku_sisu_moji + ">";
                                        } else {
                                            dentaku_bunsi_moji += "<↑" + dentaku_sisu_moji + ">";
                                        }
                                    }
                                    dentaku_sisu = 0;
                                    //べき乗
                                    dentaku_bunsi_x = dentaku_sisu_x;
                                    dentaku_bar(true);
                                    break;
                            }
                        }
                    } else {
                        // Opening a superscript needs something in front of it in the current
                        // field. It starts empty at the field's current x.
                        switch (dentaku_bun) {
                            case 0:
                                if (!"".equals(dentaku_nyu_moji)) {
                                    dentaku_bar(false);
                                    dentaku_sisu = 1;
                                    dentaku_sisu_moji = "";
                                    dentaku_sisu_x = dentaku_nyu_x;
                                    dentaku_bar(true);
                                }
                                break;
                            case 1:
                                if (!dentaku_bunbo_moji.equals("")) {
                                    dentaku_bar(false);
                                    dentaku_sisu = 1;
                                    dentaku_sisu_moji = "";
                                    dentaku_sisu_x = dentaku_bunbo_x;
                                    dentaku_bar(true);
                                }
                                break;
                            case 2:
                                if (!dentaku_bunsi_moji.equals("")) {
                                    dentaku_bar(false);
                                    dentaku_sisu = 1;
                                    dentaku_sisu_moji = "";
                                    dentaku_sisu_x = dentaku_bunsi_x;
                                    dentaku_bar(true);
                                }
                                break;
                        }
                    }
                }
                botan_settei(false);
                break;
            case "→":
                x = tugi_mondai(1);
                if (nyu_ban != x) {
                    kai_idou = false;
                    touch_idou_kusyo(x);
                } else {
                    botan_settei(false);
                }
                break;
            case "↓":
                if (dentaku_ruto_1 != 1 && dentaku_ruto_2 != 1) {
                    if (dentaku_sisu != 0) {
                        // ↓ mirrors ↑: a second ↓ closes an open subscript, and ↓ during a
                        // superscript does nothing.
                        if (dentaku_sisu == 2) {
                            switch (dentaku_bun) {
                                case 0:
                                    dentaku_bar(false);
                                    if (!dentaku_sisu_moji.equals("")) {
                                        c = dentaku_nyu_moji.length();
                                        if (dentaku_nyu_moji.substring(c - 1, c).equals(">")) {
                                            dentaku_nyu_moji = dentaku_nyu_moji.substring(0, c - 1) + dentaku_sisu_moji + ">";
                                        } else {
                                            dentaku_nyu_moji += "<↓" + dentaku_sisu_moji + ">";
                                        }
                                    }
                                    dentaku_sisu = 0;
                                    dentaku_nyu_x = dentaku_sisu_x;
                                    dentaku_bar(true);
                                    break;
                                case 1:
                                    dentaku_bar(false);
                                    if (!dentaku_sisu_moji.equals("")) {
                                        c = dentaku_bunbo_moji.length();
                                        if (dentaku_bunbo_moji.substring(c - 1, c).equals(">")) {
                                            dentaku_bunbo_moji = dentaku_bunbo_moji.substring(0, c - 1) + dentaku_sisu_moji + ">";
                                        } else {
                                            dentaku_bunbo_moji += "<↓" + dentaku_sisu_moji + ">";
                                        }
                                    }
                                    dentaku_sisu = 0;
                                    dentaku_bunbo_x = dentaku_sisu_x;
                                    dentaku_bar(true);
                                    break;
                                case 2:
                                    dentaku_bar(false);
                                    if (!dentaku_sisu_moji.equals("")) {
                                        c = dentaku_bunsi_moji.length();
                                        if (dentaku_bunsi_moji.substring(c - 1, c).equals(">")) {
                                            dentaku_bunsi_moji = dentaku_bunsi_moji.substring(0, c - 1) + dentaku_sisu_moji + ">";
                                        } else {
                                            dentaku_bunsi_moji += "<↓" + dentaku_sisu_moji + ">";
                                        }
                                    }
                                    dentaku_sisu = 0;
                                    dentaku_bunsi_x = dentaku_sisu_x;
                                    dentaku_bar(true);
                                    break;
                            }
                        }
                    } else {
                        // Opening a subscript likewise needs a non-empty current field.
                        switch (dentaku_bun) {
                            case 0:
                                if (!dentaku_nyu_moji.equals("")) {
                                    dentaku_bar(false);
                                    dentaku_sisu = 2;
                                    dentaku_sisu_moji = "";
                                    dentaku_sisu_x = dentaku_nyu_x;
                                    dentaku_bar(true);
                                }
                                break;
                            case 1:
                                if (!dentaku_bunbo_moji.equals("")) {
                                    dentaku_bar(false);
                                    dentaku_sisu = 2;
                                    dentaku_sisu_moji = "";
                                    dentaku_sisu_x = dentaku_bunbo_x;
                                    dentaku_bar(true);
                                }
                                break;
                            case 2:
                                if (!dentaku_bunsi_moji.equals("")) {
                                    dentaku_bar(false);
                                    dentaku_sisu = 2;
                                    dentaku_sisu_moji = "";
                                    dentaku_sisu_x = dentaku_bunsi_x;
                                    dentaku_bar(true);
                                }
                                break;
                        }
                    }
                }
                botan_settei(false);
                break;
            case "√":
                // A root cannot be opened or closed while a superscript is open. Only a subscript
                // allows it.
                if (dentaku_sisu == 1) {
                    botan_settei(false);
                    return false;
                }
                if (dentaku_ruto_1 != 0) {
                    // Pressing √ while a root is open closes it.
                    if (dentaku_ruto_1 == 1) {
                        switch (dentaku_bun) {
                            case 0:
                                dentaku_bar(false);
                                // The root body is appended to the main text only if something was
                                // typed under it. The 「」 brackets enclose it.
                                if (!dentaku_ruto_moji.equals("")) {
                                    dentaku_nyu_moji = dentaku_nyu_moji + "「" + dentaku_ruto_moji + "」";
                                }
                                dentaku_ruto_1 = 0;
                                dentaku_ruto_moji = "";
                                dentaku_hantei_kesu();
                                dentaku_bar(true);
                                break;
                            case 1:
                                // A root inside a fraction is closed only when it has content. Its
                                // 「 was already written into the field when it was opened, so only
                                // 」 is added here.
                                if (dentaku_ruto_2 == 1 && !dentaku_ruto_moji.equals("")) {
                                    dentaku_bar(false);
                                    dentaku_bunbo_moji = dentaku_bunbo_moji + "」";
                                    // Slot 21 is given the area just left of the root before
                                    // gamen_fukki(21) is called with it. The numerator branch
                                    // below also takes its x from dentaku_bunbo_x.
                                    taihi_x[21] = dentaku_bunbo_x - 1;
                                    taihi_y[21] = dentaku_ruto_y - 3;
                                    gamen_fukki(21);
                                    dentaku_ruto_1 = 0;
                                    dentaku_ruto_2 = 0;
                                    dentaku_ruto_moji = "";
                                    dentaku_bar(true);
                                }
                                break;
                            case 2:
                                if (dentaku_ruto_2 == 1 && !dentaku_ruto_moji.equals("")) {
                                    dentaku_bar(false);
                                    dentaku_bunsi_moji = dentaku_bunsi_moji + "」";
                                    taihi_x[21] = dentaku_bunbo_x - 1;
                                    taihi_y[21] = dentaku_ruto_y - 3;
                                    gamen_fukki(21);
                                    dentaku_ruto_1 = 0;
                                    dentaku_ruto_2 = 0;
                                    dentaku_ruto_moji = "";
                                    dentaku_bar(true);
                                }
                                break;
                        }
                    }
                } else {
                    switch (dentaku_bun) {
                        case 0:
                            // Opening a root needs room for the sign plus one character, which is
                            // two character widths. The main line advances one width to leave
                            // space for the sign.
                            if (dentaku_nyu_x + dentaku_nyu_moji_size * 2 <= dentaku_nyu_max) {
                                dentaku_bar(false);
                                dentaku_ruto_x = dentaku_nyu_x;
                                dentaku_ruto_y = dentaku_nyu_y;
                                dentaku_nyu_x += dentaku_nyu_moji_size;
                                dentaku_ruto_1 = 1;
                                dentaku_ruto_moji = "";
                                dentaku_ruto_hyouji_1();
                                dentaku_bar(true);
                            }
                            break;
                        case 1:
                            // A root inside the denominator is drawn 4 pixels lower than the
                            // denominator line. The fraction bar is redrawn two widths long to
                            // cover the sign.
                            if (dentaku_bunbo_x + dentaku_nyu_moji_size * 2 <= dentaku_nyu_max) {
                                dentaku_bar(false);
                                dentaku_ruto_x = dentaku_bunbo_x;
                                dentaku_ruto_y = dentaku_bunbo_y + 4;
                                dentaku_bunbo_moji = dentaku_bunbo_moji + "「";
                                dentaku_ruto_hyouji_1();
                                dentaku_bunbo_x += dentaku_nyu_moji_size;
                                line(dentaku_nyu_x, dentaku_nyu_y + dentaku_nyu_moji_size / 2, dentaku_nyu_x + dentaku_nyu_moji_size * 2, dentaku_nyu_y + dentaku_nyu_moji_size / 2);
                                dentaku_ruto_1 = 1;
                                dentaku_ruto_2 = 1;
                                dentaku_ruto_moji = "";
                                dentaku_bar(true);
                            }
                            break;
                        case 2:
                            if (dentaku_bunsi_x + dentaku_nyu_moji_size * 2 <= dentaku_nyu_max) {
                                dentaku_bar(false);
                                dentaku_ruto_x = dentaku_bunsi_x;
                                dentaku_ruto_y = dentaku_bunsi_y;
                                // Inside a fraction, 「 goes straight into the field text. On the
                                // main line it is only added when the root closes.
                                dentaku_bunsi_moji = dentaku_bunsi_moji + "「";
                                dentaku_ruto_hyouji_1();
                                dentaku_bunsi_x += dentaku_nyu_moji_size;
                                line(dentaku_nyu_x, dentaku_nyu_y + dentaku_nyu_moji_size / 2, dentaku_nyu_x + dentaku_nyu_moji_size * 2, dentaku_nyu_y + dentaku_nyu_moji_size / 2);
                                dentaku_ruto_1 = 1;
                                dentaku_ruto_2 = 1;
                                dentaku_ruto_moji = "";
                                dentaku_bar(true);
                            }
                            break;
                    }
                }
                botan_settei(false);
                break;
            case "分":
                // A fraction cannot be started or advanced while a superscript is open.
                if (dentaku_sisu == 1) {
                    botan_settei(false);
                    return false;
                }
                if (dentaku_ruto_1 != 0) {
                    // 分 while a root is open on the main line turns the root body into a fraction
                    // inside the root.
                    if (dentaku_ruto_1 == 1) {
                        switch (dentaku_bun) {
                            case 0:
                                dentaku_bar(false);
                                dentaku_hantei_kesu();
                                // With an empty root body, the cursor just skips one width.
                                // Otherwise the body is measured by printing it from just after
                                // the sign, and the cursor moves to its end.
                                if (dentaku_ruto_moji.equals("")) {
                                    dentaku_nyu_x += dentaku_nyu_moji_size;
                                } else {
                                    x = dentaku_ruto_x + dentaku_nyu_moji_size;
                                    y = dentaku_nyu_y;
                                    // The font is saved before mojiSize is changed and restored
                                    // afterwards. The same save, set, print, restore order is used
                                    // for every print below.
                                    moji_font_taihi(true);
                                    mojiSize = dentaku_nyu_moji_size;
                                    x += print(true, x, y, dentaku_ruto_moji);
                                    dentaku_nyu_x = x;
                                    moji_font_taihi(false);
                                }
                                // 根号の記号を描く
                                x = dentaku_ruto_x + dentaku_nyu_moji_size / 8;
                                y = dentaku_ruto_y + dentaku_nyu_moji_size + dentaku_nyu_moji_size / 12;
                                x2 = x + dentaku_nyu_moji_size * 3 / 16;
                                y2 = y - dentaku_nyu_moji_size / 8;
                                line(x, y, x2, y2);
                                x3 = x2 + dentaku_nyu_moji_size * 4 / 16;
                                y3 = y2 + dentaku_nyu_moji_size / 2 + dentaku_nyu_moji_size / 6;
                                line(x2, y2, x3, y3);
                                x4 = x3 + dentaku_nyu_moji_size * 6 / 16;
                                y4 = dentaku_nyu_y - dentaku_nyu_moji_size / 2 - 10;
                                line(x3, y3, x4, y4);
                                line(x4, y4, x4 + print(false, 0, 0, dentaku_ruto_moji) + dentaku_nyu_moji_size, y4);
                                // The numerator and denominator start 1 pixel right of the bar.
                                // The gaps (+6 and −5) differ from a plain fraction (+2 and −6)
                                // because of the root sign above.
                                dentaku_bunbo_x = dentaku_nyu_x + 1;
                                dentaku_bunbo_y = dentaku_nyu_y + dentaku_nyu_moji_size / 2 + 6;
                                dentaku_bunbo_moji = "";
                                dentaku_bunsi_x = dentaku_nyu_x + 1;
                                dentaku_bunsi_y = dentaku_nyu_y - dentaku_nyu_moji_size / 2 - 5;
                                dentaku_bunsi_moji = "";
                                line(dentaku_nyu_x, dentaku_nyu_y + dentaku_nyu_moji_size / 2, dentaku_nyu_x + dentaku_nyu_moji_size, dentaku_nyu_y + dentaku_nyu_moji_size / 2);
                                dentaku_bun = 1;
                                dentaku_bar(true);
                                break;
                            case 1:
                                //分母
                                if (dentaku_ruto_2 == 0) {
                                    if (!dentaku_bunbo_moji.equals("")) {
                                        dentaku_bar(false);
                                        dentaku_bun = 2;
                                        dentaku_bar(true);
                                    }
                                }
                                // Closes a root inside the denominator and moves on to the
                                // numerator. This needs both the denominator and the root body to
                                // be non-empty.
                                if ((dentaku_ruto_2 == 0 || dentaku_ruto_2 == 1)
                                        && !dentaku_bunbo_moji.equals("") && !dentaku_ruto_moji.equals("")) {
                                    dentaku_bar(false);
                                    dentaku_bunbo_moji += "」";
                                    taihi_x[21] = dentaku_bunbo_x - 1;
                                    taihi_y[21] = dentaku_ruto_y - 3;
                                    gamen_fukki(21);
                                    dentaku_bun = 2;
                                    dentaku_ruto_1 = 0;
                                    dentaku_ruto_2 = 0;
                                    dentaku_ruto_moji = "";
                                    dentaku_bar(true);
                                }
                                break;
                            case 2:
                                // Finishing the numerator of a fraction whose numerator root is
                                // open: 」 is added, then the whole fraction is appended to the
                                // main text.
                                if (dentaku_ruto_2 != 0) {
                                    if (dentaku_ruto_2 == 1 && !dentaku_bunsi_moji.equals("") && !dentaku_ruto_moji.equals("")) {
                                        dentaku_bar(false);
                                        dentaku_bunsi_moji += "」";
                                        dentaku_nyu_moji = dentaku_nyu_moji + "［" + dentaku_bunsi_moji + "／" + dentaku_bunbo_moji + "］";
                                        dentaku_hantei_kesu();
                                        dentaku_bun = 0;
                                        dentaku_ruto_1 = 0;
                                        dentaku_ruto_2 = 0;
                                        dentaku_bar(true);
                                    }
                                } else if (!dentaku_bunsi_moji.equals("")) {
                                    dentaku_bar(false);
                                    dentaku_nyu_moji = dentaku_nyu_moji + "「" + dentaku_ruto_moji + "［" + dentaku_bunsi_moji + "／" + dentaku_bunbo_moji + "］」";
                                    dentaku_ruto_1 = 0;
                                    dentaku_bun = 0;
                                    dentaku_hantei_kesu();
                                    dentaku_bar(true);
                                }
                                break;
                        }
                    }
                } else {
                    switch (dentaku_bun) {
                        case 0:
                            // A new fraction needs one free width on the main line. The bar is
                            // drawn one width long and grows as characters are typed.
                            if (dentaku_nyu_x + dentaku_nyu_moji_size <= dentaku_nyu_max) {
                                dentaku_bar(false);
                                dentaku_bunbo_x = dentaku_nyu_x + 1;
                                dentaku_bunbo_y = dentaku_nyu_y + dentaku_nyu_moji_size / 2 + 2;
                                dentaku_bunbo_moji = "";
                                dentaku_bunsi_x = dentaku_nyu_x + 1;
                                dentaku_bunsi_y = dentaku_nyu_y - dentaku_nyu_moji_size / 2 - 6;
                                dentaku_bunsi_moji = "";
                                line(dentaku_nyu_x, dentaku_nyu_y + dentaku_nyu_moji_size / 2, dentaku_nyu_x + dentaku_nyu_moji_size, dentaku_nyu_y + dentaku_nyu_moji_size / 2);
                                dentaku_bun = 1;
                                dentaku_bar(true);
                            }
                            break;
                        case 1:
                            // Denominator first, then numerator. Each step needs its field to be
                            // non-empty before moving on.
                            if (!dentaku_bunbo_moji.equals("")) {
                                dentaku_bar(false);
                                dentaku_bun = 2;
                                dentaku_bar(true);
                            }
                            break;
                        case 2:
                            if (!dentaku_bunsi_moji.equals("")) {
                                dentaku_bar(false);
                                // The fraction is written numerator first, even though the
                                // denominator is typed first.
                                dentaku_nyu_moji = dentaku_nyu_moji + "［" + dentaku_bunsi_moji + "／" + dentaku_bunbo_moji + "］";
                                dentaku_bun = 0;
                                dentaku_hantei_kesu();
                                dentaku_bar(true);
                            }
                            break;
                    }
                }
                botan_settei(false);
                break;
            case "消":
                // Delete while a root is open drops the whole root in progress and returns to the
                // main line.
                if (dentaku_ruto_1 != 0) {
                    if (dentaku_ruto_1 == 1) {
                        dentaku_bar(false);
                        dentaku_bun = 0;
                        dentaku_ruto_1 = 0;
                        dentaku_ruto_2 = 0;
                        dentaku_hantei_kesu();
                        dentaku_bar(true);
                    }
                } else {
                    switch (dentaku_bun) {
                        case 0://通常
                            switch (dentaku_sisu) {
                                case 0:
                                    if (!dentaku_nyu_moji.equals("")) {
                                        // cut is a 1-based end position. A single character is
                                        // removed directly, with no bracket scan.
                                        cut = dentaku_nyu_moji.length();
                                        // 末尾が閉じ括弧なら対応する開き括弧まで消す
                                        x = 0;
                                        if (cut != 1) {
                                            hikaku = dentaku_nyu_moji.substring(cut - 1, cut);
                                            if (hikaku.equals(">")) {
                                                hikaku = "<";
                                                x = 1;
                                            } else if (hikaku.equals("］")) {
                                                hikaku = "［";
                                                x = 1;
                                            } else if (hikaku.equals("」")) {
                                                hikaku = "「";
                                                x = 1;
                                            }
                                        }
                                        if (x == 0) {
                                            dentaku_nyu_moji = dentaku_nyu_moji.substring(0, cut - 1);
                                        } else {
                                            b = 0;
                                            c = 0;
                                            // Scans backward for the nearest opener of the same
                                            // kind; nesting is not counted. c keeps the 1-based
                                            // position of the opener. For example "ab「cd」" (length
                                            // 6) finds 「 at c = 3 and leaves "ab".
                                            while (b == 0) {
                                                if (dentaku_nyu_moji.substring(cut - 1, cut).equals(hikaku)) {
                                                    b = 1;
                                                    c = cut;
                                                }
                                                cut--;
                                                // The scan stops at the start of the text even if no
                                                // opener was found.
                                                if (cut == 0) {
                                                    b = 1;
                                                }
                                            }
                                            // substring(0, c - 1) drops the opener itself, along
                                            // with everything after it.
                                            dentaku_nyu_moji = dentaku_nyu_moji.substring(0, c - 1);
                                        }
                                        dentaku_bar(false);
                                        dentaku_hantei_kesu();
                                        dentaku_bar(true);
                                    }
                                    break;
                                case 1:
                                // Delete in super- or subscript mode drops the exponent in
                                // progress; its digits were not yet added to any field.
                                case 2:
                                    dentaku_bar(false);
                                    dentaku_hantei_kesu();
                                    dentaku_sisu = 0;
                                    dentaku_bar(true);
                                    break;
                            }
                            break;
                        case 1://分母
                        // Delete inside a fraction drops the whole unfinished fraction and returns
                        // to the main line.
                        case 2://分子
                            dentaku_bar(false);
                            dentaku_hantei_kesu();
                            dentaku_sisu = 0;
                            dentaku_bun = 0;
                            dentaku_bar(true);
                            break;
                    }
                }
                botan_settei(false);
                break;
            case "目":
                // 小問メニュー画面へ飛ぶ
                menyu();
                break;
            case "終":
                dentaku_bar(false);
                // Exponent marks are cleared before checking whether the formula can be completed.
                // The answer is judged only if dentaku_hantei_bun_owari accepts it.
                dentaku_hantei_sisu_kesu();
                if (dentaku_hantei_bun_owari()) {
                    dentaku_bar(true);
                    // The flag is set only while the chosen button is drawn, then reset, so the
                    // button redraw happens once without leaving the flag on.
                    botan_ok[sen_ban] = true;
                    botan_hyouji(sen_ban, true);
                    botan_ok[sen_ban] = false;
                    seikai_hantei(dentaku_nyu_moji);
                }
                break;
            default:
                // Any other key is a character to insert. The click sound plays even if there is
                // no room for it.
                click();
                if (dentaku_ruto_1 != 0) {
                    if (dentaku_ruto_1 == 1) {
                        switch (dentaku_bun) {
                            case 0://通常
                                // Characters are accepted only while one more width fits before
                                // dentaku_nyu_max.
                                if (dentaku_nyu_x + dentaku_nyu_moji_size <= dentaku_nyu_max) {
                                    dentaku_bar(false);
                                    dentaku_ruto_moji += moji;
                                    moji_font_taihi(true);
                                    mojiSize = dentaku_nyu_moji_size;
                                    dentaku_nyu_x += print(true, dentaku_nyu_x, dentaku_nyu_y, moji);
                                    moji_font_taihi(false);
                                    x = dentaku_ruto_x + dentaku_nyu_moji_size - 1;
                                    // The overline height depends on whether the body holds a
                                    // fraction. y = dentaku_ruto_y + size − size − 2 is simply 2
                                    // above the root y, for example 98 when the root y is 100.
                                    // Without a fraction it sits 15 above.
                                    if (dentaku_ruto_moji.indexOf("［", 0) != -1) {
                                        y = dentaku_ruto_y + dentaku_nyu_moji_size - dentaku_nyu_moji_size - 2;
                                    } else {
                                        y = dentaku_ruto_y - 15;
                                    }
                                    line(x, y, dentaku_nyu_x + dentaku_nyu_moji_size, y);
                                    dentaku_bar(true);
                                }
                                break;
                            case 1://分母
                                if (dentaku_bunbo_x + dentaku_nyu_moji_size <= dentaku_nyu_max) {
                                    dentaku_bar(false);
                                    dentaku_bunbo_moji += moji;
                                    // Inside a fraction's root, each character is also added to
                                    // the root body. This keeps the body non-empty, which is what
                                    // allows the root to close.
                                    if (dentaku_ruto_2 == 1) {
                                        dentaku_ruto_moji += moji;
                                    }
                                    moji_font_taihi(true);
                                    mojiSize = dentaku_nyu_moji_size;
                                    dentaku_bunbo_x += print(true, dentaku_bunbo_x, dentaku_bunbo_y, moji);
                                    moji_font_taihi(false);
                                    // The fraction bar is redrawn from the start of the fraction
                                    // to the end of the denominator, so it grows with the longer
                                    // part.
                                    line(dentaku_nyu_x, dentaku_nyu_y + dentaku_nyu_moji_size / 2, dentaku_bunbo_x - 1, dentaku_nyu_y + dentaku_nyu_moji_size / 2);
                                    x = dentaku_ruto_x + dentaku_nyu_moji_size - 1;
                                    if (dentaku_ruto_2 == 1) {
                                        y = dentaku_ruto_y + dentaku_nyu_moji_size - dentaku_nyu_moji_size - 2;
                                    } else {
                                        y = dentaku_nyu_y - dentaku_nyu_moji_size / 2 - 10;
                                    }
                                    line(x, y, dentaku_bunbo_x + dentaku_nyu_moji_size, y);
                                    dentaku_bar(true);
                                }
                                break;
                            case 2://分子
                                if (dentaku_bunsi_x + dentaku_nyu_moji_size <= dentaku_nyu_max) {
                                    dentaku_bar(false);
                                    dentaku_bunsi_moji += moji;
                                    if (dentaku_ruto_2 == 1) {
                                        dentaku_ruto_moji += moji;
                                    }
                                    moji_font_taihi(true);
                                    mojiSize = dentaku_nyu_moji_size;
                                    dentaku_bunsi_x += print(true, dentaku_bunsi_x, dentaku_bunsi_y, moji);
                                    moji_font_taihi(false);
                                    line(dentaku_nyu_x, dentaku_nyu_y + dentaku_nyu_moji_size / 2, dentaku_bunsi_x - 1, dentaku_nyu_y + dentaku_nyu_moji_size / 2);
                                    x = dentaku_ruto_x + dentaku_nyu_moji_size - 1;
                                    if (dentaku_ruto_2 == 1) {
                                        y = dentaku_ruto_y + dentaku_nyu_moji_size - dentaku_nyu_moji_size - 2;
                                    } else {
                                        y = dentaku_nyu_y - dentaku_nyu_moji_size / 2 - 10;
                                    }
                                    line(x, y, dentaku_bunsi_x + dentaku_nyu_moji_size, y);
                                    dentaku_bar(true);
                                }
                                break;
                        }
                    }
                } else {
                    switch (dentaku_bun) {
                        case 0://通常
                            switch (dentaku_sisu) {
                                case 0:
                                    if (dentaku_nyu_x + dentaku_nyu_moji_size <= dentaku_nyu_max) {
                                        // Main-line characters are only appended to the text.
                                        // dentaku_hantei_kesu is relied on to redraw the line.
                                        dentaku_nyu_moji += moji;
                                        dentaku_bar(false);
                                        dentaku_hantei_kesu();
                                        dentaku_bar(true);
                                    }
                                    break;
                                case 1:
                                    // Exponents accept only full-width digits 0 to 9; other
                                    // characters are ignored.
                                    if (dentaku_sisu_x + dentaku_nyu_moji_size <= dentaku_nyu_max && ("１２３４５６７８９０".indexOf(moji, 0) != -1)) {
                                        dentaku_bar(false);
                                        dentaku_sisu_moji += moji;
                                        moji_font_taihi(true);
                                        mojiSize = dentaku_nyu_moji_size;
                                        // Drawn 1 pixel above the line with its marker, so the
                                        // printed width advances dentaku_sisu_x.
                                        dentaku_sisu_x += print(true, dentaku_sisu_x, dentaku_nyu_y - 1, "<↑" + moji + ">");
                                        moji_font_taihi(false);
                                        dentaku_bar(true);
                                    }
                                    break;
                                case 2:
                                    if (dentaku_sisu_x + dentaku_nyu_moji_size <= dentaku_nyu_max && ("１２３４５６７８９０".indexOf(moji, 0) != -1)) {
                                        dentaku_bar(false);
                                        dentaku_sisu_moji += moji;
                                        moji_font_taihi(true);
                                        mojiSize = dentaku_nyu_moji_size;
                                        dentaku_sisu_x += print(true, dentaku_sisu_x, dentaku_nyu_y - 1, "<↓" + moji + ">");
                                        moji_font_taihi(false);
                                        dentaku_bar(true);
                                    }
                                    break;
                            }
                            break;
                        case 1://分母
                            switch (dentaku_sisu) {
                                case 0:
                                    if (dentaku_bunbo_x + dentaku_nyu_moji_size <= dentaku_nyu_max) {
                                        dentaku_bar(false);
                                        dentaku_bunbo_moji += moji;
                                        moji_font_taihi(true);
                                        mojiSize = dentaku_nyu_moji_size;
                                        dentaku_bunbo_x += print(true, dentaku_bunbo_x, dentaku_bunbo_y, moji);
                                        moji_font_taihi(false);
                                        line(dentaku_nyu_x, dentaku_nyu_y + dentaku_nyu_moji_size / 2, dentaku_bunbo_x - 1, dentaku_nyu_y + dentaku_nyu_moji_size / 2);
                                        dentaku_bar(true);
                                    }
                                    break;
                                case 1:
                                    // Inside the denominator, the room check uses the denominator
                                    // x, but the exponent is drawn at dentaku_sisu_x. The bar is
                                    // stretched to the exponent's end.
                                    if (dentaku_bunbo_x + dentaku_nyu_moji_size <= dentaku_nyu_max && ("１２３４５６７８９０".indexOf(moji, 0) != -1)) {
                                        dentaku_bar(false);
                                        dentaku_sisu_moji += moji;
                                        moji_font_taihi(true);
                                        mojiSize = dentaku_nyu_moji_size;
                                        dentaku_sisu_x += print(true, dentaku_sisu_x, dentaku_bunbo_y - 1, "<↑" + moji + ">");
                                        moji_font_taihi(false);
                                        line(dentaku_nyu_x, dentaku_nyu_y + dentaku_nyu_moji_size / 2, dentaku_sisu_x, dentaku_nyu_y + dentaku_nyu_moji_size / 2);
                                        dentaku_bar(true);
                                    }
                                    break;
                                case 2:
                                    if (dentaku_bunbo_x + dentaku_nyu_moji_size <= dentaku_nyu_max && ("１２３４５６７８９０".indexOf(moji, 0) != -1)) {
                                        dentaku_bar(false);
                                        dentaku_sisu_moji += moji;
                                        moji_font_taihi(true);
                                        mojiSize = dentaku_nyu_moji_size;
                                        dentaku_sisu_x += print(true, dentaku_sisu_x, dentaku_bunbo_y - 1, "<↓" + moji + ">");
                                        moji_font_taihi(false);
                                        line(dentaku_nyu_x, dentaku_nyu_y + dentaku_nyu_moji_size / 2, dentaku_sisu_x, dentaku_nyu_y + dentaku_nyu_moji_size / 2);
                                        dentaku_bar(true);
                                    }
                                    break;
                            }
                            break;
                        case 2://分子
                            switch (dentaku_sisu) {
                                case 0:
                                    if (dentaku_bunsi_x + dentaku_nyu_moji_size <= dentaku_nyu_max) {
                                        dentaku_bar(false);
                                        dentaku_bunsi_moji += moji;
                                        moji_font_taihi(true);
                                        mojiSize = dentaku_nyu_moji_size;
                                        dentaku_bunsi_x += print(true, dentaku_bunsi_x, dentaku_bunsi_y, moji);
                                        moji_font_taihi(false);
                                        line(dentaku_nyu_x, dentaku_nyu_y + dentaku_nyu_moji_size / 2, dentaku_bunsi_x - 1, dentaku_nyu_y + dentaku_nyu_moji_size / 2);
                                        dentaku_bar(true);
                                    }
                                    break;
                                case 1:
                                    // Numerator exponents follow the same rules as the denominator
                                    // ones, drawn relative to the numerator line.
                                    if (dentaku_bunsi_x + dentaku_nyu_moji_size <= dentaku_nyu_max && ("１２３４５６７８９０".indexOf(moji, 0) != -1)) {
                                        dentaku_bar(false);
                                        dentaku_sisu_moji += moji;
                                        moji_font_taihi(true);
                                        mojiSize = dentaku_nyu_moji_size;
                                        dentaku_sisu_x += print(true, dentaku_sisu_x, dentaku_bunsi_y - 1, "<↑" + moji + ">");
                                        moji_font_taihi(false);
                                        line(dentaku_nyu_x, dentaku_nyu_y + dentaku_nyu_moji_size / 2, dentaku_sisu_x, dentaku_nyu_y + dentaku_nyu_moji_size / 2);
                                        dentaku_bar(true);
                                    }
                                    break;
                                case 2:
                                    if (dentaku_bunsi_x + dentaku_nyu_moji_size <= dentaku_nyu_max && ("１２３４５６７８９０".indexOf(moji, 0) != -1)) {
                                        dentaku_bar(false);
                                        dentaku_sisu_moji += moji;
                                        moji_font_taihi(true);
                                        mojiSize = dentaku_nyu_moji_size;
                                        dentaku_sisu_x += print(true, dentaku_sisu_x, dentaku_bunsi_y - 1, "<↓" + moji + ">");
                                        moji_font_taihi(false);
                                        line(dentaku_nyu_x, dentaku_nyu_y + dentaku_nyu_moji_size / 2, dentaku_sisu_x, dentaku_nyu_y + dentaku_nyu_moji_size / 2);
                                        dentaku_bar(true);
                                    }
                                    break;
                            }
                            break;
                    }
                }
                botan_settei(false);
                break;
        }
        return false;
    }
}
