package com.jalrelia.syakai_s_3;

import android.graphics.Paint;
import android.media.SoundPool;
import android.view.View;

public class dankeView extends View {

	// 描画一部--------------------------------------
	private int mojiSize; // 文字のサイズ

	private Paint paint;
	private int dentaku_n_yoko; // 計算機の背景の横のサイズ
	private int dentaku_n_tate; // 計算機の背景の縦のサイズ
	private String dentaku_n_iro; // 計算機の背景の色
	private int dentaku_nx; // 計算機の横の座標
	private int dentaku_ny; // 計算機の縦の座標
	private int dentaku_nyu_x; // 計算機入力文字の横の座標
	private int dentaku_nyu_y; // 計算機入力文字の縦の座標
	private int dentaku_nyu_moji_size; // 計算機入力文字の基本サイズ
	private String dentaku_nyu_moji; // 計算機で入力されている文字

	private int dentaku_bunsi_x; // 計算機分子の横の座標
	private int dentaku_bunbo_x; // 計算機分母の横の座標

	private int dentaku_ruto_x; // ルート記号の横の座標
	private int dentaku_ruto_y; // ルート記号の縦の座標

	private int dic_n_yoko;
	private int dic_n_tate;
	private String dic_n_iro;
	private int dic_nx;
	private int dic_ny;
	private int dic_nyu_moji_size;

	// ------------------------------------------
	private float[] su_hen; // データ内の数値を記録しておく場所

	private int dentaku_bun; // 分数の入力状態
	private String dentaku_bunsi_moji; // 計算機で生成されている分子
	private String dentaku_bunbo_moji; // 計算機で生成されている分母
	private int dentaku_ruto_1; // ルートの入力状態
	private int dentaku_ruto_2; // ルート内の分数の入力状態
	private String dentaku_ruto_moji; // 計算機で生成されているルート
	private int dentaku_sisu; // 指数の入力状態
	private String dentaku_sisu_moji; // 計算機で生成されている指数
	private int dentaku_sisu_x; // 指数の横の座標

	private String sentaku_num; // 選んでるのは何番か
	private int pr_ten; // +何点か
	private int nyu_ban; // 今何問目か
	private int nyu_ban_max; // 問題の問題数
	private String[] kusyo_kotae; // 問題をすべてここに保存しておく
	private boolean kai_idou; // 問題回答を移動させるか否か
	private boolean dic_scroll_ok; // 辞書スクロールをするかを決める
	private int scroll_start;

	private int seikai; // 回答が合っているか否か
	private int nyu_patan; // 1...計算機 2...手書き

	private int oto_gotou; // 不正解の音番号
	private int oto_seikai; // 正解の音番号
	private SoundPool soundPool;
	String bar_iro_back;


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
	public void touch_idou_kusyo(int moji){
		// moji 番の問題に移動する（スクロール位置は保つ）

		botan_cansel();

		gamen_fukki(20);

		// The scroll position is saved before scroll_in and restored afterwards, so moving to
		// another question does not reset where the list is scrolled.
		int sa = scroll_start;

		hosi_on_off(false,nyu_ban);

		scroll_in();

		scroll_start = sa;

		scroll_hyouji();

		nyu_ban = moji;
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
								int aaa = dentaku_bunbo_x - 1;
								int bbb = dentaku_ruto_y - 3;
								int ccc = dentaku_nyu_moji_size + 1;
								iro_settei(bar_iro_back);
								fillRect(aaa,bbb,ccc,ccc);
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
								dentaku_bunbo_moji = dentaku_bunbo_moji + "」";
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
				int qq = print(false,0,0,ma_a );
				// The text is measured first without drawing, then drawn centred in the
				// handwriting box using that width.
				print(true, dic_nx + dic_n_yoko / 2 -  qq/ 2, dic_ny + dic_n_tate / 2 - dic_nyu_moji_size/2,ma_a );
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

	private void setVolumeControlStream(int i) {}

}
