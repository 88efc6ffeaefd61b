package com.jalrelia.syakai_s_3;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class dankeView extends View {

	private Paint paint;

    private int mojiSize;
	private boolean debug_mode=false;

	private String buy_rireki="buy_no";

    private String[] seiseki;
    private String[] dai;
    private String[] buy_ok;

	private Point dis=new Point(); //実画面の大きさ
	private int Gamen_Width,Gamen_Height;//スマホ解像度の幅と高さ
	private boolean click_on=true;


	private boolean touch_ok=false;

	private int oto_beep;
	private SoundPool soundPool;

	private Point p=new Point();
	private Point p_scroll=new Point();


    private boolean[] botan_ok=new boolean[100];
	private int[] botan_x=new int[100];
	private int[] botan_y=new int[100];
	private int[] botan_width=new int[100];
	private int[] botan_height=new int[100];
	private String[] botan_caption=new String[100];

	private int patan_mode;//0:単元選択メニュー　1:テスト
	private String sentaku_num;
	private int sen_ban;

	// 単元一覧の表示位置と大きさ
	private int tangen_x,tangen_y,tangen_Width,tangen_Height,tangen_haba;
	private int tangen_gyo_Height,tangen_gyo_Su,tangen_moji_size,tangen_dai_size;
	private int tangen_su,tangen_ue,tangen_bangou,tangen_page_Last;

	// ディクショナリーの表示位置とカーソル
	private boolean dic_scroll_ok;
	private int dic_dx,dic_dy,dic_d_yoko,dic_d_tate;
	private int dic_unit,dic_gyo,dic_max,dic_start;
	private int dic_cursoru_num,dic_cursoru_tate;

	// 問ごとの答えの配列
	private String[] kusyo_kotae;

	// 問ごとの答え位置のｘ座標、ｙ座標、問のx最大値
	private int[] kusyo_iti_x,kusyo_iti_y,kusyo_x_max;
	private int scroll_ax,scroll_ay,scroll_bx,scroll_by;//スクロールメニュー座標
	// スクロール中かの判定、
	private boolean scroll_ok;
    // スクロール行の最大数
    private int scroll_gyo_su;
	//スクロール１マスの大きさ、
    private int scroll_unit;
    //スクロール行の最大値
    private int scroll_max;
    // スクロールキャッチ行
    private int scroll_start;
    //スクロールｘ座標、ｙ座標、マスの文字高さ、スクロールバーの長さ
	private int scroll_x,scroll_y,scroll_height,scroll_bar;

	private boolean kai_idou;
	//解答場所と最後の問の配列添え字、解答場所の最大数
	private int nyu_ban,nyu_ban_max;
	Handler mHandler;


    public void tangen_hyouji(){

        int kounan2,eki;

        int hansyu_ban;
        int eki_x,eki_y;

        String moji;


        hansyu_ban=2;

        // The width of the number and score columns comes from the text size. With
        // tangen_moji_size 20 and hansyu_ban 2, kounan2 = 20*3+10 = 70, and eki, the title column,
        // takes the rest of tangen_Width after five such columns.
        kounan2=tangen_moji_size*(1+hansyu_ban)+10;
        eki=tangen_Width-kounan2*5;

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

         fillRect( xx+kounan2,yy+tangen_gyo_Height,
         tangen_Width-kounan2,tangen_Height-tangen_gyo_Height);

        //////////////////////////////
        //      !!!座標準備!!!     //
        //////////////////////////////



        iro_settei("black");

        //単元名の横線

          xx=tangen_x;
          eki_x=tangen_Width+xx+1;
          eki_y=yy;
          int oa;

        // Draws tangen_gyo_Su+2 lines. That covers the header row and one line below every detail
        // row.
        for (int jj = 0; jj <= tangen_gyo_Su+1; jj++) {
            oa = eki_y + (tangen_gyo_Height * jj);
            line(xx, oa, eki_x, oa);
        }

        //////////////////////////////////////////////////////////
        //      !!!単元名の縦線!!!     //
        //////////////////////////////////////////////////////////

        int[] tate_xx={tangen_x,tangen_x+kounan2,
  		        		tangen_x+kounan2+eki,
        	          	tangen_x+kounan2*2+eki,
        	          	tangen_x+kounan2*3+eki,

        	          	tangen_x+kounan2*4+eki,
        	          	tangen_x+kounan2*5+eki,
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
		int kkkk=-1;
		Point box=new Point();
		int cbox,cbox2;

		String moji;

		moji=sentaku_num;
		findcen:
		for(;;){
			// sentaku_num must be a list of button indexes, each ending in "/", such as "0/3/5/".
			// Only buttons in that list are tested, in list order, and the first hit wins. A
			// string with no "/" would make substring fail.
			cbox=moji.indexOf("/",0);
	    	cbox2=Integer.parseInt(moji.substring(0,cbox));
	    	if(botan_ok[cbox2]==true){
				box.x=botan_x[cbox2]; box.y=botan_y[cbox2];
				if(p.x>=box.x && p.x<=box.x+botan_width[cbox2] &&
					p.y>=box.y && p.y<=box.y+botan_height[cbox2]){
		    			kkkk=cbox2; break findcen;
				}
	    	}
			moji=moji.substring(cbox+1);
			if(moji.equals("")) break findcen;
		}
		return kkkk;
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
		boolean kuri2=true;
		int xxx,yyy,kkkk=-1,aaaaa=0;
		String moji;


		// Answer positions are in content coordinates, so the scrolled height is subtracted to
		// compare them with the screen.
		aaaaa=scroll_height*scroll_start;

		recheck:
		for(;;){
			kkkk++;
			// Checks slots 0 through nyu_ban_max in order and skips "@" entries. Returns the first
			// slot whose box holds the point, or -1.
			moji=kusyo_kotae[kkkk];
			xxx=scroll_x+kusyo_iti_x[kkkk];
			yyy=scroll_y+kusyo_iti_y[kkkk]-aaaaa;
			if(moji.equals("@")==false){
				if(px>=xxx && px<=xxx+kusyo_x_max[kkkk]){
					if(py>=yyy && py<=yyy+mojiSize){
						kuri2=false;
						break recheck;
					}
				}
			}
			if(kkkk==nyu_ban_max) break;
		}

		if(kuri2==true)
			kkkk=-1;

		return kkkk;
	}


	public boolean scroll_up_down(int x,int y){
		boolean kkkk=false;

		// The hit area reaches scroll_bar past scroll_bx, so the scroll bar is included. Both
		// edges count as inside.
		if(x>=scroll_ax && x<=scroll_bx+scroll_bar && y>=scroll_ay && y<=scroll_by) kkkk=true;
		return kkkk;
	}

	public boolean dic_scroll_up_down(int x,int y){
		boolean kkkk=false;

		// Unlike scroll_up_down, the edges are excluded here.
		if(x>dic_dx && x<dic_dx+dic_d_yoko && y>dic_dy && y<dic_dy+dic_d_tate) kkkk=true;
		return kkkk;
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


}
