package com.jalrelia.syakai_s_3;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.View;

/**
 * Interpreter view: runs script lines from data one statement at a time and keeps variables, FOR
 * stack and input fields as state between runs.
 */
public class dankeView extends View {
    //表示や動作用の変数設定
    private Paint paint;                              //文字などを書く道具
    private int patan_mode;                           //プログラムパターン
    private int nyu_ban_max;                          //設定された入力位置の番号
    private int hairetu_num;                          //配列の要素数
    private MediaPlayer mp;                           //音を鳴らす
    private int[] botan_x = new int[100];             //ボタンの表示位置
    private int[] botan_y = new int[100];             //ボタンの表示位置
    private Bitmap[] botan_img = new Bitmap[100];     //ボタンの画像
    private boolean owari;                            //データ行の処理の終了を示す
    private boolean owari_2 = false;                  //同じ行の命令処理の終了を示す
    private float[] su_hen;                           //数値変数の値を記憶
    private int[][] for_stoc_hairetu;                 //ＦＯＲ ＮＥＸＴの各組の情報をスタックに保存
    private int for_stoc = -1;                        //スタック位置
    private String[] moji_hen;                        //文字式変数の値を記憶
    private String[] seiseki;                         //成績記憶用変数
    private int nyu_patan;                            //入力欄のパターン番号
    private int[] nyu_iti_x;                          //入力位置用変数
    private int[] nyu_iti_y;                          //入力位置用変数
    private int[] x_max;                              //入力文字制限用変数
    private String[] kotae;                           //入力答え用変数
    private String[] nyu_moji;                        //入力された文字
    private int[] nyu_x;                              //入力された位置(x座標)
    private int[] nyu_y;                              //入力された位置(y座標)
    private int nyu_ban;                              //何番目の入力欄をいじっているか
    private String sentaku_num;                       //選択肢の指定
    private int[] syo;                                //商を示す
    private int[] bun;                                //分数の入力状態
    private int[] bunsi_x;                            //分子の位置(x座標)
    private int[] bunsi_y;                            //分子の位置(y座標)
    private int[] bunbo_x;                            //分母の位置(x座標)
    private int[] bunbo_y;                            //分母の位置(y座標)
    private String[] bunsi_moji;                      //分子の位置に入力された文字
    private String[] bunbo_moji;                      //分母の位置に入力された文字
    private int[] sisu;                               //指数を示す
    private int[] sisu_x;                             //指数の位置(x座標)
    private int[] sisu_y;                             //指数の位置(y座標)
    private String[] sisu_moji;                       //指数の位置に入力された文字
    private int[] ruto_1;                             //ルートの入力状態
    private int[] ruto_2;                             //ルートの入力状態
    private int[] ruto_x;                             //ルートの位置(x座標)
    private int[] ruto_y;                             //ルートの位置(y座標)
    private String[] ruto_moji;                       //ルートの位置に入力された文字
    private int mojiSize;                             //文字の大きさ
    private int mojiAida;                             //文字間隔
    private int mojiMax;                              //文字最大数
    private int mojiGyokan;                           //行間隔
    private String[] ff;                              //命令文とその引数の分解結果
    private int data_syori_num;                       //処理中のデータ行
    private int tangen_bangou;                        //単元番号
    String bar_iro_fore;
    String bar_iro_back;
    private String[] data = new String[3000];         //プログラムのデータ行

    //データ行を順に読み、命令を実行する
    public void data_syori() {
        owari = false;
        while (!owari) {
            // The counter is raised before the read, so data_syori_num must point to the line
            // before the next line to run. GOTO, GOSUB and NEXT rely on this.
            data_syori_num++;
            ff[0] = data[data_syori_num];
            // owari_2 is set true at the start of each pass, so a line is run once unless a
            // command sets it back to false to run the rest of ff[0] on the same line.
            owari_2 = false;

            while (!owari_2) {
                owari_2 = true;

                //命令文の分解（ステートメントと括弧前の接続文字等を分離・英字の大文字化を行う）
                String ff5 = meirei_sakusei(ff[0]);

                //ステートメント処理
                if (!ff5.substring(0, 1).equals("#")) { //#一行コメントには何もしない
                    // Block closers and drawing setup words fall through without action; their
                    // effect, if any, comes from the statement that opened them.
                    switch (ff5) {
                        case ":":
                        case "END_SELECT":
                        case "BEZIE":
                        case "ZAHYO":
                        case "SOUKYOKUSEN":
                        case "HISSAN_WAKU":
                        case "HEIMEN_ZAHYO":
                        case "RANDOMIZE":
                        case "END_IF":
                        case "ENPITU":
                            //なにもしない
                            break;
                        case "LET":
                            A_LET();
                            break;
                        case "PRINT":
                            A_PRINT();
                            break;
                        case "KAITEN":
                            A_KAITEN();
                            break;
                        case "LINE_2":
                            A_LINE_2();
                            break;
                        case "MAZERU":
                            A_MAZERU();
                            break;
                        case "DIC_SETTEI":
                            A_DIC_SETTEI();
                            break;
                        case "SELECT_CASE":
                            A_SELECT_CASE();
                            break;
                        case "RETURN":
                            A_RETURN();
                            break;
                        case "TENSEN":
                            A_TENSEN();
                            break;
                        case "STOP_KEIZOKU":
                            A_STOP_KEIZOKU();
                            break;
                        case "NYU_ITI_XY":
                            A_NYU_ITI_XY();
                            break;
                        case "NARABERU":
                            A_NARABERU();
                            break;
                        case "DENTAKU_SAKUSEI":
                            A_DENTAKU_SAKUSEI();
                            break;
                        case "DATA_DAINYU":
                            A_DATA_DAINYU();
                            break;
                        case "PICTURE_PRINT_1":
                        case "PICTURE_PRINT_2":
                        case "PICTURE_PRINT_3":
                        case "PICTURE_PRINT_4":
                        case "PICTURE_PRINT_5":
                            A_PICTURE_PRINT(ff5);
                            break;
                        case "SEIKAI_OTO":
                            A_SEIKAI_OTO();
                            break;
                        case "SCROLL_IN":
                            A_SCROLL_IN();
                            break;
                        case "GYOU_KAN":
                            A_GYOU_KAN();
                            break;
                        case "MODE_SETTEI":
                            A_MODE_SETTEI();
                            break;
                        case "ZENKAKU_2":
                            A_ZENKAKU_2();
                            break;
                        case "KUSYO_MONDAI_SAKUSEI":
                            A_KUSYO_MONDAI_SAKUSEI();
                            break;
                        case "BOTAN_IDOU":
                            A_BOTAN_IDOU();
                            break;
                        case "SENTAKU_JIKKOU":
                            A_SENTAKU_JIKKOU();
                            break;
                        case "CASE_ELSE":
                        case "CASE":
                            A_CASE();
                            break;
                        case "KUSYO_TOKUTEN":
                            A_KUSYO_TOKUTEN();
                            break;
                        case "AUDIO_CHECK":
                            A_AUDIO_CHECK();
                            break;
                        case "BAR_IRO_SETTEI":
                            A_BAR_IRO_SETTEI();
                            break;
                        case "NYU_ITI_XY_KANJI":
                            A_NYU_ITI_XY_KANJI();
                            break;
                        case "SUJI_DAINYU":
                            A_SUJI_DAINYU();
                            break;
                        case "IF":
                            A_IF();
                            break;
                        case "ON":
                            A_ON();
                            break;
                        case "FOR":
                            A_FOR();
                            break;
                        case "DAEN":
                            A_DAEN();
                            break;
                        case "ELSE":
                            A_ELSE();
                            break;
                        case "ENKO":
                            A_ENKO();
                            break;
                        case "GOTO":
                            A_GOTO();
                            break;
                        case "LINE":
                            A_LINE_BOX();
                            break;
                        case "NEXT":
                            A_NEXT();
                            break;
                        case "STOP":
                            owari = true;
                            break;
                        case "SWAP":
                            A_SWAP();
                            break;
                        case "WAIT":
                            A_WAIT();
                            break;
                        case "WEND":
                            A_WEND();
                            break;
                        case "BOTAN":
                            A_BOTAN();
                            break;
                        case "FUKKI":
                            A_FUKKI();
                            break;
                        case "GOSUB":
                            A_GOSUB();
                            break;
                        case "KAI_1":
                            A_KAI_1();
                            break;
                        case "KAI_2":
                            A_KAI_2();
                            break;
                        case "ONSEI":
                            A_ONSEI();
                            break;
                        case "OWARI":
                            A_OWARI();
                            break;
                        case "TAIHI":
                            A_TAIHI();
                            break;
                        case "WHILE":
                            A_WHILE();
                            break;
                        case "ONSEI_END":
                            A_ONSEI_END();
                            break;
                        case "YAJIRUSI":
                            A_YAJIRUSI();
                            break;
                        case "MOJI_IRO":
                            A_MOJI_IRO();
                            break;
                        case "MOJI_KAN":
                            A_MOJI_KAN();
                            break;
                        case "MOJI_MAX":
                            A_MOJI_MAX();
                            break;
                        case "GAISETU":
                            A_GAISETU();
                            break;
                        case "SCROLL_GYO":
                            A_SCROLL_GYO();
                            break;
                        case "KUSYO_MONDAI_START":
                            A_KUSYO_MONDAI_START();
                            break;
                        case "LCM_GCM":
                            A_LCM_GCM();
                            break;
                        case "SEISEKI_HOZON":
                            A_SEISEKI_HOZON();
                            break;
                        case "LOAD_PICTURE":
                            A_LOAD_PICTURE();
                            break;
                        case "KAISETU_HYOUJI":
                            A_KAISETU_HYOUJI();
                            break;
                        case "DRAW_STYLE":
                            A_DRAW_STYLE();
                            break;
                        case "DRAW_WIDTH":
                            A_DRAW_WIDTH();
                            break;
                        case "SCROLL_HYOUJI":
                            A_SCROLL_HYOUJI();
                            break;
                        case "MOJI_SIZE":
                            A_MOJI_SIZE();
                            break;
                        case "CIRCLE":
                            A_CIRCLE();
                            break;
                        case "DAEN_2":
                            A_DAEN_2();
                            break;
                        case "SCROLL_SETTEI":
                            A_SCROLL_SETTEI();
                            break;
                        case "ENKO_2":
                            A_ENKO_2();
                            break;
                        case "ENKO_3":
                            A_ENKO_3();
                            break;
                        case "ENKO_4":
                            A_ENKO_4();
                            break;

                        default:
                            // An unknown statement stops the whole run as well as reporting the
                            // error.
                            owari = true;
                            error_syori("命令エラー " + ff5);
                            break;
                    }
                }
            }
        }
        invalidate();
    }

    //命令文の分解（ステートメントと括弧前の接続文字を分離・英字の大文字化を行う）
    public String meirei_sakusei(String ff0) {

        String moji = "";
        int kugiri = 0;
        // Leading half-width and full-width spaces are skipped. A tab is a separator only after
        // the first letter.
        int key = 0; //スペースでない文字を探した「後」をkeyが1の状態とする
        int p;
        for (p = 0; p < ff0.length(); p++) {
            String kod = ff0.substring(p, p + 1);

            if (key == 0) {

                if (!kod.equals(" ") && !kod.equals("　")) {
                    moji = kod;
                    key = 1;
                }

            } else if (kod.equals(" ") || kod.equals("(") || kod.equals("　") || kod.equals("\t")) {

                //区切り位置を記録してループを抜ける
                kugiri = p;
                // Setting p to the length ends the loop at the first separator after the word.
                p = ff0.length();

            } else {

                moji = moji + kod;

            }
        }

        // kugiri stays 0 when the line is only one word, so ff[0] then still holds that word.
        ff[0] = ff0.substring(kugiri);

        return moji.toUpperCase();
    }

    //命令等
    //変数代入
    public void A_LET() {
        //変数の値指定
        String siki = ku(ff[0]);
        // siki is assumed to start with a type mark, then the slot expression, then "="; with no
        // "=", substring throws.
        int nisu2 = siki.indexOf("=", 0);
        String hen_kata = siki.substring(0, 1);
        String tanii_num_char = siki.substring(1, nisu2);
        String suhen_point = siki.substring(nisu2 + 1, siki.length());
        // The slot number may itself be an expression, such as %(i+1)=...
        int hen_num = (int) su_kei(siki_syori(tanii_num_char));

        String point_num_char = siki_syori(suhen_point); //数式の処理開始

        // Slots 0 to 750 are allowed, and the check runs only after the right-hand side has been
        // evaluated. The error report also shows the next line, which needs data_syori_num+1 to be
        // inside data.
        if (hen_num > 750 || hen_num < 0) {
            error_syori("変数の数値範囲エラー　データ行＝" + data[data_syori_num] + "　次の行＝" + data[data_syori_num + 1]);
            return;
        }

        // A leading % stores a number; any other mark stores text into the slot with the same
        // number.
        if (hen_kata.equals("%")) {
            su_hen[hen_num] = su_kei(point_num_char);
        } else {
            moji_hen[hen_num] = moji_kei(point_num_char);
        }
    }

    //テキスト表示（文字）
    public void A_PRINT() {
        para_bunkatu();
        int x = (int) su_kei(ff[1]);
        int y = (int) su_kei(ff[2]);

        String moji2 = moji_kei(ff[3]);

        // print returns the width drawn, so 651 and 652 hold the position just after the text for
        // the next PRINT.
        x = x + print(true, x, y, moji2);

        su_hen[651] = x;
        su_hen[652] = y;
    }

    //文字の大きさ
    public void A_MOJI_SIZE() {
        bunkatu(ff[0]);
        mojiSize = (int) su_kei(ff[1]);
        paint.setTextSize(mojiSize);
    }

    //文字の色
    public void A_MOJI_IRO() {
        bunkatu(ff[0]);
        iro_settei(moji_kei(ff[1]));

        // Slot 200 of the text variables keeps the current text colour as the script last set it.
        moji_hen[200] = moji_kei(ff[1]);
    }

    //文字間隔
    public void A_MOJI_KAN() {
        bunkatu(ff[0]);
        mojiAida = (int) su_kei(ff[1]);
    }

    //行間隔
    public void A_GYOU_KAN() {
        bunkatu(ff[0]);
        mojiGyokan = (int) su_kei(ff[1]);
    }

    //文字の最大数
    public void A_MOJI_MAX() {
        bunkatu(ff[0]);
        mojiMax = (int) su_kei(ff[1]);
    }

    //音ファイルが鳴り終わっているか確認
    public void A_AUDIO_CHECK() {

        // The player is released only after playback ends and the flag slot is set to 1. A second
        // check after this uses a released player.
        if (!mp.isPlaying()) {
            mp.release();  //現在の音源を解放
            para_bunkatu();
            int t = (int) su_kei(ff[1]);

            // The first argument is a slot number, not a value; the script polls that slot to know
            // the sound has finished.
            su_hen[t] = 1;
        }
    }

    //入力停止・ボタンにより処理継続
    public void A_STOP_KEIZOKU() {
        //入力欄のパターンの指定
        para_bunkatu();
        nyu_patan = (int) su_kei(ff[1]);

        //配列の要素数を指定
        hairetu_num = (int) su_kei(ff[2]);

        //選択肢の指定
        sentaku_num = moji_kei(ff[3]);

        // The choices must be prepared before the buttons are set up.
        sentaku_cap_sakusei();
        botan_settei(true);
    }

    //ボタンの作成
    public void A_BOTAN() {
        para_bunkatu();
        int ban = (int) su_kei(ff[1]);
        String img = moji_kei(ff[2]);
        int x = (int) su_kei(ff[3]);
        int y = (int) su_kei(ff[4]);
        int e = (int) su_kei(ff[5]);
        int del = (int) su_kei(ff[6]);
        String ori = moji_kei(ff[7]);
        String doc = moji_kei(ff[8]);
        int msz = (int) su_kei(ff[9]);
        String moji = moji_kei(ff[10]);
        String grid = moji_kei(ff[11]);

        botan_sakusei(ban, img, x,
                y, e, del,
                ori, doc, msz,
                moji, grid);

        //画像名があればボタン画像を読み込む
        if (!img.equals("")) {
            Resources res = getContext().getResources();

            Bitmap createNewBm = BitmapFactory.decodeResource(res, getId(img, "drawable-nodpi", getContext()));
            // ban must be 0 to 99 to fit botan_img, botan_x and botan_y.
            botan_img[ban] = createNewBm;
        }
    }

    public void A_BOTAN_IDOU() {
        para_bunkatu();
        int ban = (int) su_kei(ff[1]);
        int x = (int) su_kei(ff[2]);
        int y = (int) su_kei(ff[3]);

        //-1の座標は変更しない
        if (x != -1) botan_x[ban] = x;
        if (y != -1) botan_y[ban] = y;
    }

    //バーの色指定
    public void A_BAR_IRO_SETTEI() {
        para_bunkatu();
        bar_iro_fore = moji_kei(ff[1]);
        bar_iro_back = moji_kei(ff[2]);
    }

    //入力位置の指定
    public void A_NYU_ITI_XY() {
        para_bunkatu();
        // The last field defined sets nyu_ban_max, so fields are expected to be defined in
        // increasing order.
        nyu_ban_max = (int) su_kei(ff[1]);
        nyu_iti_x[nyu_ban_max] = (int) su_kei(ff[2]);
        nyu_iti_y[nyu_ban_max] = (int) su_kei(ff[3]);
        // The fourth argument here is a width and is added to x, but A_NYU_ITI_XY_KANJI stores it
        // as an absolute limit.
        x_max[nyu_ban_max] = nyu_iti_x[nyu_ban_max] + (int) su_kei(ff[4]);
        syo[nyu_ban_max] = (int) su_kei(ff[5]);
        kotae[nyu_ban_max] = moji_kei(ff[6]);

        // Defining a field again clears its typed text and fraction, exponent and root state, so
        // the field starts empty.
        nyu_moji[nyu_ban_max] = "";
        nyu_x[nyu_ban_max] = 0;
        nyu_y[nyu_ban_max] = 0;
        bun[nyu_ban_max] = 0;

        bunbo_x[nyu_ban_max] = 0;
        bunbo_y[nyu_ban_max] = 0;
        bunbo_moji[nyu_ban_max] = "";

        bunsi_x[nyu_ban_max] = 0;
        bunsi_y[nyu_ban_max] = 0;
        bunsi_moji[nyu_ban_max] = "";

        sisu[nyu_ban_max] = 0;
        sisu_x[nyu_ban_max] = 0;
        sisu_y[nyu_ban_max] = 0;
        sisu_moji[nyu_ban_max] = "";

        ruto_1[nyu_ban_max] = 0;
        ruto_2[nyu_ban_max] = 0;
        ruto_x[nyu_ban_max] = 0;
        ruto_y[nyu_ban_max] = 0;
        ruto_moji[nyu_ban_max] = "";
    }

    public void A_NYU_ITI_XY_KANJI() {
        para_bunkatu();
        nyu_ban_max = (int) su_kei(ff[1]);
        nyu_iti_x[nyu_ban_max] = (int) su_kei(ff[2]);
        nyu_iti_y[nyu_ban_max] = (int) su_kei(ff[3]);
        x_max[nyu_ban_max] = (int) su_kei(ff[4]);
        kotae[nyu_ban_max] = moji_kei(ff[5]);

        // The kanji form clears only the text and cursor; fraction, exponent and root data keep
        // their old values.
        nyu_moji[nyu_ban_max] = "";
        nyu_x[nyu_ban_max] = 0;
        nyu_y[nyu_ban_max] = 0;
    }

    //プログラムパターンの設定
    public void A_MODE_SETTEI() {
        bunkatu(ff[0]);
        patan_mode = (int) su_kei(ff[1]);
    }

    //成績保存
    public void A_SEISEKI_HOZON() {
        // The score text is read from text slot 607 and stored under the current unit number.
        seiseki[tangen_bangou] = moji_hen[607];

        seiseki_kaku();
    }

    //FOR文
    public void A_FOR() {
        int piriod = ff[0].indexOf("%", 0);
        // Each search starts after the one before, so a "TO" inside the variable expression is not
        // matched.
        int nisu = ff[0].indexOf("=", piriod + 1);
        int nisu2 = ff[0].indexOf("TO", nisu + 1);
        int nisu4 = ff[0].indexOf("STEP", nisu2 + 1);
        // The control variable number is computed from the text between % and =, so an expression
        // can choose the slot.
        int hen1 = (int) su_kei(siki_syori(ff[0].substring(piriod + 1, nisu)));
        int hen2 = (int) su_kei(siki_syori(ff[0].substring(nisu + 1, nisu2)));
        int hen_step = 1;
        int hen3;
        if (nisu4 == -1) {
            // The limit text starts two characters after "TO" and runs to the end of the line, or
            // up to "STEP" when it is present.
            hen3 = (int) su_kei(siki_syori(ff[0].substring(nisu2 + 2)));
        } else {
            hen3 = (int) su_kei(siki_syori(ff[0].substring(nisu2 + 2, nisu4)));
            // The step is the text after the four letters of "STEP"; with no STEP the step stays
            // 1.
            hen_step = (int) su_kei(siki_syori(ff[0].substring(nisu4 + 4)));
        }
        // The control variable is set only here; later passes change it in A_NEXT, so the start
        // value is not evaluated again.
        su_hen[hen1] = hen2;
        // Each FOR pushes one entry and only NEXT pops it, so nested FORs must be closed in
        // reverse order. A GOTO out of a loop leaves its entry on the stack.
        for_stoc++;
        for_stoc_hairetu[0][for_stoc] = hen1;  //制御変数の番号をスタックに保存
        for_stoc_hairetu[1][for_stoc] = hen3;  //最後の数値をスタックに保存
        for_stoc_hairetu[2][for_stoc] = data_syori_num; //FOR文の行をスタックに保存
        for_stoc_hairetu[3][for_stoc] = hen_step; //値の変化量をスタックに保存（マイナスもあり）
    }

    //NEXT
    public void A_NEXT() {
        // NEXT reads the top FOR entry without checking for_stoc; a NEXT with no open FOR gives
        // index -1 and throws.
        int for_kensa = for_stoc_hairetu[0][for_stoc]; //制御変数の番号を取り出し
        int hikaku = for_stoc_hairetu[1][for_stoc];    //判定のための最後の数値
        int hen_mod = for_stoc_hairetu[3][for_stoc];   //その数値の変化量

        if (hen_mod > 0) {
            // The test runs before the increment, so the body runs once more after the variable
            // reaches the limit by adding. Example: FOR %1=1 TO 3 runs with 1, 2, 3, and the loop
            // ends when NEXT sees 3.
            if (su_hen[for_kensa] >= hikaku) {
                for_stoc = for_stoc - 1;   //ループを終え、スタックを消す
            } else {            //変数を加算し、FOR文の行に戻る
                su_hen[for_kensa] = su_hen[for_kensa] + hen_mod;
                // Jumping back sets data_syori_num to the FOR line itself; data_syori then adds
                // one first, so the next line run is the first body line and the FOR line is not
                // run again.
                data_syori_num = for_stoc_hairetu[2][for_stoc];
            }
        } else {
            if (su_hen[for_kensa] <= hikaku) {
                for_stoc = for_stoc - 1;   //ループを終え、スタックを消す
            } else {            //変数を加算し、FOR文の行に戻る
                su_hen[for_kensa] = su_hen[for_kensa] + hen_mod;
                data_syori_num = for_stoc_hairetu[2][for_stoc];
            }
        }
    }
}
