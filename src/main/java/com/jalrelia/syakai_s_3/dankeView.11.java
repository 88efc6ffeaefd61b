package com.jalrelia.syakai_s_3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/*
 * This file shows part of the dankeView class. It covers quiz setup, text layout,
 * scroll-window drawing and question execution. The members below are declared
 * in other parts of the class and are used by the code in this part:
 *
 * public int print(boolean z, int sen_x, int i, String s)
 * public void moji_font_taihi(boolean z)
 * public void iro_settei(String s)
 * public void line_Width(int i)
 * public void line(int i, int i1, int i2, int i3)
 * public void fillRect(int i, int i1, int i2, int i3)
 * public void Rect(int i, int i1, int i2, int i3)
 * public String tagu_henkei(String s)
 * public int bunkatu(String s)
 * public int para_bunkatu()
 * public String siki_syori(String s)
 * public int instr(int i, String s, String s1)
 * public String mid(String s, int i, int i1)
 * public String left(String s, int i)
 * public String moji_kei(String s)
 * public float su_kei(String s)
 * public void A_LET()
 * public void load_pic(int i, String s)
 * public void hosi_on_off(boolean z, int i)
 * public void dentaku_hyouji()
 * public void dic_scroll(int i)
 */
public class dankeView extends View {

    private Bitmap[] image = new Bitmap[30];
    private int [] image_width = new int [30];
    private int [] image_height = new int [30];
    private int scroll_x, scroll_y, scroll_width, scroll_height, scroll_gyo_su, scroll_max, scroll_start, scroll_ay,
            scroll_by, scroll_unit, scroll_bar, scroll_bar_x , scroll_bar_y , scroll_bar_long;
    private boolean scroll_ok,  dic_scroll_ok, owari, kai_idou;
    private int nyu_ban, mon_nokori, mojiSize, mojiGyokan, nyu_patan, pr_ten, nyu_ban_max;
    private Bitmap scroll_image[];
    private String [] kusyo_kotae;
    private int [] kusyo_iti_x;
    private int [] kusyo_iti_y;
    private int [] kusyo_x_max;
    private int [] kusyo_patan;

    private String scroll_cl1;
    private String scroll_cl2;
    private String scroll_cl3;

    private String [] ff;
    private float [] su_hen;
    private String [] moji_hen;

    private Bitmap Gamen;
    private Canvas canvas;

    public void A_KUSYO_MONDAI_SAKUSEI() {

        /*
            1 mon_no 0なら問題なし
            2 開始行
            3 (値は使わない)
            4 sen_x
            5 sen_y
         */

        String me_kei;
        int i, mon_no, kaisi, sen_x, sen_y, sen_y_end, gyo_haba;

        boolean owaru = true;
        int sen_x_last = 0;

        bunkatu(ff[0]);

        mon_no = (int) su_kei(ff[1]);

        if (mon_no == 0) {
            nyu_ban_max = -1;
        }

        kaisi = (int) su_kei(ff[2]);
        su_kei(ff[3]);
        sen_x = (int) su_kei(ff[4]);
        sen_y = (int) su_kei(ff[5]);

        scroll_start = (int) su_hen[666];//スクロールの表示スタートの頁を今の頁にする
        scroll_hyouji();
        scroll_ok = false;

        mojiSize = (int) su_hen[663];

        //頁切り替え線
        sen_y_end = scroll_y + scroll_height * scroll_gyo_su;//頁切り替え線の位置を計算
        gyo_haba = mojiSize + mojiGyokan;

        // i starts one before kaisi because the loop increments first. The text block must end
        // with an "END" entry, or the loop runs off moji_hen.
        i = kaisi - 1;
        while (owaru) {
            i++;
            me_kei = moji_hen[i];
            if (me_kei.equals("END")) {
                owaru = false;
            } else {
                // Inline <#...> commands are executed first, and slot 650 receives the line with
                // the commands removed. sen_y may come back moved if a picture was placed.
                sen_y = e_syori(me_kei, sen_y, 650);
                me_kei = moji_hen[650];

                if (!me_kei.equals("")) {//行が空でなければ

                    if (sen_y_end - sen_y < gyo_haba) {//頁の最後が来た時
                        int nyu = 1;
                        // This counts how many page heights to advance so that one full line fits
                        // above sen_y_end. For example, with gyo_haba 30, a remaining gap of 10
                        // and scroll_height 40, nyu = 1 + 20/40 = 1. The view is then moved, and
                        // sen_y is shifted up by the same amount.
                        nyu += (gyo_haba - (sen_y_end - sen_y)) / scroll_height;
                        su_hen[666] += nyu;
                        scroll_start = (int) su_hen[666];
                        scroll_hyouji();
                        scroll_ok = false;
                        sen_y -= scroll_height * nyu;
                    }

                    int patan = 0;
                    boolean moji_owaru = true;
                    int r = -1;
                    String hyouji_moji = "";
                    String kagi = "";
                    String nokori = "";
                    while (moji_owaru) {//１文字ずつ調べる
                        r++;
                        int r1 = r + 1;
                        String moji1 = me_kei.substring(r, r1);
                        if (!moji1.equals("｛") && !moji1.equals("〈") && !moji1.equals("{") && !moji1.equals("[")) {
                            hyouji_moji = hyouji_moji + moji1;
                        } else {//虫食い部分の始まり
                            // Each blank takes the next index in the kusyo_* arrays. A value of -1
                            // means no blanks, and the arrays must be large enough for every blank
                            // in the block.
                            nyu_ban_max++;
                            String kakko = "）";
                            switch (moji1) {
                                case "[":
                                    kagi = "]";
                                    kakko = "";
                                    patan = 1;
                                    break;
                                case "{":
                                    kagi = "}";
                                    kakko = "";
                                    patan = 2;
                                    break;
                                case "〈":
                                    hyouji_moji = hyouji_moji + "（";
                                    kagi = "〉";
                                    patan = 1;
                                    break;
                                case "｛":
                                    hyouji_moji = hyouji_moji + "（";
                                    kagi = "｝";
                                    patan = 2;
                                    break;
                                default:
                                    // This branch cannot be reached because the if above only
                                    // admits the four bracket characters. kakko is then left as
                                    // whatever the chosen case set.
                                    kakko = nokori;
                                    break;
                            }

                            // The answer runs from just after the opening bracket to the first
                            // matching closer. If the closer is missing, indexOf returns -1 and
                            // substring throws. After this step r points at the closer, so the
                            // scan resumes after it.
                            r = me_kei.indexOf(kagi, r1);
                            String kotae = me_kei.substring(r1, r);
                            String moji2 = tagu_henkei(kotae);
                            int tate_bo = moji2.indexOf("|", 0);
                            if (tate_bo != -1) {//|があれば手前迄で幅を計る
                                moji2 = moji2.substring(0, tate_bo);
                            }

                            int x0 = print(false, 0, 0, hyouji_moji);
                            int tatu = moji2.indexOf("<", 0);
                            int tyon = moji2.indexOf("［", 0);
                            int kako = moji2.indexOf("「", 0);
                            int ta_len;
                            if (tatu == -1 && tyon == -1 && kako == -1) {
                                ta_len = moji2.length();
                            } else {
                                // Tagged answers are measured by their drawn width rather than
                                // their character count, so tags do not inflate the blank. The +1
                                // rounds up to whole full-width spaces.
                                ta_len = (print(false, 0, 0, moji2) / mojiSize) + 1;//タグ部分がある場合は表示幅から計算
                            }
                            for (int j = 0; j < ta_len; j++) {
                                hyouji_moji = hyouji_moji + "　";
                            }
                            int x1 = print(false, 0, 0, hyouji_moji);

                            int sx1 = sen_x + x0 - scroll_x;
                            // The position is stored in scroll-buffer coordinates (page index
                            // times page height), so a blank stays addressable after the view
                            // scrolls.
                            int sy1 = sen_y - scroll_y + scroll_start * scroll_height;

                            hyouji_moji = hyouji_moji + kakko;
                            kusyo_kotae[nyu_ban_max] = kotae;
                            kusyo_iti_x[nyu_ban_max] = sx1;
                            kusyo_iti_y[nyu_ban_max] = sy1;
                            kusyo_x_max[nyu_ban_max] = x1 - x0;
                            kusyo_patan[nyu_ban_max] = patan;
                            nokori = kakko;
                        }
                        // The scan stops after the last character. An answer bracket that closes
                        // the line also ends the loop here. Lines are assumed non-empty, which the
                        // check above guarantees.
                        if (r == me_kei.length() - 1) {
                            moji_owaru = false;
                        }
                    }
                    print(true, sen_x, sen_y, hyouji_moji);
                    sen_y = sen_y + gyo_haba;

                    scroll_in();
                    sen_x_last = sen_x;
                }
            }
        }
        scroll_in();
        su_hen[661] = sen_x_last;
        su_hen[662] = sen_y;//カーソルの位置を文末に移動
        scroll_hyouji();
    }

    public void A_KAISETU_HYOUJI() {

        /*
            1 開始行
            2 sen_x 開始 (-1なら前回の続き)
            3 sen_y 開始 (-1なら前回の続き)
            4 文字サイズ
            5 行間
            6 col 色
            7 終了行を入れる変数番号
         */

        boolean owaru = true;

        bunkatu(ff[0]);

        moji_font_taihi(true);

        // The value is reduced by one because the loop increments before reading.
        int i = (int) su_kei(siki_syori(ff[1])) - 1;
        int sen_x = (int) su_kei(siki_syori(ff[2]));
        int sen_y = (int) su_kei(siki_syori(ff[3]));
        mojiSize = (int) su_kei(siki_syori(ff[4]));
        mojiGyokan = (int) su_kei(siki_syori(ff[5]));

        iro_settei(moji_kei(ff[6]));//文字色設定

        int sen_ku1 = (int) su_kei(siki_syori(ff[7]));

        // A value of -1 continues from the cursor saved in su_hen[661]/[662] by the previous text
        // output.
        if (sen_x == -1) sen_x = (int) su_hen[661];
        if (sen_y == -1) sen_y = (int) su_hen[662];

        int gyo_haba = mojiSize + mojiGyokan;
        //頁切り替え線
        int sen_y_end = scroll_y + scroll_height * scroll_gyo_su;//頁切り替え線の位置を計算

        boolean shokai = true;

        scroll_ok = false;

        while (owaru) {

            i += 1;
            String me_kei = moji_hen[i];

            if (me_kei.equals("END")) {//終わりならば
                // The index of the END line is written back so the caller can continue after this
                // block.
                su_hen[sen_ku1] = i;
                owaru = false;

            } else {
                if (shokai) {
                    shokai = false;
                    scroll_start = (int) su_hen[666];
                    scroll_hyouji();
                    scroll_ok = false;
                }

                sen_y = e_syori(me_kei, sen_y, 650);
                me_kei = moji_hen[650];

                if (!me_kei.equals("")) {//行が空でなければ

                    int kaisyaku = (int) su_hen[627];//解説の１行の幅
                    boolean u = true;
                    int w = 0;//表示に使う行数
                    String moji = me_kei;
                    while (u) {
                        String moji_3;
                        // instr returns 1-based positions with 0 meaning not found. Each "<|>"
                        // forced break adds at least one row, and each segment wraps at kaisyaku
                        // pixels.
                        int i0 = instr(1, moji, "<|>");//改行記号の検索
                        if (i0 == 0) {
                            u = false;
                            moji_3 = moji;
                        } else {
                            String moji_2 = left(moji, i0 - 1);
                            moji_3 = mid(moji, i0 + 3, 1000);
                            moji = moji_2;
                        }
                        w += (print(false, 0, 0, moji) / kaisyaku) + 1;
                        moji = moji_3;
                    }
                    // The full wrapped height is reserved before drawing, so a multi-row paragraph
                    // is never split across the page-change line.
                    int takasa = gyo_haba * w;

                    if (sen_y_end - sen_y < takasa) {//頁の最後が来た時
                        int nyu = 1;
                        nyu += (takasa - (sen_y_end - sen_y)) / scroll_height;
                        su_hen[666] += nyu;
                        scroll_start = (int) su_hen[666];
                        scroll_hyouji();
                        scroll_ok = false;
                        sen_y -= scroll_height * nyu;
                    }

                    print(true, sen_x, sen_y, me_kei);
                    sen_y = sen_y + takasa;
                    scroll_in();
                }
            }
        }
        scroll_hyouji();
        moji_font_taihi(false);

        su_hen[661] = sen_x;
        su_hen[662] = sen_y;//カーソルの位置を文末に移動
    }

    public void scroll_bar_settei() {//スクロールのニードル表示
        scroll_ok = true;
        scroll_unit = scroll_height;

        scroll_bar_hyouji();

    }

    public void scroll_bar_hyouji() {//スクロールのニードル表示

        int scroll_bar_amari;
        int scroll_bar_ue;
        int ss_max;
        ss_max = scroll_max - scroll_gyo_su + 1;

        moji_font_taihi(true);
        iro_settei(scroll_cl2);
        //スクロール地の表示
        fillRect(scroll_bar_x, scroll_ay, scroll_bar, scroll_by - scroll_ay);
        iro_settei("black");
        Rect(scroll_bar_x, scroll_ay, scroll_bar, scroll_by - scroll_ay);

        iro_settei(scroll_cl3);
        //スクロールニードルの表示
        int ss_max2 = scroll_by - scroll_ay - scroll_bar;
        // Integer division runs before the float assignment, so wari is always a whole number. For
        // example, a track of 200 with ss_max 3 gives 66, not 66.67. When ss_max is zero, meaning
        // scroll_max equals scroll_gyo_su - 1, this throws ArithmeticException. Callers in this
        // part only reach it once scroll_max exceeds scroll_gyo_su - 1.
        float wari = ss_max2 / ss_max;
        scroll_bar_ue = (int) (scroll_start * wari);
        // The pixels lost to the truncated ratio are added to the needle length, so the needle
        // still ends at the bottom of the track. For example, 200 - 66*3 = 2 extra pixels.
        scroll_bar_amari = ss_max2 - (int) wari * ss_max;//余りを算出
        scroll_bar_long = scroll_bar_amari + scroll_bar;

        scroll_bar_y = (int) (scroll_ay + scroll_bar_ue);
        fillRect(scroll_bar_x, scroll_bar_y, scroll_bar, scroll_bar_long);
        iro_settei("black");
        Rect(scroll_bar_x, scroll_bar_y, scroll_bar, scroll_bar_long);

        moji_font_taihi(false);
    }

    public int e_syori(String sen_gyo_moji, int sen_y, int municative) {
        boolean owaru111 = true;
        int sasi, toziDai;
        String teigi_gyo = sen_gyo_moji;
        int sasi_end = scroll_y + scroll_height * scroll_gyo_su;//ページの折り返しの基準を計算
        while (owaru111) {//MET文の行全部調べる

            sasi = instr(1, teigi_gyo, "<#");//コマンド
            if (sasi == 0) {//コマンドがなければ
                owaru111 = false;

            } else {//コマンドがあれば
                toziDai = instr(sasi + 1, teigi_gyo, ">");//コマンドの最後の記号
                // sasi is 1-based, so the body starts two characters after "<#". The command is
                // stripped from the line before it runs, which lets the loop find the next one.
                String tagu = mid(teigi_gyo, sasi + 2, toziDai - sasi - 2);//コマンドの中身　，で区切る

                teigi_gyo = left(teigi_gyo, sasi - 1)
                        + mid(teigi_gyo, toziDai + 1, 200);

                String[] sasi4 = tagu.split(",");
                // sasi4[0] コマンド名、sasi4[1] 以降 設定内容

                switch (sasi4[0]) {

                    case "LET":

                        ff[0] = sasi4[1];
                        A_LET();
                        break;

                    case "PIC":
                    case "PIC2": {

                        int scroll_start0 = scroll_start;//元の表示スタートを保存
                        int scroll_width0 = scroll_width;

                        int pic_no = 10;
                        load_pic(pic_no, sasi4[1]);//指定の絵を取得

                        int wid = image[pic_no].getWidth();
                        int tate = image[pic_no].getHeight();

                        int width0 = image_width[pic_no];
                        int height0 = image_height[pic_no];//絵の元サイズ

                        // "@" means keep the scroll width. Arguments 2 to 5 are indexed without a
                        // length check, so PIC commands must supply all of them.
                        if (!sasi4[4].equals("@")) {
                            scroll_width0 = (int) su_kei(sasi4[4]);
                        }

                        // The height scales with the width to keep the aspect ratio. A source
                        // width of 0 would throw.
                        int pic_tate = height0 * scroll_width0 / width0;//表示する高さ

                        int mdm;
                        if (sasi4[2].equals("@")) {//中央に表示する場合
                            mdm = (int) (su_hen[623] / 2 + su_hen[625] / 2 - scroll_width0 / 2);
                        } else {
                            mdm = (int) su_kei(sasi4[2]);
                        }

                        int y_ue;
                        if (sasi4[3].equals("@")) {
                            y_ue = 0;
                        } else {
                            y_ue = (int) su_kei(sasi4[3]);
                        }

                        int sy;
                        if (sasi4[0].equals("PIC")) {//一度に表示

                            int sen_y1 = sasi_end - sen_y - y_ue;//頁の残りの高さ
                            int sy0 = y_ue + sen_y;
                            // One extra page height is reserved below the picture as spacing, and
                            // the next text starts after it.
                            int sen_ku = pic_tate + scroll_height;
                            if (sen_y1 < sen_ku) {

                                int wba = (sen_ku - sen_y1) / scroll_height + 1;

                                scroll_ok = false;

                                su_hen[666] = (int) (su_hen[666] + wba);//スクロールの表示スタートを進める
                                scroll_start = (int) su_hen[666];
                                scroll_hyouji();

                                sy0 -= scroll_height * wba;
                            }

                            Rect rect = new Rect(0, 0, wid, tate);

                            Rect rect1 = new Rect(mdm, sy0, mdm + scroll_width0, sy0 + pic_tate);

                            canvas.drawBitmap(image[pic_no], rect, rect1, null);

                            sy = sy0 + sen_ku;

                            scroll_in();

                            // Argument 5 is the first of five consecutive su_hen slots that
                            // receive the page, x, y, width and height of the placed picture.
                            int num = (int) su_kei(sasi4[5]);

                            su_hen[num] = scroll_start;
                            su_hen[num + 1] = mdm;
                            su_hen[num + 2] = sy0;
                            su_hen[num + 3] = scroll_width0;
                            su_hen[num + 4] = pic_tate;

                        } else {//１行ずつ分けて表示

                            int sy_end = scroll_y + scroll_height * scroll_gyo_su;

                            for (sy = y_ue + sen_y; sy >= sy_end; sy -= scroll_height) {
                                su_hen[666] += 1;//スクロール表示スタートを１増やす
                                scroll_start = (int) su_hen[666];
                                scroll_hyouji();
                                scroll_in();
                            }

                            int num = (int) su_kei(sasi4[5]);

                            su_hen[num] = scroll_start;
                            su_hen[num + 1] = mdm;
                            su_hen[num + 2] = sy;
                            su_hen[num + 3] = scroll_width0;
                            su_hen[num + 4] = pic_tate;

                            int koma_tate = scroll_height;
                            int koma = pic_tate / koma_tate;//分割数
                            if (pic_tate - koma_tate * koma != 0) {
                                koma++;
                            }
                            int koma1 = koma - 1;
                            // The source is split into koma-1 equal slices and the last one takes
                            // the remainder. With a single slice koma1 is 0 and this division
                            // throws.
                            int moto_tate = tate / koma1;
                            int moto_y = 0;
                            for (int c = 1; c <= koma; c++) {
                                if (scroll_height + sy > sy_end) {
                                    su_hen[666] += 1;
                                    scroll_start = (int) su_hen[666];
                                    scroll_hyouji();
                                    scroll_ok = false;
                                    sy -= scroll_height;
                                }
                                if (c == koma) {//最後の一コマは残りの部分
                                    moto_tate = tate - moto_tate * koma1;
                                    koma_tate = pic_tate - koma_tate * koma1;
                                }

                                Rect rect = new Rect(0, moto_y, wid, moto_y + moto_tate);

                                Rect rect1 = new Rect(mdm, sy, mdm + scroll_width0, sy + koma_tate);

                                canvas.drawBitmap(image[pic_no], rect, rect1, null);
                                line(0, 0, 1, 0);

                                sy += scroll_height;
                                scroll_in();
                                moto_y = moto_y + moto_tate;
                            }
                        }

                        // If text follows the command on the same line, the view returns to its
                        // starting page, and sen_y is not advanced by the picture.
                        if (!teigi_gyo.equals("")) {//行に文字が残っていれば表示スタートを戻す
                            scroll_start = scroll_start0;
                            su_hen[666] = scroll_start0;
                            scroll_hyouji();
                            scroll_ok = false;
                            break;
                        }
                        sen_y = sy;
                        break;
                    }

                    case "SCROLL_HYOUJI":

                        scroll_start = (int) su_kei(sasi4[1]);
                        scroll_hyouji();
                        scroll_ok = false;

                        break;

                    case "SCROLL_GYO":

                        int a = 0;
                        if (sasi4[1].equals("LAST")) {
                            a = (int) su_hen[666];
                        } else {
                            a = (int) su_kei(sasi4[1]);
                        }

                        // The offset is scaled by the ratio su_hen[665]/su_hen[640] and truncated
                        // to whole pages. su_hen[640] must be non-zero.
                        scroll_start = a + (int) ((int) su_kei(sasi4[2]) * su_hen[665] / su_hen[640]);//スクロールの表示スタートを変える
                        scroll_hyouji_2();

                        break;

                    default:
                        break;
                }
            }
        }

        moji_hen[municative] = teigi_gyo;
        return sen_y;

    }


    public void A_SCROLL_IN() {
        scroll_in();
    }


    public void scroll_in() {


        int ww, i0, i1, maxx;

        line_Width(1);

        ww = scroll_x;
        i1 = scroll_start - 1;
        for (i0 = 0; i0 < scroll_gyo_su; i0++) {//現在画面を絵としてメモリに保存

            i1++;

            // The current screen is recaptured into every visible page slot, replacing older
            // captures, so redrawn content is kept. scroll_image must hold index
            // scroll_start+scroll_gyo_su-1.
            scroll_image[i1] = Bitmap.createBitmap(scroll_width, scroll_height, Bitmap.Config.ARGB_8888);//一コマ分の絵を作成

            Canvas canvas2 = new Canvas(scroll_image[i1]);

            maxx = scroll_y + i0 * scroll_height;//一コマのy座標

            Rect rect2 = new Rect(ww, maxx, ww + scroll_width, maxx + scroll_height);//画面の一部をキャプチャ

            Rect rect3 = new Rect(0, 0, scroll_width, scroll_height);
            canvas2.drawBitmap(Gamen, rect2, rect3, null);
        }
        if (i1 > scroll_max) {
            scroll_max = i1;
        }
        if (scroll_max > scroll_gyo_su - 1) {
            scroll_bar_settei();
        }
    }



    public void A_SCROLL_GYO() {

        para_bunkatu();

        int a = 0;
        if (ff[1].equals("LAST")) {
            a = (int) su_hen[666];
        } else {
            a = (int) su_kei(ff[1]);
        }

        scroll_start = a + (int) ((int) su_kei(ff[2]) * su_hen[665] / su_hen[640]);//スクロールの表示スタートを変える
        scroll_hyouji_2();
    }


    public void A_SCROLL_HYOUJI() {

        para_bunkatu();
        scroll_start = (int) su_kei(ff[1]);
        scroll_hyouji_2();
    }

    public void scroll_hyouji_2() {

        //スクロールの表示スタートを範囲内に収める
        if (scroll_start > scroll_max) {
            scroll_start = scroll_max;
        }
        if (scroll_start < 0) {
            scroll_start = 0;
        }
        //表示に反映させる
        scroll_hyouji();
    }

    public void scroll_hyouji() {

        int ww;
        int i0, i1, maxx;


        scroll_ok = false;

        moji_font_taihi(true);
        iro_settei(scroll_cl1);
        fillRect(scroll_x, scroll_y, scroll_width, scroll_height * scroll_gyo_su);//スクロール領域を消す

        ww = scroll_x;
        i1 = scroll_start - 1;
        for (i0 = 0; i0 < scroll_gyo_su; i0++) {//保存済みの行は表示し、まだの行は保存
            i1++;
            maxx = scroll_y + i0 * scroll_height;//一コマのy座標
            // Pages already captured are redrawn from memory. Pages past scroll_max are captured
            // fresh from the screen and extend scroll_max.
            if (i1 <= scroll_max) {

                Rect rect1 = new Rect(0, 0, scroll_width, scroll_height);
                Rect rect2 = new Rect(ww, maxx, ww + scroll_width, maxx + scroll_height);
                canvas.drawBitmap(scroll_image[i1], rect1, rect2, null);


            } else {
                scroll_image[i1] = Bitmap.createBitmap(scroll_width, scroll_height, Bitmap.Config.ARGB_8888);//一コマ分の絵を作成
                Canvas canvas2 = new Canvas(scroll_image[i1]);


                Rect rect1 = new Rect(ww, maxx, ww + scroll_width, maxx + scroll_height);

                Rect rect2 = new Rect(0, 0, scroll_width, scroll_height);

                canvas2.drawBitmap(Gamen, rect1, rect2, null);//現在画面の一コマを保存
                scroll_max = i1;

                //スクロールの最大値を変数に保持
                su_hen[667] = i1 - scroll_gyo_su + 1;
            }
        }
        if (scroll_max > scroll_gyo_su - 1) {
            scroll_bar_settei();
        }
        moji_font_taihi(false);
    }



    public void A_KUSYO_MONDAI_START(){
        // nyu_ban_max is -1 when no blanks were built, and nothing starts in that case. The
        // maximum score adds pr_ten for each blank.
        if(nyu_ban_max!=-1){
        mon_nokori=nyu_ban_max;

        //点数の最大数を加算
        su_hen[670]+=(pr_ten * (nyu_ban_max + 1));

        nyu_ban=0;

        mondai_jikkou();

        owari=true;

        }

    }



    public void mondai_jikkou(){

        hosi_on_off(true,nyu_ban);
        // Capturing right after the star marker is drawn keeps it in the scroll buffer.
        scroll_in();

        kai_idou  =true;

        // The pattern decides the input method: 1 shows the calculator, and 2 enables the
        // dictionary list. Other values leave the input mode unchanged.
        int tipe=kusyo_patan[nyu_ban];
        switch(tipe){
            case 1:
                nyu_patan=1;
                dic_scroll_ok =false;
                dentaku_hyouji();
                break;
            case 2:
                nyu_patan=2;
                dic_scroll_ok = true;
                dic_scroll(0);
                break;
        }


    }



}
