package com.jalrelia.syakai_s_3;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import java.util.Random;

public class dankeView extends View {
    // 文字・画面・線用の変数
    private Canvas canvas;
    private Paint paint;
    private int Gamen_Height;
    private int Gamen_Width;
    private String[] moji_hen;
    private int mojiSize;
    private int mojiIro;

    private int moji_stoc_num;
    private int[][] moji_stoc;

    private int mojiAida;
    private int mojiMax;
    private int mojiGyokan;

    private int rubi_x;
    private int rubi_y;
    private int sen_x;
    private int sen_y;

    /**
     * Lays out text starting at (hasi_x, syuppatu_y), wrapping at mojiMax back to hasi_x, and
     * returns the width used; with hyouzi false nothing is drawn, so the same call measures text,
     * as the fraction case does for numerator and denominator.
     */
    public int print (boolean hyouzi, int hasi_x, int syuppatu_y, String text) {
        //　hasi_x : 文の開始 x 座標
        // syuppatu_y : 文の開始 y 座標
        if (text.equals(null)) return hasi_x;

        int x = hasi_x; int y = syuppatu_y; // 現在の x , y 座標を保存
        int houze_x = x;    int houze_y = y; // 一つ前の x , y 座標を保存

        int mojiHeight = mojiSize + mojiGyokan; // 文字の高さ
        int mojiPitch; // 文字と文字の間隔

        String moji; String moji_s;

        int senkaishi_y = 0;
        int senkaishi_x = 0;
        int senFlag = 0;
        int chousenFlag = 0;
        int senWidth = 0;
        int honshi_x = 0;
        int honshi_y = 0;
        int komoji_Width0 = 0;
        int hyu = -1; // 直前の文字の数字・記号の位置（数字以外は -1）

        for (int i = 0; i < text.length(); i++) {

            moji = text.substring(i, i + 1);

            switch (moji) {

                // タグ（<記号 内容>）
                case "<": {
                    // A tag runs from "<" to the next ">"; with no ">" indexOf returns -1 and the
                    // substring below throws.
                    int moji_e = text.indexOf(">", i + 1);
                    moji = text.substring(i + 1, i + 2);
                    String hyouzi_moji = text.substring(i + 2, moji_e);

                    if (moji.equals("/")) {
                        // 閉じタグ
                        String sime = hyouzi_moji.substring(0, 1);
                        String sime_text = hyouzi_moji.substring(1);
                        if (sime.equals("線")) {
                            if (hyouzi) kasen_hyouji(sime_text, hasi_x, x, y);
                        } else if (sime.equals("＄") && hyouzi) {
                            rubi_hyouji(sime_text, hasi_x, x);
                        }
                    } else if (moji.equals("↑")) {
                        // The settings are saved before the 2/3 size is set, so the pop after the
                        // nested print restores the full size.
                        moji_font_taihi(true);
                        paint.setTextSize(mojiSize * 2 / 3);
                        // The nested print starts at x - mojiAida to close up the gap left after
                        // the last character, and its width is added to x. Example: mojiSize 30
                        // gives 20 px characters drawn 10 px higher, since y - 30 + 20 = y - 10.
                        x += print(
                                hyouzi,
                                x - mojiAida,
                                y - mojiSize + mojiSize * 2 / 3, hyouzi_moji);
                        moji_font_taihi(false);

                    } else if (moji.equals("↓")) {
                        moji_font_taihi(true);
                        paint.setTextSize(mojiSize * 2 / 3);
                        x += print(
                                hyouzi, x - mojiAida,
                                y + 2, hyouzi_moji);
                        moji_font_taihi(false);

                    } else if (moji.equals("線")) {
                        if (hyouzi) {
                            // 線の開始位置を保存（最初の表示文字ではみ出すなら次の行頭）
                            int moji_e2 = moji_e + 1;
                            String moji_honngume = "";
                            boolean sen_loop = true;

                            while (sen_loop) {
                                moji_honngume = text.substring(moji_e2, moji_e2 + 1);

                                if (moji_honngume.equals("<")) {
                                    moji_e2 = text.indexOf(">", moji_e2 + 1);
                                } else sen_loop = false;
                            }

                            sen_x = x;
                            sen_y = y;
                            // If that first character will not fit on this line it will be drawn
                            // at the start of the next one, so the underline start moves there
                            // too.
                            if (measureText(moji_honngume) + x > mojiMax) {
                                sen_x = hasi_x;
                                sen_y += mojiHeight;
                            }
                        }

                    } else if (moji.equals("色")) {
                        iro_settei(hyouzi_moji);

                    } else if (moji.equals("間")) {
                        // Spacing tags take a number in full-width or half-width digits; parseInt
                        // throws if anything else is left.
                        x += Integer.parseInt(suji_han(hyouzi_moji));

                    } else if (moji.equals("＄")) {
                        if (hyouzi) {
                            // ルビの開始位置を保存（最初の表示文字ではみ出すなら次の行頭）
                            int moji_e2 = moji_e + 1;
                            String moji_honngume = "";
                            boolean ruby_loop = true;

                            while (ruby_loop) {
                                moji_honngume = text.substring(moji_e2, moji_e2 + 1);

                                if (moji_honngume.equals("<")) {
                                    moji_e2 = text.indexOf(">", moji_e2 + 1);
                                } else ruby_loop = false;
                            }

                            rubi_x = x;
                            rubi_y = y;
                            // Same rule as the underline start: the ruby start follows the first
                            // visible character onto the next line when it will not fit.
                            if (measureText(moji_honngume) + x > mojiMax) {
                                rubi_x = hasi_x;
                                rubi_y += mojiHeight;
                            }
                        }
                    }
                    // Jumps the loop index to the ">" so the tag body is never drawn as text.
                    i = moji_e;
                    break;
                }

                //内容チェック（文字列の終わりなら先頭と同じか違うか）
                case "「":
                    // A doubled bracket such as "「「" is an escape: one bracket is drawn as a
                    // normal character and the second is skipped by i++. The cases for "」", "／"
                    // and "］" follow the same rule.
                    if (i == text.length() - 1) moji_s = moji;
                    else moji_s = text.substring(i + 1, i + 2);

                    if (moji.equals(moji_s)) {
                        if (hyouzi) drawText(moji, x, y + mojiSize - (int) paint.descent() / 2);
                        x += mojiSize + mojiAida;
                        i++;
                    } else {
                        senkaishi_x = x;
                        senkaishi_y = y + mojiSize * 3 / 20 - 2;
                        x += mojiSize * 14 / 16;

                        // senFlag marks an open bracket region; if a fraction closes inside it,
                        // chousenFlag is set and the closing stroke is drawn taller to clear the
                        // fraction.
                        senFlag = 1;
                    }
                    break;

                case "」":
                    if (i == text.length() - 1) moji_s = null;
                    else moji_s = text.substring(i + 1, i + 2);

                    if (moji.equals(moji_s)) {
                        if (hyouzi) drawText(moji, x, y + mojiSize - (int) paint.descent() / 2);
                        x += mojiSize + mojiAida;
                        i++;
                    } else {
                        // 「」で囲んだ部分に線を引く
                        if (hyouzi) {
                            line_Width(2);
                            if (chousenFlag != 0) {
                                int kagi_x = senkaishi_x + mojiSize * 2 / 16;
                                int kagi_y = senkaishi_y + mojiSize * 14 / 16;
                                line(kagi_x,
                                        kagi_y,
                                        kagi_x + (mojiSize * 3 / 16),
                                        kagi_y - (mojiSize * 3 / 16));
                                kagi_x += mojiSize * 3 / 16;
                                kagi_y -= mojiSize * 3 / 16;

                                line(kagi_x,
                                        kagi_y,
                                        kagi_x + (mojiSize * 3 / 16),
                                        kagi_y + (mojiSize * 11 / 16));
                                kagi_x += mojiSize * 3 / 16;
                                kagi_y += mojiSize * 11 / 16;

                                houze_x = kagi_x + (mojiSize * 6 / 16);
                                // The taller form lifts the top stroke by 31/16 of mojiSize plus 4
                                // px to clear a fraction; the normal form below uses 19/16.
                                houze_y = kagi_y - (mojiSize * 31 / 16) - 4;
                                line(kagi_x, kagi_y, houze_x, houze_y);

                                line(houze_x, houze_y, x, houze_y);

                            }
                            else{
                            int kagi_x = senkaishi_x + mojiSize * 2 / 16;
                            int kagi_y = senkaishi_y + mojiSize * 10 / 16;
                            line(kagi_x,
                                    kagi_y,
                                    kagi_x + (mojiSize * 3 / 16),
                                    kagi_y - (mojiSize * 3 / 16));
                            kagi_x += mojiSize * 3 / 16;
                            kagi_y -= mojiSize * 3 / 16;

                            line(kagi_x,
                                    kagi_y,
                                    kagi_x + (mojiSize * 3 / 16),
                                    kagi_y + (mojiSize * 9 / 16));
                            kagi_x += mojiSize * 3 / 16;
                            kagi_y += mojiSize * 9 / 16;

                            houze_x = kagi_x + (mojiSize * 6 / 16);
                            houze_y = kagi_y - (mojiSize * 19 / 16);
                            line(kagi_x, kagi_y, houze_x, houze_y);

                            line(houze_x, houze_y, x, houze_y);

                        }
                        line_Width(1);
                        }
                        // The flags are cleared even when hyouzi is false, so a measuring pass
                        // leaves no bracket state behind.
                        x += 2;
                        senFlag = 0;
                        chousenFlag = 0;
                    }
                    break;

                // 分数の分子と分母の区切り
                case "／":
                    if (i == text.length() - 1) moji_s = null;
                    else moji_s = text.substring(i + 1, i + 2);

                    if (moji.equals(moji_s)) {
                        if (hyouzi) drawText(moji, x, y + mojiSize - (int) paint.descent() / 2);
                        x += mojiSize + mojiAida;
                        i++;
                    } else {
                        // 分母の位置へ移る
                        x = senWidth / 2 + honshi_x - komoji_Width0 / 2;
                        y = honshi_y + mojiSize / 2 + 2;

                        // If a "「" comes later in the text, the denominator drops 6 px more;
                        // setting k to the length ends the scan at the first match.
                        for (int k = i + 1; k < text.length(); k++) {
                            moji_s = text.substring(k, k + 1);
                            switch (moji_s) {
                                case "「":
                                    k++;
                                    moji_s = text.substring(k, k + 1);
                                    y += 6;
                                    k = text.length();
                                    break;
                            }
                        }
                        // Resets the digit run so the first denominator character is not pulled
                        // left.
                        hyu = -1;
                    }
                    break;

                // 分数の始まり（［分子／分母］）
                case "［":
                    if (i == text.length() - 1) moji_s = moji;
                    else moji_s = text.substring(i + 1, i + 2);

                    if (moji.equals(moji_s)) {
                        if (hyouzi) drawText(moji, x, y + mojiSize - (int) paint.descent() / 2);
                        x += mojiSize + mojiAida;
                        i++;
                    } else {
                        // A fraction needs a "／" and a closing "］" after the "［"; without them
                        // indexOf returns -1 and substring throws.
                        int moji_e = text.indexOf("／", i + 1);
                        String moji_moto = text.substring(i + 1, moji_e);
                        // 分子：“［”の次から“／”の前まで

                        int moji_e1 = moji_e + 1;
                        String moji_ruby = text.substring(moji_e1, text.indexOf("］", moji_e1));
                        // 分母：“／”の次から“］”の前まで

                        if (!moji_moto.equals(null) && !moji_ruby.equals(null)) {
                            honshi_x = x + 2;
                            int bunsi_Width = print(false, 0, 0, moji_moto);
                            komoji_Width0 = print(false, 0, 0, moji_ruby);
                            // The bar is 6 px wider than the wider of numerator and denominator.
                            if (bunsi_Width >= komoji_Width0) senWidth = bunsi_Width + 6;
                            else senWidth = komoji_Width0 + 6;
                            x = honshi_x + (senWidth / 2) - (bunsi_Width / 2);
                            honshi_y = y;
                            // The numerator is raised half a character plus 8 px; honshi_y keeps
                            // the baseline so "］" can return to it.
                            y = y - (mojiSize / 2) - 8;
                        }
                    }
                    break;

                // 分数の終わり
                case "］":
                    if (i == text.length() - 1) moji_s = null;
                    else moji_s = text.substring(i + 1, i + 2);

                    if (moji.equals(moji_s)) {
                        if (hyouzi) drawText(moji, x, y + mojiSize - (int) paint.descent() / 2);
                        x += mojiSize + mojiAida;
                        i++;
                    } else {

                        if (hyouzi) {
                            line_Width(2);
                            houze_y = honshi_y + mojiSize / 2;
                            line(honshi_x, houze_y, honshi_x + senWidth, houze_y);
                            houze_x = honshi_x;
                        }
                        // After the fraction, x moves past the bar and y goes back to the stored
                        // baseline.
                        x = honshi_x + senWidth + 2 + mojiAida;
                        if (senFlag != 0) chousenFlag = 1;
                        y = honshi_y;
                    }

                    break;

                default:
                    int mojiWidth = measureText(moji);

                    mojiPitch = mojiWidth;

                    // もし文字の描画が画面からはみ出すなら…
                    if (x + mojiWidth > mojiMax) {
                        houze_y = y;
                        y += mojiHeight;
                        houze_x = x;
                        x = hasi_x;
                    }

                    // A "。", "，" or "、" that would start a new line is drawn at the end of the
                    // previous line, and x stays unchanged.
                    if (x == hasi_x && (y != syuppatu_y)) {
                        if (moji.equals("。") || moji.equals("，") || moji.equals("、")) {
                            if (hyouzi) drawText(moji, houze_x, houze_y + mojiSize);
                            break;
                        } // 行頭に来る句読点は前の行の末尾に描く
                    }
                    // Indexes 0 to 9 are full-width digits, 10 is the full-width point, and 11 and
                    // 12 are commas. After one of these, the next digit is pulled left by 3/10 of
                    // its width and a point by 1/10.
                    int moji_num = "０１２３４５６７８９．，、".indexOf(moji, 0);
                    // 数字や小数点が続くときは字間を詰める
                    if (hyu == -1) {
                        if (hyouzi) drawText(moji, x, y + mojiSize - (int) paint.descent() / 2);
                        if (moji_num == -1) {
                            x += mojiWidth;
                            mojiPitch = mojiAida;
                        }
                    } else {
                        if (0 <= moji_num && moji_num <= 9) x -= mojiWidth * 3 / 10;
                        else if (moji_num == 10) x -= mojiWidth * 1 / 10;

                        if (hyouzi) drawText(moji, x, y + mojiSize - (int) paint.descent() / 2);
                        // A digit after a digit advances only by its own width (mojiPitch), with
                        // no extra mojiAida gap.
                        if (0 <= moji_num && moji_num <= 9);
                        else if (moji_num == 10) mojiPitch = mojiWidth * 3 / 5;
                        else {
                            x += mojiWidth;
                            mojiPitch = mojiAida;
                        }
                    }
                    x += mojiPitch;
                    hyu = moji_num;
            }
        }

        // 表示に使った幅を返す
        y -= syuppatu_y;

        // When the text wrapped, the width counts every full line as (mojiMax - hasi_x). Example:
        // hasi_x 10, mojiMax 410, two wraps and x ending at 60 gives 50 + 2 * 400 = 850.
        if (y == 0) return x - hasi_x;
        return x - hasi_x + y  / mojiHeight * (mojiMax - hasi_x);
    }

    // テキスト
    // 漢字まじりルビ表示
    public void rubi_hyouji(String text, int rubi_hasi_x, int rubi_owari_x) {
        // text: ルビの文字（/ の後は色）, rubi_hasi_x: 行の左端, rubi_owari_x: ルビを振る文字列の終わり
        int a_X = 0; int x_Width; int ruby_hyuyou_x;  String hyuzi_moji;
        int mojiHeight = mojiSize + mojiGyokan;

        moji_font_taihi(true);

        int moji_s, moji_en;
        moji_s = 0;

        moji_en = text.indexOf("/", moji_s);
        if (moji_en != -1) {
            hyuzi_moji = text.substring(moji_s, moji_en);
            iro_settei(text.substring(moji_en + 1));
        } else hyuzi_moji = text;

        // These changes are undone by moji_font_taihi(false) at the end; the colour after "/" is
        // also restored there.
        mojiAida = 0;   // 文字と文字の間隔を0に
        // The half size is stored back into the int mojiSize, so odd sizes round down (for example
        // 25 becomes 12).
        mojiSize *= 0.5;   // 文字を半分のサイズに
        paint.setTextSize(mojiSize);

        if (rubi_owari_x > rubi_x) a_X += rubi_owari_x - rubi_x;
        else {
            a_X += mojiMax - rubi_x + rubi_owari_x - rubi_hasi_x;
        }

        x_Width = measureText(hyuzi_moji);
        ruby_hyuyou_x = rubi_x + a_X / 2 - x_Width / 2;
        int ruby_hyouzi_y = rubi_y - 3;

        for (int ruby_i = 0; ruby_i < hyuzi_moji.length(); ruby_i = ruby_i + 1) {
            // ルビを振る文字を一つずつ確認
            String a_文字 = hyuzi_moji.substring(ruby_i, ruby_i + 1);
            int x_Width2 = measureText(a_文字);

            // Each ruby character wraps to rubi_hasi_x on its own, one line height lower.
            if (ruby_hyuyou_x + x_Width2 > mojiMax) {
                ruby_hyouzi_y += mojiHeight;
                ruby_hyuyou_x = rubi_hasi_x;
            }
            drawText(a_文字, ruby_hyuyou_x, ruby_hyouzi_y);
            ruby_hyuyou_x += x_Width2;
        }

        moji_font_taihi(false);
    }
    // 下線表示
    public void kasen_hyouji(String text, int kasen_hasi_x, int kasen_owari_x, int kasen_y) {
        // text:「/色/下に表示する文字」, kasen_hasi_x:行の左端、kasen_owari_x:下線の終わりの x 座標、kasen_y:下線の終わりの行の y 座標

        moji_font_taihi(true);
        // A leading "/" gives an empty first element, so "/RED/text" splits into "", colour and
        // text.
        String[] textTmp = text.split("/",0);
        String textIro = "";
        String textHonshi = "";

        switch (textTmp.length) {
            case 1:
                // With one element and a non-empty text, textTmp[1] is out of range and throws.
                if (textTmp[0].equals("")) break;
                textIro = textTmp[1];
                break;
            case 2:
                textIro = textTmp[1];
                break;
            case 3:
                textIro = textTmp[1];
                textHonshi = textTmp[2];
                break;
        }

        if(!textIro.equals(""))iro_settei(textIro);

        int kassenkaisi_x = sen_x;
        int kasenkaisi_y = sen_y;

        // 線を引く
        boolean senFlag = true;
        // Draws one segment per line from sen_y down to kasen_y; the loop only ends when
        // kasenkaisi_y lands exactly on kasen_y, so both must sit on the same line grid.
        while (senFlag) {
            if (kasenkaisi_y == kasen_y) {
                line(kassenkaisi_x, kasenkaisi_y + 2, kasen_owari_x, kasenkaisi_y + 2);
                senFlag = false;
            } else {
                line(kassenkaisi_x, kasenkaisi_y + 2, mojiMax, kasenkaisi_y + 2);
                kasenkaisi_y = kasenkaisi_y + mojiSize + mojiGyokan;
                kassenkaisi_x = kasen_hasi_x;
            }
        }

        // 印字
        if(!textHonshi.equals("")){
            // Text under the line is printed at a fixed size of 28, starting one line below the
            // start of the underline.
            mojiSize = 28;
            int y = sen_y + mojiSize + 4;
            paint.setTextSize(mojiSize);

            print(true, sen_x, y, textHonshi);
        }

        moji_font_taihi(false);

    }

    // 文字のサイズ・色・間隔・右端・行間を退避
    public void moji_font_taihi(boolean arg) {
        // arg: true, 現在の設定を格納
        if (arg){
            // Works as a stack: every true push must be matched by one false pop, in reverse
            // order. The depth is limited by the size of moji_stoc, and print recursion for "↑"
            // and "↓" pushes once per level.
            moji_stoc_num += 1;
            moji_stoc[moji_stoc_num][0] = mojiSize;
            moji_stoc[moji_stoc_num][1] = mojiIro;
            moji_stoc[moji_stoc_num][2] = mojiAida;
            moji_stoc[moji_stoc_num][3] = mojiMax;
            moji_stoc[moji_stoc_num][4] = mojiGyokan;
        }
        // arg:false, 格納した設定を呼び出し
        else{
            mojiSize = moji_stoc[moji_stoc_num][0];
            mojiIro = moji_stoc[moji_stoc_num][1];
            mojiAida = moji_stoc[moji_stoc_num][2];
            mojiMax = moji_stoc[moji_stoc_num][3];
            mojiGyokan = moji_stoc[moji_stoc_num][4];
            // The paint is reset as well, because the nested calls change its colour and size
            // directly.
            paint.setColor(mojiIro);
            paint.setTextSize(mojiSize);
            moji_stoc_num--;
        }
    }

    // 画面クリア
    public void gamenClear(int iro) {
        paint.setColor(iro);
        fillRect(0, 0, Gamen_Width, Gamen_Height);
        paint.setColor(mojiIro);
    }

    // 文字に関する処理
    public void iro_settei(String arg) {
        String hensu_arg = arg.toUpperCase();
        // An empty string throws here; an argument starting with "#" goes to Color.parseColor,
        // which throws on a bad format.
        String s_arg = hensu_arg.substring(0, 1);

        if (s_arg.equals("#")) mojiIro = Color.parseColor(hensu_arg);
        else {
            switch (hensu_arg) {
                // 濃い赤
                case "DARKRED":
                    mojiIro = Color.parseColor("#800000");
                    break;

                case "ORANGE":
                    mojiIro = Color.parseColor("#FF6633");
                    break;

                // 紫
                case "PURPLE":
                    mojiIro = Color.parseColor("#800080");
                    break;

                // 濃い青
                case "DARKBLUE":
                    mojiIro = Color.parseColor("#000080");
                    break;

                // 濃い水色
                case "DARKCYAN":
                    mojiIro = Color.parseColor("#008080");
                    break;

                // 定義済みの色

                // 黄色
                case "YELLOW":
                    mojiIro = Color.YELLOW;
                    break;

                // 赤色
                case "RED":
                    mojiIro = Color.RED;
                    break;

                // 青色（濃い）
                case "BLUE":
                    mojiIro = Color.BLUE;
                    break;

                // 水色
                case "CYAN":
                    mojiIro = Color.CYAN;
                    break;

                // 灰色
                case "GRAY":
                    mojiIro = Color.GRAY;
                    break;

                // 薄い赤
                case "PINK":
                    mojiIro = Color.parseColor("#FFCCCC");
                    break;

                // 黒色
                case "BLACK":
                    mojiIro = Color.BLACK;
                    moji_hen[330] = hensu_arg;
                    break;

                // 緑色
                case "GREEN":
                    mojiIro = Color.GREEN;
                    break;

                // 白色
                case "WHITE":
                    mojiIro = Color.WHITE;
                    break;

                // 薄い黄色
                case "LIGHTYELLOW":
                    mojiIro = Color.parseColor("#FFFFCC");
                    break;

                // 濃い緑
                case "DARKGREEN":
                    mojiIro = Color.parseColor("#008000");
                    break;

                // 紫（濃いピンク）
                case "MAGENTA":
                    mojiIro = Color.parseColor("#FF00FF");
                    break;

                default:
                    // Unknown colour names fall back to blue without an error.
                    mojiIro = Color.BLUE;
            }
        }
        paint.getFontMetrics();
        paint.setColor(mojiIro);
    }

    public void setTextSize(int taihi) {
        paint.setTextSize(taihi);
    }

    public int measureText(String s_item) {
        return (int) paint.measureText(s_item);
    }

    // 線の大きさ
    public void line_Width(int line_Width) {
        paint.setStrokeWidth(line_Width);
    }

    // 直線
    public void line(int line_hasi_x, int line_hasi_y, int line_owari_x, int line_owari_y) {
        canvas.drawLine(line_hasi_x, line_hasi_y, line_owari_x, line_owari_y, paint);
    }

    // 円
    public void circle(int circle_x, int circle_y, int circle_r) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(circle_x, circle_y, circle_r, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    // 塗った四角
    public void fillRect(int Rect_hasi_x, int Rect_hasi_y, int Rect_owari_x, int Rect_owari_y) {
        paint.setStyle(Paint.Style.FILL);
        // The third and fourth arguments are width and height, not the far corner.
        canvas.drawRect(
                new Rect(
                        Rect_hasi_x,
                        Rect_hasi_y,
                        Rect_hasi_x + Rect_owari_x,
                        Rect_hasi_y + Rect_owari_y
                ),
                paint);
    }

    // 四角
    public void Rect(int Rect_hasi_x, int Rect_hasi_y, int Rect_owari_x, int Rect_owari_y) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(
                new Rect(Rect_hasi_x,
                        Rect_hasi_y,
                        Rect_hasi_x + Rect_owari_x,
                        Rect_hasi_y + Rect_owari_y)
                , paint);
        paint.setStyle(Paint.Style.FILL);
    }

    // 乱数
    public int ransu(int ransu_kensaku_hasi, int ransu_nyuryoku2) {
        Random mr = new Random();
        int ransu_2;
        // Returns a whole number between the two bounds, both included.
        ransu_2 = (int) (Math.random() * (ransu_nyuryoku2 - ransu_kensaku_hasi + 1) + ransu_kensaku_hasi);
        return ransu_2;
    }

    // 全角の数字・記号を半角に変換
    public String suji_han(String num_item) {
        return suji_henkan(num_item, "０１２３４５６７８９．＋－　",
                "0123456789.+- ");
    }


}
