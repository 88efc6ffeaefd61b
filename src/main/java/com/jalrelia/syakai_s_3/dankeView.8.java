package com.jalrelia.syakai_s_3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class dankeView extends View {
	private Bitmap[] image=new Bitmap[30];
	private int[] image_width=new int[30];
	private int[] image_height=new int[30];
	private Bitmap[] taihi=new Bitmap[30];
	private int[] taihi_x=new int[30];
	private int[] taihi_y=new int[30];
	private int data_max;
	private boolean owari;
	private boolean owari_2=false;
	private int data_syori_num;
	private String[] data=new String[3000];
	private int[] raberu=new int[100];
	private int raberu_max;
	private int[] gosub_stoc_hairetu;
	private int gosub_stoc;
	private int[] while_stoc_hairetu;
	private int while_stoc;
	private float[] su_hen;
	private String[] ff;
	private Paint paint;
	private Canvas canvas;
	private Bitmap Gamen;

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
						String nazo=meirei_sakusei(data[kazu]);
						if(nazo.equals("IF")){
							// meirei_sakusei appears to refill ff[0] with the scanned line, so
							// nested block IFs are counted by the same empty-after-THEN test.
							if_malu=ff[0].indexOf("THEN");
							shori_1=ff[0].substring(if_malu+4);
							if(ku(shori_1).equals("")){
								number++;
							}
						}else if(nazo.equals("END_IF")||nazo.equals("ENDIF")){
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
						String nazo=meirei_sakusei(data[kazu]);
						if(nazo.equals("IF")){
							if_malu=ff[0].indexOf("THEN");
							shori_1=ff[0].substring(if_malu+4);
							if(ku(shori_1).equals("")){
								number++;
							}
						}else if(nazo.equals("ELSE")){
							if(number==0){
								data_syori_num=kazu;
								a=false;
							}
						}else if(nazo.equals("END_IF")||nazo.equals("ENDIF")){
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
		boolean nazo=false;
		if(and==-1&&or==-1){
			nazo=ronri(siki);
		}else if(and!=-1){
			boolean a=true;
			while(a){
				and=siki.indexOf("AND");
				if(and==-1){
					nazo=ronri(siki);
					a=false;
				}else{
					String daiiti=siki.substring(0, and);
					nazo=ronri(daiiti);
					if(!(nazo)){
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
					nazo=ronri(siki);
					a=false;
				}else{
					String daiiti=siki.substring(0, or);
					nazo=ronri(daiiti);
					if(nazo){
						a=false;
					}
					siki=siki.substring(or+2,siki.length());
				}
			}
		}
		return nazo;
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
		 // When no operator matches, lab stays -1 and the substring calls below fail after the
		 // error is reported.
		 if(lab==-1){
			 error_syori("論理式（==<>>=<=>><<）エラー");
		 }
		String[] hikaku_he=new String[2];
		int syu;
		hikaku_he[0]=siki.substring(0,lab);
		hikaku_he[1]=siki.substring(lab+2);
		int[] mojisuchi=new int[2];
		String[] si_hen=new String[2];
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
			}
		}
		if(mojisuchi[0]!=mojisuchi[1]){
			error_syori("論理エラー（数値と文字列は演算できません）");
		}
		boolean nazo=true;
		if(mojisuchi[0]==1){
			// 数値の時
			float a=su_kei(si_hen[0]);
			float b=su_kei(si_hen[1]);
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

		String wara;
		int kazu;
		int number_2;
		kazu=data_syori_num;
		number_2=0;
		boolean result=false;
		while(result==false){
			kazu++;
			if(kazu<=data_max){
				wara=meirei_sakusei(data[kazu]);
				if(wara.equals("IF")){
					int if_1=ff[0].indexOf("THEN");
					String if_2=ff[0].substring(if_1+4);
					if(ku(if_2).equals("")){
						number_2++;
					}
				}else if(wara.equals("END_IF")||wara.equals("ENDIF")){
					if(number_2!=0){
						number_2--;
					}else{
						data_syori_num=kazu;
						// Always true; ends the loop.
						result="IF".length()!=0;
					}
				}
			}else{
				result="IF".length()!=0;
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
			// After the error the loop still reads data[kazu] once past data_max before stopping.
			if(kazu>data_max){
				error_syori("SELECT_CASEに対応するEND_SELECTがありません．");
				result=false;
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
		String wara;
		int number_2=0;
		boolean result=true;
		while(result){
			kazu++;
			if(kazu>data_max){
				error_syori("SELECT_CASEに対応するEND_SELECTがありません．");
				result=false;
			}
			wara=meirei_sakusei(data[kazu]);
			if(wara.equals("SELECT_CASE")){
				number_2++;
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
				// The index picks ff[siteiban] after splitting the label list, so 1 selects the
				// first label; 0 or out of range is not checked.
				siteiban=(int)su_kei(haa);
				haa=ff[0].substring(souyu+4);
				bunkatu(haa);
				String nazo=ff[siteiban];
				raberu_search(nazo);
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
			String wara;
			boolean result=true;
			while(result){
				kazu++;
				// Only reports the error; the loop keeps reading beyond data_max.
				if(kazu>data_max){
					error_syori("WHILEに対応するWENDがありません．");
				}
				wara=meirei_sakusei(data[kazu]);
				if(wara.equals("WHILE")){
					number++;
				}else if(wara.equals("WEND")){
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
		float sikian1=su_kei(ff[1]);
		cont_num = (int)sikian1;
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
			canvas.drawBitmap(image[cont_num],src,dst,null);
		}else if(moji.equals("PICTURE_PRINT_2")){
			// 幅、高さ変更表示
			Rect src = new Rect(0,0,read_x_max,read_y_max);
			read_dx=(int)su_kei(ff[4]);
			read_dy=(int)su_kei(ff[5]);
			Rect dst=new Rect(read_x,read_y,read_x+read_dx,read_y+read_dy);
			canvas.drawBitmap(image[cont_num],src,dst,null);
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
			canvas.drawBitmap(image[cont_num],src,dst,null);
		}else if(moji.equals("PICTURE_PRINT_4")){
			// 拡大率変更表示
			Rect src = new Rect(0,0,read_x_max,read_y_max);
			float rituu_zen=su_kei(ff[4]);
			read_dx=(int)(image_x*rituu_zen);
			read_dy=(int)(rituu_zen*image_y);
			Rect dst=new Rect(read_x,read_y,read_x+read_dx,read_y+read_dy);
			canvas.drawBitmap(image[cont_num],src,dst,null);
		}else if(moji.equals("PICTURE_PRINT_5")){
			// 幅を指定し，縦横比を保って表示
			Rect src = new Rect(0,0,read_x_max,read_y_max);
			int width_zen=(int)su_kei(ff[4]);
			read_dx=width_zen;
			// Keeps aspect ratio, e.g. original 200x100 drawn at width 50 gives height 25.
			read_dy=image_y*read_dx/image_x;
			Rect dst=new Rect(read_x,read_y,read_x+read_dx,read_y+read_dy);
			canvas.drawBitmap(image[cont_num],src,dst,null);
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
}
