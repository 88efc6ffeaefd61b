package com.jalrelia.syakai_s_3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

	public class dankeView extends View 

	{
		private Activity mActvity;

		private Bitmap Gamen;

		private Canvas canvas;
		private Rect Src, Dst;
		private int mojiSize,mojiAida;
		private Paint paint;
		private boolean debug_mode=false;

		private String buy_rireki="buy_no";//"buy_ok","buy_no")

		private int sen_ban,tangen_bangou,nyu_patan,hairetu_num;
		private String seiseki[];
		private String dai[];
		private String buy_ok[];

		private int tangen_gyo_Height,tangen_y,tangen_gyo_Su,tangen_su,tangen_ue,tangen_page_Last;



		private Point p = new Point();

		private String sentaku_num,sentaku_cap="";

        private boolean owari;

		private boolean touch_ok=false;

		private int patan_mode;

		private boolean[] botan_ok = new boolean[100];

		private String[] botan_file = new String[100];
		private String[] file_Name;
		private String[] moji_hen,ff;

		//ボタンの配列変数
		private int botan_x[] = new int[100];
		private int botan_y[] = new int[100];
		private int botan_width[] = new int[100];
		private int botan_height[] = new int[100];

		private String botan_name[] = new String[100];
		private String botan_caption[] = new String[100];
		private int botan_size[] = new int[100];
		private String botan_forecolor[] = new String[100];
		private String botan_backcolor[] = new String[100];

		private Bitmap botan_img[] = new Bitmap[100];
		private Bitmap botan_taihi[] = new Bitmap[100];

		private String buy_nedan="(800円)";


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
						// Only an upper bound is checked; a touch above the list gives a small or
						// negative index, which then reaches file_Name, buy_ok and dai.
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
								String body_kage=data_file_yomu(tangen_file);
								// data_file_yomu returns an empty string on success and the error
								// text otherwise, so the script runs only on an empty result.
								if(body_kage.equals(""))
								{//読み込みエラーが起こらなかった時だけ、スクリプトを実行させる
									hensu_syokika();
									data_syori();
								}
								else
								{//エラーが起きたのでエラー処理を実行する
									error_syori(body_kage);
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
		public void botan_taihi(boolean syakushu,int b_bangou)
		{
			int x=botan_x[b_bangou]-1;
			int y=botan_y[b_bangou]-1;
			int width=botan_width[b_bangou]+2;
			int height=botan_height[b_bangou]+2;

			if(syakushu)
			{
				botan_taihi[b_bangou] = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
				Canvas truck=new Canvas(botan_taihi[b_bangou]);

				Rect from,to;

				from=new Rect(x,y,x+width,y+height);
				to=new Rect(0,0,width,height);
				truck.drawBitmap(Gamen, from, to, null);
			}
			else//背景を復帰させる
			{

				Rect from,to;
				from=new Rect(0,0,width,height);
				to=new Rect(x,y,x+width,y+height);
				canvas.drawBitmap(botan_taihi[b_bangou], from, to, null);


			}

		}


		public void botan_hyouji(int b_bangou,boolean syakushu)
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
						botan_waku(syakushu,botan_x[b_bangou],botan_y[b_bangou],botan_width[b_bangou],botan_height[b_bangou],botan_forecolor[b_bangou],botan_backcolor[b_bangou],botan_name[b_bangou]);
						moji_font_taihi(false);//フォントの幅対策
					}
					else
					{//背景画像を使う時
						botan_hyouji_2(b_bangou,syakushu);
					}

				}

			}

		}

		public void botan_waku(boolean syakusyu,int x, int y,int width,int height,String moji_iro,String waku_iro,String moji)
		{
			// Calling print with false draws nothing and only measures the text width, which is
			// used to centre the text horizontally.
			int mojiHosei=print(false,0,0,moji);
			int mojiX=width/2+x-mojiHosei/2;
			int mojiY=height/2+y-mojiSize/2;

			// True draws the raised state, with a white inner edge and black bottom and right
			// edges. False draws the pressed state, with a dark top-left edge and the text moved
			// 2px right and down.
			if(syakusyu==true)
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

		public void botan_hyouji_2(int b_bangou,boolean syakusyu)
		{

			Rect from,to;
			int e,j;
			if(syakusyu)
			{
				e=0;
				j=0;
			}
			else
			{
				e=0;
				j=botan_height[b_bangou];
			}

			// The button image holds a state per band of the button height. Note that the raised
			// case gives a source rectangle zero pixels tall.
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


	}
