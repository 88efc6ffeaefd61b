package com.jalrelia.syakai_s_3;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class dankeView extends View{
	private int dentaku_bun ;
	private String dentaku_bunbo_moji ;
	private int dentaku_bunbo_x ;
	private int dentaku_bunbo_y ;
	private String dentaku_bunsi_moji ;
	private int dentaku_bunsi_x ;
	private int dentaku_bunsi_y ;
	private String dentaku_n_iro ;
	private int dentaku_n_tate ;
	private int dentaku_n_yoko ;
	private int dentaku_num ;
	private int dentaku_nx ;
	private int dentaku_ny ;
	private String dentaku_nyu_moji ;
	private int dentaku_nyu_moji_size ;
	private int dentaku_nyu_x ;
	private int dentaku_nyu_y ;
	private int dentaku_ruto_1 ;
	private int dentaku_ruto_2 ;
	private String dentaku_ruto_moji ;
	private int dentaku_ruto_x ;
	private int dentaku_ruto_y ;
	private int dentaku_s_tate ;
	private int dentaku_s_yoko ;
	private int dentaku_sisu ;
	private int dentaku_sisu_x ;
	private int dentaku_sx ;
	private int dentaku_sy ;
	private String dentaku_waku_iro ;
	private int dic_bar ;
	private String dic_bar_cl1 ;
	private String dic_bar_cl2 ;
	private int dic_bar_long ;
	private String dic_cursoru_iro ;
	private int dic_cursoru_num ;
	private int dic_cursoru_tate ;
	private int dic_cursoru_yoko ;
	private int dic_d_tate ;
	private int dic_d_yoko ;
	private int dic_dx ;
	private int dic_dy ;
	private int dic_gyo ;
	private int dic_max ;
	private int dic_moji_size ;
	private int dic_n_tate ;
	private int dic_n_yoko ;
	private int dic_num ;
	private int dic_nx ;
	private int dic_ny ;
	private int dic_nyu_moji_size ;
	private int dic_s_tate ;
	private int dic_s_yoko ;
	private boolean dic_scroll_ok ;
	private int dic_start ;
	private int dic_sx ;
	private int dic_sy ;
	private int dic_unit ;
	private int hairetu_num ;
	private int nyu_patan ;
	private int sen_ban ;
	private String sentaku_num ;
	private boolean[] botan_ok = new boolean[100] ;
	private String[] botan_name = new String[100] ;
	private String[] botan_caption = new String[100] ;
	private float[] su_hen ;
	private String[] moji_hen ;
	private boolean kai_idou ;
	private int nyu_ban ;
	private int mon_nokori ;
	private int seikai ;
	String bar_iro_fore ;
	String bar_iro_back ;
	private String[] dic_list ;
	private String dic_waku_iro ;
	private String dic_n_iro ;
	private String dic_d_iro ;
	private Bitmap[] scroll_image ;
	private int scroll_start ;
	private int scroll_max ;
	private int scroll_x ;
	private int scroll_y ;
	private int scroll_width ;
	private int scroll_height ;
	private int scroll_gyo_su ;
	private String scroll_cl1 ;
	private String[] kusyo_kotae ;
	private int[] kusyo_iti_x ;
	private int[] kusyo_iti_y ;
	private int[] kusyo_x_max ;
	private Canvas canvas ;
	private int mojiSize ;
	private int mojiAida ;
	private Paint paint ;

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
				fillRect( dentaku_sisu_x + 1 , dentaku_bunbo_y + 2 , 2  ,
					dentaku_nyu_moji_size / 2 ) ;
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
				fillRect( dentaku_sisu_x + 1 , dentaku_bunsi_y + 2 , 2  ,
					dentaku_nyu_moji_size / 2 ) ;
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

}
