package com.jalrelia.syakai_s_3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.view.Display;
import android.view.View;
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
        Gamen_Height = 1080 * dis.y / dis.x-  50;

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
        Src = new Rect(0,0, (int)(Gamen_Width),(int)(Gamen_Height));//描画範囲
        // Dst is in device pixels while Src is in the fixed 1080-wide logical space. The bitmap is
        // scaled from Src onto Dst, so all drawing coordinates stay in logical units.
        Dst = new Rect(0,0, (int)(dis.x),(int)(dis.y)); //配置先範囲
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
        setVolumeControlStream(3);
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
        int thanks  = (tangen_Width -540) / 4; // ボタン間隔
        int k_nx = thanks + 180;
        // This centres the 70-high button row in the space below the list.
        int k_ny  = (Gamen_Height - (tangen_y + tangen_Height) -70) / 2;
        int k_sx = Gamen_Width/2-tangen_Width/2+thanks;//開始点x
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
        paint.setTextSize(48);
        mojiAida  = 2;
        // Uses mojiSize as left by the last menyu, not the 48 set on paint just above. mojiSize is
        // not updated here.
        print(true, 80, tangen_y/2 + mojiSize/2, "＜成績初期化＞");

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
        int thanks  = (tangen_Width -540) / 4; // ボタン間隔
        int k_nx = thanks + 180;
        int k_ny  = (Gamen_Height - (tangen_y + tangen_Height) -70) / 2;
        int k_sx = Gamen_Width/2-tangen_Width/2+thanks;//開始点x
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

}
