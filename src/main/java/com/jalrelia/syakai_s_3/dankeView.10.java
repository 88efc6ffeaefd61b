package com.jalrelia.syakai_s_3;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.view.View;

/**
 * A View that executes script commands read into data[]; each A_* method handles one command,
 * reading its parameters from ff after bunkatu/para_bunkatu splits them, and stores results in the
 * su_hen (numeric) and moji_hen (string) slots.
 */
public class dankeView extends View {
   // ************** プロパティー
   Handler mHandler;//時間調整
   Handler pHandler;//音声再生プレイヤー用
   private boolean owari;//処理終わり判定
   private String[] data = new String[3000];//データー用配列
   private String[] ff,moji_hen;//汎用
   private float[] su_hen;//汎用
   private int data_syori_num;//データー処理行数
   private int pr_ten;//問題点数
   private  int oto_seikai,oto_gotou;//音
   //ブロック
   private boolean scroll_ok;//スクロールあり判定
   private int scroll_ax,scroll_ay,scroll_bx,scroll_by,scroll_width,
         scroll_height,scroll_x,scroll_y,scroll_gyo_su,
           scroll_bar,scroll_unit,scroll_bar_x,scroll_bar_y,scroll_start,scroll_max;
   private String scroll_cl1,scroll_cl2,scroll_cl3;
   //電卓
   private int dentaku_num;//入力先
   private String dentaku_waku_iro,dentaku_n_iro;
   private int dentaku_n_tate,dentaku_ny,dentaku_sx,dentaku_sy,dentaku_s_tate,
          dentaku_s_yoko,dentaku_nx,dentaku_n_yoko,dentaku_nyu_max,dentaku_nyu_moji_size;
   //音声
   private MediaPlayer  mp;//単発
   private SoundPool soundPool;//連発用
   //辞書
   private String dic_bar_cl1,dic_bar_cl2;//色
   private String dic_waku_iro,dic_cursoru_iro;//色
   private String[] dic_list;//辞書リスト
   private int dic_max,dic_dx,dic_dy,dic_d_tate,dic_d_yoko,
           dic_n_tate,dic_n_yoko,dic_nx,dic_ny,dic_nyu_moji_size,dic_moji_size,
           dic_s_tate,dic_s_yoko,dic_sx,dic_sy,dic_num,dic_gyo,dic_start,dic_cursoru_num,
           dic_cursoru_yoko,dic_cursoru_tate,dic_bar,dic_bar_long,dic_unit;//単位
   private int dic_botan_size,dic_botan_moji_size;//ボタンサイズ、文字サイズ
    private boolean dic_scroll_ok;//スクロールあり判定
    // ---------------------- 連立方程式　① ----------------
    public void A_KAI_1() {
        para_bunkatu();
        int ans_num_1 = (int) su_kei(ff[1]);  // 回答ブロック１
        int ans_num_2 = (int) su_kei(ff[2]);  // 回答ブロック２
        float p = su_kei(ff[3]);
        float q = su_kei(ff[4]);
        float a = su_kei(ff[5]);
        float b = su_kei(ff[6]);
        float c = su_kei(ff[7]);
        float d = su_kei(ff[8]);
        float e = su_kei(ff[9]);
        float f = su_kei(ff[10]);
        float asi_p = q - b;
        float asi_q = a - p;
        float asi_r = a * q - p * b;
        float asi_k = d - f;
        float asi_l = e - c;
        float asi_s = e * d - c * f;
        // Cramer's-rule determinant of the rearranged system asi_p*x - asi_q*y = asi_r, asi_k*x -
        // asi_l*y = asi_s. Zero means there is no single solution, so both answers are written as
        // 0.
        float yaku = asi_p * asi_l - asi_q * asi_k;
        if (yaku == 0) {
            //解が一つに定まらない場合の処理
            su_hen[ans_num_1] = 0;
            su_hen[ans_num_2] = 0;
        } else {
            // Adding 0.5 before the int cast rounds positive results to the nearest integer, e.g.
            // 2.6 + 0.5 = 3.1 becomes 3. Negative results only truncate toward zero, e.g. -2.6 +
            // 0.5 = -2.1 becomes -2.
            su_hen[ans_num_1] = (int) ((asi_l * asi_r - asi_q * asi_s) / yaku + 0.5);
            su_hen[ans_num_2] = (int) ((asi_p * asi_s - asi_k * asi_r) / yaku + 0.5);
        }
    }
    // ---------------------- 連立方程式　② ----------------
    public void A_KAI_2() {
        para_bunkatu();
        int ans_num_1 = (int) su_kei(ff[1]);  // 回答ブロック１
        int ans_num_2 = (int) su_kei(ff[2]);  // 回答ブロック２
        // Each coefficient is wrapped in full-width parentheses so that a negative value keeps its
        // sign when pasted into the expressions below.
        String p = "（" + keisan(1, moji_kei(ff[3])) + "）";
        String q = "（" + keisan(1, moji_kei(ff[4])) + "）";
        String a = "（" + keisan(1, moji_kei(ff[5])) + "）";
        String b = "（" + keisan(1, moji_kei(ff[6])) + "）";
        String c = "（" + keisan(1, moji_kei(ff[7])) + "）";
        String d = "（" + keisan(1, moji_kei(ff[8])) + "）";
        String asi_p = keisan(1, p + "×" + c + "－" + b + "×" + q);
        String asi_q = keisan(1, d + "×" + q + "－" + a + "×" + c);
        String asi_r = keisan(1, b + "×" + a + "－" + p + "×" + d);
        String ans;
        // The result of keisan is compared against the full-width zero "０". When the determinant
        // is zero, "@" is stored in both answer slots in place of a fraction.
        if (asi_p.equals("０")) {
            moji_hen[ans_num_1] = "@";
            moji_hen[ans_num_2] = "@";
        } else {
            ans = keisan(1, "（" + asi_q + "）" + "÷" + "（" + asi_p + "）");
            moji_hen[ans_num_1] = ans;
            ans = keisan(1, "（" + asi_r + "）" + "÷" + "（" + asi_p + "）");
            moji_hen[ans_num_2] = ans;
        }
    }

    // ---------------------- データー　---------------------------------
    public void A_DATA_DAINYU() {
        bunkatu(ff[0]);//分割してパラメータ作成
        int end = 0;//終わり判定
        int count = 0;//データー数
        String h = moji_kei(ff[2]);//キー文字列
        int p = 0;
        p = raberu_search(h);
        // kaku starts one below the first target slot because it is incremented before each store.
        // Values from the first data line onward therefore land in moji_hen[ff[1]],
        // moji_hen[ff[1]+1], and so on.
        int kaku = (int) su_kei(ff[1]) - 1;
        int kaku_2 = (int) su_kei(ff[3]);
        // p equal to data_syori_num means the label was not found, and nothing is copied.
        // Otherwise the loop needs an "<END_DATA>" line after the label, or it runs past the end
        // of data.
        if (p != data_syori_num) {
            while (end == 0) {
                p++;
                if (data[p].equals("<END_DATA>")) {
                    end = 1;
                } else {
                    kaku++;
                    count++;
                    moji_hen[kaku] = moji_kei(data[p]);
                }
            }
            su_hen[kaku_2] = count;
        }
    }
    // ---------------------- 数字の代入　---------------------------------
    public void A_SUJI_DAINYU() {
        para_bunkatu();
        int n,z;
        int st = (int) su_kei(ff[1]);//開始点
        int ed = (int) su_kei(ff[2]);//終了点
        int su = (int) su_kei(ff[3]);//初項
        int sa =  (int) su_kei(ff[4]);//差
        // Writes an arithmetic sequence into su_hen[st..ed] inclusive, e.g. st=10, ed=12, su=5,
        // sa=2 gives 5, 7, 9. If ed < st, nothing is written.
        for (n = 0; n <= ed - st; n++) {
            z = n + st;
            su_hen[z] = su + sa * n;
        }
    }
    //-------------------------- マゼル　--------------------------------
    public void A_MAZERU() {
        //変数
        int count,st,ed;
        int big_count = 0;
        int a = 0;
        int b = 0;
        para_bunkatu();
        st = (int)su_kei(ff[2]);
        ed = (int)su_kei(ff[3]);
        // Performs (ed - st) * 3 random pair swaps over the range. If ed equals st, the count is
        // zero and nothing moves.
        big_count = (ed - st) * 3;

        // The first parameter "%" selects the numeric array; any other value shuffles the string
        // array.
        if (ff[1].equals("%")) {
            for (count = 1; count <= big_count; count++) {
                a =  (int)ransu(st,ed);
                b =  (int)ransu(st,ed);
                float sw = su_hen[a];
                su_hen[a] = su_hen[b];
                su_hen[b] = sw;
            }
        } else {
            for (count = 1; count <= big_count; count++) {
                a =  (int)ransu(st,ed);
                b =  (int)ransu(st,ed);
                String sw = moji_hen[a];
                moji_hen[a] = moji_hen[b];
                moji_hen[b] = sw;
            }
        }
    }
    //-------------------------- 並べる　------------------------------------------
    public void A_NARABERU() {
        //変数
        int st,ed,a;
        para_bunkatu();
        st = (int)su_kei(ff[1]);
        ed = (int)su_kei(ff[2]);
        a = (int)su_kei(ff[3]);
        float kiri;
        // When a is nonzero, su_hen[st..ed] is left unchanged. The indices st..ed are written to
        // su_hen[a..a+(ed-st)] and then reordered by selection sort, so that they list the slots
        // from smallest to largest value. The index block must not overlap st..ed.
        if (a !=0){
            //昇順（番号を値の小さい順に並べる）
            //配列作成
            for(int i = 0;i <= ed - st;i++){
                su_hen[i + a] = i + st;
            }
            for(int i = 0;i <= ed - st -1;i++){
                //基準の番号
                int min = (int)su_hen[i + a];
                for(int t = (i+1);t <= ed - st;t++){
                    //比較
                    int k = (int)su_hen[t + a];
                    // min always holds the index currently in position i. Comparing su_hen[min]
                    // against su_hen[k] compares the values those indices point to, not the
                    // indices themselves.
                    if(su_hen[min] > su_hen[k]){//もし小さかったら
                        float box = k;
                        su_hen[i + a] = box;
                        su_hen[t + a] = min;
                        min = (int)su_hen[i + a];//値を入れ替える
                    }
                }
            }
        }else{
            //昇順（値そのものを並べる）
            for(int i = st;i < ed;i++ ){
                kiri = su_hen[i];
                for(int t = (i+1);t <= ed ;t++){
                    if(kiri > su_hen[t]){//もし大きかったら
                        su_hen[i] = su_hen[t];
                        su_hen[t] = kiri;
                        kiri = su_hen[i];
                }
            }
        }
    }
    }

    //-------------------------- 駆使用文字列（２） ---------------------------------
    public void A_ZENKAKU_2() {
        //処理を始める
        para_bunkatu();
        int st = (int)su_kei(ff[1]);
        int ed = (int)su_kei(ff[2]);
        int box = (int)su_kei(ff[3]);
        // Writes the full-width text of su_hen[box], su_hen[box+1], and so on into
        // moji_hen[st..ed], one source slot per target slot.
        for(int i = st; i <= ed;i++){
                moji_hen[i] = suji_zen((int)su_hen[box]);
                box += 1;
        }
    }
    //-------------------------- SWAP　---------------------------------
    public void A_SWAP() {
        //変数
        int st, ed;
        float su;
        bunkatu(ff[0]);
        st = (int)su_kei(ff[2]);//入れ替える位置１
        ed = (int)su_kei(ff[3]);//入れ替える位置２

        if (ff[1].equals("%")) {
            su = su_hen[st];
            su_hen[st] = su_hen[ed];
            su_hen[ed] = su;
        } else {
            String s = moji_hen[st];
            moji_hen[st] = moji_hen[ed];
            moji_hen[ed] = s;
        }
    }
    //-------------------------- WAIT　---------------------------------
    public void A_WAIT(){
        bunkatu(ff[0]);//分割してパラメータ作成
        int time =  (int)su_kei(ff[1]);

        // Setting owari stops the current processing pass. The delayed runnable resumes script
        // execution by calling data_syori after time milliseconds.
        owari = true;//処理終了

        //時間調整
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                data_syori();
            }
        }, time);
    }
     //-------------------------- 正解・誤答の音　---------------------------------
    public void A_SEIKAI_OTO(){
        bunkatu(ff[0]);//分割してパラメータ作成
        int flag =  (int)su_kei(ff[1]);
        // Only a flag of exactly 1 plays the correct-answer sound; any other value plays the
        // wrong-answer sound.
        if (flag == 1){
            soundPool.play(oto_seikai, 1.0f, 1.0f, 0, 0, 1.0f);
        }else{
            soundPool.play(oto_gotou, 1.0f, 1.0f, 0, 0, 1.0f);
        }

    }
    //-------------------------- 音声 　---------------------------------
    public void A_ONSEI(){
        bunkatu(ff[0]);//分割してパラメータ作成
        int sound_num;
        String fname = moji_kei(ff[1]);
        // su_hen[680] == 1 means the script waits for playback to finish. Any other value lets the
        // script continue while the sound plays.
        su_hen[680] = su_kei(ff[2]);
        sound_num = getId(fname,"raw",getContext());

        mp = MediaPlayer.create(getContext(), sound_num);

        Runnable runnable = new Runnable() {
            public void run() {
                // The player is polled every 500 ms. Only after it stops is it released and the
                // script resumed, so data_syori runs exactly once per waited sound.
                if (!mp.isPlaying()) {
                    mp.release();//メモリー開放
                    // 再生終了後の処理
                    data_syori();
                } else {
                    // 再生が終わるまで0.5秒置きでループします
                    pHandler.postDelayed(this, 500);
                }
            }
        };

        mp.start();

        if (su_hen[680] == 1){
            owari = true;//処理完了
            pHandler.post(runnable);
        }
    }

    //-------------------------- onseikanryou 　---------------------------------
    public void A_ONSEI_END() {
        if (mp != null) {
            mp.release();//メモリー開放
        }
    }
    //-------------------------- 問題終わり　---------------------------------
    public void A_OWARI() {
        owari = true;//処理完了

        // The 100 ms delay lets the current pass end before the view redraws and returns to the
        // menu.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                invalidate();
                menyu();
            }
        }, 100);//100ミリ秒後
    }
    //------------------------ 点数読み込み　---------------------------------
    public void A_KUSYO_TOKUTEN(){
        bunkatu(ff[0]);//分割してパラメータ作成
        pr_ten = (int)su_kei(ff[1]);
    }
    //---------------------- スクロール範囲作成  --------------------------------
    public void A_SCROLL_SETTEI(){
        int n, scroll_n2, hyouji_takasa;
        para_bunkatu();
        n = (int)su_kei(ff[1]);
        scroll_ok = false;
        // An n of -1 only clears scroll_ok and keeps the previous area settings.
        if(n != -1){//もし細かく設置だったら
            scroll_start = 0;//データー読み込み位置
            scroll_ax = (int)su_kei(ff[2]);//四角の描く位置(Ax)
            scroll_ay = (int)su_kei(ff[3]);//四角の描く位置(Ay)
            scroll_bx = (int)su_kei(ff[4]);//四角の描く位置(Bx)
            scroll_by = (int)su_kei(ff[5]);//四角の描く位置(By)
            scroll_height = (int)su_kei(ff[6]);//文字の高さ

            // This is the number of whole text rows that fit. The leftover height is split in half
            // to centre the rows, e.g. a height of 230 with rows of 50 gives 4 rows and a top
            // margin of (230-200)/2 = 15.
            scroll_gyo_su = (scroll_by - scroll_ay) / scroll_height;//何行表示か
            hyouji_takasa = scroll_height * scroll_gyo_su;//表示部分の高さ
            scroll_n2 = (scroll_by - scroll_ay) - hyouji_takasa;
            scroll_n2 = scroll_n2 / 2;//余りの長さ
            scroll_x = scroll_ax + 3;//横の文字のスタート位置
            scroll_y = scroll_ay + scroll_n2;
            scroll_unit = 0;
            scroll_max = scroll_gyo_su -1;//移動の許可値
            scroll_bar = (int)su_kei(ff[7]);//バーの幅
            scroll_bar_x = scroll_bx - scroll_bar;//バーの場所
            scroll_bar_y = scroll_ay;
            scroll_width = scroll_bar_x - scroll_x;//スクロールの横幅
            //色設定
            scroll_cl1 = moji_kei(ff[8]);//背景色
            scroll_cl2 = moji_kei(ff[9]);//移動部分の色
            scroll_cl3 = moji_kei(ff[10]);//バー部分の色

            //色設定
            iro_settei(scroll_cl1);
            fillRect(scroll_ax, scroll_ay, scroll_bx - scroll_ax, scroll_by - scroll_ay);
            scroll_in();//データーの読み込み
            //データー格納
            su_hen[623] = scroll_x;
            su_hen[624] = scroll_y;
            su_hen[625] = scroll_x  + scroll_width;
            su_hen[626] = scroll_y + hyouji_takasa;
            su_hen[627] = scroll_width;
            su_hen[628] = hyouji_takasa;
            su_hen[629] = scroll_height;
            su_hen[630] = scroll_gyo_su;
        }
    }
    //------------------------ 電卓  -------------------------------------------
    public void A_DENTAKU_SAKUSEI() {
        int m, n, me, dan, x, y, z, moji_size, t_z,t_g,kaisu,retu;
        String iro, iro_2, moji, y_keta, hyoji;
        bunkatu(ff[0]);
        dentaku_num = (int)su_kei(ff[2]);//入力先
        retu = (int)su_kei(ff[5]);//列数
        moji_size = (int)su_kei(ff[6]);//文字サイズ
        t_z = (int)su_kei(ff[7]);//大きさ
        t_g = (int)su_kei(ff[8]);//隙間
        iro = moji_kei(ff[9]);//枠の色
        iro_2 = moji_kei(ff[10]);//背景色
        dentaku_waku_iro = moji_kei(ff[11]);//背景色
        dentaku_n_iro = moji_kei(ff[12]);//入力色
        moji = moji_kei(ff[13]);//ボタンの文字
        //枠の大きさ
        me = moji.length() +1;//＜終＞プラスする
        dan = me / retu +1;//段の数

        dentaku_n_tate = (int) su_kei(ff[15]);//入力マスの高さ
        //全体の大きさ
        dentaku_s_yoko = t_z * retu + t_g * (retu+1);//　枠のよこの大きさ
        dentaku_s_tate = (dan + 2) * t_g + t_z * dan +dentaku_n_tate;//縦の大きさ
        dentaku_sx = (int)su_kei(ff[3]);//基準地
        // The keypad is centred vertically on the midpoint of su_hen[616] and su_hen[618].
        dentaku_sy = (int)(su_hen[616] / 2 + su_hen[618] / 2 - dentaku_s_tate / 2);//基準地

        //入力スペースの指定
        dentaku_nx = dentaku_sx + t_g ;
        dentaku_ny = dentaku_sy + t_g ;
        dentaku_n_yoko = dentaku_s_yoko - t_g * 2;
        dentaku_nyu_moji_size = (int)su_kei(ff[14]);//入力の文字サイズ
        dentaku_nyu_max = dentaku_nx + dentaku_n_yoko - dentaku_nyu_moji_size;
        //枠の設置
        kaisu = 0;
        x = dentaku_nx;
        y = dentaku_ny + dentaku_n_tate + t_g;
        m = (int) su_kei(ff[1]);//スタートナンバー
        moji = moji +"消答";//出力用
        moji_hen[dentaku_num] ="";
        //データー格納
        for (n = 0; n < me + 1; n++) {
            z = n+1;
            y_keta = moji.substring(n,z);
            // Appends each button number as a two-digit code plus "/", e.g. m=7 gives "07/" and
            // m=12 gives "12/", building the key list for the input slot.
            moji_hen[dentaku_num] = moji_hen[dentaku_num] + ("0" + m +"/").substring(("0" + m +"/").length()-3,("0" + m +"/").length());
            if ("↑↓←→分√消答".indexOf(y_keta,0) != -1){
                iro = "yellow";
            }
            if (n == me) {
                hyoji = "終";
            } else if(moji.substring(n,z).equals("／")){
                y_keta = "分";
                hyoji = "＠";
            } else {
                hyoji = y_keta;
            }
            //ひとつづつ作成
            botan_sakusei(m,"",x,y,t_z,t_z,y_keta,hyoji,moji_size,iro,iro_2);
            m += 1;
            kaisu += 1;
            if (kaisu == retu) {
                //改行
                x = dentaku_nx;
                kaisu = 0;
                y += t_z + t_g;
            } else {
                x += t_z + t_g;
            }
        }
    }
    //-------------------------- DIC_SETTEI (辞書設定)  -----------------------
    public void A_DIC_SETTEI(){
        int n, x, y;
        bunkatu(ff[0]);
        n = raberu_search(ff[1]);//どのデーター群か
        //データーを読み込む
        int end = 0;//終わり判定
        int j = n;
        dic_max = -1;//辞書の数
        dic_gyo = 4;//表示可能な行数
        // dic_list must be large enough to hold every line up to "<END_DATA>", which must exist
        // after the label.
        while (end == 0){
            j = j + 1;
            if (data[j].equals("<END_DATA>")){
                end = 1;
            }else{
                dic_max += 1;//サイズアップ
                dic_list[dic_max] = data[j];
            }
        }
        //表示可能数以下の場合、ダミーを入れる
        if(dic_max < dic_gyo){
            for(int i =dic_max+1;i <= dic_gyo;i++){
                dic_list[i] = "<色ORANGE>Ｓａｍｐｌｅ<色BLACK>";
            }
        }
        dic_scroll_ok = false;
        dic_num = (int)su_kei(ff[2]);//入力欄
        dic_start = 0;
        dic_cursoru_num = 0;//カーソル位置
        dic_nyu_moji_size = (int)su_kei(ff[3]);//文字サイズ
        dic_moji_size = (int)su_kei(ff[4]);//表示用辞書の文字サイズ
        dic_n_tate = dic_nyu_moji_size * 2;//入力部分の縦の大きさ
        dic_cursoru_tate = dic_moji_size + 36;//表示用カーソルの幅
        dic_d_tate = dic_cursoru_tate * (dic_gyo + 1);//表示部分の縦の大きさ
        dic_s_tate = dic_n_tate + 10 + 10 + dic_d_tate + 10;//全体の縦の大きさ

        //色設定
        dic_waku_iro = moji_kei(ff[5]);//枠
        dic_cursoru_iro = moji_kei(ff[6]);//オレンジ
        dic_bar_cl1 = moji_kei(ff[7]);//バーの色1
        dic_bar_cl2 = moji_kei(ff[8]);//バーの色2
        dic_bar = 30;
        dic_botan_moji_size = 50;//ボタンの文字サイズ
        dic_botan_size = 50 + 36;//ボタンサイズ

        dic_n_yoko = dic_nyu_moji_size * 14;//枠の横の長さ
        dic_s_yoko = dic_n_yoko + 10 + 20 + dic_botan_size + 20;//全体の長さ
        dic_sx = (int)su_hen[615] + 20;
        dic_sy = (int) (su_hen[616] / 2 + su_hen[618] / 2 - dic_s_tate / 2 - 10);
        dic_nx = dic_sx + 10;
        dic_ny = dic_sy + 10;
        dic_dx = dic_nx ;
        dic_dy = dic_ny + dic_n_tate + 10;
        dic_d_yoko = dic_n_yoko;
        if (dic_gyo >= dic_max) {
            //スクロールバー無し
            dic_cursoru_yoko = dic_n_yoko;//カーソルの幅
            dic_unit = dic_cursoru_tate / 2;
        }else {
            dic_cursoru_yoko = dic_n_yoko - 30;//カーソルの幅
            dic_bar_long = dic_d_tate - 30;//バーの縦の長さ
            // With 9 or more entries, the scroll step is derived from the bar's travel.
            // dic_bar_long is then recomputed so that the step times dic_max plus the bar length
            // equals dic_d_tate.
            if (dic_max >= 9) {
                dic_unit = dic_bar_long / dic_max;//移動一回分の世たの長さ
            } else {
                dic_unit = dic_cursoru_tate / 2;
            }
            dic_bar_long = dic_d_tate - dic_unit * dic_max;//バーの量を直す
        }
        //データー格納
        moji_hen[dic_num] = "06/07/08/";
        //ボタン設置
        x = dic_nx + dic_n_yoko + 20;
        y = dic_sy + dic_s_tate - dic_botan_size * 3 - 150;
        //位置調整
        botan_sakusei(6, "", x, y, dic_botan_size, dic_botan_size, "▲", "▲", 50,"yellow","#2777ec");
        y = y + dic_botan_size + 50;
        botan_sakusei(7,"",x,y,dic_botan_size,dic_botan_size,"▼","▼",dic_botan_moji_size,"yellow", "#2777ec");
        y = y + dic_botan_size + 50;
        botan_sakusei(8, "", x, y, dic_botan_size, dic_botan_size, "答", "終", dic_botan_moji_size, "yellow","#2777ec");
    }
}
