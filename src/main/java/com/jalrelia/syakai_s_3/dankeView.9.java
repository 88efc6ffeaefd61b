package com.jalrelia.syakai_s_3;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * View that draws shapes on a Canvas from parsed script commands; each A_ method reads its
 * arguments from ff after splitting and stores results in the su_hen variable array, with slots
 * 651 and 652 holding the last end point.
 */
public class dankeView extends View {

    // カンバス構造体
    private Canvas canvas;

    // 描画設定
    private Paint paint;

    private int mojiSize;   // 文字の大きさ

    /**
     * Index 0 holds the command itself, so arguments start at index 1.
     */
    private String[] ff;            // 今回分割字句情報
    private float[] su_hen;         // 変数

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
	double s1 = (double) 0;
	double s2 = (double) 0;
	double ss = (double) 0;
	double kaku = (double) 0;
	double px1 = (double) 0;
	double py1 = (double) 0;
	double px2 = (double) 0;
	double py2 = (double) 0;
	s1 = (double) (xb - xa);
	s2 = (double) (yb - ya);
	// The head length is 0.6 of the text size, and its sign flips so the barbs point back toward
	// the start whatever the direction.
	if (s1 > 0) {
	    ss = ((double) -0.6) * mojiSize;
	} else {
	    ss = ((double) 0.6) * mojiSize;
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
	su_hen[651] = (float) xb;
	su_hen[652] = (float) yb;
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
	float zz = (float) su_kei(ff[4]);
	float kaku = (float) su_kei(ff[5]);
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
	if (!col_sub.equals("")) {
	    iro_settei(col_sub);
	    paint.setStyle(Style.FILL);
	    canvas.drawPath(p, paint);
	}
	iro_settei(col);
	paint.setStyle(Style.STROKE);
	canvas.drawPath(p, paint);
	paint.setStyle(Style.FILL);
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
	double mn_sz = (double) su_kei(ff[11]);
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
	    canvas.drawArc(oval, (float) kaku_s, (float) kaku, false, paint);
	} else {
	    iro_settei(col_sub);
	    paint.setStyle(Style.FILL);
	    canvas.drawArc(oval, (float) kaku_s, (float) kaku, true, paint);
	    iro_settei(col);
	    paint.setStyle(Style.STROKE);
	    canvas.drawArc(oval, (float) kaku_s, (float) kaku, true, paint);
	}
	paint.setStyle(Style.FILL);
	if (!moji.equals("")) {
	    iro_settei(col_moji);
	    // The label sits at mn_sz from the center along the middle of the arc, centered on its
	    // width and shifted down by half the text height.
	    kaku_e = (float) ((kaku_s + (kaku / 2)) * Math.PI / 180);
	    int mn_x = (int) (Math.cos(kaku_e) * mn_sz + sx
		    - (measureText(moji) / 2));
	    int mn_y = (int) (Math.sin(kaku_e) * mn_sz + sy
		    + (mojiSize / 2));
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
	float zz = (float) su_kei(ff[4]);
	float kaku = (float) su_kei(ff[5]);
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
	float ax = (float) su_kei(ff[4]);
	float ay = (float) su_kei(ff[5]);
	float bx = (float) su_kei(ff[6]);
	float by = (float) su_kei(ff[7]);
	float cx = (float) su_kei(ff[8]);
	float cy = (float) su_kei(ff[9]);
	// tx1 and tx2 are the midpoint of AB, and ty1 and ty2 the midpoint of AC, despite the names.
	float tx1 = (ax + bx) / 2;
	float ty1 = (cx + ax) / 2;
	float tx2 = (ay + by) / 2;
	float ty2 = (cy + ay) / 2;
	// A horizontal side makes its bisector vertical, so the center x is taken from that midpoint.
	if (ay == by) {
	    su_hen[var_rx] = tx1;
	    su_hen[var_ry] = (float) -((ax - cx) / (ay - cy)) * (tx1 - ty1)
		    + ty2;
	} else if (ay == cy) {
	    su_hen[var_rx] = ty1;
	    su_hen[var_ry] = (float) -((ax - bx) / (ay - by)) * (ty1 - tx1)
		    + tx2;
	} else {
	    // eax and ebx are the slopes of the perpendicular bisectors of AB and AC; the center is
	    // where they cross.
	    float eax = (float) -((ax - bx) / (ay - by));
	    float ebx = (float) -((ax - cx) / (ay - cy));
	    float cb = eax * tx1 - tx2 - ebx * ty1 + ty2;
	    su_hen[var_rx] = cb / (eax - ebx);
	    su_hen[var_ry] = eax * su_hen[var_rx] - eax * tx1 + tx2;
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
	double px = (double) su_kei(ff[3]);
	double py = (double) su_kei(ff[4]);
	double qx = (double) su_kei(ff[5]);
	double qy = (double) su_kei(ff[6]);
	double aa = (double) su_kei(ff[7]);
	double sx = (double) (qx - px);
	double sy = (double) (qy - py);
	aa = (double) (aa / 180 * Math.PI);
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
	double sx = (double) (var_qx - var_px);
	double sy = (double) (var_qy - var_py);
	// 基本中心の半径
	double bk_r = (double) sx / 2;
	double bk_b = (double) sy / 2;
	// 基準角の線を見つける
	double kaku_g;
	if (var_px == var_qx) {
	    kaku_g = 0.5 * Math.PI;
	} else {
	    // The chord direction; the arc is bulged along its perpendicular by lsz*wid.
	    kaku_g = Math.atan(sy / sx);
	}
	// 半径を設定する
	double aa = Math.sqrt((double) (bk_r * bk_r + bk_b * bk_b));
	// 中点を基準にして回転を加える
	double iax = Math.cos(kaku_g);
	double iay = Math.sin(kaku_g);
	// Slots 651 and 652 get the top of the bulge, rounded, where the label is placed.
	su_hen[651] = (int) (0 * iax - lsz * wid * iay + mn_x + 0.5);
	su_hen[652] = (int) (0 * iay + lsz * wid * iax + mn_y + 0.5);
	// 座標移動開始
	float tox = (float) -1;
	float toy = (float) -1;
	moji_font_taihi(true);
	iro_settei(col);
	double k_ku = Math.PI;
	double kaku_sz = 0.03490658503988659;  // 2度（ラジアン）
	// 91 steps of 2 degrees, from pi down to 0, give a half ellipse of short dashes.
	for (int i = 0; i <= 90; i++) {
	    sx = (double) (Math.cos(k_ku) * aa);
	    sy = (double) (Math.sin(k_ku) * (lsz * wid));
	    // X Y が中点を中心にして座標（x_x,y_y）にする。
	    tox = (int) (sx * iax - sy * iay + mn_x);
	    toy = (int) (sx * iay + sy * iax + mn_y);
	    line((int)tox, (int)toy, (int)tox + 2, (int)toy);
	    k_ku -= kaku_sz;
	}
	if (moji != "") {
	    float mtox = (float) su_hen[651];
	    float mtoy = (float) su_hen[652];
	    // Drawing with false is used here only to measure the label width.
	    int xsz = print(false, (int) (0 - 0), (int) (0 - 0), moji);
	    iro_settei(moji_col);
	    fillRect((int) (mtox - xsz / 2) - 2, (int) (mtoy - mojiSize / 2),
		    xsz + 4, mojiSize);
	    iro_settei(col);
	    print(true, (int) (mtox - xsz / 2), (int) (mtoy + mojiSize / 2),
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
	float fr = (float) su_kei(ff[7]);
	float se = (float) su_kei(ff[8]);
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
	su_hen[d1] = (float) kakeru[1];
	su_hen[d2] = (float) kakeru[0];
    }

}
