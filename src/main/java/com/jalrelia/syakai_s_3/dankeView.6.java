package com.jalrelia.syakai_s_3;

import android.content.Context;
import android.view.View;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class dankeView extends View {
    private String buy_rireki="buy_no";
	
	private int tangen_su;
	private String[] dai,file_Name,buy_ok;
	private String[] seiseki;

	private String[] moji_hen,ff;
	private float[] su_hen;
	
	private String[] da = new String[3000];
	private String[] data= new String[3000];
	private int data_max,raberu_max;//data，raberu配列に入っている最大要素番号
	private int[] raberu = new int[100];//data配列中のラベル行の場所
	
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
					if("＋－×÷".indexOf(antei,0)==-1){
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
		int black,hugou,kazu,ko;
		int[] gomi=new int[2];
		
		gomi[0]=1;//暫定最大公約数
		gomi[1]=1;//暫定最小公倍数
		if((sou_s == 0)||(sou_b == 0)){
			return gomi;
		}
		sou_s=Math.abs(sou_s);
		sou_b=Math.abs(sou_b);
		
		hugou=sou_s;
		black=sou_b;
		while(black>0){
			kazu=hugou;
			hugou=black;
			ko=kazu/hugou;
			black=kazu-ko*hugou;
		}
		gomi[0]=hugou;//最大公約数
		gomi[1]=Math.abs(sou_s)*Math.abs(sou_b)/hugou;//最小公倍数
		return gomi;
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
			out = getContext().openFileOutput("seiseki.txt", 0);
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
		String temp,black,label,hen;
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
			black=data[raberu[s]];
			for(kazu=s+1;kazu<=raberu_max;kazu++){
				hen=data[raberu[kazu]];
				if(black.equals(hen)==true){
					return hen + " ラベルが重なっています．";
				}
			}
		}
		
		return "";
	}

}
