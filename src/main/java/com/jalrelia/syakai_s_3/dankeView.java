package com.jalrelia.syakai_s_3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint.Style;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

public class dankeView                    extends View
{
    private String[] buy_ok;
    private String[] dai;
    private int data_max;
    private int data_syori_num;
    private int dentaku_bun;
    private String dentaku_bunbo_moji;
    private int dentaku_bunbo_x;
    private int dentaku_bunbo_y;
    private String dentaku_bunsi_moji;
    private int dentaku_bunsi_x;
    private int dentaku_bunsi_y;
    private String dentaku_n_iro;
    private int dentaku_n_tate;
    private int dentaku_n_yoko;
    private int dentaku_num;
    private int dentaku_nx;
    private int dentaku_ny;
    private int dentaku_nyu_max;
    private String dentaku_nyu_moji;
    private int dentaku_nyu_moji_size;
    private int dentaku_nyu_x;
    private int dentaku_nyu_y;
    private int dentaku_ruto_1;
    private int dentaku_ruto_2;
    private String dentaku_ruto_moji;
    private int dentaku_ruto_x;
    private int dentaku_ruto_y;
    private int dentaku_s_tate;
    private int dentaku_s_yoko;
    private int dentaku_sisu;
    private String dentaku_sisu_moji;
    private int dentaku_sisu_x;
    private int dentaku_sx;
    private int dentaku_sy;
    private String dentaku_waku_iro;
    private int dic_bar;
    private String dic_bar_cl1;
    private String dic_bar_cl2;
    private int dic_bar_long;
    private int dic_botan_moji_size;
    private int dic_botan_size;
    private String dic_cursoru_iro;
    private int dic_cursoru_num;
    private int dic_cursoru_tate;
    private int dic_cursoru_yoko;
    private int dic_d_tate;
    private int dic_d_yoko;
    private int dic_dx;
    private int dic_dy;
    private int dic_gyo;
    private int dic_max;
    private int dic_moji_size;
    private int dic_n_tate;
    private int dic_n_yoko;
    private int dic_num;
    private int dic_nx;
    private int dic_ny;
    private int dic_nyu_moji_size;
    private int dic_s_tate;
    private int dic_s_yoko;
    private boolean dic_scroll_ok;
    private int dic_start;
    private int dic_sx;
    private int dic_sy;
    private int dic_unit;
    private String[] file_Name;
    private String gamen_haikei;
    private int gosub_stoc;
    private int hairetu_num;
    private int hissan_ax1;
    private int hissan_ax2;
    private int hissan_ay1;
    private int hissan_ay2;
    private String hissan_h_co1;
    private String hissan_h_co2;
    private int hissan_h_moji_size;
    private int hissan_h_num;
    private int hissan_h_size;
    private int hissan_hx1;
    private int hissan_hx2;
    private int hissan_hy1;
    private int hissan_hy2;
    private int hissan_k_idou;
    private int hissan_k_moji_size;
    private int hissan_k_tate;
    private int hissan_k_yoko;
    private int hissan_kx1;
    private int hissan_kx2;
    private int hissan_ky1;
    private int hissan_line_x;
    private int hissan_line_y;
    private int hissan_nx;
    private int hissan_ny;
    private int hissan_patan;
    private int hissan_s_tate;
    private int hissan_s_yoko;
    private String hissan_su;
    private int hissan_sx;
    private int hissan_sy;
    private int hissan_tate;
    private int hissan_yoko;
    private int moji_stoc_num;
    private int nyu_patan;
    private boolean owari;
    private int raberu_max;
    private int rubi_x;
    private int rubi_y;
    private String[] seiseki;
    private int sen_ban;
    private int sen_x;
    private int sen_y;
    private String sentaku_num;
    private int tangen_Height;
    private int tangen_Width;
    private int tangen_bangou;
    private int tangen_dai_size;
    private int tangen_gyo_Height;
    private int tangen_gyo_Su;
    private int tangen_haba;
    private int tangen_moji_size;
    private int tangen_page_Last;
    private int tangen_su;
    private int tangen_ue;
    private int tangen_x;
    private int tangen_y;
    private int while_stoc;
    private boolean debug_mode = false;
    private boolean buy_kesu = false;
    private String buy_rireki = "buy_no";
    private String buy_nedan = "(800円)";
    private HashMap<String, PointF> points = new HashMap<>();
    private Point dis = new Point();
    private boolean click_on = true;
    private boolean touch_ok = false;
    private Point p = new Point();
    private Point p_scroll = new Point();
    private int pt_max = -1;
    private String sentaku_cap = "";
    private boolean[] botan_ok = new boolean[100];
    private String[] botan_file = new String[100];
    private int[] botan_x = new int[100];
    private int[] botan_y = new int[100];
    private int[] botan_width = new int[100];
    private int[] botan_height = new int[100];
    private String[] botan_name = new String[100];
    private String[] botan_caption = new String[100];
    private int[] botan_size = new int[100];
    private String[] botan_forecolor = new String[100];
    private String[] botan_backcolor = new String[100];
    private Bitmap[] botan_img = new Bitmap[100];
    private Bitmap[] botan_taihi = new Bitmap[100];
    private Bitmap[] image = new Bitmap[30];
    private int[] image_width = new int[30];
    private int[] image_height = new int[30];
    private Bitmap[] taihi = new Bitmap[30];
    private int[] taihi_x = new int[30];
    private int[] taihi_y = new int[30];
    private boolean data_mati = true;
    private boolean owari_2 = false;
    private String[] da = new String[3000];
    private String[] data = new String[3000];
    private int[] raberu = new int[100];
    private int for_stoc = -1;
    private int[][] for_stoc_hairetu;
    private int[] gosub_stoc_hairetu;
    private int[] while_stoc_hairetu;
    private float[] su_hen;
    private String[] moji_hen;
    private String[] ff;
    private int patan_mode;
    Handler mHandler;
    Handler pHandler;
    private boolean kai_idou;
    private int nyu_ban;
    private int nyu_ban_max;
    private int mon_nokori;
    private int seikai;
    String bar_iro_fore;
    String bar_iro_back;
    private String[] nyu_moji;
    private String[] kotae;
    private int[] nyu_iti_x;
    private int[] nyu_iti_y;
    private int[] x_max;
    private int[] nyu_x;
    private int[] nyu_y;
    private int[] tate_y;
    private int[] tate_max;
    private int[] syo;
    private int[] bun;
    private int[] bunbo_x;
    private int[] bunbo_y;
    private String[] bunbo_moji;
    private int[] bunsi_x;
    private int[] bunsi_y;
    private String[] bunsi_moji;
    private int[] sisu;
    private int[] sisu_x;
    private int[] sisu_y;
    private String[] sisu_moji;
    private int[] ruto_1;
    private int[] ruto_2;
    private int[] ruto_x;
    private int[] ruto_y;
    private String[] ruto_moji;
    private int pr_ten;
    private String[] dic_list;
    private String dic_waku_iro;
    private String dic_n_iro;
    private String dic_d_iro;
    private Bitmap[] scroll_image;
    private boolean scroll_ok;
    private int scroll_start;
    private int scroll_max;
    private int scroll_ax;
    private int scroll_ay;
    private int scroll_bx;
    private int scroll_by;
    private int scroll_x;
    private int scroll_y;
    private int scroll_width;
    private int scroll_height;
    private int scroll_gyo_su;
    private int scroll_unit;
    private int scroll_bar;
    private int scroll_bar_x;
    private int scroll_bar_y;
    private int scroll_bar_long;
    private String scroll_cl1;
    private String scroll_cl2;
    private String scroll_cl3;
    private String[] kusyo_kotae;
    private int[] kusyo_iti_x;
    private int[] kusyo_iti_y;
    private int[] kusyo_x_max;
    private int[] kusyo_patan;
    private boolean hissan_ok;
    private MediaPlayer mp;
    private Activity mActvity;
    private int Gamen_Width;
    private int Gamen_Height;
    private Bitmap Gamen;
    private Canvas canvas;
    private Rect Src;
    private Rect Dst;
    private int[][] moji_stoc;
    private int mojiSize;
    private int mojiIro;
    private int mojiAida;
    private int mojiMax;
    private int mojiGyokan;
    private Paint paint;
    private AudioAttributes audioAttributes;
    private SoundPool soundPool;
    private int oto_gotou;
    private int oto_seikai;
    private int oto_beep;

    public dankeView(Activity activity) {
        super(activity);
        final int loop_max = 750;//繰り返し最大
        final int stoc_max = 50; //スタック最大
        final int for_m = 4; //FOR処理最大数
        //
        for_stoc_hairetu = new int[for_m][stoc_max];
        gosub_stoc_hairetu = new int[stoc_max];
        while_stoc_hairetu = new int[stoc_max];
        //数値情報 Float
        su_hen = new float[loop_max];
        //文字列情報 String
        moji_hen = new String[loop_max];
        ff = new String[100];
        patan_mode = 0; //paternn==0:バナーのみ処理 pattern==1:タッチ処理可能
        mHandler = new Handler();
        pHandler = new Handler();
        kai_idou = false;
        nyu_ban = 0;
        nyu_ban_max = -1;
        mon_nokori = 0;
        seikai = 0;
        bar_iro_fore = "blue";
        bar_iro_back = "lightyellow";
        nyu_moji = new String[30];
        kotae = new String[30];
        nyu_iti_x = new int[30];
        nyu_iti_y = new int[30];
        x_max = new int[30];
        nyu_x = new int[30];
        nyu_y = new int[30];
        tate_y = new int[30];
        tate_max = new int[30];
        syo = new int[30];
        bun = new int[30];
        bunbo_x = new int[30];
        bunbo_y = new int[30];
        bunbo_moji = new String[30];
        bunsi_x = new int[30];
        bunsi_y = new int[30];
        bunsi_moji = new String[30];
        sisu = new int[30];
        sisu_x = new int[30];
        sisu_y = new int[30];
        sisu_moji = new String[30];
        ruto_1 = new int[30];
        ruto_2 = new int[30];
        ruto_x = new int[30];
        ruto_y = new int[30];
        ruto_moji = new String[30];
        pr_ten = 2;
        dic_list = new String[50];
        dic_waku_iro = "DARKCYAN";
        dic_n_iro = "LIGHTYELLOW";
        dic_d_iro = "WHITE";
        scroll_image = new Bitmap[300];
        scroll_ok = false;
        scroll_start = 0;
        scroll_max = 0;
        scroll_ax = 0;
        scroll_ay = 0;
        scroll_bx = 0;
        scroll_by = 0;
        scroll_x = 0;
        scroll_y = 0;
        scroll_width = 0;
        scroll_height = 0;
        scroll_gyo_su = 0;
        scroll_unit = 0;
        scroll_bar = 40;
        scroll_bar_x = 0;
        scroll_bar_y = 0;
        scroll_bar_long = 0;
        scroll_cl1 = "lightyellow";
        scroll_cl2 = "#cbe495";
        scroll_cl3 = "green";
        kusyo_kotae = new String[30];
        kusyo_iti_x = new int[30];
        kusyo_iti_y = new int[30];
        kusyo_x_max = new int[30];
        kusyo_patan = new int[30];
        hissan_ok = false;
        //mp3再生　Media player　初期化
        mp = new MediaPlayer();
        mActvity = activity;

        setBackgroundColor(Color.WHITE);

        // 画面幅取得
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getRealSize(dis);

        //画面サイズ
        Gamen_Width = 1080;
        // Logical width is fixed at 1080 and height follows the device aspect ratio, minus 50.
        // Example: a 1080x2400 real size gives 1080*2400/1080-50 = 2350. Multiplication comes
        // before division so the integer result keeps precision.
        Gamen_Height = Gamen_Width * dis.y / dis.x-  50;

        //縦幅調整
        int sa = dis.y; // 実機のサイズ
        display.getSize(dis);
        //タイトルバー サイズ補正
        int tb = 56; //タイトルバーサイズ
        int hyouji_y = dis.y; // 表示領域のサイズ
        // Half of the gap between real and usable height is removed again. Example: real 2400 and
        // usable 2280 give 2280 - 60 = 2220.
        dis.y = hyouji_y - (int)((float)(sa - hyouji_y) * 0.5);
        // When real and usable heights are equal, no bars were subtracted. A title bar share of
        // 56/1280 of the height is then removed instead. Example: 1280 gives 1280 - 56 = 1224.
        if(sa == hyouji_y){
            dis.y = (int)(dis.y - dis.y * (float)tb / 1280);
        }

        Gamen = Bitmap.createBitmap(Gamen_Width, Gamen_Height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(Gamen);
        //Canvas 画面
        Src = new Rect(0,0, Gamen_Width, Gamen_Height);//描画範囲
        // Dst is in device pixels while Src is in the fixed 1080-wide logical space. The bitmap is
        // scaled from Src onto Dst, so all drawing coordinates stay in logical units.
        Dst = new Rect(0,0, dis.x, dis.y); //配置先範囲
        //---------------------------------------------
        //文字出力
        moji_stoc = new int[10][5];
        //
        mojiSize = 48; //文字サイズ
        mojiIro = Color.BLACK; //文字色
        mojiAida = 0; //文字間
        mojiMax = Gamen_Width;
        mojiGyokan = 32;
        //
        paint = new Paint();
        paint.setColor(mojiIro);
        paint.setAntiAlias(true);
        paint.setTextSize(mojiSize);
        //---------------------------------------------
        tangen_syoki_settei();
        // 画面サイズを数値変数に格納
        su_hen[601] = Gamen_Width;
        su_hen[602] = Gamen_Height;
        // 効果音
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();
        // At most two effects play at once. The load calls run asynchronously, so a sound played
        // right after start-up may be silent.
        soundPool = new SoundPool.Builder().setAudioAttributes(audioAttributes).setMaxStreams(2).build();
        oto_gotou = soundPool.load(getContext(), R.raw.seikai_0, 1);
        oto_seikai = soundPool.load(getContext(), R.raw.seikai_1, 1);
        oto_beep = soundPool.load(getContext(), R.raw.beep, 1);
        // The purchase and score data are read before menyu. The menu branches on buy_rireki and
        // lists scores.
        buy_yomu();
        seiseki_yomu();
        menyu();
    }
    /**
     * エラー処理
     */
    public void error_syori(String error){
        AlertDialog.Builder builder_2 = new AlertDialog.Builder(getContext());
        builder_2.setTitle("エラーメッセージ");
        builder_2.setMessage("メニュー画面に戻ります。" + error);
        builder_2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder_2.create().show();
        // owari is set before returning to the menu so that any running script loop stops. menyu
        // runs right away and does not wait for OK.
        owari = true;
        menyu();
    }


    /**
     * メニュー
     */
    public void menyu() {
        //変数初期化
        hensu_syokika();
        // hensu_syokika must run first, because gamen_haikei is only assigned there. parseColor
        // would fail on a null or unknown colour name.
        gamenClear(Color.parseColor(gamen_haikei)); //背景色書き出し
        iro_settei("WHITE");//文字色

        // タイトル表示
        mojiSize = 48;
        paint.setTextSize(mojiSize);
        mojiAida = 2;
        print(true, 80, tangen_y/2 - mojiSize/2, dai[0]);

        paint.setTextSize(30);
        print(true, tangen_x, tangen_y + tangen_Height + 20, "学習する単元をタップしてください。");

        mojiAida  = 0;
        // 単元一覧
        scroll_unit = tangen_gyo_Height/2;
        tangen_hyouji();
        // その他ボタン
        botan_sakusei(0,"",tangen_x,  tangen_y + tangen_gyo_Height,
                tangen_Width, tangen_Height-tangen_gyo_Height, "", "他", 24, "", "#0b6e3b");
        // 次・前・成績ボタン
        int k_aida  = (tangen_Width -540) / 4; // ボタン間隔
        int k_nx = k_aida + 180;
        // This centres the 70-high button row in the space below the list.
        int k_ny  = (Gamen_Height - (tangen_y + tangen_Height) -70) / 2;
        int k_sx = Gamen_Width/2-tangen_Width/2+k_aida;//開始点x
        int k_sy = tangen_y + tangen_Height + k_ny; // 開始点y
        int k_s_yoko = 180;
        int k_s_tate = 70;
        botan_sakusei(1,"",k_sx, k_sy,k_s_yoko, k_s_tate, "次ページ", "次", 30, "white", "#0b6e3b");
        botan_sakusei(2,"",k_sx  + k_nx, k_sy,k_s_yoko, k_s_tate,  "前ページ", "前", 30, "white", "#0b6e3b");
        botan_sakusei(3,"",k_sx  + k_nx * 2, k_sy,k_s_yoko, k_s_tate, "成績初期化", "成", 30, "white", "#0b6e3b");
        // The purchase button (id 4) is only created when no purchase is recorded. sentaku_num
        // must list exactly the button ids that exist, so it drops "04/" here.
        if(buy_rireki.equals("buy_ok")){
            // sentaku_num is a list of two-digit button ids, each ending in "/". The order is
            // assumed to match the selection handling.
            sentaku_num = "00/01/02/03/";
        }else {
            //購入・リストアボタン
            botan_sakusei(4, "", tangen_x + tangen_Width - 240, tangen_y + tangen_Height+ tangen_haba,
                    240, 70, "購入・リストア", "説", 30, "black", "lightyellow");           sentaku_num = "00/01/02/03/04/";
        }
        //選択パターン
        nyu_patan = 15;
        hairetu_num = 1;
        sentaku_cap_sakusei();
        // Buttons are enabled only after all of them are created and sentaku_cap_sakusei has built
        // captions from sentaku_num.
        botan_settei(true);
        invalidate();
    }

    /**
     * 成績初期化
      ***/
    public void menyu_2(){
        gamenClear(Color.parseColor("#008080")); //背景色書き出し
        // 暗いシアン色
        iro_settei("YELLOW");//文字色

        // タイトル表示
        mojiSize = 48;
        paint.setTextSize(mojiSize);
        mojiAida  = 2;
        print(true, 80, tangen_y/2 - mojiSize/2, "＜成績初期化＞");

        paint.setTextSize(30);
        mojiAida  = 2;
        print(true, tangen_x, tangen_y + tangen_Height+60, "初期化する単元をタップしてください。");

        mojiAida  = 0;
        // 単元一覧
        tangen_hyouji();
        // その他ボタン
        botan_sakusei(5,"",tangen_x,  tangen_y + tangen_gyo_Height,
                tangen_Width, tangen_Height-tangen_gyo_Height, "", "他", 24, "", "#0b6e3b");
        // 次・前・メニューボタン
        int k_aida  = (tangen_Width -540) / 4; // ボタン間隔
        int k_nx = k_aida + 180;
        int k_ny  = (Gamen_Height - (tangen_y + tangen_Height) -70) / 2;
        int k_sx = Gamen_Width/2-tangen_Width/2+k_aida;//開始点x
        int k_sy = tangen_y + tangen_Height + k_ny; // 開始点y
        int k_s_yoko = 180;
        int k_s_tate = 70;
        botan_sakusei(1,"",k_sx, k_sy,k_s_yoko, k_s_tate, "次ページ", "次", 30, "white", "darkcyan");
        botan_sakusei(2,"",k_sx  + k_nx, k_sy, k_s_yoko, k_s_tate, "前ページ", "前", 30, "white", "darkcyan");
        // Button 6 replaces score reset (3) in this screen. Ids 5 and 6 are paired only with this
        // sentaku_num.
        botan_sakusei(6,"",k_sx  + k_nx*2, k_sy,k_s_yoko, k_s_tate,  "メニューへ", "成", 30, "white", "darkcyan");

        //選択パターン
        nyu_patan = 15;
        hairetu_num = 1;
        // This screen does not call invalidate, so the canvas only appears on the next redraw.
        sentaku_num = "05/01/02/06/";
        sentaku_cap_sakusei();
        botan_settei(true);
    }

    /**
     * 初期化
     */
    public void hensu_syokika() {
        // owari is true here, meaning no script is running. Every stack counter is reset to -1 so
        // the next run starts with empty stacks.
        owari = true;
        patan_mode = 0; //paternn==0:バナーのみ処理 pattern==1:タッチ処理可能
        gamen_haikei = "#0b6e3b";
        mojiIro = Color.BLACK;
        // The wrap edge, line gap and solid lines go back to the constructor's values.
        mojiMax = Gamen_Width;
        mojiGyokan = 32;
        paint.setPathEffect(null);
        moji_stoc_num = -1;
        gosub_stoc = -1;
        for_stoc = -1;
        while_stoc = -1;
        data_syori_num = -1;
        scroll_ok = false;
        dic_scroll_ok = false;
        kai_idou = false;
        hissan_ok = false;
    }

     /**
     * パラメータ設定
     */
    public void tangen_syoki_settei(){
        tangen_su = tangen_yomu();
        tangen_ue = 1;
        tangen_bangou = 1;
        tangen_gyo_Su = 10;
        // Last page index is counted from 0. Example: 25 units at 10 rows each give (25-1)/10 = 2,
        // meaning pages 0 to 2. With 0 units this gives 0, because integer division rounds toward
        // zero.
        tangen_page_Last = (tangen_su - 1) / tangen_gyo_Su;
        tangen_gyo_Height = 96; //行表示サイズ
        tangen_Width = 980;//単元 表示範囲
        // One extra row beyond the 10 units is reserved. The "other" button starts one row down
        // and fills the remaining height.
        tangen_Height = tangen_gyo_Height * (tangen_gyo_Su + 1);//単元 表示範囲
        tangen_x = Gamen_Width/2 - tangen_Width/2;
        // If Gamen_Height is under 1056 (11 rows of 96), tangen_y goes negative and the list is
        // clipped at the top.
        tangen_y = Gamen_Height/2 - tangen_Height/2;
        tangen_moji_size = 26;
        tangen_dai_size = 36;
        tangen_haba = 15;

    }



    public void tangen_hyouji(){

        int retu_haba,dai_haba;

        int tuika_moji;
        int migi_x,eki_y;

        String moji;


        tuika_moji=2;

        // The width of the number and score columns comes from the text size. With
        // tangen_moji_size 20 and tuika_moji 2, retu_haba = 20*3+10 = 70, and dai_haba, the title
        // column, takes the rest of tangen_Width after five such columns.
        retu_haba=tangen_moji_size*(1+tuika_moji)+10;
        dai_haba=tangen_Width-retu_haba*5;

        line_Width(1);
        int xx=tangen_x-tangen_haba,yy=tangen_y-tangen_haba;

        iro_settei("#66e594");

        fillRect(xx,yy,tangen_Width+tangen_haba*2,tangen_Height+tangen_haba*2);

		iro_settei("BLACK");
        Rect(xx,yy,tangen_Width+tangen_haba*2,tangen_Height+tangen_haba*2);


		//// 基本 ////

		xx=tangen_x; yy=tangen_y;

        iro_settei("#66e594");
        fillRect(xx,yy,tangen_Width,tangen_Height);

        //////////////////////////////
        //      単元名のタイトル     //
        //////////////////////////////

		 iro_settei("WHITE");

         fillRect( xx+retu_haba,yy+tangen_gyo_Height,
         tangen_Width-retu_haba,tangen_Height-tangen_gyo_Height);

        //////////////////////////////
        //      !!!座標準備!!!     //
        //////////////////////////////



        iro_settei("black");

        //単元名の横線

          xx=tangen_x;
          migi_x=tangen_Width+xx+1;
          eki_y=yy;
          int yoko_y;

        // Draws tangen_gyo_Su+2 lines. That covers the header row and one line below every detail
        // row.
        for (int jj = 0; jj <= tangen_gyo_Su+1; jj++) {
            yoko_y = eki_y + (tangen_gyo_Height * jj);
            line(xx, yoko_y, migi_x, yoko_y);
        }

        //////////////////////////////////////////////////////////
        //      !!!単元名の縦線!!!     //
        //////////////////////////////////////////////////////////

        int[] tate_xx={tangen_x,tangen_x+retu_haba,
  		        		tangen_x+retu_haba+dai_haba,
        	          	tangen_x+retu_haba*2+dai_haba,
        	          	tangen_x+retu_haba*3+dai_haba,

        	          	tangen_x+retu_haba*4+dai_haba,
        	          	tangen_x+retu_haba*5+dai_haba,
        	          	} ;

        eki_y=tangen_y+tangen_Height-1;//単元名の縦線のy座標
        for(int jj=0; jj<=6; jj++){
        	xx=tate_xx[jj];
        	line(xx,tangen_y,xx,eki_y);
        }

        //////////////////////////////////////////////////////////
        //      !!!単元名の文字・見出し!!!     //
        //////////////////////////////////////////////////////////

        eki_y=tangen_y+tangen_gyo_Height/2-tangen_moji_size/2;

        iro_settei("darkblue");

        mojiSize=tangen_moji_size;
		paint.setTextSize(mojiSize);

        int sss;

        //番号
        sss=(tate_xx[0]+tate_xx[1])/2-print(false,0,0,"番号")/2;
        moji="番号";
        print(true,sss,eki_y,moji);


        moji="単　元　名（全"+suji_zen(tangen_su)+"単元）";
        sss=(tate_xx[1]+tate_xx[2])/2-print(false,0,0,moji)/2;
        print(true,sss,eki_y,moji);



        sss=(tate_xx[2]+tate_xx[3])/2-print(false,0,0,"平均")/2;
        moji="平均";
        print(true,sss,eki_y,moji);

        for(int jj=0; jj<3; jj++){

			sss=(tate_xx[3+jj]+tate_xx[4+jj])/2-(tangen_moji_size)/2;

			moji=suji_zen( jj +1 );
            print(true,sss,eki_y,moji);

        }


		//////////////////////////////
    	//      !!!明細!!!     //
    	//////////////////////////////

        for(int jj=0; jj<tangen_gyo_Su; jj++){
        	int ban=tangen_ue+jj;
        	// Units are numbered from 1, so ban runs from tangen_ue up to tangen_su. Rows past the
        	// last unit stay blank.
        	if(ban>tangen_su) continue;

        	// 選択中の単元を枠で囲む
        	if(ban==tangen_bangou){
        		iro_settei("orange");
        		yy=tangen_y+(jj+1)*tangen_gyo_Height+1;
        		line_Width(3);
        		Rect(tate_xx[0]+1,yy,tangen_Width-2,tangen_gyo_Height-2);
        		line_Width(1);
        	}

        	iro_settei("darkblue");
        	paint.setTextSize(tangen_moji_size);
        	moji=suji_zen(ban);
        	sss=(tate_xx[0]+tate_xx[1])/2-print(false,0,0,moji)/2;
        	eki_y=tangen_y+(jj+1)*tangen_gyo_Height+tangen_gyo_Height/2-tangen_moji_size/2;
        	print(true,sss,eki_y,moji);

        	// 単元名は枠に収まるまで文字を小さくする
        	iro_settei("black");
        	xx=tate_xx[1]+16;
        	moji=dai[ban];
        	int haba_max=tate_xx[2]-tate_xx[1]-20;
        	int dai_size=tangen_dai_size;
        	mojiSize=dai_size;
        	paint.setTextSize(dai_size);
        	// Shrinks the text one size at a time until the title fits its column. The loop
        	// assumes some positive size will fit; it does not check for zero.
        	while(print(false,0,0,moji)>haba_max){
        		dai_size--;
        		mojiSize=dai_size;
        		paint.setTextSize(dai_size);
        	}
        	yy=tangen_y+(jj+1)*tangen_gyo_Height+tangen_gyo_Height/2-dai_size/2+(int)paint.descent()/2;

        	// Unless buy_rireki is "buy_ok" or debug_mode is on, a unit whose buy_ok entry is not
        	// "1" is drawn in gray through tagu_henkei.
        	if(!buy_rireki.equals("buy_ok") && !debug_mode){
        		if(buy_ok[ban].equals("1")){
        			print(true,xx,yy,dai[ban]);
        		}
        		else{
        			iro_settei("gray");
        			print(true,xx,yy,tagu_henkei(dai[ban]));
        		}
        	}
        	else{
        		print(true,xx,yy,dai[ban]);
        	}

        	mojiSize=tangen_moji_size;
        	paint.setTextSize(mojiSize);

        	// 成績：先頭３桁が回数、以降３桁ずつ点数
        	int kaisu=Integer.parseInt(seiseki[ban].substring(0,3));
        	if(kaisu>3) kaisu=3;
        	if(kaisu!=0){
        		int goukei=0;
        		for(int kk=1; kk<=kaisu; kk++){
        			int ten=Integer.parseInt(seiseki[ban].substring(kk*3,kk*3+3));
        			goukei+=ten;
        			if(ten>=80) iro_settei("blue");
        			else if(ten>=50) iro_settei("black");
        			else iro_settei("red");
        			moji=suji_zen(ten);
        			// A score of 100 is three characters wide, so it gets a smaller right margin
        			// (10 instead of 16) to keep it inside the column.
        			sss= ten==100 ? 10 : 16;
        			print(true,tate_xx[kk+3]-sss-print(false,0,0,moji),eki_y,moji);
        		}
        		// Integer division truncates the average. kaisu is nonzero here because the branch
        		// above skips a zero count.
        		int heikin=goukei/kaisu;
        		if(heikin>=80) iro_settei("blue");
        		else if(heikin>=50) iro_settei("black");
        		else iro_settei("red");
        		moji=suji_zen(heikin);
        		sss= heikin==100 ? 10 : 16;
        		print(true,tate_xx[3]-sss-print(false,0,0,moji),eki_y,moji);
        	}
        }

		//////////////////////////////
		//      !!!明細終了!!!     //
		//////////////////////////////
		}


	public int touch_xy(Point p){
		int ban=-1;
		Point box=new Point();
		int kugiri,botan_ban;

		String moji;

		moji=sentaku_num;
		for(;;){
			// sentaku_num must be a list of button indexes, each ending in "/", such as "0/3/5/".
			// Only buttons in that list are tested, in list order, and the first hit wins. A
			// string with no "/" would make substring fail.
			kugiri=moji.indexOf("/",0);
	    	botan_ban=Integer.parseInt(moji.substring(0,kugiri));
	    	if(botan_ok[botan_ban]==true){
				box.x=botan_x[botan_ban]; box.y=botan_y[botan_ban];
				if(p.x>=box.x && p.x<=box.x+botan_width[botan_ban] &&
					p.y>=box.y && p.y<=box.y+botan_height[botan_ban]){
		    			ban=botan_ban; break;
				}
	    	}
			moji=moji.substring(kugiri+1);
			if(moji.equals("")) break;
		}
		return ban;
	}

	public void click(){
		//ＳＥ
		if(click_on) soundPool.play(oto_beep, 1f, 1f, 0, 0, 1f);	}

	@Override
    public boolean onTouchEvent(MotionEvent event){
    	if(touch_ok==false) return true;

        int x,ban,action = event.getAction();

        switch(patan_mode){
        case 0:
            switch(action & MotionEvent.ACTION_MASK){

        	case MotionEvent.ACTION_DOWN:
        		// Touch coordinates are converted from real screen pixels (dis) into the logical
        		// Gamen_Width by Gamen_Height space that every button and layout value uses.
        		p.x=(int)(event.getX()*Gamen_Width/dis.x);
        		p.y=(int)(event.getY()*Gamen_Height/dis.y);

	    		ban=touch_xy(p);
	    		if(ban!=-1){

	    			// Buttons 0 and 5 are the scroll controls. On ACTION_DOWN they only record the
	    			// start point; they act on release only if the finger has not moved, so a drag
	    			// never counts as a press.
	    			if(ban==0 || ban==5){
        				p_scroll.x=p.x; p_scroll.y=p.y;
        			}
	    			else{
		    			sen_ban=ban;
		    			bunki();
		    			invalidate();
	    			}
	    		}

        		return true;

        	case MotionEvent.ACTION_MOVE:
                break;

            case MotionEvent.ACTION_UP:
        		p.x=(int)(event.getX()*Gamen_Width/dis.x);
        		p.y=(int)(event.getY()*Gamen_Height/dis.y);
        		if(p.x==p_scroll.x && p.y==p_scroll.y){
	        	ban=touch_xy(p);
	        	switch(ban){
	        	case 0: case 5: sen_ban=ban; bunki(); break;
	        	}
        		}
                invalidate();
                break;

            default:
            	return true;
            }

            // Reached only after MOVE or UP. Dragging on button 0 or 5 scrolls the unit list one
            // row per scroll_unit pixels moved.
            p.x=(int)(event.getX()*Gamen_Width/dis.x);
            p.y=(int)(event.getY()*Gamen_Height/dis.y);
	    	ban=touch_xy(p);
	    	if(ban==0 || ban==5){
	    		x=(p_scroll.y-p.y)/scroll_unit;
	    		if(Math.abs(x) >=1){
	    			tangen_ue+=x;
	    			// The top row is clamped to 1..tangen_page_Last*tangen_gyo_Su+1, and a click
	    			// sounds at either end.
	    			x=tangen_page_Last*tangen_gyo_Su+1;
	    			if(tangen_ue> x){ tangen_ue=x; click(); }
	    			if(tangen_ue<1){ tangen_ue=1; click(); }
    	        	tangen_hyouji();
    	        	// Offsetting x by 10 makes the UP position differ from p_scroll, so the end of
    	        	// a drag does not count as a tap on 0 or 5.
    	        	p_scroll.x=p.x+10;//ちょっとずらすこと
    	        	p_scroll.y=p.y;
		    		invalidate();
	    		}
	    	}

            break;
        case 1:

				switch(action & MotionEvent.ACTION_MASK){
				case MotionEvent.ACTION_DOWN:
	        		p.x=(int)(event.getX()*Gamen_Width/dis.x);
	        		p.y=(int)(event.getY()*Gamen_Height/dis.y);

	            	ban=touch_xy(p);
	            	if(ban!=-1){
						sen_ban=ban;
						bunki();
					}

					// kai_idou is cleared while touch_idou_kusyo runs and then set again, so the
					// answer slot cannot be moved again during that call.
					if(kai_idou==true){
						x=touch_idou_hantei(p.x,p.y);
						if(x!=-1 && x!=nyu_ban){
                            kai_idou=false;
							touch_idou_kusyo(x);
                            kai_idou=true;
							invalidate();
						}
					}

					if(scroll_ok && scroll_up_down(p.x,p.y)==true){
           			p_scroll.x=p.x; p_scroll.y=p.y;
					}
					else if(dic_scroll_ok && dic_scroll_up_down(p.x,p.y)==true){
	           			p_scroll.x=p.x; p_scroll.y=p.y;
					}
					else{
						// -1 marks a touch that started outside both scroll areas, so MOVE ignores
						// it.
						p_scroll.x=-1; p_scroll.y=-1;
					}
					break;

				case MotionEvent.ACTION_MOVE:
					p.x=(int)(event.getX()*Gamen_Width/dis.x);
					p.y=(int)(event.getY()*Gamen_Height/dis.y);
					if(scroll_ok && scroll_up_down(p.x,p.y)==true && p_scroll.x!=-1){
	    	    		x=(p_scroll.y-p.y)/scroll_unit;
	    	    		if(Math.abs(x) >=1){
	    	    			scroll_start+=x;
	    					// 例）　start=3 1+3-1(＝3)>3 表示出来ない
	    	    			// 最終行が４で表示が２の場合＜スクロール１には出来ない

	    	    			if(scroll_start +scroll_gyo_su -1 >scroll_max){
	    	    				// Keeps the last visible row at or below scroll_max. With
	    	    				// scroll_max 4 and two rows shown, the start can be at most 3.
	    	    				scroll_start=scroll_max -scroll_gyo_su +1;
	    	    			}
	    	    			if(scroll_start <0)
	    	    				scroll_start=0;
       	    			    gamen_scroll();
	    	        	p_scroll.x=p.x;
		    		// Only the whole units consumed are subtracted, so any leftover pixels carry
		    		// over into the next MOVE.
		    		p_scroll.y-=(x*scroll_unit);
			    		invalidate();
	    	    		}
					}

					// ディクショナリーのスクロール処理
					if(dic_scroll_ok && dic_scroll_up_down(p.x,p.y)==true && p_scroll.x!=-1){
	    	    		// The dictionary moves the cursor first and scrolls only at the edges, one
	    	    		// step per event no matter how large x is. A beep sounds at the top or
	    	    		// bottom.
	    	    		x=(p.y-p_scroll.y)/dic_unit;
	    	    		if(Math.abs(x) >=1){
		    	    		if(x>0){
		    	    			if(dic_cursoru_num==dic_gyo){
		    	    				if(dic_start+dic_gyo<dic_max){
		    	    					dic_cursoru_hyouji(false);
		    	    					dic_start++;
		        	    				dic_hyouji();
		    		    				dic_cursoru_hyouji(true);
		    	    				}
		    	    				else
                                    {
                                        soundPool.play(oto_beep, 1f, 1f, 0, 0, 1f);
		    	    				}
		    	    			}
		    	    			else{
		    	    				dic_cursoru_hyouji(false);
		    	    				dic_cursoru_num++;
	    		    				dic_cursoru_hyouji(true);
		    	    			}
		    	    		}
		    	    		else{
		    	    			if(dic_cursoru_num==0){
		    	    				if(dic_start>0){
		    	    					dic_cursoru_hyouji(false);
		    	    					dic_start--;
		        	    				dic_hyouji();
		    		    				dic_cursoru_hyouji(true);
		    	    				}
		    	    				else
                                    {
                                        soundPool.play(oto_beep, 1f, 1f, 0, 0, 1f);
		    	    				}
		    	    			}
		    	    			else{
       	    					dic_cursoru_hyouji(false);
		    	    				dic_cursoru_num--;
	    		    				dic_cursoru_hyouji(true);
		    	    			}
		    	    		}
	    		    		// -2 records that this touch has scrolled, so the UP that follows does
	    		    		// not select the row under the finger.
	    		    		p_scroll.x=-2;
	    	    	    	p_scroll.y=p.y;
	    	    	    	invalidate();
	    	    		}
					}

					break;

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:

				p.x=(int)(event.getX()*Gamen_Width/dis.x);
				p.y=(int)(event.getY()*Gamen_Height/dis.y);
					if(dic_scroll_ok && dic_scroll_up_down(p.x,p.y)==true){
					if(p_scroll.x!=-2){
						    // On a plain tap, the cursor goes to the row under the finger.
						    x=(p.y-dic_dy)/dic_cursoru_tate;
						    if(dic_cursoru_num!=x){
						       	dic_cursoru_hyouji(false);
						       	dic_cursoru_num=x;
	    		    			dic_cursoru_hyouji(true);
	    		    			invalidate();
	    		    		}
						}
					   }
				   		p_scroll.x=-1; p_scroll.y=-1;


					break;
				}
				break;
		}

        return true;
    }


	public int touch_idou_hantei(int px,int py){
		boolean mitukaranai=true;
		int x,y,ban=-1,zure=0;
		String moji;


		// Answer positions are in content coordinates, so the scrolled height is subtracted to
		// compare them with the screen.
		zure=scroll_height*scroll_start;

		for(;;){
			ban++;
			// Checks slots 0 through nyu_ban_max in order and skips "@" entries. Returns the first
			// slot whose box holds the point, or -1.
			moji=kusyo_kotae[ban];
			x=scroll_x+kusyo_iti_x[ban];
			y=scroll_y+kusyo_iti_y[ban]-zure;
			if(moji.equals("@")==false){
				if(px>=x && px<=x+kusyo_x_max[ban]){
					if(py>=y && py<=y+mojiSize){
						mitukaranai=false;
						break;
					}
				}
			}
			if(ban==nyu_ban_max) break;
		}

		if(mitukaranai==true)
			ban=-1;

		return ban;
	}


	public boolean scroll_up_down(int x,int y){
		boolean naka=false;

		// The hit area reaches scroll_bar past scroll_bx, so the scroll bar is included. Both
		// edges count as inside.
		if(x>=scroll_ax && x<=scroll_bx+scroll_bar && y>=scroll_ay && y<=scroll_by) naka=true;
		return naka;
	}

	public boolean dic_scroll_up_down(int x,int y){
		boolean naka=false;

		// Unlike scroll_up_down, the edges are excluded here.
		if(x>dic_dx && x<dic_dx+dic_d_yoko && y>dic_dy && y<dic_dy+dic_d_tate) naka=true;
		return naka;
	}


    public void bunki(){

    	if(botan_ok[sen_ban]==false) return;

       	// Touch stays off after any valid press. Later code is expected to turn it back on.
       	touch_ok=false;


       	//　タッチ中の選択肢が「他」の時

		if(botan_caption[sen_ban].equals("他"))
   	    {
           	botan_cansel();
           	bunki_hantei();
   	        invalidate();
   	    }
   	    else{
           	botan_hyouji(sen_ban,false);
           	botan_cansel();
           	invalidate();

				// The pressed button is drawn, then handling waits 100 ms so the press stays
				// visible first. The "他" choice is handled right away.
				mHandler.postDelayed(new Runnable() {
				public void run(){
					invalidate();
           			bunki_hantei();
					}
					}, 100);
   	    }
    }


		public void bunki_hantei()
		{
			if(patan_mode==0)
			{
				switch(sen_ban)
				{
					case 0://単元を選んだ時
						int win=p.y-tangen_y;
						// Converts the touch y to a 1-based item number: the first row below the
						// list top is a header, so subtracting one row height before dividing
						// makes the first data row land on tangen_ue. Example with height 40,
						// tangen_y 100, tangen_ue 1: a touch at y 185 gives (85-40)/40+1 = 2.
						win=(win-tangen_gyo_Height)/tangen_gyo_Height+tangen_ue;
						// Only an upper bound is checked: button 0 starts one row below the list
						// top, so a touch on it gives at least tangen_ue.
						if(win<=tangen_su)
						{
							tangen_bangou=win;
							String tangen_file=file_Name[win];

							// The unit runs when the whole purchase is recorded, when this one
							// unit is flagged "1", or in debug mode; otherwise the purchase dialog
							// is shown.
							if(buy_rireki.equals("buy_ok") || buy_ok[win].equals("1") || debug_mode==true)
							{//購入済みなので、そのまま実行する			
								moji_hen[600]=tagu_henkei(dai[win]);
								moji_hen[607]=seiseki[win];
								String error_moji=data_file_yomu(tangen_file);
								// data_file_yomu returns an empty string on success and the error
								// text otherwise, so the script runs only on an empty result.
								if(error_moji.equals(""))
								{//読み込みエラーが起こらなかった時だけ、スクリプトを実行させる
									hensu_syokika();
									data_syori();
								}
								else
								{//エラーが起きたのでエラー処理を実行する
									error_syori(error_moji);
								}
							}
							else
							{//購入してないのでスクリプトは実行させない
								AlertDialog.Builder alertDlg = new AlertDialog.Builder(getContext()).setCancelable(false);
								alertDlg.setTitle("ゴールドアイテム"+buy_nedan);  //タイトル
								alertDlg.setMessage("無料版ではグレイの単元は実行できません。ｐｌａｙストアより全単元実行可能なゴールドアイテムを購入ください。");
								alertDlg.setPositiveButton("ｏｋ",new DialogInterface.OnClickListener() {
								    public void onClick(DialogInterface dialog,int which) {
								    	// The buttons are set up again only after OK is tapped;
								    	// the dialog cannot be cancelled, so this is the only way
								    	// back.
								    	botan_settei(true);//OKボタンをタップした時の処理
								    }
								        });
								AlertDialog dlg = alertDlg.create();
								dlg.show();

							}//購入してないのでスクリプトは実行させない_ここまで



						}
						else
						{
							botan_settei(true);
						}

					break;
					case 1:
						// Zero-based page of the current top item. At the last page the list wraps
						// to item 1, otherwise it moves to the first item of the next page.
						win=((tangen_ue-1)/tangen_gyo_Su);
						if(win==tangen_page_Last)
						{
							tangen_ue=1;
						}
						else
						{
							tangen_ue=(win+1)*tangen_gyo_Su+1;
						}

						tangen_hyouji();
						botan_settei(true);
						break;
					// Previous page. Going back from item 1 wraps to the first item of the last
					// page, and a top inside the first page goes to 1. Otherwise the top goes back
					// one page and is snapped to a page start, e.g. with 10 rows, 23 becomes 13
					// and then 11.
					case 2:
						if(tangen_ue==1)
						{
							tangen_ue=tangen_page_Last*tangen_gyo_Su+1;
						}
						else if(tangen_ue>1 && tangen_ue<=tangen_gyo_Su)
						{
							tangen_ue=1;
						}
						else
						{
							tangen_ue-=tangen_gyo_Su;
							tangen_ue=(tangen_ue-1)/tangen_gyo_Su*tangen_gyo_Su+1;
						}
						tangen_hyouji();
						botan_settei(true);
						break;
					case 3:
						menyu_2();
						break;
					case 4:
						Intent intent = new Intent(getContext(), BuyActivity.class);//"BuyActivity"の部分は作成するアクティビティのクラス名を指定
						intent.putExtra("MESSAGE1", "購入");//「次のアクティビティ」にデータを渡す。データ形式はString型。
						getContext().startActivity(intent);//次のアクティビティ起動
						// The purchase screen replaces this activity, so this activity is finished
						// after the start.
						mActvity.finish();
						break;
					// Uses the same row math as case 0, but this resets the stored results for the
					// chosen unit instead of running it.
					case 5://成績処理を選んだ時
						win=p.y-tangen_y;
						win=(win-tangen_gyo_Height)/tangen_gyo_Height+tangen_ue;//選んだ行を取得
						if(win<=tangen_su)
						{
							tangen_bangou=win;
							seiseki[win]=seiseki_syokika_2();//一つの単元のデータを戻す
							moji_hen[607]=seiseki[win];
							seiseki_kaku();
							tangen_hyouji();//一覧を再表示		
							botan_settei(true);
						}
						else
						{
							botan_settei(true);
						}
						break;
					case 6:
						menyu();
						break;
					default:
					break;

				}
			}
			else if(patan_mode==1)
			{
				kusyo_hantei();
			}

		}

		/**
		 * Stores every attribute of button slot botan_bangou. The index must be within 0..99. An
		 * empty image name leaves any bitmap already in that slot in place.
		 */
		public void botan_sakusei(int botan_bangou,String botan_mei,int x,int y,int width,int height,String name,String caption,int size,String forecolor,String backcolor)
		{

			botan_file[botan_bangou]=botan_mei;
			botan_x[botan_bangou]=x;
			botan_y[botan_bangou]=y;
			botan_width[botan_bangou]=width;
			botan_height[botan_bangou]=height;
			botan_name[botan_bangou]=name;
			botan_caption[botan_bangou]=caption;
			botan_size[botan_bangou]=size;
			botan_forecolor[botan_bangou]=forecolor;
			botan_backcolor[botan_bangou]=backcolor;

			if(!botan_mei.equals("")){
			botan_img[botan_bangou] = BitmapFactory.decodeResource(getContext().getResources(),getId(botan_mei,"drawable",getContext()));
			}


		}

		/**
		 * sentaku_num is a "/"-separated list of button numbers, such as "3/5/7" or "3/5/". A
		 * trailing slash ends the loop, but an empty string or an empty middle field makes
		 * parseInt throw. Number 0 adds no caption.
		 */
		public void sentaku_cap_sakusei()
		{
			sentaku_cap="";	

			boolean owari=false;
			String sentaku_atai = sentaku_num;
			int gyo_ban = 0;
			while(owari==false)
			{
				int gyou_shiri=sentaku_atai.indexOf("/",0);

				if(gyou_shiri==-1)
				{
					gyo_ban = Integer.parseInt(sentaku_atai);
					owari=true;
				}
				else
				{
					gyo_ban = Integer.parseInt(sentaku_atai.substring(0,gyou_shiri));
					sentaku_atai = sentaku_atai.substring(gyou_shiri+1);//選択肢の行番号をカット

					if(sentaku_atai.equals(""))
					{
						owari=true;
					}
				}

				if(gyo_ban!=0)
				{	
					sentaku_cap+=botan_caption[gyo_ban];
				}
			}
		}

		/**
		 * Enables each listed button, optionally saves the background under it first, and then
		 * draws it. The saved background has to be taken before the button is drawn, or the later
		 * restore would bring back the button itself. This skips -1, while sentaku_cap_sakusei and
		 * botan_kesu skip 0.
		 */
		public void botan_settei(boolean taihi_settei)
		{
			boolean owari=false;
			String sentaku_atai = sentaku_num;
			int gyo_ban = 0;	

			while(owari==false)
			{
				int gyou_shiri=sentaku_atai.indexOf("/",0);

				if(gyou_shiri==-1)
				{
					gyo_ban = Integer.parseInt(sentaku_atai);
					owari=true;
				}
				else
				{
					gyo_ban = Integer.parseInt(sentaku_atai.substring(0,gyou_shiri));
					sentaku_atai = sentaku_atai.substring(gyou_shiri+1);//選択肢の行番号をカット

					if(sentaku_atai.equals(""))
					{
						owari=true;
					}
				}
				if(gyo_ban!=-1)
				{
					botan_ok[gyo_ban]=true;

					if(taihi_settei)
					{
						botan_taihi(true, gyo_ban);//背景保存
					}
				}


				botan_hyouji(gyo_ban,true);


			}

			// Touches are accepted only after all listed buttons are enabled.
			touch_ok=true;



		}

		public void botan_cansel()
		{

			boolean owari=false;
			String sentaku_atai = sentaku_num;
			int gyo_ban = 0;
			while(owari==false)
			{
				int gyou_shiri=sentaku_atai.indexOf("/",0);
				if(gyou_shiri==-1)
				{
					gyo_ban = Integer.parseInt(sentaku_atai);
					owari=true;
				}
				else
				{
					gyo_ban = Integer.parseInt(sentaku_atai.substring(0,gyou_shiri));
					sentaku_atai = sentaku_atai.substring(gyou_shiri+1);//選択肢の行番号をカット
					if(sentaku_atai.equals(""))
					{
						owari=true;
					}
				}
				if(gyo_ban!=-1)
				{
					botan_ok[gyo_ban]=false;
				}
			}



		}

		/**
		 * Erases the listed buttons by restoring the backgrounds saved by botan_settei(true). A
		 * slot that was never saved has a null bitmap.
		 */
		public void botan_kesu()

		{

			boolean owari=false;
			String sentaku_atai = sentaku_num;
			int gyo_ban = 0;
			while(owari==false)
			{
				int gyou_shiri=sentaku_atai.indexOf("/",0);
				if(gyou_shiri==-1)
				{
					gyo_ban = Integer.parseInt(sentaku_atai);
					owari=true;
				}
				else
				{
					gyo_ban = Integer.parseInt(sentaku_atai.substring(0,gyou_shiri));
					sentaku_atai = sentaku_atai.substring(gyou_shiri+1);//選択肢の行番号をカット
					if(sentaku_atai.equals(""))
					{
						owari=true;
					}
				}
				if(gyo_ban!=0)
				{
					botan_taihi(false, gyo_ban);
				}
			}



		}


		/**
		 * The saved area is one pixel larger on every side than the button, so that its border is
		 * covered too. Example: a button at 10,20 with size 50x30 saves the area 9,19 at 52x32.
		 */
		public void botan_taihi(boolean hozon,int b_bangou)
		{
			int x=botan_x[b_bangou]-1;
			int y=botan_y[b_bangou]-1;
			int width=botan_width[b_bangou]+2;
			int height=botan_height[b_bangou]+2;

			if(hozon)
			{
				botan_taihi[b_bangou] = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
				Canvas taihi_canvas=new Canvas(botan_taihi[b_bangou]);

				Rect from,to;

				from=new Rect(x,y,x+width,y+height);
				to=new Rect(0,0,width,height);
				taihi_canvas.drawBitmap(Gamen, from, to, null);
			}
			else//背景を復帰させる
			{

				Rect from,to;
				from=new Rect(0,0,width,height);
				to=new Rect(x,y,x+width,y+height);
				canvas.drawBitmap(botan_taihi[b_bangou], from, to, null);


			}

		}


		public void botan_hyouji(int b_bangou,boolean ukidasi)
		{
			if(botan_ok[b_bangou]==true)//ボタンが選択されていれば、表示する
			{
				if(!botan_forecolor[b_bangou].equals(""))//文字色指定無ければ、表示しない
				{

					if(botan_file[b_bangou].equals(""))
					{//背景画像を使わない時
						moji_font_taihi(true);//フォントの幅対策
						mojiAida=0;
						mojiSize=botan_size[b_bangou];
						paint.setTextSize(mojiSize);
						iro_settei(botan_forecolor[b_bangou]);	
						botan_waku(ukidasi,botan_x[b_bangou],botan_y[b_bangou],botan_width[b_bangou],botan_height[b_bangou],botan_forecolor[b_bangou],botan_backcolor[b_bangou],botan_name[b_bangou]);
						moji_font_taihi(false);//フォントの幅対策
					}
					else
					{//背景画像を使う時
						botan_hyouji_2(b_bangou,ukidasi);
					}

				}

			}

		}

		public void botan_waku(boolean ukidasi,int x, int y,int width,int height,String moji_iro,String waku_iro,String moji)
		{
			// Calling print with false draws nothing and only measures the text width, which is
			// used to centre the text horizontally.
			int mojiHosei=print(false,0,0,moji);
			int mojiX=width/2+x-mojiHosei/2;
			int mojiY=height/2+y-mojiSize/2;

			// True draws the raised state, with a white inner edge and black bottom and right
			// edges. False draws the pressed state, with a dark top-left edge and the text moved
			// 2px right and down.
			if(ukidasi==true)
			{
				iro_settei(waku_iro);
				fillRect(x,y,width-1,height-1);

				iro_settei("BLACK");	/* B-side */
				Rect(x,y,width-1,height-1);

				iro_settei("WHITE");	/* A-side */
				Rect(x+1,y+1,width-3,height-3);

				iro_settei("BLACK");	/* B-side */
				line(x+1,y+height-2,x+width-1,y+height-2);
				line(x+width-2,y+1,x+width-2,y+height-2);
				iro_settei(moji_iro);
				print(true,mojiX,mojiY,moji);
			}
			else
			{
				iro_settei(waku_iro);
				fillRect(x,y,width-1,height-1);

				iro_settei("black");
				line_Width(2);
				Rect(x,y,width-1,height-1);


				line_Width(1);
				line(x+1,y+1,x+width-1,y+1);	/* A-side */
				line(x+1,y+1,x+1,y+height-2);

				iro_settei(moji_iro);
				print(true,mojiX+2,mojiY+2,moji);
			}

		}

		public void botan_hyouji_2(int b_bangou,boolean ukidasi)
		{

			Rect from,to;
			int e,j;
			if(ukidasi)
			{
				e=0;
				j=botan_height[b_bangou];
			}
			else
			{
				e=botan_height[b_bangou];
				j=botan_height[b_bangou]*2;
			}

			// The button image holds a state per band of the button height: raised from 0 to the
			// height, pressed from the height to twice it.
			from=new Rect(0,e,botan_width[b_bangou],j);//上は楕円形を使う時など、ボタンを選択した時の位置を指す
			to=new Rect(botan_x[b_bangou],botan_y[b_bangou],botan_x[b_bangou]+botan_width[b_bangou],botan_y[b_bangou]+botan_height[b_bangou]);
			canvas.drawBitmap(botan_img[b_bangou], from, to, null);

		}

		public void A_SENTAKU_JIKKOU()
		{
			para_bunkatu();
			nyu_patan=(int)su_kei(ff[1]);
			hairetu_num=(int)su_kei(ff[2]);
			sentaku_num=moji_kei(ff[3]);
			sentaku_cap_sakusei();

			switch(patan_mode)
			{
				case 0:
				{
					botan_settei(true);
				break;
				}
				case 1:
				{
					botan_settei(true);
					break;			
				}
			}
			// The owari field is separate from the local owari loop flags used in the methods
			// above.
			owari=true;
		}

	    @Override
	    protected void onDraw(Canvas canvas)
	    {
	        canvas.drawBitmap(Gamen, Src, Dst, null);
	    }


		public void drawText(String str,float x,float y)
		{
			canvas.drawText(str,x,y,paint);
		}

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

                            while (sen_loop && moji_e2 > 0 && moji_e2 < text.length()) {
                                moji_honngume = text.substring(moji_e2, moji_e2 + 1);

                                if (moji_honngume.equals("<")) {
                                    moji_e2 = text.indexOf(">", moji_e2 + 1) + 1;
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

                            while (ruby_loop && moji_e2 > 0 && moji_e2 < text.length()) {
                                moji_honngume = text.substring(moji_e2, moji_e2 + 1);

                                if (moji_honngume.equals("<")) {
                                    moji_e2 = text.indexOf(">", moji_e2 + 1) + 1;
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
                // With one element and a non-empty text, that text is the colour.
                if (textTmp[0].equals("")) break;
                textIro = textTmp[0];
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
        // Draws one segment per line from sen_y down to the line that holds kasen_y; an end
        // above the start, or off its line grid as in a fraction, ends on the start's line.
        while (senFlag) {
            if (kasenkaisi_y + mojiSize + mojiGyokan > kasen_y) {
                line(kassenkaisi_x, kasenkaisi_y + mojiSize + 2, kasen_owari_x, kasenkaisi_y + mojiSize + 2);
                senFlag = false;
            } else {
                line(kassenkaisi_x, kasenkaisi_y + mojiSize + 2, mojiMax, kasenkaisi_y + mojiSize + 2);
                kasenkaisi_y = kasenkaisi_y + mojiSize + mojiGyokan;
                kassenkaisi_x = kasen_hasi_x;
            }
        }

        // 印字
        if(!textHonshi.equals("")){
            // Text under the line is printed at a fixed size of 28, just below the underline of
            // the first line.
            int y = sen_y + mojiSize + 4;
            mojiSize = 28;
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
        // Returns a whole number between the two bounds, both included.
        return (int) (Math.random() * (ransu_nyuryoku2 - ransu_kensaku_hasi + 1) + ransu_kensaku_hasi);
    }

    // 全角の数字・記号を半角に変換
    public String suji_han(String num_item) {
        return suji_henkan(num_item, "０１２３４５６７８９．＋－　",
                "0123456789.+- ");
    }
    /**
     * Turns an integer into full-width digits and signs, for example 12 becomes "１２".
     */
    public String suji_zen(int Num){
        return suji_henkan(String.valueOf(Num),"0123456789.-+ ","０１２３４５６７８９．－＋　");
    }
    /**
     * Maps each character of ss found in a to the character at the same position in b. Characters
     * not in a pass through, so a and b must be the same length.
     */
    public String suji_henkan(String ss, String a, String b){
        String m,n;
        int p;
        if (ss.equals(null)) return null;
        n="";
        for(int i=0; i<ss.length(); i++) {
            m=ss.substring(i,i+1);
            p=a.indexOf(m,0);
            if(p==-1) {
                n = n+m;
            }else{
                n = n+b.substring(p,p+1);
            }
        }
        return n;
    }
    //タグの解読 <○>　をとりのぞく
    public String tagu_henkei(String ss){
        String ss1,ss2,n,tagu;
        int p;
        n="";
        for(int i=0; i<ss.length(); i++) {
            ss1=ss.substring(i,i+1);
            switch(ss1) {
                case "<"://タグ調査
                    p=ss.indexOf(">",i+1);
                    ss2=ss.substring(i+1,i+2);
                    tagu=ss.substring(i,p+1);
                    if (ss2.equals("↑") || ss2.equals("↓")) {
                        n=n+tagu;
                    }
                    // Resumes after the ">", so the tag body is never copied piece by piece.
                    i=p;
                    break;
                default:
                    n=n+ss1;
                    break;
            }
        }
        return n;
    }
    //空白などが・入った文字列を抜き取る
    public String ku(String ss){
        String n = "",m;
        int p=0;
        if ((ss.equals("")) || (ss.equals(null)))  return ss;
        for(int i=0; i<ss.length(); i++) {
            m=ss.substring(i,i+1);
            switch(m) {
                case " ":
                case "　":
                case "\t":
                    if (p==1){
                        n=n+m;
                    }
                    break;
                case "'":
                    p=1-p;
                    n=n+m;
                    break;
                default:
                    n=n+m;
                    break;
            }
        }
        return n;
    }
    //かんま　で区切り文字列を区切って　ff[1]ff[2]ff[3]・・・に入れる
    public int bunkatu(String ss){
        String m,n="";int p=0,r=0;
        // Whitespace is removed first, so an empty string reaches substring(0,1) and throws.
        ss=ku(ss);
        if ((ss.substring(0,1).equals("(")) && (ss.substring(ss.length()-1,ss.length()).equals(")")))
            ss=ss.substring(1,ss.length()-1);
        for(int i=0; i<ss.length(); i++) {
            m=ss.substring(i,i+1);
            switch(m) {
                case "'":
                    p=1-p;
                    n=n+m;
                    break;
                case ",":
                    if (p==1){
                        n=n+m;
                    }else{
                        ff[++r] = n;
                        n = "";
                        // The quote state is reset at each field boundary.
                        p=0;
                    }
                    break;
                default:
                    n=n+m;
                    break;
            }
        }
        ff[++r] = n;
        return r;
    }
    //＝値の取り出し
    public int para_bunkatu(){
        return bunkatu(siki_syori(ff[0]));
    }
    /**
     * Rewrites an expression so that string literals and function calls become "$n" (text in
     * moji_hen) or "%n" (number in su_hen) tokens. Indexes count down from 749, and literals and
     * call results share the same counter.
     */
    public String siki_syori(String ss){
        int q,p=0,s=0,x=750;
        String m = "",n="",ew="",t1, t2;
        ss=ku(ss);//空白を取り除く為
        for(;;) {
            q=ss.indexOf("'",0);//文字列の調査
            if (q == -1) {
                break;//文字列がない場合
            } else {//文字列あり
                s = q + 1;
                t2=ss.substring(0,q);
                q=ss.indexOf("'",s);
                if (q==-1) {
                    // A literal with no closing quote is closed at the end of the string.
                    ss=ss+"'";
                    q=ss.indexOf("'",s);
                }
                n=ss.substring(s,q);
                moji_hen[--x]=n;
                // The literal is swapped for its token so later quote scans stop finding it.
                ss=t2+"$"+x+ss.substring(q+1);
            }
        }
        for(;;) {
            p=ss.indexOf("(",0);
            if (p == -1) {
                break;
            } else {
                String ww = "";
                m = "";
                n = "";
                ew = "";
                s = 0;
                p = 0;
                q = ss.length();
                for (int i = 0; i < q; i++) {
                    ww = ss.substring(i, i + 1);
                    switch (ww) {
                        // Each "(" restarts collection, so the pair handled is the last "(" before
                        // the first ")", which is an innermost pair. n keeps the name typed just
                        // before it.
                        case "(":
                            m = "";
                            s = i;
                            n=ew;
                            ew="";
                            break;
                        case ")":
                            p = i;
                            i=q;
                            break;
                        case "+":
                        case "-":
                        case "*":
                        case "/":
                        case "&":
                        case ",":
                            m = m + ww;
                            ew="";
                            break;
                        default:
                            ew = ew + ww;
                            m = m + ww;
                            break;
                    }
                }//次のループに入る前にxを－１
                // Cuts the function name as well as the parentheses, so "ABS(%3)" is replaced
                // whole by the returned token.
                t1=ss.substring(0,s-n.length());
                t2=ss.substring(p+1);
                ss=t1+siki_syori_2(--x,n,m)+t2;
            }
        }
        return ss;
    }

    //=>のfに入っているデータを有効な値に変える
    public String siki_syori_2(int x,String f,String m){
        String r=""+x;
        String hh="";
        if (f.equals("")){
            if ((m.indexOf(",",0)== -1) && (m.length() != 1)){
                String vt=m.substring(0,1);
                if ((vt.equals("'")) || (vt.equals("$"))){
                    moji_hen[x]=moji_kei(m);
                    hh="$";
                }else{
                    su_hen[x]=su_kei(m);
                    hh="%";
                }
            }else{
                // Blanking r keeps the slot number out of the returned text, so only m is put back
                // in place.
                r=""; //変数本当に入れる時または変数を移す時だけ
                hh=m;
            }
        }else{
            switch(f) {
                case "DESCENT":
                case "ASCENT":
                    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                    if (f.equals("ASCENT")){
                        su_hen[x]=fontMetrics.ascent;
                    }else{
                        su_hen[x]=fontMetrics.descent;
                    }
                    hh="%";
                    break;
                case "SUJI_ZEN":
                case "ZENKAKU":
                    String zk;
                    bunkatu(m);
                    zk=ff[1].substring(0,1);
                    int zn;
                    if ((zk.equals("'")) || (zk.equals("$"))){
                        zn=Integer.parseInt(moji_kei(ff[1]));
                    }else{
                        zn=(int)su_kei(ff[1]);
                    }
                    moji_hen[x]=suji_zen(zn);
                    hh="$";
                    break;
                case "SUJI_HAN":
                case "SUJI_HAN$":
                    bunkatu(m);
                    moji_hen[x]=suji_han(moji_kei(ff[1]));
                    hh="$";
                    break;
                case "RANSU":
                    bunkatu(m);
                    su_hen[x]=ransu((int)su_kei(ff[1]),(int)su_kei(ff[2]));
                    hh="%";
                    break;
                case "KENSAKU":
                    su_hen[x]=kensaku(m);
                    hh="%";
                    break;
                case "INSTR":
                    bunkatu(m);
                    int itt=(int)su_kei(ff[1]);
                    String ms1=moji_kei(ff[2]);
                    String ms2=moji_kei(ff[3]);
                    // Start position and result are 1-based; a result of 0 means not found.
                    su_hen[x]=ms1.indexOf(ms2,itt-1)+1;
                    hh="%";
                    break;
                case "ABS":
                    su_hen[x]=Math.abs(su_kei(m));
                    hh="%";
                    break;
                case "SIN":
                    // Trigonometric functions take degrees; ATN also returns degrees.
                    su_hen[x]=(float)Math.sin(su_kei(m)*Math.PI/180);
                    hh="%";
                    break;
                case "COS":
                    su_hen[x]=(float)Math.cos(su_kei(m)*Math.PI/180);
                    hh="%";
                    break;
                case "TAN":
                    su_hen[x]=(float)Math.tan(su_kei(m)*Math.PI/180);
                    hh="%";
                    break;
                case "SQR":
                    su_hen[x]=(float)Math.sqrt(su_kei(m));
                    hh="%";
                    break;
                case "ATN":
                    su_hen[x]=(float)(Math.atan(su_kei(m))*180/Math.PI);
                    hh="%";
                    break;
                case "INT":
                    su_hen[x]=(int)su_kei(m);
                    hh="%";
                    break;
                case "MOD":
                    bunkatu(m);
                    int k1=(int)su_kei(ff[1]);
                    int k2=(int)su_kei(ff[2]);
                    // Remainder of truncating integer division, so its sign follows k1. A k2 of 0
                    // throws ArithmeticException.
                    su_hen[x]=k1-(k1/k2)*k2;
                    hh="%";
                    break;
                case "VAL":
                    bunkatu(m);
                    String sj= suji_han(moji_kei(ff[1]));
                    // A single space is treated as the number 0.
                    if (sj.equals(" ")){
                        su_hen[x]=0;
                    }else{
                        su_hen[x]=Float.parseFloat(sj);
                    }
                    hh="%";
                    break;
                case "STRING":
                case "STRING$":
                    bunkatu(m);
                    int nn=(int)su_kei(ff[1]); //いくつか
                    String nmm=moji_kei(ff[2]); //なんの文字か
                    moji_hen[x]="";             //moji_henを初期化
                    if (nn<1) {                 //nが0以下の時何もできないので
                        hh="$";
                        break;
                    }
                    for (int w=0;w < nn; w++){  //nの数だけ繰り返す
                        moji_hen[x]=moji_hen[x]+nmm; //文字列をつなげる
                    }
                    hh="$";
                    break;
                case "MID":
                case "MID$":
                    bunkatu(m);
                    String nm=moji_kei(ff[1]);      //どの文字列からか
                    int ii=(int)su_kei(ff[2]);    //何番目から
                    int iii=(int)su_kei(ff[3]);   //いくつ
                    moji_hen[x]=mid(nm,ii,iii);
                    hh="$";
                    break;
                case "SGN":
                    // The argument is truncated to an integer before its sign is taken.
                    su_hen[x]=(int)su_kei(m);
                    if (su_hen[x] == 0){
                        su_hen[x]=0;
                    }else if(su_hen[x] > 0){
                        su_hen[x]=1;
                    }else{
                        su_hen[x]=-1;
                    }
                    hh="%";
                    break;
                case "LEN":
                    su_hen[x]=moji_kei(m).length();
                    hh="%";
                    break;
                case "STR":
                case "STR$":
                    bunkatu(m);
                    moji_hen[x]=String.valueOf((int)su_kei(ff[1]));
                    hh="$";
                    break;
                case "RIGHT":
                case "RIGHT$":
                    bunkatu(m);
                    String ns=moji_kei(ff[1]);
                    int nns=(int)su_kei(ff[2]);
                    moji_hen[x]=right(ns, nns);//文字列から後ろ何文字を取り出す
                    hh="$";
                    break;
                case "LEFT":
                case "LEFT$":
                    bunkatu(m);
                    String na=moji_kei(ff[1]);
                    int nna=(int)su_kei(ff[2]);
                    moji_hen[x]=left(na,nna);//文字列から最初何文字を取り出す
                    hh="$";
                    break;
                case "MOJI_NAGASA":
                    // print is called with false so the width is measured without drawing.
                    su_hen[x]=print(false,0,0,moji_kei(m));//画面には出さないで文字の長さを計算
                    hh="%";
                    break;
                case "MOJI_TIKAN$":
                case "MOJI_TIKAN":
                    bunkatu(m);
                    na=moji_kei(ff[1]);
                    String om=moji_kei(ff[2]);
                    String nmmt=moji_kei(ff[3]);
                    moji_hen[x]=moji_tikan(na,om,nmmt);
                    hh="$";
                    break;
                case "KEISAN":
                    bunkatu(m);
                    int nj=(int)su_kei(ff[1]);
                    String naj=moji_kei(ff[2]);
                    moji_hen[x]=keisan(nj,naj);
                    hh="$";
                    break;
                case "$":
                    // Copies an existing slot into slot x by index.
                    moji_hen[x]=moji_hen[(int)su_kei(m)];
                    hh="$";
                    break;
                case "%":
                    su_hen[x]=su_hen[(int)su_kei(m)];
                    hh="%";
                    break;
                default:
                    break;
            }
        }
        return hh+r;
    }
    /**
     * 1-based search from position num; returns 0 both for an empty str and when nothing is found.
     */
    public int instr(int num,String str,String find_str){
        int k;
        if (str.equals("")){
            return 0;
        }
        k=str.indexOf(find_str,num-1);
        return k+1;
    }
    /**
     * ii is a 1-based start and iii a length; a range running past the end is clipped to the
     * string length.
     */
    public String mid(String nm, int ii, int iii){
        int o=nm.length();
        if (ii > o)  return ""; //iiが文字列の長さよりも大きい場合
        int ni=ii-1;
        int nie=ni+iii;
        if (nie> o) nie=o; //終わりの位置が文字列の長さよりも大きい場合
        nm=nm.substring(ni,nie);
        return nm;
    }
    public String left(String na,int nna){
        int k=na.length();
        if ((nna <=0) || (k==0)){
            na="";
        }else if (nna >= k){

        }else{
            na=na.substring(0,nna);
        }
        return na;
    }
    public String right(String ns,int nns){
        int k;
        if (ns.equals("") || nns <= 0){
            ns="";
        }else {
            k = ns.length();
            // Asking for more characters than exist returns the string unchanged.
            if (nns > k) {

            } else {
                ns = ns.substring(k - nns, k);
            }
        }
        return ns;
    }
    /**
     * Replaces every occurrence of mm in nm with q. The search resumes after the inserted text, so
     * q is never rescanned; for example replacing "a" with "aa" in "ab" gives "aab" and stops.
     */
    public String moji_tikan(String nm,String mm,String q){
        int lm=mm.length();
        int lq=q.length();
        int p,r=0;
        String m,l;
        for (;;) {
            p = nm.indexOf(mm, r);
            if (p == -1) {
                break;
            } else {
                m = nm.substring(0, p);
                l = nm.substring(p + lm);
                nm = m + q + l;
                r = p + lq;
            }
        }
        return nm;
    }
    /**
     * Joins the parts separated by + or & outside quotes. Quote marks are dropped, and a part that
     * begins with "$" is replaced by the text in moji_hen at the index that follows it.
     */
    public String moji_kei(String ss){
        ss=ku(ss);
        String m,n="",q,s="";
        int p=0,r=0;
        String x = "";
        for(int i=0; i<ss.length(); i++) {
            m=ss.substring(i,i+1);
            switch(m) {
                case "'":
                    p=1-p;
                    break;
                case "+":
                case "&":
                    if (p==1){
                        n=n+m;
                    }else{
                        x=n.substring(0,1);
                        if (x.equals("$")){
                            q=n.substring(1,n.length());
                            r= (int)su_kei(q);
                            s=s+moji_hen[r];
                        }else {
                            s=s+n;
                        }
                        n="";
                    }
                    break;
                default:
                    n=n+m;
                    break;
            }
        }
        if (!n.equals("")){
            x=n.substring(0,1);
            if (x.equals("$")){
                q=n.substring(1);
                r= (int)su_kei(q);
                s=s+moji_hen[r];
            }else {
                s=s+n;
            }
        }
        return s;
    }
    /**
     * Evaluates an arithmetic expression of numbers and "%n" references into su_hen. * and / are
     * applied before + and -, each left to right, and ^ binds tightest inside a single term.
     * Example: "2+3*4" gives terms 2,3,4 and operator codes 3,1; 3*4 is folded first to leave
     * 2,12, then 2+12 gives 14.
     */
    public float su_kei(String ss){
        int p,r,t=0,r2,q;
        // At most 20 terms per call; more operators than that overrun these arrays.
        float[] xx=new float[20];
        int[] kukba = new int[20];
        String[] kou = new String[20];
        String s,m,n;
        float box,box2;
        boolean fl;
        ss=ku(ss);
        // Only a leading "(" is dropped; a trailing ")" is left for the caller to have removed.
        if (ss.substring(0,1).equals("(")) ss=ss.substring(1,ss.length());
        String siki="*/+-";
        //演算子で項に分ける
        kou[0]="";
        for(int i=0; i < ss.length(); i++) {
            s=ss.substring(i,i+1);
            p=siki.indexOf(s,0);
            // A "-" right after an operator is the sign of the next term, so "3*-2" is 3*(-2).
            if (p == -1 || (p == 3 && t > 0 && kou[t].equals(""))) {
                kou[t]+=s;
            }else{
                // A leading operator gets an implicit 0 term, so "-5" is read as 0-5.
                if(kou[t].equals("")) kou[t]="0";
                // Operator codes are the index in siki plus one: 1 is *, 2 is /, 3 is +, 4 is -.
                ++p;
                kukba[t++] = p;
                kou[t] = "";
            }
        }
        //各項の値を求める
        for(int i = 0;i <= t; i++) {
            float fugou = kou[i].startsWith("-") ? -1 : 1;
            if (fugou < 0) kou[i] = kou[i].substring(1);
            // A term holds at most one ^, giving base^exponent. Either side may be a "%n"
            // reference.
            p = kou[i].indexOf("^", 0);
            if (p == -1) {
                if(kou[i].substring(0,1).equals("%")) {
                    r=Integer.parseInt(kou[i].substring(1,kou[i].length()));
                    xx[i]=su_hen[r];
                }else{
                    xx[i]=Float.valueOf(kou[i]);
                }
            } else {
                m = kou[i].substring(0, p);
                n = kou[i].substring(p + 1);
                if (m.substring(0, 1).equals("%")) {
                    r = Integer.parseInt(m.substring(1, m.length()));
                    box = su_hen[r];
                } else {
                    box = Float.valueOf(m);
                }
                if (n.substring(0, 1).equals("%")) {
                    r = Integer.parseInt(n.substring(1, n.length()));
                    box2 = su_hen[r];
                } else {
                    box2 = Float.valueOf(n);
                }
                xx[i] = (float) Math.pow(box, box2); //数字のべき乗
            }
            xx[i] *= fugou;
        }
        while (t!=0) {
            //掛け算・割り算を先に計算
            fl=false;
            while (fl == false) {
                r2=-1;
                // Finds the leftmost * or / so the chain folds left to right.
                for (int i = 0; i < t; i++) {
                    if ((kukba[i] == 1) || (kukba[i] == 2)) {
                        r2 = i;
                        i = t;
                    }
                }
                if (r2 == -1) {
                    fl=true;
                } else {
                    if ((kukba[r2] == 1)) {
                        xx[r2] = xx[r2] * xx[r2 + 1];
                    } else {
                        xx[r2] = xx[r2] / xx[r2 + 1];
                    }
                    // After folding term r2+1 into r2, the later terms and their operator codes
                    // shift down one slot so xx and kukba stay aligned.
                    t--;
                    if (r2 != t) {
                        r2++;
                        for (;r2<=t;){
                            xx[r2] = xx[r2+1];
                            kukba[r2-1] = kukba[r2];
                            r2++;
                        }
                    }
                }
                if (t == 0) fl=true;
            }
            //足し算・引き算
            if (t != 0) {
                fl=false;
                while (fl == false) {
                    q=-1;
                    // Same leftmost fold for + and -, run only once no * or / is left.
                    for (int i = 0; i <= t-1; i++) {
                        if ((kukba[i] == 3) || (kukba[i] == 4)) {
                            q = i;
                            i = t-1;
                        }
                    }
                    if (q == -1) {
                        fl=true;
                    } else {
                        if ((kukba[q] == 3)) {
                            xx[q] = xx[q] + xx[q + 1];
                        } else {
                            xx[q] = xx[q] - xx[q + 1];
                        }
                        t--;
                        if (q != t) {
                            q++;
                            for (;q<=t;){
                                xx[q] = xx[q+1];
                                kukba[q-1] = kukba[q];
                                q++;
                            }
                        }
                    }
                    if (t == 0) fl=true;
                }
            }
        }
        return xx[0];
    }
	
    //ff[2]〜ff[3]の範囲でff[4]の値を探し，見つかった番号を返す（なければ-1）
	public int kensaku(String hairetu){
		int inndexno=-1;
		bunkatu(hairetu);
		int s1=(int)su_kei(ff[2]);
		int s2=(int)su_kei(ff[3]);
		// "%" selects the numeric table su_hen, and anything else selects moji_hen. Setting i=s2
		// ends the loop, so the first match in the range is returned.
		if (ff[1].equals("%") == true){
			float sa=su_kei(ff[4]);
			for(int i=s1;i<=s2;i++){
				if (su_hen[i]==sa){
					inndexno=i;
					i=s2;
				}
			}
		}else{
			String moji=moji_kei(ff[4]);
			for(int i=s1;i<=s2;i++){
				if (moji_hen[i].equals(moji)==true){
					inndexno=i;
					i=s2;
				}
			}
		}
		return inndexno;
	}

    //括弧の内側から順に計算し，結果を変数に置き換える
	public String keisan(int kankatu,String hen){
		String siski,syuu,antei;
		String[] moji=new String[3];
		int black,hugou,moji2=0;
		boolean owari=false;
		String buffer="";
		hugou=720;
		while (owari==false){
			black=-1;
			for(int i=0;i<hen.length();i++){
				syuu=hen.substring(i,i+1);
				if (syuu.equals("（")==true){
					black=i;
				}else{
					if (syuu.equals("）")==true){
						moji2=i;
						i=hen.length();
					}
				}
			}
			if (black==-1){
				buffer=keisan_2(kankatu,hen);
				owari=true;
			}else{
				
			
				// Only the innermost pair is replaced on each pass: black holds the last "（" seen
				// before the first "）", so nested brackets are worked out from the inside.
				siski=hen.substring(black+1,moji2);//括弧の中の文字列
				if(black==0){
					antei="";
				}else{
					antei=hen.substring(black-1,black);//直前文字
				}
				// Each bracket result takes the next moji_hen slot counting down from 719 (719,
				// 718, …), and the slot number is spliced back into the expression as "$n".
				hugou=hugou-1;
				// Mode 1 keeps the inner result as an improper fraction such as "［７／２］", so kabun
				// can read it back through "$n".
				moji_hen[hugou]=keisan_2(1,siski);//分数が戻る
				// An empty result means the inner part could not be evaluated; the empty buffer is
				// returned so the whole calculation fails.
				if(moji_hen[hugou].equals("")==true){
					return buffer;
				}
				if(antei.equals("")==true){
					moji[0]="$";
				}else{
					// A bracket right after a number or another term counts as multiplication,
					// e.g. "２（３＋１）" becomes "２×$719".
					if("＋－×÷（".indexOf(antei,0)==-1){
						moji[0]="×$";
					}else{
						moji[0]="$";
					}
				}
				moji[0]=moji[0]+Integer.toString(hugou);
				hen=hen.substring(0,black)+moji[0]+hen.substring(moji2+1);
			}
		}
		return buffer;
	}

    //計算（外部に渡す計算，keisanから呼ばれる計算）
	public String keisan_2(int kankatu,String hen){
		int[] sugou=new int[30];//記号（×が1，÷が2，＋が3，－が4）
		int[] bun_s=new int[30];//分子
		int[] bun_b=new int[30];//分母
		int[] bun=new int[4];//代入の分数
		int[] kou=new int[4];//計算結果の分数
		int kazu,ko,jun,iti,black;
		String[] moji=new String[30];
		int s,hugou;
		boolean oking;
		String antei,henkan;

		hen=ku(hen);//計算の整形
		moji[0]="";
		kazu=0;
		for(s=0;s<hen.length();s++){
			ko=s+1;
			antei=hen.substring(s,ko);
			switch (antei) {
                case "＋":
                    if (s!=0){
                        sugou[kazu]=3;
                        kazu=kazu+1;
                        moji[kazu]="";
                    }
                    break;
                case "－":
                    // A leading minus becomes "０－…", so a negative first term is worked out as a
                    // subtraction from zero.
                    if (s==0){
                        moji[kazu]="０";
                        sugou[kazu]=4;
                        kazu=kazu+1;
                        moji[kazu]="";
                    }else{
                        sugou[kazu]=4;
                        kazu=kazu+1;
                        moji[kazu]="";
                    }
                    break;
                case "×":
                    sugou[kazu]=1;
                    kazu=kazu+1;
                    moji[kazu]="";
                    break;
                case "÷":
                    sugou[kazu]=2;
                    kazu=kazu+1;
                    moji[kazu]="";
                    break;
                default:
                    moji[kazu]=moji[kazu]+antei;
                    break;
            }
		}
		
		for(s=0;s<=kazu;s++){
			bun=kabun(moji[s]);
			if(bun[0]==0){
				return "";
			}
			bun_s[s]=bun[1];
			bun_b[s]=bun[2];
		}
		
		// Each pass applies one operator to two neighbouring terms and shifts the rest left, so it
		// runs once per operator.
		for( ; kazu !=0 ;kazu-- ){
			oking=false;
			hugou=0;
			jun=0;
			iti=-1;
			//×÷を先に，次に＋－を探す
			while (oking==false){
				jun=jun+1;
				black=jun*2-1;
				for(s=0;s<kazu;s++){
					if( sugou[s]==black || sugou[s]==black+1 ){
						hugou=sugou[s];
						iti=s;
						s=kazu;
						oking=true;
					}
				}
			}
			s=iti;
			switch (hugou) {
                case 1:
                    kou[0]=bun_s[s]*bun_s[s+1];
                    kou[1]=bun_b[s]*bun_b[s+1];
                    break;
                case 2:
                    // Flipping both signs keeps the divisor's sign in the numerator, so the
                    // resulting denominator stays positive.
                    if(bun_s[s+1]<0){
                        bun_s[s+1]=-bun_s[s+1];
                        bun_b[s+1]=-bun_b[s+1];
                    }
                    kou[0]=bun_s[s]*bun_b[s+1];
                    kou[1]=bun_b[s]*bun_s[s+1];
                    break;
                case 3:
                    kou[0]=bun_s[s]*bun_b[s+1]+bun_s[s+1]*bun_b[s];
                    kou[1]=bun_b[s]*bun_b[s+1];
                    break;
                case 4:
                    kou[0]=bun_s[s]*bun_b[s+1]-bun_s[s+1]*bun_b[s];
                    kou[1]=bun_b[s]*bun_b[s+1];
                    break;
                default:
                    kou[0]=0;
                    kou[1]=0;
                    break;
            }
			
			if (kou[1]==0){
				return "";
			}
			// Results whose numerator or denominator exceed 10^15 are rejected with an empty
			// string, the same as a zero denominator.
			if(kou[0]>Math.pow(10,15) || kou[1]>Math.pow(10,15)){
				return "";
			}
			if (kou[0]==0){
				bun_s[s+1]=0;
				bun_b[s+1]=1;
			}else{
				bun=gcm_lcm(kou[0],kou[1]);
				bun_s[s+1]=kou[0]/bun[0];//最大公約数で約分
				bun_b[s+1]=kou[1]/bun[0];
			}
			
			// Closes the gap: the result already sits in slot s+1 and moves down to s along with
			// all later terms and operators.
			for (; s<=kazu ; s++){
				sugou[s]=sugou[s+1];
				bun_s[s]=bun_s[s+1];
				bun_b[s]=bun_b[s+1];
			}
		}
		antei=suji_zen(bun_b[0]);
		if (bun_s[0]==0){//結果出力
			henkan="０";
		}else{
			if(bun_b[0]==1){
				henkan=suji_zen(bun_s[0]);
			}else{
				// Output modes: 1 improper fraction, 2 mixed number (7/2 gives "３［１／２］"), 3
				// decimal through bun_syo. Any other mode gives "".
				switch (kankatu) {
                    case 1:
                        if(bun_s[0]>0){
                            henkan="［"+suji_zen(bun_s[0])+"／"+antei+"］";
                        }else{
                            henkan="－［"+suji_zen(-bun_s[0])+"／"+antei+"］";
                        }
                        break;
                    case 2:
                        if(bun_s[0]>0){
                            kazu=bun_s[0]/bun_b[0];
                            ko=bun_s[0]-bun_b[0]*kazu;
                            if(kazu==0){
                                henkan="［"+suji_zen(bun_s[0])+"／"+antei+"］";
                            }else{
                                henkan=suji_zen(kazu)+"［"+suji_zen(ko)+"／"+antei+"］";
                            }
                        }else{
                            kazu=-bun_s[0]/bun_b[0];
                            ko=-bun_s[0]-bun_b[0]*kazu;
                            if(kazu==0){
                                henkan="－［"+suji_zen(-bun_s[0])+"／"+antei+"］";
                            }else{
                                henkan="－"+suji_zen(kazu)+"［"+suji_zen(ko)+"／"+antei+"］";
                            }
                        }
                        break;
                    case 3:
                        if(bun_s[0]>0){
                            henkan=bun_syo("［"+suji_zen(bun_s[0])+"／"+antei+"］")[1];
                        }else{
                            henkan=bun_syo("－［"+suji_zen(-bun_s[0])+"／"+antei+"］")[1];
                        }
                        break;
                    default:
                        henkan="";
                        break;
                }
			}
		}
		return henkan;
	}

    //項を分数に変換する（keisan_2の小部品）
	public int[] kabun(String hen){
		String[] moji=new String[3];
		int kazu,i,ko,s;
		int[] hen_2=new int[3];
		//hen_2[0]判定用
		hen_2[0]=0;
		moji[0]=hen.substring(0,1); //一文字目
		// "$n" terms are first replaced by the stored moji_hen value.
		if(moji[0].equals("$")==true){
			hen=moji_kei(hen);
			moji[0]=hen.substring(0,1);
		}
		if(moji[0].equals("－")==true){ //記号対処
			hen=hen.substring(1);
			s=-1;
		}else{
			if(moji[0].equals("＋")==true){
				hen=hen.substring(1);
			}
			s=1;
		}
		i=hen.indexOf("［",0);
		if(i==-1){
			if(mojiretu_hantei(hen,"０１２３４５６７８９．")==false){
				return hen_2;
			}
			String inn[]=hen.split("．");
			kazu=inn.length;
			switch (kazu) {
                case 1:
                    hen_2[1]=Integer.parseInt(suji_han(hen));
                    hen_2[2]=1;
                    break;
                case 2:
                    if(inn[0].equals("")==true || inn[1].equals("")==true){
                        return hen_2;
                    }
                    // A whole part longer than one digit may not start with ０.
                    if(inn[0].length()!=1){
                        moji[0]=inn[0].substring(0,1); //一文字目
                        if(moji[0].equals("０")==true){
                            return hen_2;
                        }
                    }
                    // "１．２５" becomes 125/100, which the reduction at the end turns into 5/4.
                    hen_2[2]=(int)Math.pow(10,inn[1].length()); //inn[1]の文字数
                    hen_2[1]=Integer.parseInt(suji_han(inn[0]))*hen_2[2];
                    hen_2[1]=hen_2[1]+Integer.parseInt(suji_han(inn[1]));
                    break;
                default:
                    return hen_2;
            }
		}else{
			i=hen.length();
			kazu=hen.indexOf("［",0);
			kazu=kazu+1;
			i=hen.indexOf("／",kazu);
			ko=i+1;
			i=hen.indexOf("］",ko);
			moji[0]=hen.substring(0,kazu-1);//整数部分
			if(moji[0].equals("")==true){
				moji[0]="０";
			}
			moji[1]=hen.substring(kazu,ko-1);//対象分子
			moji[2]=hen.substring(ko,i);//対象分母
            for (i = 0; i < 3; i++) {
                if (mojiretu_hantei(moji[i], "０１２３４５６７８９") == false) {
                    return hen_2;
                }
            }
			hen_2[2]=Integer.parseInt(suji_han(moji[2]));//分母
			// A mixed number "１［１／２］" becomes the improper fraction (1 + 1×2)/2 = 3/2.
			hen_2[1]=Integer.parseInt(suji_han(moji[1]))+Integer.parseInt(suji_han(moji[0]))*hen_2[2];//仮分数の分子
			if(hen_2[2]==0){
				return hen_2;
			}
		}

		int kinsou[]=gcm_lcm(hen_2[1],hen_2[2]);//約分
		hen_2[1]=(s*hen_2[1])/kinsou[0];
		hen_2[2]=hen_2[2]/kinsou[0];
		hen_2[0]=1;
		return hen_2;
	}

    //文字列判定（kabunの小部品）
	public boolean mojiretu_hantei(String hen,String moji_hanni){
		boolean ok=true;
		int z=0,i;
		for(i=0;i<hen.length();i++){
			z=i+1;
			if(moji_hanni.indexOf(hen.substring(i,z),0)==-1){
				ok=false;
				i=hen.length();
			}
		}
		return ok;
	}

    //最大公約数，最小公倍数の導出
	public int[] gcm_lcm(int sou_s,int sou_b){
		int amari,yakusu,kazu,ko;
		int[] kekka=new int[2];
		
		kekka[0]=1;//暫定最大公約数
		kekka[1]=1;//暫定最小公倍数
		if((sou_s == 0)||(sou_b == 0)){
			return kekka;
		}
		sou_s=Math.abs(sou_s);
		sou_b=Math.abs(sou_b);
		
		yakusu=sou_s;
		amari=sou_b;
		while(amari>0){
			kazu=yakusu;
			yakusu=amari;
			ko=kazu/yakusu;
			amari=kazu-ko*yakusu;
		}
		kekka[0]=yakusu;//最大公約数
		kekka[1]=Math.abs(sou_s)*Math.abs(sou_b)/yakusu;//最小公倍数
		return kekka;
	}

    //分数を小数表現にする
	public String[] bun_syo(String hen){
	    String od_moji,taisyo;
		String[] moji=new String[3];
		int s,kazu,ko,i;
		boolean ysw;
		
		i=hen.indexOf("［",0);
		if(i==-1){
			moji[0]="2";
			moji[1]=hen;
			return moji;
		}
		
		moji[0]=hen.substring(0,1); //一文字目
		if(moji[0].equals("－")==true){
			od_moji="－";
			taisyo=hen.substring(1);
		}else{
			od_moji="";
			taisyo=hen;
		}
		
		int[] dun=kabun(taisyo);
		if(dun[0]==0) {
			moji[0]="2";
			moji[1]=hen;
			return moji;
		}
		s=dun[1];//分子
		ko=dun[2];//分母
		kazu=0;
		moji[1]="";
		ysw=false;
		while(ysw==false){
			// The first digit is the whole part, so the point goes in before the second digit. For
			// 1/4 the digits are 0, 2 and 5, giving "０．２５".
			kazu=kazu+1;//小数の桁チェック
			dun[1]=s/ko;
			s=(s-ko*dun[1])*10;//余りを１０倍
			if(kazu==2){
				moji[1]=moji[1]+"．"+suji_zen(dun[1]);
			}else{
				moji[1]=moji[1]+suji_zen(dun[1]);
			}
			// Stops when the remainder is zero, or after 11 digits when the decimal does not
			// terminate.
			if(s==0 || kazu>10){
				ysw=true;
			}
		}
		if(kazu>10){//割り切れないときは省略表示
			moji[0]="1";
			ko=moji[1].indexOf("．",0);
			if( moji[1].substring(ko+1).length()>5 ){
				// Keeps four decimal places and then adds "・・・".
				moji[1]=moji[1].substring(0,ko+1)+moji[1].substring(ko+1,ko+5)+"・・・";
			}
		}else{
			moji[0]="0";
		}
		moji[1]=od_moji+moji[1];
		return moji;
	}

    //Buy読み込み
	public void buy_yomu(){
		// If buy.txt is missing, buy_rireki keeps its earlier value, which starts as "buy_no".
		try {
			FileInputStream in = getContext().openFileInput("buy.txt");
			byte[] buffer = new byte[in.available()];
			in.read(buffer);
			buy_rireki= new String(buffer);
			in.close();
		} catch (FileNotFoundException e) {
		} catch(IOException e){
		}
	}

    //tangen.txtを読み込む
	public int tangen_yomu(){//dai,file_Name,buy_okを作る
		int i;
		i=loadText("tangen");
		
		dai = new String[i+1];
		file_Name = new String[i+1];
		buy_ok = new String[i+1];
		for(int s=0;s<=i;s++){
			String moji[]=da[s].split(",");
			dai[s]=moji[0];
			file_Name[s]=moji[1];
			buy_ok[s]=moji[2];
		}
		return i;
	}

    //id取得関数
	public int getId(String name,String folder,Context context){
		// Resource lookup uses the name without its extension, e.g. "tangen.txt" becomes "tangen".
		int i=name.indexOf(".",0);
		if(i!=-1){
			name=name.substring(0,i);
		}
		int id = context.getResources().getIdentifier(name,folder,context.getPackageName());
		return id;
	}

    //テキスト読み込み（rawリソースを一行ずつdaに入れ，最後の番号を返す）
	public int loadText(String file_name){
		String hen,hen_2,moji;
		BufferedReader br;
		boolean ysw=false;
		int dan_max=-1;
		// The counter starts at 400 so that the first line is number 401.
		int gyou=400;//行番号（401が1行目）
		int kugiri,ko,s,kazu;
        Context context = getContext();
        int NameID=getId(file_name,"raw",context);
		br = new BufferedReader(new InputStreamReader(getResources().openRawResource(NameID)));
		try {
			while(ysw==false){
				hen=br.readLine();
				if(hen==null){
					ysw=true;
				}else{
					gyou=gyou+1;
					kugiri=hen.indexOf(";");//コメント消し
					// The raw first line and the position of its ";" (-1 if there is none) are
					// kept before any stripping.
					if(gyou==401){//1行目をmoji_hen[401]，su_hen[401]に残す
						moji_hen[gyou]=hen;
						su_hen[gyou]=kugiri;
					}
					if(kugiri!=-1){
						if(kugiri!=0){// 〜;〜
							hen=hen.substring(0,kugiri);
						}else{// ;〜
							hen="";
						}
					}
					// Removes leading half-width and full-width spaces. trim below cannot remove
					// the full-width ones.
					if(hen.equals("")==false){//スペース消し
						hen_2=hen;
						hen="";
						ko=0;
						for(s=0;s<hen_2.length();s++){
							kazu=s+1;
							moji=hen_2.substring(s,kazu);
							if(ko==0){
								if(moji.equals(" ")==true || moji.equals("　")==true ){
									moji="";
								}else{
									hen=moji;
									ko=1;
								}
							}else{
								hen=hen+moji;
							}
						}
					}
					if(hen.equals("")==false){//前後の空白消し
						hen=hen.trim();
					}
					// Lines that end up empty, such as comment-only lines, are not stored, so da
					// holds only lines with content.
					if(hen.equals("")==false){//代入
						dan_max=dan_max+1;
						da[dan_max]=hen;
					}
				}
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return dan_max;
	}

    //成績を読み込む
	public void seiseki_yomu(){ //String[] seiseki
		int s;
		seiseki = new String[tangen_su+1];
		try {
			FileInputStream in =getContext().openFileInput("seiseki.txt");
			byte[] buffer = new byte[in.available()];
			in.read(buffer);
			String moji= new String(buffer);
			String inn[]=moji.split(",");
			// The saved file ends with a trailing comma, which split drops, so a matching file has
			// exactly tangen_su+1 entries. Any other count resets all scores.
			if(inn.length-1 != tangen_su){
				seiseki_syokika();
			}else{
				for(s=0;s<=tangen_su;s++){
					seiseki[s]=inn[s];
				}
			}
			in.close();
		} catch (FileNotFoundException e) {
			// A missing score file gives freshly initialised scores.
			seiseki_syokika();
		} catch(IOException e){
		}
	}

    //成績格納
	public void seiseki_kaku(){ //String[] seiseki
		// Every entry is followed by a comma, matching the format that seiseki_yomu expects.
		String hen="";
		for(int s=0;s<=tangen_su;s++){
			hen=hen + seiseki[s] + ",";
		}
		try {
			FileOutputStream out;
			out = getContext().openFileOutput("seiseki.txt", Context.MODE_PRIVATE);
			out.write(hen.getBytes());
			out.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}

    //初期化
	public void seiseki_syokika(){
		String hen;
		hen = seiseki_syokika_2();
		for(int s=0;s<=tangen_su;s++){
			seiseki[s]=hen;
		}
	}

    //初期化２
	public String seiseki_syokika_2(){
		String hen="";
		// Each record is 18 zeros followed by 50 five-digit blocks, 268 characters in all.
		hen=hen+"000000000000000000";//１８桁
		for(int kazu=1;kazu<=50;kazu++){//５桁×５０個
			hen=hen+"00000";
		}
		return hen;
	}

    //dataファイルを読み込む
	public String data_file_yomu(String file_name){
		String temp,label_1,label,hen;
		String[] moji=new String[3000];
		int i,sub_max,s,kazu;

		i=loadText(file_name);
		
		// da is copied first because loading each "$" include calls loadText again and overwrites
		// da.
		for(s=0;s<=i;s++){
			moji[s]=da[s];
		}
		data_max=-1;
		raberu_max=-1;
		for(s=0;s<=i;s++){
			temp=moji[s];
			label=temp.substring(0,1);
			// A "$file" line is replaced in place by that file's lines. Lines starting with "#"
			// are labels whose data index is recorded in raberu.
			if (label.equals("$")==true){
				temp=temp.substring(1,temp.length());//ファイル名の取り出し
				sub_max=loadText(temp);//最後の番号が出る
				for(kazu=0;kazu<=sub_max;kazu++){
					temp=da[kazu];
					data_max=data_max+1;
					data[data_max]=temp;
					label=temp.substring(0,1);
					if(label.equals("#")==true){
						raberu_max=raberu_max+1;//ラベル位置を記録
						raberu[raberu_max]=data_max;
					}
				}
			}else{
				data_max=data_max+1;
				data[data_max]=temp;
				if(label.equals("#")==true){
					raberu_max=raberu_max+1;
					raberu[raberu_max]=data_max;
				}
			}
		}
		// Every pair of labels is compared, and the first duplicate found is returned as an error
		// message. An empty string means no duplicates.
		for(s=0;s<raberu_max;s++){
			label_1=data[raberu[s]];
			for(kazu=s+1;kazu<=raberu_max;kazu++){
				hen=data[raberu[kazu]];
				if(label_1.equals(hen)==true){
					return hen + " ラベルが重なっています．";
				}
			}
		}
		
		return "";
	}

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
                if (!ff5.startsWith("#")) { //#一行コメントには何もしない
                    // Block closers and drawing setup words fall through without action; their
                    // effect, if any, comes from the statement that opened them.
                    switch (ff5) {
                        case "":
                        case ":":
                        case "END_SELECT":
                        case "BEZIE":
                        case "ZAHYO":
                        case "SOUKYOKUSEN":
                        case "HISSAN_WAKU":
                        case "HEIMEN_ZAHYO":
                        case "RANDOMIZE":
                        case "END_IF":
                        case "ENDIF":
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

        // Slots 0 to 749 are allowed, and the check runs only after the right-hand side has been
        // evaluated. The error report also shows the next line, which needs data_syori_num+1 to be
        // inside data.
        if (hen_num > 749 || hen_num < 0) {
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
        int width = (int) su_kei(ff[5]);
        int height = (int) su_kei(ff[6]);
        String name = moji_kei(ff[7]);
        String caption = moji_kei(ff[8]);
        int size = (int) su_kei(ff[9]);
        String forecolor = moji_kei(ff[10]);
        String backcolor = moji_kei(ff[11]);

        botan_sakusei(ban, img, x,
                y, width, height,
                name, caption, size,
                forecolor, backcolor);

        //画像名があればボタン画像を読み込む
        if (!img.equals("")) {
            // ban must be 0 to 99 to fit botan_img, botan_x and botan_y.
            botan_img[ban] = BitmapFactory.decodeResource(getContext().getResources(), getId(img, "drawable", getContext()));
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
            // The loop ends when the next value would pass the limit. Example: FOR %1=1 TO 3 runs
            // with 1, 2, 3, and FOR %1=1 TO 9 STEP 3 with 1, 4, 7.
            if (su_hen[for_kensa] + hen_mod > hikaku) {
                for_stoc = for_stoc - 1;   //ループを終え、スタックを消す
            } else {            //変数を加算し、FOR文の行に戻る
                su_hen[for_kensa] = su_hen[for_kensa] + hen_mod;
                // Jumping back sets data_syori_num to the FOR line itself; data_syori then adds
                // one first, so the next line run is the first body line and the FOR line is not
                // run again.
                data_syori_num = for_stoc_hairetu[2][for_stoc];
            }
        } else {
            if (su_hen[for_kensa] + hen_mod < hikaku) {
                for_stoc = for_stoc - 1;   //ループを終え、スタックを消す
            } else {            //変数を加算し、FOR文の行に戻る
                su_hen[for_kensa] = su_hen[for_kensa] + hen_mod;
                data_syori_num = for_stoc_hairetu[2][for_stoc];
            }
        }
    }

	public void A_IF() {
		String joken="";
		String shori_1="";
		String shori_2="";
		int if_malu;
		boolean ronri;
		int laku=0;
		
		if_malu=ff[0].indexOf("THEN");
		joken=ff[0].substring(0,if_malu);
		laku=if_malu+4;
		if_malu=ff[0].indexOf("ELSE",laku);
		if(if_malu==-1){
			shori_1=ff[0].substring(laku, ff[0].length());
		}else{
			shori_1=ff[0].substring(laku,if_malu);
			laku=if_malu+4;
			shori_2=ff[0].substring(laku, ff[0].length());
		}
		ronri=ronri_2(joken);
		// A condition that reported an error has already ended the run.
		if(owari){
			return;
		}
		// An empty remainder after THEN means a block IF; otherwise the statements after THEN or
		// ELSE run on the same line by putting them back into ff[0].
		if(ku(shori_1).equals("")){
			int kazu=data_syori_num;
			if(ronri){
				// 真の場合の後処理（対応するEND_IFがあるか確かめるだけ）
				boolean a=true;
				int number=0;
				while(a){
					kazu++;
					if(kazu<=data_max){
						String meirei=meirei_sakusei(data[kazu]);
						if(meirei.equals("IF")){
							// meirei_sakusei appears to refill ff[0] with the scanned line, so
							// nested block IFs are counted by the same empty-after-THEN test.
							if_malu=ff[0].indexOf("THEN");
							shori_1=ff[0].substring(if_malu+4);
							if(ku(shori_1).equals("")){
								number++;
							}
						}else if(meirei.equals("END_IF")||meirei.equals("ENDIF")){
							if(number!=0){
								number--;
							}else{
								a=false;
							}
						}
					}else{
						a=false;
						error_syori((kazu+"") +
								"IFに対応するEND_IFがありません．");
						owari=true;
					}
				}
			}else{
				// 偽の時の後処理
				boolean a=true;
				int number=0;
				while(a){
					kazu++;
					if(kazu<=data_max){
						String meirei=meirei_sakusei(data[kazu]);
						if(meirei.equals("IF")){
							if_malu=ff[0].indexOf("THEN");
							shori_1=ff[0].substring(if_malu+4);
							if(ku(shori_1).equals("")){
								number++;
							}
						}else if(meirei.equals("ELSE")){
							if(number==0){
								data_syori_num=kazu;
								a=false;
							}
						}else if(meirei.equals("END_IF")||meirei.equals("ENDIF")){
							if(number!=0){
								number--;
							}else{
								data_syori_num=kazu;
								a=false;
							}
						}
					}else{
						a=false;
						error_syori((kazu+"") +
								"IFに対応するEND_IFがありません．");
						owari=true;
					}
				}
			}
		}else{
			//条件式で１行中に言う命令がある場合
			if(ronri){
				ff[0]=shori_1;
				// Clearing owari_2 lets the replaced ff[0] be processed again as a statement.
				owari_2=false;
			}else{
				// 偽の場合
				if(!shori_2.equals("")){
					ff[0]=shori_2;
					owari_2=false;
				}
			}
		}
	}

	// 論理２
	public boolean ronri_2(String siki) {
		int and=siki.indexOf("AND",0);
		// "OR" is also found inside other words, so a condition whose text contains those letters
		// takes the OR branch when no AND is present.
		int or=siki.indexOf("OR",0);
		boolean kekka=false;
		if(and==-1&&or==-1){
			kekka=ronri(siki);
		}else if(and!=-1){
			boolean a=true;
			while(a){
				and=siki.indexOf("AND");
				if(and==-1){
					kekka=ronri(siki);
					a=false;
				}else{
					String daiiti=siki.substring(0, and);
					kekka=ronri(daiiti);
					if(!(kekka)){
						a=false;
					}
					siki=siki.substring(and+3,siki.length());
				}
			}
		}else if(or!=-1){
			boolean a=true;
			while(a){
				or=siki.indexOf("OR");
				if(or==-1){
					kekka=ronri(siki);
					a=false;
				}else{
					String daiiti=siki.substring(0, or);
					kekka=ronri(daiiti);
					if(kekka){
						a=false;
					}
					siki=siki.substring(or+2,siki.length());
				}
			}
		}
		return kekka;
	}
	
	// 論理
	public boolean ronri(String siki){
		siki=ku(siki);
		// Six two-character operators packed in pairs; index kai*2 picks one, e.g. kai=2 gives
		// ">=". The first operator found in the order of this string wins, so "==" is tried before
		// "<>".
		String hikaku="==<>>=<=>><<";
		int kai;
		int lab=-1;
		// 比較演算子の番号（1:== 2:<> 3:>= 4:<= 5:>> 6:<<）
		int zen=0;
		for(kai=0;kai<6;kai++){
			int zen_2=kai*2;
			String hiku=hikaku.substring(zen_2,zen_2+2);
			lab=siki.indexOf(hiku,0);
			if(lab!=-1){
				zen=kai+1;
				kai=6;
			}
		}
		 // When no operator matches, the error is reported and the run ends there.
		 if(lab==-1){
			 error_syori("論理式（==<>>=<=>><<）エラー");
			 return false;
		 }
		String[] hikaku_he=new String[2];
		int syu;
		hikaku_he[0]=siki.substring(0,lab);
		hikaku_he[1]=siki.substring(lab+2);
		int[] mojisuchi=new int[2];
		String[] si_hen=new String[2];
		float[] atai=new float[2];
		for(kai=0;kai<2;kai++){
			String nazoo=siki_syori(hikaku_he[kai]);
			syu=1;
			// A leading "$" or "'" after siki_syori marks a string operand; anything else is
			// compared as a float.
			String mojikei=nazoo.substring(0,1);
			if(mojikei.equals("$")||mojikei.equals("'")){
				syu=0;
				nazoo=moji_kei(nazoo);
				mojisuchi[kai]=syu;
				si_hen[kai]=nazoo;
			}else{
				mojisuchi[kai]=syu;
				si_hen[kai]=nazoo;
				// siki_syori reuses its temporaries on each call, so each side is read at once.
				atai[kai]=su_kei(nazoo);
			}
		}
		if(mojisuchi[0]!=mojisuchi[1]){
			error_syori("論理エラー（数値と文字列は演算できません）");
			return false;
		}
		boolean nazo=true;
		if(mojisuchi[0]==1){
			// 数値の時
			float a=atai[0];
			float b=atai[1];
			switch(zen){
			case 1:
				if(!(a==b)){
					nazo=false;
				}
				break;
			case 2:
				if(!(a!=b)){
					nazo=false;
				}
				break;
			case 3:
				if(!(a>=b)){
					nazo=false;
				}
				break;
			case 4:
				if(!(a<=b)){
					nazo=false;
				}
				break;
			case 5:
				if(!(a>b)){
					nazo=false;
				}
				break;
			case 6:
				if(!(a<b)){
					nazo=false;
				}
				break;
			default:
				nazo=false;
				break;
			}
		}else{
			// 文字の時
			switch (zen) {
			case 1:
				if(!si_hen[0].equals(si_hen[1])){
					nazo=false;
				}
				break;
			case 2:
				if(si_hen[0].equals(si_hen[1])){
					nazo=false;
				}
				break;
			default:
				nazo=false;
				break;
			}
		}
		return nazo;
	}

	/**
	 * Reached when the true branch hits ELSE; jumps to the matching END_IF, counting nested block
	 * IFs.
	 */
	public void A_ELSE() {
		// 対応するEND_IFまで読み飛ばす

		String meirei;
		int kazu;
		int number_2;
		kazu=data_syori_num;
		number_2=0;
		boolean result=false;
		while(result==false){
			kazu++;
			if(kazu<=data_max){
				meirei=meirei_sakusei(data[kazu]);
				if(meirei.equals("IF")){
					int if_1=ff[0].indexOf("THEN");
					String if_2=ff[0].substring(if_1+4);
					if(ku(if_2).equals("")){
						number_2++;
					}
				}else if(meirei.equals("END_IF")||meirei.equals("ENDIF")){
					if(number_2!=0){
						number_2--;
					}else{
						data_syori_num=kazu;
						result=true;
					}
				}
			}else{
				result=true;
				error_syori("IFに対応するEND_IFがありません．"+kazu);
				owari=true;
			}
		}
	}

	public void A_SELECT_CASE() {
		String jouken=ff[0];
		String jikei=ku(jouken);
		String wara=jikei.substring(0,1);
		String minue;
		float su=0;
		int number=0;
		if(wara.equals("'")||wara.equals("$")){
			wara=siki_syori(jikei);
			minue=moji_kei(wara);
		}else{
			wara=siki_syori(jikei);
			su=su_kei(wara);
			number=1;
			minue="";
		}
		// case を探す
		boolean result=false;
		int kazu=data_syori_num;
		int number_2=0;
		result=true;
		while(result){
			kazu++;
			// The run ends at the error, before reading beyond data_max.
			if(kazu>data_max){
				error_syori("SELECT_CASEに対応するEND_SELECTがありません．");
				return;
			}
			wara=meirei_sakusei(data[kazu]);
			if(wara.equals("SELECT_CASE")){
				number_2++;
			}else if(wara.equals("CASE")){
				// 文字か数値かいまてみある
				if(number_2==0){
					int max;
					// bunkatu splits the CASE line into ff[1..max]; any listed value equal to the
					// selector selects this CASE.
					max=bunkatu(ff[0]);
					// number is 0 for a string selector and 1 for a numeric one, fixed before the
					// scan.
					if(number==0){
						//CASEの文字の時
						for(int ko=1;ko<=max;ko++){
							wara=moji_kei(ff[ko]);
							if(minue.equals(wara)){
								ko=max+1;
								result=false;
								data_syori_num=kazu;
							}
						}
					}else if(number==1){
						//CASEの数値の時
						for(int ko=1;ko<=max;ko++){
							float nazo=su_kei(ff[ko]);
							if(nazo==su){
								ko=max+1;
								result=false;
								data_syori_num=kazu;

							}
						}
					}
				}
			}else if(wara.equals("CASE_ELSE")){
				if(number_2==0){
					result=false;
					data_syori_num=kazu;
				}
			}else if(wara.equals("END_SELECT")){
				if(number_2==0){
					result=false;
					data_syori_num=kazu;
				}else{
					number_2--;
				}
			}
		}
	}

	/**
	 * Reached when a matched CASE body runs into the next CASE; skips to the matching END_SELECT.
	 */
	public void A_CASE() {
		int kazu=data_syori_num;
		String meirei;
		int number_2=0;
		boolean result=true;
		while(result){
			kazu++;
			if(kazu>data_max){
				error_syori("SELECT_CASEに対応するEND_SELECTがありません．");
				return;
			}
			meirei=meirei_sakusei(data[kazu]);
			if(meirei.equals("SELECT_CASE")){
				number_2++;
			}else if(meirei.equals("END_SELECT")){
				if(number_2==0){
					result=false;
					data_syori_num=kazu;
				}else{
					number_2--;
				}
			}
		}
	}

	public void A_GOSUB() {

		bunkatu(ff[0]);
		raberu_search_2("GOSUB",ff[1]);
	}

	public void A_RETURN() {
		// Returns to the GOSUB line itself; the caller is expected to advance past it. No check
		// for an empty stack.
		data_syori_num=gosub_stoc_hairetu[gosub_stoc];
		gosub_stoc--;
	}

	public void A_GOTO() {
		bunkatu(ff[0]);
		raberu_search_2("GOTO",ff[1]);
	}

	public void A_ON() {
		// ON 数 GOSUB ラベル,ラベル・・・ラベル
		// ON 数 GOTO ラベル,ラベル・・・ラベル
		int siteiban;
		int souyu=ff[0].indexOf("GOSUB",0);
		if(souyu==-1){
			souyu=ff[0].indexOf("GOTO",0);
			if(souyu==-1){
				error_syori("異常データ＝"+data[data_syori_num]);
			}else{
				//GOTO

				String haa;
				haa=ff[0].substring(0,souyu);
				haa=ku(haa);
				haa=siki_syori(haa);
				// The index picks ff[siteiban] after splitting the label list, so 1 selects the
				// first label; 0 or out of range is not checked.
				siteiban=(int)su_kei(haa);
				haa=ff[0].substring(souyu+4);
				bunkatu(haa);
				raberu_search_2("GOTO",ff[siteiban]);
			}
		}else{
			//GOSUB
			String haa;
			haa=ff[0].substring(0,souyu);
			haa=ku(haa);
			haa=siki_syori(haa);
			siteiban=(int)su_kei(haa);
			haa=ff[0].substring(souyu+5);
			bunkatu(haa);
			raberu_search_2("GOSUB",ff[siteiban]);
		}
	}

	public void A_WHILE() {
		bunkatu(ff[0]);
		boolean ronri=ronri_2(ff[1]);
		if(ronri){
			while_stoc++;
			// Stores the line before WHILE so that after WEND and the caller's advance the WHILE
			// condition is evaluated again.
			while_stoc_hairetu[while_stoc]=data_syori_num - 1;
		}else{
			// 対応するWENDまで読み飛ばす
			int kazu=data_syori_num;
			int number=0;
			String meirei;
			boolean result=true;
			while(result){
				kazu++;
				// The run ends at the error, before reading beyond data_max.
				if(kazu>data_max){
					error_syori("WHILEに対応するWENDがありません．");
					return;
				}
				meirei=meirei_sakusei(data[kazu]);
				if(meirei.equals("WHILE")){
					number++;
				}else if(meirei.equals("WEND")){
					if(number==0){
						result=false;
						data_syori_num=kazu;
					}else{
						number--;
					}
				}
			}
		}
	}

	public void A_WEND() {
		// WHILE文の終わり
		if(while_stoc<0){
			error_syori("WHILE~WEND が対応していません．");
			return;
		}
		data_syori_num=while_stoc_hairetu[while_stoc];
		while_stoc--;
	}

	/**
	 * Searches all 100 entries regardless of how many labels exist; unused entries are 0 and
	 * compare data[0]. Returns data_syori_num as the not-found marker, so a label on the current
	 * line reads as missing.
	 */
	public int raberu_search(String gamen_raberu) {
		raberu_max=raberu.length;
		int kono;
		int kai;
		for(kai=0;kai<raberu_max;kai++){
			kono=raberu[kai];
			if(data[kono].equals(gamen_raberu)){
				return kono;
			}
		}
		return data_syori_num;
	}

	public void raberu_search_2(String gosub, String g_label) {
		
		int lab;
		lab=raberu_search(g_label);
		if(lab==data_syori_num){
			error_syori("ラベル "+g_label+" が見つかりません．　異常データ＝" + data[lab]);
		}
		if(gosub.equals("GOSUB")){
			gosub_stoc++;
			gosub_stoc_hairetu[gosub_stoc]=data_syori_num;
			data_syori_num=lab;
		}else if(gosub=="GOTO"){
			data_syori_num=lab;
		}
	}


	public void A_LOAD_PICTURE() {
		int cont_num;
		String image_name_2;
		para_bunkatu();
		cont_num = (int)su_kei(ff[1]);
		image_name_2 = moji_kei(ff[2]);
		load_pic(cont_num,image_name_2);
	}

	public void load_pic(int cont_num, String image_name_2) {
		// Drops the extension, since drawable resources are looked up by name only.
		int space=image_name_2.indexOf(".",0);
		if(space!=-1){
			image_name_2=image_name_2.substring(0,space);
		}
		image[cont_num] = BitmapFactory.decodeResource(getResources(), getId(image_name_2, "drawable",getContext()));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Second decode reads bounds only, giving the resource's original size, which can differ
		// from the density-scaled bitmap; PICTURE_PRINT uses both to convert coordinates.
		BitmapFactory.decodeResource(getResources(), getId(image_name_2, "drawable",getContext()), options);
		image_width[cont_num]=options.outWidth;
		image_height[cont_num]=options.outHeight;

		// Exposes the last loaded image size to the script through fixed variable slots.
		su_hen[653]=image_width[cont_num];
		su_hen[654]=image_height[cont_num];
	}

	public void A_PICTURE_PRINT(String moji) {
		// (1)PICTURE_PRINT 絵ナンバー,X座標,Y座標
		// (2)PICTURE_PRINT 絵ナンバー,X座標,Y座標,幅,高さ
		// (3)PICTURE_PRINT 絵ナンバー,切り出し左上X座標,切り出し左上Y座標,切り出し幅,切り出し高さ,X座標,Y座標,幅,高さ
		// (4)PICTURE_PRINT 絵ナンバー,X座標,Y座標,拡大率
		// (5)PICTURE_PRINT 絵ナンバー,X座標,Y座標,幅

		para_bunkatu();
		int cont_num;
		int read_x;
		int read_y;
		int read_dx;
		int read_dy;
		int kiri_once;
		int kiri_y;
		int kiri_dx;
		int kiri_dy;
		// 元の絵の大きさ
		int image_x;
		int image_y;
		cont_num = (int)su_kei(ff[1]);
		read_x = (int) su_kei(ff[2]);
		read_y = (int) su_kei(ff[3]);

		image_x=image_width[cont_num];
		image_y=image_height[cont_num];

		//アンチエリアス
		paint.setFilterBitmap(true);

		int read_x_max=image[cont_num].getWidth();
		int read_y_max=image[cont_num].getHeight();
		if(moji.equals("PICTURE_PRINT_1")){
			// 単純に表示
			Rect src = new Rect(0,0,read_x_max,read_y_max);
			Rect dst=new Rect(read_x,read_y,read_x+image_x,read_y+image_y);
			canvas.drawBitmap(image[cont_num],src,dst,paint);
		}else if(moji.equals("PICTURE_PRINT_2")){
			// 幅、高さ変更表示
			Rect src = new Rect(0,0,read_x_max,read_y_max);
			read_dx=(int)su_kei(ff[4]);
			read_dy=(int)su_kei(ff[5]);
			Rect dst=new Rect(read_x,read_y,read_x+read_dx,read_y+read_dy);
			canvas.drawBitmap(image[cont_num],src,dst,paint);
		}else if(moji.equals("PICTURE_PRINT_3")){
			// 切り抜きして表示
			kiri_once=read_x*read_x_max/image_x;
			kiri_y=read_y*read_y_max/image_y;
			kiri_dx=(int)(su_kei(ff[4])*read_x_max/image_x);
			kiri_dy=(int)(su_kei(ff[5])*read_y_max/image_y);
			Rect src=new Rect(kiri_once,kiri_y,kiri_once+kiri_dx,kiri_y+kiri_dy);
			
			read_x=(int)su_kei(ff[6]);
			read_y=(int)su_kei(ff[7]);
			read_dx=(int)su_kei(ff[8]);
			read_dy=(int)su_kei(ff[9]);
			Rect dst=new Rect(read_x,read_y,read_x+read_dx,read_y+read_dy);
			canvas.drawBitmap(image[cont_num],src,dst,paint);
		}else if(moji.equals("PICTURE_PRINT_4")){
			// 拡大率変更表示
			Rect src = new Rect(0,0,read_x_max,read_y_max);
			float rituu_zen=su_kei(ff[4]);
			read_dx=(int)(image_x*rituu_zen);
			read_dy=(int)(rituu_zen*image_y);
			Rect dst=new Rect(read_x,read_y,read_x+read_dx,read_y+read_dy);
			canvas.drawBitmap(image[cont_num],src,dst,paint);
		}else if(moji.equals("PICTURE_PRINT_5")){
			// 幅を指定し，縦横比を保って表示
			Rect src = new Rect(0,0,read_x_max,read_y_max);
			read_dx=(int)su_kei(ff[4]);
			// Keeps aspect ratio, e.g. original 200x100 drawn at width 50 gives height 25.
			read_dy=image_y*read_dx/image_x;
			Rect dst=new Rect(read_x,read_y,read_x+read_dx,read_y+read_dy);
			canvas.drawBitmap(image[cont_num],src,dst,paint);
		}
		//アンチエリアス
		paint.setFilterBitmap(false);
	}

	public void A_TAIHI() {
		bunkatu(ff[0]);
		int hikisu1=(int)su_kei(ff[1]);
		int hikisu2=(int)su_kei(ff[2]);
		int hikisu3=(int)su_kei(ff[3]);
		int hikisu4=(int)su_kei(ff[4]);
		int hikisu5=(int)su_kei(ff[5]);
		// Arguments are number, x1, y1, x2, y2 with inclusive corners, so width is x2-x1+1, e.g.
		// 10..19 gives 10.
		gamen_taihi(hikisu1,hikisu2,hikisu3,hikisu4-hikisu2+1,hikisu5-hikisu3+1);
	}

	public void A_FUKKI() {
		bunkatu(ff[0]);
		int hiku1=(int)su_kei(ff[1]);
		int hiku2=(int)su_kei(ff[2]);
		int hiku3=(int)su_kei(ff[3]);
		// With both coordinates -1 the saved area goes back where it was taken; a single -1 keeps
		// that axis of the saved position.
		if(hiku2!=-1||hiku3!=-1){
			// ここでどこかに復帰する
			if(hiku2==-1){
				hiku2=taihi_x[hiku1];
			}
			if(hiku3==-1){
				hiku3=taihi_y[hiku1];
			}
			Rect src;
			Rect dst;
			int read_x_max=taihi[hiku1].getWidth();
			int read_y_max=taihi[hiku1].getHeight();
			src=new Rect(0,0,read_x_max,read_y_max);
			dst=new Rect(hiku2,hiku3,hiku2+read_x_max,hiku3+read_y_max);
			canvas.drawBitmap(taihi[hiku1],src,dst,null);
		}else{
			// もとにもどす
			gamen_fukki(hiku1);
		}
	}

	public void gamen_taihi(int taihi_num,int taihi_x1,int taihi_y1,int taihi_x2,int taihi_y2){
		// Allocates a new bitmap each time, replacing any earlier save under the same number.
		taihi[taihi_num]=Bitmap.createBitmap(taihi_x2, taihi_y2, Bitmap.Config.ARGB_8888);
		Canvas cut_can = new Canvas(taihi[taihi_num]);
		Rect src=new Rect(taihi_x1,taihi_y1,taihi_x1+taihi_x2,taihi_y1+taihi_y2);
		Rect dst=new Rect(0,0,taihi_x2,taihi_y2);
		cut_can.drawBitmap(Gamen,src,dst,null);
		taihi_x[taihi_num]=taihi_x1;
		taihi_y[taihi_num]=taihi_y1;
	}
	public void gamen_fukki(int taihi_num){
			int hiku1;
			int hiku2;
			hiku1=taihi_x[taihi_num];
			hiku2=taihi_y[taihi_num];
			Rect src;
			Rect dst;
			int read_x_max=taihi[taihi_num].getWidth();
			int read_y_max=taihi[taihi_num].getHeight();
			src=new Rect(0,0,read_x_max,read_y_max);
			dst=new Rect(hiku1,hiku2,hiku1+read_x_max,hiku2+read_y_max);
			canvas.drawBitmap(taihi[taihi_num],src,dst,null);
	}

	public void A_DRAW_WIDTH() {
		// 1 DRAW-WIDTH 数値
		int width;
		para_bunkatu();
		width=(int)su_kei(ff[1]);
		line_Width(width);
	}

    //############################## 図形関数

    /*
     * 線のスタイル設定（0:実線 1:点線）
     */
    public void A_DRAW_STYLE() {
	para_bunkatu();
	// Any style other than 0 or 1 leaves the current path effect unchanged.
	int style = (int) su_kei(ff[1]);
	if (style == 0) {
	    // A dash of 1 with gap 0 draws a continuous line through the same effect mechanism as the
	    // dotted style.
	    paint.setPathEffect(new DashPathEffect(new float[]{1.0F, 0.0F}, 0.0F));
	} else if (style == 1) {
	    paint.setPathEffect(new DashPathEffect(new float[]{5.0F, 5.0F}, 0.0F));
	}
    }

    /*
     * 直線・四角形作成（STEP指定で相対座標）
     */
    public void A_LINE_BOX() {
	para_bunkatu();
	moji_font_taihi(true);
	// Any kind other than LINE is treated as a box; only BOX_FILL also fills it.
	String kind = moji_kei(ff[1]).toUpperCase();
	int xa = (int) su_kei(ff[2]);
	int ya = (int) su_kei(ff[3]);
	int xb = (int) su_kei(ff[4]);
	int yb = (int) su_kei(ff[5]);
	String col = moji_kei(ff[6]);
	String mode = moji_kei(ff[7]).toUpperCase();
	iro_settei(col);
	if (kind.equals("LINE")) {
	    if (mode.equals("STEP")) {
		xb += xa;
		yb += ya;
	    }
	    line(xa, ya, xb, yb);
	    // The line's end point is kept in slots 651 and 652 for the next command.
	    su_hen[651] = xb;
	    su_hen[652] = yb;
	} else {
	    // With STEP, xb and yb are already width and height, so only the end point is computed.
	    if (mode.equals("STEP")) {
		su_hen[651] = xa + xb;
		su_hen[652] = ya + yb;
	    } else {
		su_hen[651] = xb;
		su_hen[652] = yb;
		// 終点から幅と高さに直す
		xb -= xa;
		yb -= ya;
	    }
	    if (kind.equals("BOX_FILL")) {
		iro_settei(moji_kei(ff[8]));
		// The fill comes before the outline so the border stays visible, then the outline color is
		// restored.
		fillRect(xa, ya, xb, yb);
		iro_settei(col);
	    }
	    Rect(xa, ya, xb, yb);
	}
	moji_font_taihi(false);
    }

    /*
     * 折れ線作成（変数番号の組 "x-y" を "/" で区切って指定）
     */
    public void A_LINE_2() {
	para_bunkatu();
	moji_font_taihi(true);
	// Each entry is "x-y", where x and y are indices into su_hen, not coordinates; e.g.
	// "3-4/5-6/".
	String[] ten = moji_kei(ff[1]).split("/");
	int last = ten.length - 1;
	// A trailing "/" leaves an empty last entry, which is dropped.
	if (ten[last].equals("")) {
	    last--;
	}
	String col = moji_kei(ff[2]);
	String col_sub = moji_kei(ff[3]);
	if (!col_sub.equals("")) {
	    // The fill path is not closed explicitly; a filled Path closes itself when drawn.
	    paint.setStyle(Style.FILL);
	    iro_settei(col_sub);
	    Path path = new Path();
	    for (int n = 0; n <= last; n++) {
		int pos = ten[n].indexOf("-", 0);
		// The index text is split at the first "-", so a negative index cannot be written.
		int var_x = Integer.parseInt(ten[n].substring(0, pos));
		int var_y = Integer.parseInt(ten[n].substring(pos + 1, ten[n].length()));
		if (n == 0) {
		    path.moveTo(su_hen[var_x], su_hen[var_y]);
		} else {
		    path.lineTo(su_hen[var_x], su_hen[var_y]);
		}
	    }
	    canvas.drawPath(path, paint);
	}
	iro_settei(col);
	int ex = 0;
	int ey = 0;
	int px = 0;
	int py = 0;
	for (int n = 0; n <= last; n++) {
	    int pos = ten[n].indexOf("-", 0);
	    int var_x = Integer.parseInt(ten[n].substring(0, pos));
	    int var_y = Integer.parseInt(ten[n].substring(pos + 1, ten[n].length()));
	    if (n == 0) {
		px = (int) su_hen[var_x];
		py = (int) su_hen[var_y];
	    } else {
		int qx = (int) su_hen[var_x];
		int qy = (int) su_hen[var_y];
		line(px, py, qx, qy);
		py = qy;
		px = qx;
		// With a single point no segment is drawn and the end point stays 0,0.
		ex = px;
		ey = py;
	    }
	}
	su_hen[651] = ex;
	su_hen[652] = ey;
	moji_font_taihi(false);
    }

    /*
     * 矢印作成
     */
    public void A_YAJIRUSI() {
	// This splits ff[0] directly instead of calling para_bunkatu.
	bunkatu(ff[0]);
	int xa = (int) su_kei(ff[1]);  // 始点のＸ座標
	int ya = (int) su_kei(ff[2]);  // 始点のＹ座標
	int xb = (int) su_kei(ff[3]);  // 終点（矢先）のＸ座標
	int yb = (int) su_kei(ff[4]);  // 終点（矢先）のＹ座標
	String moji = moji_kei(ff[5]);
	double s1 = 0;
	double s2 = 0;
	double ss = 0;
	double kaku = 0;
	double px1 = 0;
	double py1 = 0;
	double px2 = 0;
	double py2 = 0;
	s1 = xb - xa;
	s2 = yb - ya;
	// The head length is 0.6 of the text size, and its sign flips so the barbs point back toward
	// the start whatever the direction.
	if (s1 > 0) {
	    ss = -0.6 * mojiSize;
	} else {
	    ss = 0.6 * mojiSize;
	}
	kaku = Math.sqrt(s1 * s1 + s2 * s2);
	// For a vertical arrow atan cannot be used, so the barbs are placed by fixed offsets.
	if (s1 == 0) {
	    px1 = ss;
	    px2 = -ss;
	    if (s2 > 0) {
		py1 = -ss;
	    } else {
		py1 = ss;
	    }
	    py2 = py1;
	} else {
	    // The barbs lie about 0.5 radian on each side of the shaft.
	    kaku = Math.atan(s2 / s1) - 0.5;
	    px1 = Math.cos(kaku) * ss;
	    py1 = Math.sin(kaku) * ss;
	    kaku = Math.atan(s2 / s1) + 0.5;
	    px2 = Math.cos(kaku) * ss;
	    py2 = Math.sin(kaku) * ss;
	}
	su_hen[651] = xb;
	su_hen[652] = yb;
	moji_font_taihi(true);
	iro_settei(moji);
	line(xa, ya, xb, yb);
	line(xb, yb, xb + (int) px1, yb + (int) py1);
	line(xb, yb, xb + (int) px2, yb + (int) py2);
	moji_font_taihi(false);
    }

    public void A_CIRCLE() {
	para_bunkatu();
	moji_font_taihi(true);
	int xa = (int) su_kei(ff[1]);
	int ya = (int) su_kei(ff[2]);
	int sz = (int) su_kei(ff[3]);
	String col = moji_kei(ff[4]);
	String col_sub = moji_kei(ff[5]);
	if (!col_sub.equals("")) {
	    iro_settei(col_sub);
	    paint.setStyle(Style.FILL);
	    canvas.drawCircle(xa, ya, sz, paint);
	}
	iro_settei(col);
	circle(xa, ya, sz);
	moji_font_taihi(false);
    }

    /*
     * 円弧作成
     */
    public void A_ENKO() {
	para_bunkatu();
	int sx = (int) su_kei(ff[1]);
	int sy = (int) su_kei(ff[2]);
	int sz = (int) su_kei(ff[3]);
	float zz = su_kei(ff[4]);
	float kaku = su_kei(ff[5]);
	String col = moji_kei(ff[6]);
	String col_sub = moji_kei(ff[7]);
	RectF oval = new RectF(sx - sz, sy - sz, sx + sz, sy + sz);
	moji_font_taihi(true);
	if (col_sub.equals("")) {
	    iro_settei(col);
	    paint.setStyle(Style.STROKE);
	    canvas.drawArc(oval, zz, kaku, false, paint);
	} else {
	    iro_settei(col_sub);
	    paint.setStyle(Style.FILL);
	    canvas.drawArc(oval, zz, kaku, true, paint);
	    iro_settei(col);
	    paint.setStyle(Style.STROKE);
	    canvas.drawArc(oval, zz, kaku, true, paint);
	}
	paint.setStyle(Style.FILL);
	moji_font_taihi(false);
    }

    /*
     * 指定方向に一辺 sz の正方形を描く
     */
    public void A_ENKO_2() {
	para_bunkatu();
	int sx = (int) su_kei(ff[1]);
	int sy = (int) su_kei(ff[2]);
	int xs = (int) su_kei(ff[3]);
	int ys = (int) su_kei(ff[4]);
	int sz = (int) su_kei(ff[5]);
	String col = moji_kei(ff[6]);
	String col_sub = moji_kei(ff[7]);
	Path p = new Path();
	p.moveTo(sx, sy);
	int[] axy = new int[2];
	// The start angle in degrees is the direction from (sx,sy) toward (xs,ys).
	float zz = enko_rr(sx, sy, xs, ys);
	double kaku = Math.PI / 2;
	double kaku_n = zz * Math.PI / 180;
	axy[0] = (int) (Math.cos(kaku_n) * sz + sx);
	axy[1] = (int) (Math.sin(kaku_n) * sz + sy);
	p.lineTo(axy[0], axy[1]);
	// Each side turns 90 degrees, so after three sides the path returns to the start.
	kaku_n += kaku;
	axy[0] = (int) (Math.cos(kaku_n) * sz + axy[0]);
	axy[1] = (int) (Math.sin(kaku_n) * sz + axy[1]);
	p.lineTo(axy[0], axy[1]);
	kaku_n += kaku;
	axy[0] = (int) (Math.cos(kaku_n) * sz + axy[0]);
	axy[1] = (int) (Math.sin(kaku_n) * sz + axy[1]);
	p.lineTo(axy[0], axy[1]);
	p.lineTo(sx, sy);
	p.moveTo(sx, sy);
	moji_font_taihi(true);
	if (!col_sub.equals("")) {
	    iro_settei(col_sub);
	    paint.setStyle(Style.FILL);
	    canvas.drawPath(p, paint);
	}
	iro_settei(col);
	paint.setStyle(Style.STROKE);
	canvas.drawPath(p, paint);
	paint.setStyle(Style.FILL);
	moji_font_taihi(false);
    }

    /*
     * 円弧作成（文字表示あり）
     */
    public void A_ENKO_3() {
	para_bunkatu();
	int sx = (int) su_kei(ff[1]);
	int sy = (int) su_kei(ff[2]);
	int s1 = (int) su_kei(ff[3]);
	int s2 = (int) su_kei(ff[4]);
	int e1 = (int) su_kei(ff[5]);
	int e2 = (int) su_kei(ff[6]);
	int sz = (int) su_kei(ff[7]);
	String col = moji_kei(ff[8]);
	String col_sub = moji_kei(ff[9]);
	String moji = moji_kei(ff[10]);
	double mn_sz = su_kei(ff[11]);
	String col_moji = moji_kei(ff[12]);
	float kaku_s = enko_rr(sx, sy, s1, s2);
	float kaku_e = enko_rr(sx, sy, e1, e2);
	// The sweep is kept positive; e.g. start 300 and end 30 gives 90.
	float kaku = kaku_e - kaku_s;
	if (kaku < 0) {
	    kaku += 360;
	}
	RectF oval = new RectF(sx - sz, sy - sz, sx + sz, sy + sz);
	moji_font_taihi(true);
	if (col_sub.equals("")) {
	    iro_settei(col);
	    paint.setStyle(Style.STROKE);
	    canvas.drawArc(oval, kaku_s, kaku, false, paint);
	} else {
	    iro_settei(col_sub);
	    paint.setStyle(Style.FILL);
	    canvas.drawArc(oval, kaku_s, kaku, true, paint);
	    iro_settei(col);
	    paint.setStyle(Style.STROKE);
	    canvas.drawArc(oval, kaku_s, kaku, true, paint);
	}
	paint.setStyle(Style.FILL);
	if (!moji.equals("")) {
	    iro_settei(col_moji);
	    // The label sits at mn_sz from the center along the middle of the arc, centered on its
	    // width and height.
	    kaku_e = (float) ((kaku_s + (kaku / 2)) * Math.PI / 180);
	    int mn_x = (int) (Math.cos(kaku_e) * mn_sz + sx
		    - (measureText(moji) / 2));
	    int mn_y = (int) (Math.sin(kaku_e) * mn_sz + sy
		    - (mojiSize / 2));
	    print(true, mn_x, mn_y, moji);
	}
	moji_font_taihi(false);
    }

    /*
     * 弓形作成
     */
    public void A_ENKO_4() {
	para_bunkatu();
	int sx = (int) su_kei(ff[1]);
	int sy = (int) su_kei(ff[2]);
	int sz = (int) su_kei(ff[3]);
	float zz = su_kei(ff[4]);
	float kaku = su_kei(ff[5]);
	String col = moji_kei(ff[6]);
	String col_sub = moji_kei(ff[7]);
	RectF oval = new RectF(sx - sz, sy - sz, sx + sz, sy + sz);
	moji_font_taihi(true);
	iro_settei(col_sub);
	paint.setStyle(Style.FILL);
	// With useCenter false a filled arc is closed by its chord, which gives the segment shape.
	canvas.drawArc(oval, zz, kaku, false, paint);
	iro_settei(col);
	paint.setStyle(Style.STROKE);
	canvas.drawArc(oval, zz, kaku, false, paint);
	paint.setStyle(Style.FILL);
	moji_font_taihi(false);
    }

    /*
     * 直線よりの角度を求める
     */
    public float enko_rr(int x1,int y1,int x2,int y2) {
	double aa;
	float s1 = x2 - x1;
	float s2 = y2 - y1;
	if (s1 == 0) {
	    if (s2 > 0) {
		aa = 90;
	    } else {
		aa = 270;
	    }
	} else {
	    aa = Math.atan(s2 / s1) * 180 / Math.PI;
	    if (s1 < 0) {
		aa = aa + 180;
	    } else if (s1 > 0 && s2 < 0) {
		aa = aa + 360;
	    } else if (s1 > 0 && s2 == 0) {
		// Due right is returned as 360, not 0.
		aa = 360;
	    }
	}
	return (float) aa;
    }

    /*
     * 外接円を作る
     */
    public void A_GAISETU() {
	bunkatu(ff[0]);
	// 対応変数の取得
	int var_rx = (int) su_kei(ff[1]);
	int var_ry = (int) su_kei(ff[2]);
	int var_rr = (int) su_kei(ff[3]);
	float ax = su_kei(ff[4]);
	float ay = su_kei(ff[5]);
	float bx = su_kei(ff[6]);
	float by = su_kei(ff[7]);
	float cx = su_kei(ff[8]);
	float cy = su_kei(ff[9]);
	float ab_x = (ax + bx) / 2;
	float ac_x = (cx + ax) / 2;
	float ab_y = (ay + by) / 2;
	float ac_y = (cy + ay) / 2;
	// A horizontal side makes its bisector vertical, so the center x is taken from that midpoint.
	if (ay == by) {
	    su_hen[var_rx] = ab_x;
	    su_hen[var_ry] = -((ax - cx) / (ay - cy)) * (ab_x - ac_x)
		    + ac_y;
	} else if (ay == cy) {
	    su_hen[var_rx] = ac_x;
	    su_hen[var_ry] = -((ax - bx) / (ay - by)) * (ac_x - ab_x)
		    + ab_y;
	} else {
	    // eax and ebx are the slopes of the perpendicular bisectors of AB and AC; the center is
	    // where they cross.
	    float eax = -((ax - bx) / (ay - by));
	    float ebx = -((ax - cx) / (ay - cy));
	    float cb = eax * ab_x - ab_y - ebx * ac_x + ac_y;
	    su_hen[var_rx] = cb / (eax - ebx);
	    su_hen[var_ry] = eax * su_hen[var_rx] - eax * ab_x + ab_y;
	}
	double aa = Math.sqrt((ax - su_hen[var_rx]) * (ax - su_hen[var_rx])
		+ (ay - su_hen[var_ry]) * (ay - su_hen[var_ry]));
	// The radius is truncated to a whole number.
	su_hen[var_rr] = (int) aa;
    }

    /*
     * 回転移動
     */
    public void A_KAITEN() {
	para_bunkatu();
	int var_ax = (int) su_kei(ff[1]);
	int var_ay = (int) su_kei(ff[2]);
	double px = su_kei(ff[3]);
	double py = su_kei(ff[4]);
	double qx = su_kei(ff[5]);
	double qy = su_kei(ff[6]);
	double aa = su_kei(ff[7]);
	double sx = qx - px;
	double sy = qy - py;
	aa = aa / 180 * Math.PI;
	double iax = Math.cos(aa);
	double iay = Math.sin(aa);
	// Standard rotation of (qx,qy) about (px,py) by aa degrees; e.g. (1,0) about the origin by 90
	// gives (0,1).
	su_hen[var_ax] = (float) ((sx * iax) - (sy * iay) + px);
	su_hen[var_ay] = (float) ((sx * iay) + (sy * iax) + py);
    }

    /*
     * 二点間に点線の弧を描く（文字表示あり）
     */
    public void A_TENSEN() {
	para_bunkatu();
	double var_px = su_kei(ff[1]);     // 始点のＸ座標
	double var_py = su_kei(ff[2]);     // 始点のＹ座標
	double var_qx = su_kei(ff[3]);     // 終点のＸ座標
	double var_qy = su_kei(ff[4]);     // 終点のＹ座標
	String col = moji_kei(ff[5]);      // 色
	double wid = su_kei(ff[6]);        // 膨らみの係数
	double lsz = su_kei(ff[7]);        // 膨らみの大きさ
	String moji = moji_kei(ff[8]);     // 表示文字
	String moji_col = moji_kei(ff[9]); // 文字の背景色

	// 中点を計算する
	double mn_x = (var_px + var_qx) / 2;
	double mn_y = (var_py + var_qy) / 2;
	double sx = var_qx - var_px;
	double sy = var_qy - var_py;
	// 基本中心の半径
	double bk_r = sx / 2;
	double bk_b = sy / 2;
	// 基準角の線を見つける
	double kaku_g;
	if (var_px == var_qx) {
	    kaku_g = 0.5 * Math.PI;
	} else {
	    // The chord direction; the arc is bulged along its perpendicular by lsz*wid.
	    kaku_g = Math.atan(sy / sx);
	}
	// 半径を設定する
	double aa = Math.sqrt(bk_r * bk_r + bk_b * bk_b);
	// 中点を基準にして回転を加える
	double iax = Math.cos(kaku_g);
	double iay = Math.sin(kaku_g);
	// Slots 651 and 652 get the top of the bulge, rounded, where the label is placed.
	su_hen[651] = (int) (0 * iax - lsz * wid * iay + mn_x + 0.5);
	su_hen[652] = (int) (0 * iay + lsz * wid * iax + mn_y + 0.5);
	// 座標移動開始
	float tox = -1;
	float toy = -1;
	moji_font_taihi(true);
	iro_settei(col);
	double k_ku = Math.PI;
	double kaku_sz = 0.03490658503988659;  // 2度（ラジアン）
	// 91 steps of 2 degrees, from pi down to 0, give a half ellipse of short dashes.
	for (int i = 0; i <= 90; i++) {
	    sx = Math.cos(k_ku) * aa;
	    sy = Math.sin(k_ku) * (lsz * wid);
	    // X Y が中点を中心にして座標（x_x,y_y）にする。
	    tox = (int) (sx * iax - sy * iay + mn_x);
	    toy = (int) (sx * iay + sy * iax + mn_y);
	    line((int)tox, (int)toy, (int)tox + 2, (int)toy);
	    k_ku -= kaku_sz;
	}
	if (!moji.equals("")) {
	    float mtox = su_hen[651];
	    float mtoy = su_hen[652];
	    // Drawing with false is used here only to measure the label width.
	    int xsz = print(false, 0, 0, moji);
	    iro_settei(moji_col);
	    fillRect((int) (mtox - xsz / 2) - 2, (int) (mtoy - mojiSize / 2),
		    xsz + 4, mojiSize);
	    iro_settei(col);
	    print(true, (int) (mtox - xsz / 2), (int) (mtoy - mojiSize / 2),
		    moji);
	    su_hen[651] = mtox;
	    su_hen[652] = mtoy;
	}
	moji_font_taihi(false);
    }

    /*
     * 楕円作成
     */
    public void A_DAEN() {
	para_bunkatu();
	int sx = (int) su_kei(ff[1]);   // 左上のＸ座標
	int sy = (int) su_kei(ff[2]);   // 左上のＹ座標
	int w = (int) su_kei(ff[3]);    // 幅
	int h = (int) su_kei(ff[4]);    // 高さ
	String col = moji_kei(ff[5]);       // 縁線の色
	String col_sub = moji_kei(ff[6]);   // 中身の色

	RectF oval = new RectF(sx, sy, sx + w, sy + h);
	moji_font_taihi(true);
	if (!col_sub.equals("")) {
	    iro_settei(col_sub);
	    paint.setStyle(Style.FILL);
	    canvas.drawOval(oval, paint);
	}
	// If the outline and fill colors match, the outline is skipped.
	if (!col.equals(col_sub)) {
	    iro_settei(col);
	    paint.setStyle(Style.STROKE);
	    canvas.drawOval(oval, paint);
	}
	paint.setStyle(Style.FILL);
	moji_font_taihi(false);
    }

    /*
     * 楕円作成（扇形作成が可能）
     */
    public void A_DAEN_2() {
	para_bunkatu();
	int sx = (int) su_kei(ff[1]);
	int sy = (int) su_kei(ff[2]);
	int w = (int) su_kei(ff[3]);
	int h = (int) su_kei(ff[4]);
	String col = moji_kei(ff[5]);
	String col_sub = moji_kei(ff[6]);
	float fr = su_kei(ff[7]);
	float se = su_kei(ff[8]);
	RectF oval = new RectF(sx, sy, sx + w, sy + h);
	moji_font_taihi(true);
	if (col_sub.equals("")) {
	    iro_settei(col);
	    paint.setStyle(Style.STROKE);
	    canvas.drawArc(oval, fr, se, false, paint);
	} else {
	    iro_settei(col_sub);
	    paint.setStyle(Style.FILL);
	    canvas.drawArc(oval, fr, se, true, paint);
	    iro_settei(col);
	    paint.setStyle(Style.STROKE);
	    canvas.drawArc(oval, fr, se, true, paint);
	}
	paint.setStyle(Style.FILL);
	moji_font_taihi(false);
    }

    /*
     * 最小公倍数と最大公約数を求める
     */
    public void A_LCM_GCM() {
	para_bunkatu();
	int d1 = (int) su_kei(ff[1]);   // 最小公倍数を入れる変数
	int d2 = (int) su_kei(ff[2]);   // 最大公約数を入れる変数
	int num_1 = (int) su_kei(ff[3]);
	int num_2 = (int) su_kei(ff[4]);
	int[] kakeru;
	// The result holds the GCD at index 0 and the LCM at index 1.
	kakeru = gcm_lcm(num_1, num_2);
	su_hen[d1] = kakeru[1];
	su_hen[d2] = kakeru[0];
    }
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
            // Results are rounded to the nearest integer for both signs, e.g. 2.6 becomes 3 and
            // -2.6 becomes -3.
            su_hen[ans_num_1] = Math.round((asi_l * asi_r - asi_q * asi_s) / yaku);
            su_hen[ans_num_2] = Math.round((asi_p * asi_s - asi_k * asi_r) / yaku);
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
                a = ransu(st,ed);
                b = ransu(st,ed);
                float sw = su_hen[a];
                su_hen[a] = su_hen[b];
                su_hen[b] = sw;
            }
        } else {
            for (count = 1; count <= big_count; count++) {
                a = ransu(st,ed);
                b = ransu(st,ed);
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
                        su_hen[i + a] = k;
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

        if (mp != null) mp.release();//前の音声を開放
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
                hyoji = "分";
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
        dic_botan_size = dic_botan_moji_size + 36;//ボタンサイズ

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
        botan_sakusei(6, "", x, y, dic_botan_size, dic_botan_size, "▲", "▲", dic_botan_moji_size,"yellow","#2777ec");
        y = y + dic_botan_size + 50;
        botan_sakusei(7,"",x,y,dic_botan_size,dic_botan_size,"▼","▼",dic_botan_moji_size,"yellow", "#2777ec");
        y = y + dic_botan_size + 50;
        botan_sakusei(8, "", x, y, dic_botan_size, dic_botan_size, "答", "終", dic_botan_moji_size, "yellow","#2777ec");
    }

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
                            int tagu_iti = moji2.indexOf("<", 0);
                            int bunsu_iti = moji2.indexOf("［", 0);
                            int ruto_iti = moji2.indexOf("「", 0);
                            int ta_len;
                            if (tagu_iti == -1 && bunsu_iti == -1 && ruto_iti == -1) {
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

                    // Each part after a "<|>" starts on the row reserved for it above.
                    for (String gyo : me_kei.split("<\\|>", -1)) {
                        print(true, sen_x, sen_y, gyo);
                        sen_y = sen_y + gyo_haba * ((print(false, 0, 0, gyo) / kaisyaku) + 1);
                    }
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

        scroll_bar_y = scroll_ay + scroll_bar_ue;
        fillRect(scroll_bar_x, scroll_bar_y, scroll_bar, scroll_bar_long);
        iro_settei("black");
        Rect(scroll_bar_x, scroll_bar_y, scroll_bar, scroll_bar_long);

        moji_font_taihi(false);
    }

    public int e_syori(String sen_gyo_moji, int sen_y, int kekka_ban) {
        boolean owaru = true;
        int sasi, toziDai;
        String teigi_gyo = sen_gyo_moji;
        int sasi_end = scroll_y + scroll_height * scroll_gyo_su;//ページの折り返しの基準を計算
        while (owaru) {//MET文の行全部調べる

            sasi = instr(1, teigi_gyo, "<#");//コマンド
            if (sasi == 0) {//コマンドがなければ
                owaru = false;

            } else {//コマンドがあれば
                toziDai = instr(sasi + 1, teigi_gyo, ">");//コマンドの最後の記号
                // sasi is 1-based, so the body starts two characters after "<#". The command is
                // stripped from the line before it runs, which lets the loop find the next one.
                String tagu = mid(teigi_gyo, sasi + 2, toziDai - sasi - 2);//コマンドの中身　，で区切る

                teigi_gyo = left(teigi_gyo, sasi - 1)
                        + mid(teigi_gyo, toziDai + 1, teigi_gyo.length());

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
                            // The source is cut into slices in the rows' proportion and the last one
                            // takes the remainder.
                            int moto_tate = tate * koma_tate / pic_tate;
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

        moji_hen[kekka_ban] = teigi_gyo;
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

//「★」シンボルの表示と消去
public 	void hosi_on_off( boolean on_off , int ban  )
{
	int moji_yu_start ;
	int yobidasi ;
	int idou ;
	int moji_yu_idou ;
	int pos_x ;
	int pos_y ;
	boolean stop ;

	stop = false ;
	moji_yu_start = scroll_start ;
	yobidasi = kusyo_iti_y[ ban ]   ;
	idou = 1 ;
	// Searches for a scroll_start that puts row yobidasi inside the visible window, starting from
	// the current offset and stepping by idou. The loop only ends when such a start exists; if no
	// offset in 0..scroll_max+1-scroll_gyo_su can hold the row, it keeps bouncing forever.
	while ( stop == false )
	{
		// Lowest pixel row still usable for the star: the window bottom minus one glyph height and
		// a 2-pixel margin. Example: start 3, height 20, 5 rows, mojiSize 16 gives 60+100-16-2 =
		// 142.
		moji_yu_idou = ( moji_yu_start * scroll_height ) +
					  ( scroll_gyo_su * scroll_height )-mojiSize - 1 - 1;
		if ( ( yobidasi >= ( moji_yu_start * scroll_height ) + 1 ) &&
			 (yobidasi <= moji_yu_idou ) )
		{
			//表示位置チェックＯＫ
			stop = true ;
		}
		else
		{
			//表示位置ＮＧ
			moji_yu_start = moji_yu_start + idou ;
          //移動
          if ( ( moji_yu_start < 0 ) ||
               ( ( moji_yu_start ) + ( scroll_gyo_su ) > scroll_max + 1 ) )
          {
             //移動失敗：元に戻して逆方向へ
             moji_yu_start = moji_yu_start - idou ;
             // When a step would leave the range 0..scroll_max+1-scroll_gyo_su, the step is undone
             // and the search turns the other way. The first attempt always goes down one row.
             idou = idou * -1 ;
          }
		}
	}
	//OK
	if ( scroll_start != moji_yu_start )
	{
		// Only redraws the scroll area when the offset changed, so the star is drawn on top of the
		// fresh image and not wiped by it.
		scroll_start = moji_yu_start ;
		gamen_scroll() ;
	}
	// pos_x is the horizontal centre of the blank; pos_y turns the absolute row into a screen
	// position by removing the scrolled-off height.
	pos_x = scroll_x + kusyo_iti_x[ ban ] +( kusyo_x_max[ ban ] / 2 ) ;
	pos_y = scroll_y + yobidasi -
			( scroll_height * scroll_start )    ;
	moji_font_taihi( true ) ;
	if ( on_off == true )
	{
		iro_settei( bar_iro_fore ) ;
		// The star is shifted half a glyph left so that it sits centred on pos_x.
		print( true , pos_x - ( mojiSize / 2 ) , pos_y , "★" )  ;
	}
	else
	{
		iro_settei( bar_iro_back ) ;
		// Erasing paints a box 2 pixels larger on every side than the glyph in the background
		// colour instead of restoring saved pixels.
		fillRect( pos_x - ( mojiSize / 2 ) - 2 , pos_y - 2 ,
				  mojiSize + 4 , mojiSize + 4 ) ;
	}
	moji_font_taihi( false ) ;
}

/*===========================================================================

				スクロール画面の再表示

============================================================================*/
public 	void gamen_scroll()
{
	int f_0 ;
	int f_1 ;
	Rect rect_moto ;
	Rect rect_saki ;

	moji_font_taihi( true ) ;

	iro_settei(scroll_cl1);
	fillRect( scroll_x , scroll_y ,
				scroll_width  , scroll_height * scroll_gyo_su
		   ) ;

	// f_1 starts one below scroll_start because the loop adds 1 before use, so row f_0 shows image
	// scroll_start+f_0. scroll_image must hold at least scroll_start+scroll_gyo_su entries.
	f_1 = scroll_start  - 1  ;
	for ( f_0 = 0 ; f_0 < scroll_gyo_su ; f_0++ )
	{
		f_1 = f_1 + 1 ;

         rect_moto = new Rect( 0 , 0 ,
                              scroll_width , scroll_height );
         rect_saki = new Rect( scroll_x , scroll_y + ( ( f_0 ) * scroll_height ) ,
                              scroll_x + scroll_width , scroll_y + ( f_0 + 1 ) * scroll_height );

         //スクロール画像の貼り付け
         canvas.drawBitmap( scroll_image[ f_1 ] , rect_moto , rect_saki ,null);
	}

	// The bar is drawn after the images so that it is not painted over.
	scroll_bar_hyouji() ;

	moji_font_taihi( false ) ;

}


/*---------------------------------------------------------------------------

			電卓がある時は電卓を表示

----------------------------------------------------------------------------*/
public 	void dentaku_hyouji()
{
	// Saves the screen under the calculator, 2 pixels wider on each side to cover the frame, into
	// slot 20. Later code restores slot 20 with gamen_fukki.
	gamen_taihi( 20 , dentaku_sx - 2 , dentaku_sy - 2 ,
						dentaku_s_yoko + 4, dentaku_s_tate + 4  ) ;
	waku_hyouji( dentaku_sx , dentaku_sy , dentaku_s_yoko , dentaku_s_tate ,
				 dentaku_waku_iro ) ;
	nyuryoku_waku( dentaku_nx , dentaku_ny , dentaku_n_yoko , dentaku_n_tate ,
				 dentaku_n_iro ) ;
	// The button caption list is built from the "00/" prefix plus the entry of moji_hen selected
	// by dentaku_num.
	sentaku_num = "00/"  + moji_hen[ dentaku_num ] ;
	sentaku_cap_sakusei() ;
	botan_settei( false ) ;
	dentaku_nyu_moji = "" ;
	// All fraction, root and exponent positions are reset, so every call starts a fresh input with
	// the cursor just after the left edge.
	dentaku_nyu_x = dentaku_nx + 20 ;
	dentaku_nyu_y = dentaku_ny + dentaku_n_tate / 2 - dentaku_nyu_moji_size / 2   ;
	dentaku_ruto_1 = 0  ;
	dentaku_ruto_2 = 0 ;
	dentaku_ruto_x = 0 ;
	dentaku_ruto_y = 0 ;
	dentaku_ruto_moji = "" ;
	dentaku_bun = 0 ;
	dentaku_bunsi_x = 0 ;
	dentaku_bunsi_y = 0 ;
	dentaku_bunsi_moji = "" ;
	dentaku_bunbo_x = 0 ;
	dentaku_bunbo_y = 0 ;
	dentaku_bunbo_moji = "" ;
	dentaku_sisu = 0 ;
	dentaku_sisu_x = 0 ;
	// Slot 21 holds the pixels under the first input glyph.
	gamen_taihi( 21 ,
				 dentaku_nyu_x  , dentaku_nyu_y ,
				 dentaku_nyu_moji_size + 4 , dentaku_nyu_moji_size + 4   ) ;
	dentaku_bar( true ) ;

}//電卓表表示

public 	void dentaku_bar( boolean bar_moko )
{
	if ( bar_moko == true )
	{
		//表示
		gamen_taihi( 22 , dentaku_nx  , dentaku_ny  , dentaku_n_yoko + 6,
					 dentaku_n_tate    ) ;
		moji_font_taihi( true ) ;
		iro_settei( bar_iro_fore ) ;
		// dentaku_bun picks where the cursor goes: 0 for the plain line, 1 for the denominator, 2
		// for the numerator. dentaku_sisu 1 or 2 gives a half-height bar at the exponent position.
		// Other values draw nothing.
		switch ( dentaku_bun  )
		{
			case 0:
			switch ( dentaku_sisu )
			{
				case 0:
				fillRect( dentaku_nyu_x + 1 , dentaku_nyu_y + 2 , 2  ,
					dentaku_nyu_moji_size  ) ;
				break   ;
				case 1:
				case 2:
				fillRect( dentaku_nyu_x + 1 , dentaku_nyu_y + 2 , 2  ,
					dentaku_nyu_moji_size / 2 ) ;
				break   ;
			}
			break   ;
			case 1:
			switch ( dentaku_sisu )
			{
				case 0:
				fillRect( dentaku_bunbo_x + 1 , dentaku_bunbo_y + 2 , 2  ,
					dentaku_nyu_moji_size  ) ;
				break   ;
				case 1:
				case 2:
				fillRect( dentaku_sisu_x + 1 , dentaku_bunbo_y + 2 , 2  ,
					dentaku_nyu_moji_size / 2 ) ;
				break   ;
			}
			break   ;
			case 2:
			switch ( dentaku_sisu )
			{
				case 0:
				fillRect( dentaku_bunsi_x + 1 , dentaku_bunsi_y + 2 , 2  ,
					dentaku_nyu_moji_size  ) ;
				break   ;
				case 1:
				case 2:
				fillRect( dentaku_sisu_x + 1 , dentaku_bunsi_y + 2 , 2  ,
					dentaku_nyu_moji_size / 2 ) ;
				break   ;
			}
			break   ;
		}
		moji_font_taihi( false ) ;

	}
	else
	{
		//消去
		gamen_fukki( 22  ) ;

	}

}

public 	void waku_hyouji( int x , int y , int x_e , int y_e , String iro )
{
	moji_font_taihi( true ) ;

	iro_settei(iro) ;
	fillRect( x  , y  ,
				x_e  , y_e  ) ;
	// A black outer line and a white inner line one pixel inside give a raised border.
	// nyuryoku_waku draws only the black line.
	iro_settei("black") ;
	Rect( x , y ,
				x_e  , y_e  ) ;
	iro_settei("white") ;
	Rect( x + 1 , y + 1 ,
				x_e  - 2, y_e  - 2  ) ;
	moji_font_taihi( false ) ;


}

public 	void nyuryoku_waku( int x , int y , int x_e , int y_e , String iro )
{
	moji_font_taihi( true ) ;

	iro_settei(iro) ;
	fillRect( x  , y  ,
				x_e  , y_e  ) ;
	iro_settei("black") ;
	Rect( x , y ,
				x_e  , y_e  ) ;

	moji_font_taihi( false ) ;

}

/*-----------------------------------------------------------------------

			カーソル閲覧

-----------------------------------------------------------------------*/
public 	void dic_scroll( int jikko  )
{
	int pos1  ;
	int pos2  ;

	switch (jikko)
	{

	// -1 moves up, 0 draws the whole dictionary panel, 1 moves down. At the top or bottom edge of
	// the window the list scrolls by one instead of moving the cursor.
	case -1  :
		//１つ上
		if  ( dic_cursoru_num == 0)
		{
			//移動する
			if ( dic_start > 0)
			{
				dic_start = dic_start - 1 ;
				dic_hyouji() ;
				dic_cursoru_hyouji( true ) ;
			}
		}
		else
		{
			//ここで移動
			dic_cursoru_hyouji( false ) ;
			dic_cursoru_num = dic_cursoru_num - 1 ;
			dic_cursoru_hyouji( true ) ;
		}
		break ;
	case 0 :
		//ワードの表示
		gamen_taihi( 20 , dic_sx - 2 , dic_sy - 2 ,
						dic_s_yoko + 4, dic_s_tate + 4  ) ;
		waku_hyouji( dic_sx , dic_sy , dic_s_yoko , dic_s_tate ,
					 dic_waku_iro ) ;
		nyuryoku_waku( dic_nx , dic_ny , dic_n_yoko , dic_n_tate ,
					 dic_n_iro ) ;
		moji_font_taihi( true ) ;
		iro_settei( bar_iro_fore ) ;
		mojiSize = dic_nyu_moji_size ;
		paint.setTextSize(mojiSize);
		pos1 = dic_nx + (dic_n_yoko / 2) - dic_nyu_moji_size / 2 ;
		pos2 = dic_ny + dic_n_tate / 2 - dic_nyu_moji_size / 2 - 1 ;
		print( true , pos1 ,pos2 ,  "★" )  ;
		moji_font_taihi( false ) ;
		dic_hyouji() ;
		dic_cursoru_hyouji( true ) ;

		sentaku_num = "00/" + moji_hen[dic_num]  ;
		sentaku_cap_sakusei() ;
		botan_settei( false ) ;
		break ;
	case 1  :
		//１つ下
		if ( dic_cursoru_num == dic_gyo )
		{
			if ( ( dic_start + dic_gyo ) < dic_max )
			{
				dic_start = dic_start + 1  ;
				dic_hyouji() ;
				dic_cursoru_hyouji( true ) ;
			}
			else
			{
				// At the end of the list a move down only gives the click feedback.
				click() ;
			}
		}
		else
		{
			dic_cursoru_hyouji( false ) ;
			dic_cursoru_num = dic_cursoru_num + 1 ;
			dic_cursoru_hyouji( true ) ;
		}
		break ;
	}
}


public 	void dic_hyouji()
{
	int f_0 ;
	int f_1 ;
	int pos_x ;
	int pos_y ;

	moji_font_taihi( true ) ;

	// With more entries than rows the list area is narrowed to the cursor width so that the scroll
	// bar fits beside it.
	if ( dic_max > dic_gyo )
	{
		nyuryoku_waku( dic_dx , dic_dy , dic_cursoru_yoko ,
				   dic_d_tate  , dic_d_iro ) ;
	}
	else
	{
		nyuryoku_waku( dic_dx , dic_dy , dic_d_yoko ,
				   dic_d_tate  , dic_d_iro ) ;
	}

	// Draws dic_gyo+1 rows starting at dic_start, so dic_list needs at least dic_start+dic_gyo+1
	// entries.
	f_1 = dic_start -1   ;
	pos_x = dic_dx + 40 ;
	pos_y = dic_dy  ;
	iro_settei(   "black" ) ;
	mojiSize = dic_moji_size ;
	paint.setTextSize(mojiSize);
	mojiAida=0;
	for ( f_0 = 0 ; f_0 <= dic_gyo ; f_0++ )
	{
		f_1 = f_1 + 1 ;
		//文字の制御
		if ( dic_list[ f_1 ].indexOf( "<＄>" , 0) == -1)
		{
			print( true , pos_x , dic_cursoru_tate * f_0 + pos_y +
				  ( dic_cursoru_tate / 2 ) - ( dic_moji_size / 2   )  ,
					  dic_list[ f_1  ] )  ;
		}
		else
		{
			print( true , pos_x ,
				   dic_cursoru_tate * f_0 + pos_y +
				   ( dic_cursoru_tate ) - mojiSize  - 4  ,
				   dic_list[ f_1  ] )  ;
		}
	}
	moji_font_taihi( false ) ;

}


public 	void dic_cursoru_hyouji( boolean moko )
{
	int cursor_y ;

	if ( moko == true )
	{
		//表示
		cursor_y = dic_dy + dic_cursoru_num * dic_cursoru_tate ;
		// Slot 21 keeps the pixels under the cursor row so that passing false restores them
		// exactly. Show and hide calls must therefore alternate.
		gamen_taihi( 21 , dic_dx  , cursor_y  ,
					 dic_cursoru_yoko     , dic_cursoru_tate + 1   ) ;
		moji_font_taihi( true ) ;
		iro_settei( bar_iro_fore ) ;
		mojiSize = dic_moji_size ;
		paint.setTextSize(mojiSize);
		mojiAida=0;
		iro_settei( dic_cursoru_iro  ) ;

		fillRect( dic_dx + 1 , cursor_y + 1, dic_cursoru_yoko - 2 ,
				dic_cursoru_tate - 2 ) ;
		//文字
		iro_settei("yellow") ;
		if (dic_list[ dic_start + dic_cursoru_num ].indexOf( "<＄>" , 0) == -1)
		{
			print( true , dic_dx + 40 , cursor_y +
			( dic_cursoru_tate / 2 ) - ( dic_moji_size / 2 )  ,
				dic_list[dic_start + dic_cursoru_num ] )  ;
		}
		else
		{
			print( true , dic_dx + 40 ,
				   cursor_y + dic_cursoru_tate - mojiSize - 2 ,
				   dic_list[dic_start + dic_cursoru_num   ]  )  ;
		}
		moji_font_taihi( false ) ;
	}
	else
	{
		//消去
		gamen_fukki( 21  ) ;
	}
	if ( dic_max > dic_gyo )
	{
		//スクロールバーを表示
		dic_bar_hyouji() ;
	}
}


public 	void dic_bar_hyouji()
{
	int bar_x ;
	int bar_y ;

	bar_x = dic_dx + dic_cursoru_yoko ;
	iro_settei( dic_bar_cl1  )  ;
	fillRect( bar_x , dic_dy , dic_bar ,
			dic_d_tate ) ;
	iro_settei("BLACK") ;
	Rect( bar_x , dic_dy , dic_bar ,
			dic_d_tate ) ;

	// The thumb moves dic_unit pixels for each list index, based on the absolute selected entry.
	bar_y = dic_dy + ( dic_unit * ( dic_start + dic_cursoru_num ) )  ;
	iro_settei( dic_bar_cl2) ;
	fillRect( bar_x , bar_y , dic_bar ,
			dic_bar_long ) ;
	iro_settei("black") ;
	Rect( bar_x , bar_y , dic_bar ,
			dic_bar_long ) ;
}

/*===========================================================================

			空所反応

===========================================================================*/
public 	void kusyo_hantei()
{
	String s ;
	String n ;
	int haba ;
	int pos_x ;
	int pos_y ;

	s = botan_caption[ sen_ban ] ;
	n = botan_name[ sen_ban ] ;
	// nyu_patan selects the input mode: 1 calculator, 2 dictionary, 3 blank answer, 5 and 6 plain
	// choice. Other values store the button number in su_hen.
	switch ( nyu_patan )
	{
		case 1 :
		kusyo_dentaku_hantei( s , n  )  ;
		break   ;
		case 2 :
		switch (s)
		{

		case "▲" : //移動上
			dic_scroll( -1 ) ;
			botan_settei( false ) ;
			break   ;
		case "▼" : //移動下
			dic_scroll( 1 ) ;
			botan_settei( false ) ;
			break   ;
		case "目" :

			menyu() ;
			break   ;
		case "終" :
			// The button is briefly marked active only so that botan_hyouji draws it pressed, then
			// it goes back to inactive.
			botan_ok[ sen_ban ] = true   ;
			botan_hyouji( sen_ban , true ) ;
			botan_ok[ sen_ban ] = false   ;
			dic_scroll_ok = false ;
			kai_idou = false ;
			seikai_hantei( dic_list[ dic_start + dic_cursoru_num ]  )    ;
			break   ;
		}

		break   ;
		case 3 :
		switch (s)
		{

		case "目" :
			//メニュー
			menyu() ;
			break   ;
		default :
			//選択時
			botan_cansel() ;
			botan_kesu() ;
			gamen_fukki( 20  )  ;
			// The star is removed before the answer text is drawn in the same place.
			hosi_on_off( false , nyu_ban )  ;
			//正解発表
			n = ku(kusyo_kotae[ nyu_ban ] ) ;
			if ( n.indexOf("|") != -1   )
			{
				// Only the part before the first "|" is shown as the answer.
				n = n.substring( 0 , n.indexOf("|")  )  ;
			}
			// With false, print returns the text width without drawing, and that width is used to
			// centre the text.
			haba = print( false , 0 , 0    , n   )   ;
			moji_font_taihi( true ) ;
			if ( seikai == 1   )
			{
				iro_settei("blue") ;
			}
			else
			{
				iro_settei("red") ;
			}
			paint.setTextSize(su_hen[663]);
			pos_x = scroll_x + kusyo_iti_x[ nyu_ban ] +
						( kusyo_x_max[ nyu_ban ] / 2 ) ;
			pos_y = scroll_y + kusyo_iti_y[ nyu_ban ]  -
						( scroll_height * scroll_start ) ;
			print( true , pos_x - ( haba / 2 ) ,
					pos_y , n   )   ;
			moji_font_taihi( false ) ;
			scroll_in() ;
			// "@" marks this blank as answered.
			kusyo_kotae[ nyu_ban ] =  "@"  ;
			mon_nokori = mon_nokori - 1  ;
			// mon_nokori reaching -1 means the last blank has been answered.
			if ( mon_nokori == -1 )
			{
				//終了
				data_syori() ;
			}
			else
			{
				//次の問題
				nyu_ban = tugi_mondai( 1 ) ;
				mondai_jikkou() ;
			}
			break   ;
		}
		break   ;
		case 5 :
		switch (s)
		{

		case "目" :
			//メニュー
			click() ;
			menyu() ;
			break   ;
		default :
			//選択時
			botan_cansel() ;
			botan_kesu() ;
			// The chosen button index is stored as a float in the result slot.
			su_hen[ hairetu_num ] =  sen_ban  ;
			data_syori() ;
			break   ;

		}
		break   ;
		case 6 :
		switch (s)
		{

		case "目" :
			su_hen[ hairetu_num ] = 2.0F ;
			break   ;
		default :
			botan_kesu() ;
			su_hen[ hairetu_num ] = 1.0F  ;
			break   ;
		}
		break ;
		default :
		switch (s)
		{

		case "目" :
			//メニュー
			menyu() ;
			break   ;
		default :
			//選択時
			botan_cansel() ;
			botan_kesu() ;
			su_hen[ hairetu_num ] = sen_ban   ;
			//データ処理
			data_syori() ;
			break   ;
		}
		break   ;
	}

}

    /**
     * Handles one calculator key. caption picks the action, moji the character typed for any
     * other key. Mode fields: dentaku_bun 0 is the main line, 1 the denominator, 2 the numerator.
     * dentaku_sisu 0 is none, 1 superscript, 2 subscript. dentaku_ruto_1 == 1 means a root is
     * open, and dentaku_ruto_2 == 1 means that root was opened inside a fraction. Always returns
     * false.
     */
    public boolean kusyo_dentaku_hantei(String caption, String moji) {
        int x, y, x2, y2, x3, y3, x4, y4, b, c, cut;
        // Default opener. On backspace it is replaced by the opener matching the last character
        // before the backward scan.
        String hikaku = "「";
        switch (caption) {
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
                                        // If the text already ends with a group of the same kind, the
                                        // new digits go inside it before its ">" instead of starting
                                        // a new group. For example "x<↑2>" with exponent "3" becomes
                                        // "x<↑23>", while "x<↓2>" becomes "x<↓2><↑3>". The same
                                        // applies below for the denominator and numerator, and for ↓.
                                        if (dentaku_nyu_moji.substring(c - 1, c).equals(">") && dentaku_nyu_moji.lastIndexOf("<") == dentaku_nyu_moji.lastIndexOf("<↑")) {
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
                                        if (dentaku_bunbo_moji.substring(c - 1, c).equals(">") && dentaku_bunbo_moji.lastIndexOf("<") == dentaku_bunbo_moji.lastIndexOf("<↑")) {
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
                                        if (dentaku_bunsi_moji.substring(c - 1, c).equals(">") && dentaku_bunsi_moji.lastIndexOf("<") == dentaku_bunsi_moji.lastIndexOf("<↑")) {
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
                                        if (dentaku_nyu_moji.substring(c - 1, c).equals(">") && dentaku_nyu_moji.lastIndexOf("<") == dentaku_nyu_moji.lastIndexOf("<↓")) {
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
                                        if (dentaku_bunbo_moji.substring(c - 1, c).equals(">") && dentaku_bunbo_moji.lastIndexOf("<") == dentaku_bunbo_moji.lastIndexOf("<↓")) {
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
                                        if (dentaku_bunsi_moji.substring(c - 1, c).equals(">") && dentaku_bunsi_moji.lastIndexOf("<") == dentaku_bunsi_moji.lastIndexOf("<↓")) {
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
                                    // gamen_fukki(21) is called with it.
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
                                    taihi_x[21] = dentaku_bunsi_x - 1;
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
                                if (dentaku_ruto_2 == 1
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
                } else {
                    // Input goes on (e.g. on to the numerator): the bar and the keys come back.
                    dentaku_bar(true);
                    botan_settei(false);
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
                                    // fraction. Without one, y = dentaku_ruto_y + size − size − 2
                                    // is 2 above the root y, level with the sign's top bar, for
                                    // example 98 when the root y is 100. With one it sits 15 above.
                                    if (dentaku_ruto_moji.indexOf("［", 0) == -1) {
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


	public void dentaku_ruto_hyouji_1(){
		// ルートの記号を書く

		int starx_x = dentaku_ruto_x + dentaku_nyu_moji_size * 2 / 16;
		// The root sign is drawn from four joined strokes: a short rise, a dip down, a long climb
		// up to dentaku_ruto_y - 2, then a top bar one character plus 2/16 wide.
		int starx_y = dentaku_ruto_y + dentaku_nyu_moji_size - dentaku_nyu_moji_size/6;
		int endxx = starx_x + dentaku_nyu_moji_size  * 3 / 16;
		int endx_y = starx_y - dentaku_nyu_moji_size /8;

		line(starx_x,starx_y,endxx,endx_y);

		starx_y = endx_y;
		starx_x = endxx;
		endxx += dentaku_nyu_moji_size  * 3 / 16;
		endx_y += dentaku_nyu_moji_size  * 7 / 24;

		line(starx_x,starx_y,endxx,endx_y);

		starx_x = endxx;
		starx_y = endx_y;
		endxx += dentaku_nyu_moji_size  * 4 / 16;
		endx_y =dentaku_ruto_y - 2;

		line(starx_x,starx_y,endxx,endx_y);

		starx_x = endxx;
		starx_y = endx_y;
		endxx += dentaku_nyu_moji_size  * 2 / 16 + dentaku_nyu_moji_size;
		endx_y =dentaku_ruto_y - 2;

		line(starx_x,starx_y,endxx,endx_y);

	}// ------------

	//---------------

	public int tugi_mondai(int in){
		// 今の問題番号に in を足して次の問題番号を返す
		// 番号が最大を超えたら0に、0未満になったら最大に変換する

		int ban = nyu_ban;

		int owari = 0;
		while (owari == 0){
			// ↓今の問題番号に自分が試す問題を足して番号を作る
			// ↓自分が削除されている問題だったらもう一回ーーー

			ban = ban + in;
			// Wrapping is inclusive of nyu_ban_max, so kusyo_kotae must hold nyu_ban_max + 1
			// entries; with in = 1 and nyu_ban = nyu_ban_max the next index is 0.
			if (ban > nyu_ban_max){
				// ↓自分が作った番号が問題の数の最大の数を超えたときもう一度最初ーーー

				ban = 0;
			}

			if (ban < 0){
				// ↓自分が作った番号が0未満になった時最大の番号にする

				ban = nyu_ban_max;
			}

			// Entries equal to "@" are skipped as removed questions; if every entry is "@" this
			// loop never ends, so at least one live question must exist between 0 and nyu_ban_max.
			if (kusyo_kotae[ban].equals("@") == false){
				owari = 1;
			}
		}

		return ban;
	}
	//---------------------------
	public void touch_idou_kusyo(int ban){
		// ban 番の問題に移動する（スクロール位置は保つ）

		botan_cansel();

		gamen_fukki(20);

		// The scroll position is saved before scroll_in and restored afterwards, so moving to
		// another question does not reset where the list is scrolled.
		int sa = scroll_start;

		hosi_on_off(false,nyu_ban);

		scroll_in();

		scroll_start = sa;

		scroll_hyouji();

		nyu_ban = ban;
		mondai_jikkou();
	}

	//---------------------------
	public void dentaku_hantei_sisu_kesu(){
		// 指数の入力を終わらせ、入力された指数を文字に加える

		int si = 1;
		if (dentaku_sisu == si){
			switch (dentaku_bun){
				//　↓通常入力
				case 0:
					dentaku_sisu = 0;
					if (dentaku_sisu_moji.equals("") == false) {

						si = dentaku_nyu_moji.length();
						// The `<↑...>` suffix is reopened when the text already ends in `>`, so a
						// second exponent merges into the previous exponent group instead of
						// opening a new one; an empty string here would throw, so this branch
						// assumes earlier input exists before an exponent is closed.
						if (dentaku_nyu_moji.substring(si - 1, si).equals(">")) {
							dentaku_nyu_moji = dentaku_nyu_moji.substring(0, si - 1) + dentaku_sisu_moji + ">";
						} else {
							dentaku_nyu_moji += "<\u2191" + dentaku_sisu_moji + ">";
						}
					}
					dentaku_nyu_x = dentaku_sisu_x;
					break;
				//　↓分母入力
				case 1:
					dentaku_sisu = 0;
					if (dentaku_sisu_moji.equals("") == false) {
						si = dentaku_bunbo_moji.length();
						if (dentaku_bunbo_moji.substring(si - 1, si).equals(">")) {
							dentaku_bunbo_moji = dentaku_bunbo_moji.substring(0, si - 1) + dentaku_sisu_moji + ">";
						} else {
							dentaku_bunbo_moji += "<\u2191" + dentaku_sisu_moji + ">";
						}
					}
					dentaku_bunbo_x = dentaku_sisu_x;
					break;
				//　↓分子入力
				case 2:
					dentaku_sisu = 0;
					if (dentaku_sisu_moji.equals("") == false) {
						si = dentaku_bunsi_moji.length();
						if (dentaku_bunsi_moji.substring(si - 1, si).equals(">")) {
							dentaku_bunsi_moji = dentaku_bunsi_moji.substring(0, si - 1) + dentaku_sisu_moji + ">";
						} else{
							dentaku_bunsi_moji += "<\u2191" + dentaku_sisu_moji + ">";
						}

					}
					dentaku_bunsi_x = dentaku_sisu_x;
					break;
			}
		}
	}
	//---------------------------
	public boolean dentaku_hantei_bun_owari(){
		//「」や［］の文字を自動的に追加する
		// 入力が終わった場合は true を返す

		boolean si = false;

		switch (dentaku_ruto_1){
			//　↓通常入力
			case 0:
				switch (dentaku_bun){
					case 0:
						si = true;
						break;
					case 1:
						// An empty denominator cancels the fraction entirely rather than moving on
						// to the numerator.
						if (dentaku_bunbo_moji.equals("")){
							// ↓分母の入力文字が未入力の場合は分数をやめる

							dentaku_hantei_kesu();
							dentaku_bun = 0;
							si = true;
							break;
						}
						dentaku_bun = 2;
						break;
					case 2:
						// A fraction is committed as "［numerator／denominator］"; dentaku_bun runs 1
						// (denominator) then 2 (numerator) before this merge.
						dentaku_nyu_moji = dentaku_nyu_moji + "［" + dentaku_bunsi_moji + "／" +
								dentaku_bunbo_moji + "］";
						dentaku_bun = 0;
						dentaku_hantei_kesu();
						si = true;
						break;
				}
				break;
				// ----------------
			//　↓ルート入力
			case 1:
				switch (dentaku_bun){
					case 0:
						if (dentaku_ruto_moji.equals("") == false){
							dentaku_nyu_moji = dentaku_nyu_moji + "「" + dentaku_ruto_moji + "」";
						}
						dentaku_ruto_1 = 0;
						dentaku_ruto_moji = "";
						dentaku_hantei_kesu();
						si = true;
						break;
					case 1:
						switch (dentaku_ruto_2){
							case 0:
								if (dentaku_bunbo_moji.equals("")){
									dentaku_bun = 0;
									dentaku_ruto_1 = 0;
									dentaku_hantei_kesu();
									si = true;
									break;
								}
								dentaku_bun = 2;
								break;
							case 1:
								// A root opened inside the denominator but left empty is dropped
								// together with the whole fraction.
								if (dentaku_ruto_moji.equals("")){
									dentaku_hantei_kesu();
									dentaku_bun = 0;
									dentaku_ruto_1 = 0;
									dentaku_ruto_2 = 0;
									si = true;
									break;
								}
								// ↓ルートを分母の中で閉じ、ルート記号の場所を背景色で消す
								dentaku_bunbo_moji = dentaku_bunbo_moji + "」";
								moji_font_taihi(true);
								int x = dentaku_bunbo_x - 1;
								int y = dentaku_ruto_y - 3;
								int size = dentaku_nyu_moji_size + 1;
								iro_settei(bar_iro_back);
								fillRect(x,y,size,size);
								moji_font_taihi(false);
								dentaku_ruto_1 = 0;
								dentaku_ruto_2 = 0;
								dentaku_ruto_moji = "";
								dentaku_bun = 2;
								break;
						}
						break;
					case 2:
						switch (dentaku_ruto_2){
							case 0:
								// A root wrapping a fraction is written as
								// "「root［numerator／denominator］」".
								dentaku_nyu_moji = dentaku_nyu_moji + "「" + dentaku_ruto_moji + "［" + dentaku_bunsi_moji +
										"／" + dentaku_bunbo_moji + "］」";
								dentaku_hantei_kesu();

								dentaku_ruto_1 = 0;
								dentaku_ruto_moji = "";
								dentaku_bun = 0;
								si = true;
								break;
							case 1:
								dentaku_bunsi_moji = dentaku_bunsi_moji + "」";
								dentaku_nyu_moji = dentaku_nyu_moji + "［" + dentaku_bunsi_moji +
										"／" + dentaku_bunbo_moji + "］";
								dentaku_hantei_kesu();

								dentaku_ruto_1 = 0;
								dentaku_ruto_2 = 0;
								dentaku_ruto_moji = "";
								dentaku_bun = 0;
								si = true;
								break;
						}
						break;
				}
				break;
		}

		return si;
	}
	// --------------------
	public void dentaku_hantei_kesu(){
		// 計算機の入力欄を描き直し、入力文字を表示する

		nyuryoku_waku(dentaku_nx,dentaku_ny,dentaku_n_yoko,dentaku_n_tate,dentaku_n_iro);

		dentaku_nyu_y = dentaku_ny + dentaku_n_tate / 2 - dentaku_nyu_moji_size / 2;

		if (dentaku_nyu_moji.equals("")){
			dentaku_nyu_x = dentaku_nx + 15;

		}else {

			moji_font_taihi(true);
			mojiSize = dentaku_nyu_moji_size;
			paint.setTextSize(mojiSize);
			// The next input x is the left margin of 15 plus the printed width of the current text
			// returned by print.
			dentaku_nyu_x = dentaku_nx + 15 +
					print(true, dentaku_nx + 15, dentaku_nyu_y, dentaku_nyu_moji);
			moji_font_taihi(false);

		}
	}
	// -------------

	public void seikai_hantei(String s){
		// sは入力されたデータ（正解は「|」区切りで複数ある場合がある）

		// 正解判定を行う

		botan_cansel();

		dic_scroll_ok = false;

		kai_idou = false;

		String ma_1 = kusyo_kotae[nyu_ban];

		// The stored answer and the input go through the same ku and tagu_henkei transforms so
		// both sides are compared in the same form.
		ma_1 = ku(ma_1);
		ma_1 = tagu_henkei(ma_1);

		String ma_a;

		ma_a = ku(tagu_henkei(s));

		moji_font_taihi(true);

		switch (nyu_patan){
			//　↓計算機入力の場合
			case 1:
				dentaku_bar(false);
				break;
			//　↓手書きの場合
			case 2:
				nyuryoku_waku(dic_nx,dic_ny,dic_n_yoko,dic_n_tate,dic_n_iro);
				iro_settei("black");
				paint.setTextSize(dic_nyu_moji_size);
				mojiSize = dic_nyu_moji_size;
				int haba = print(false,0,0,ma_a );
				// The text is measured first without drawing, then drawn centred in the
				// handwriting box using that width.
				print(true, dic_nx + dic_n_yoko / 2 -  haba/ 2, dic_ny + dic_n_tate / 2 - dic_nyu_moji_size/2,ma_a );
				break;
		}

		seikai = 0;
		int owari = 0;

		while (owari == 0){
			// The stored answer is split on "|" one alternative at a time; on a match ma_1 is
			// narrowed to that single alternative, otherwise it ends as the last alternative.
			int i = ma_1.indexOf("|");
			String kotae = ma_1;
			if (i == -1){
				owari = 1;
			}else{
				kotae = ma_1.substring(0, i);
				ma_1 = ma_1.substring(i + 1, ma_1.length());

			}
			if (ma_a.equals(kotae) == true){
				seikai = 1;
				ma_1 = kotae;
				owari = 1;
			}

		}

		print(false,0,0,ma_1);

		iro_settei("red");
		line_Width(3);
		if (seikai == 1) {
			// 正解

			su_hen[671] = su_hen[671]  + pr_ten;
			switch (nyu_patan){
				//　↓計算機の場合
				case 1:
					// The circle for a correct answer is drawn with radius half the bar height
					// minus 4, so it fits inside the calculator bar.
					circle(dentaku_nx + 20 + dentaku_n_tate/2, dentaku_ny + dentaku_n_tate/2,
							dentaku_n_tate/2 - 4);
					break;
				//　↓手書きの場合
				case 2:
					circle(dic_nx + dic_n_yoko/2, dic_ny + dic_n_tate/2, dic_n_tate/2 - 4);
					break;
			}
			soundPool.play(oto_seikai, 1.0f, 1.0f, 0, 0, 1.0f);
		}else {
			// 不正解

			int aa = 0;
			int bb = 0;
			int cc = 0;
			int dd = 0;
			switch (nyu_patan){
				//　↓計算機の場合
				case 1:
					// The cross for a wrong answer on the calculator spans four characters wide
					// and the bar height minus 20 tall; for example, size 40 and height 100 give
					// 160 by 80.
					cc = dentaku_nyu_moji_size * 4;
					dd = dentaku_n_tate - 20;
					aa = dentaku_nx + 20;
					bb = dentaku_ny + dentaku_n_tate / 2 - dd / 2;
					line(aa, bb, aa + cc, bb + dd);
					line(aa, bb + dd, aa + cc, bb);

					break;
				//　↓手書きの場合
				case 2:
					cc = dic_nyu_moji_size * 6;
					// In handwriting mode the cross height is 1.5 times the character size, using
					// integer math; for example, size 30 gives 45.
					dd = (dic_nyu_moji_size * 15) / 10;
					aa = dic_nx + dic_n_yoko / 2 - cc / 2;
					bb = dic_ny + dic_n_tate / 2 - dd / 2;
					line(aa, bb, aa + cc, bb + dd);
					line(aa, bb + dd, aa + cc, bb);
					break;
			}
			soundPool.play(oto_gotou, 1.0f, 1.0f, 0, 0, 1.0f);
		}
		line_Width(1);

		moji_font_taihi(false);

		sentaku_num = "00/01/";
		sentaku_cap_sakusei();

		botan_settei(true);

		// The input mode is set to 3 after judging, which takes it out of both the calculator and
		// handwriting cases above.
		nyu_patan = 3;

	}
	//------------------------------

	private void setVolumeControlStream(int i) {mActvity.setVolumeControlStream(i);}
}
