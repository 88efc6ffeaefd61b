package com.jalrelia.syakai_s_3;
import android.graphics.Paint;
import android.view.View;

public class dankeView extends View {
    private Paint paint;
    private String[] ff;//プログラムで使う変数など
    private String[] moji_hen;//プログラムで使う変数
    private float[] su_hen;//プログラムで使う変数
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
        String ss1,ss2,n,wer;
        int p;
        n="";
        for(int i=0; i<ss.length(); i++) {
            ss1=ss.substring(i,i+1);
            switch(ss1) {
                case "<"://タグ調査
                    p=ss.indexOf(">",i+1);
                    ss2=ss.substring(i+1,i+2);
                    wer=ss.substring(i,p+1);
                    if (ss2.equals("↑") || ss2.equals("↓")) {
                        n=n+wer;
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
        String m = "",n="",ew="",t1, t2,wwwe;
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
                wwwe=siki_syori_2(--x,n,m);
                ss=t1+wwwe+t2;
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
                    su_hen[x]=(float)Math.abs(su_kei(m));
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
                    su_hen[x]=(float)(int)su_kei(m);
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
                    su_hen[x]=(float)moji_kei(m).length();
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
        if (ns.equals("")){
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
            if (p == -1) {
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
}
