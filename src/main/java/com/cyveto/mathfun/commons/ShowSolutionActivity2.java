/*
 * Shows a worked mental-arithmetic solution for one question. onCreate reads the question text and
 * a caller tag from the launching intent's extras. It parses the operands out of the question
 * according to that tag and builds up to six display strings: the numbers, the base, the
 * differences, the left part, the right part and the full result. These strings are pushed into
 * the layout's text views at the end. The fields serve as scratch space for whichever switch case
 * runs, the helpers power, sqrtend, cbrtend and setpadding supply bases, last-digit hints and
 * layout, and the retry and next buttons lead back to the previous screen or on to LearnMenu.
 */
package com.cyveto.mathfun.commons;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.cyveto.mathfun.R;
import com.cyveto.mathfun.learn.LearnMenu;

public class ShowSolutionActivity2 extends Activity implements OnClickListener{
	public final static String Question = "QUESTION";
    int score=0;
	int coins=0;
	int levelcoin=0;
	int time=10000;
	/**
	 * Scratch values set by the case that runs: op1 and op2 are the operands, base1 is the base,
	 * and diff and diff2 are each operand minus the base. bp is the exponent from power and ssb is
	 * the multiple of the base. p1 and p2 are the tens and units of a root, and n1 is the leading
	 * part of a radicand.
	 */
	int bp,op1,op2,base1,diff,diff2,d1,d2,p1,p2,n1,n2,ans,ssb;
	
	/**
	 * Each string is copied into its own text view after the switch: t1 the numbers, t12 the base
	 * column, t13 the differences, t2 the left part, t3 the right part and t4 the full equation. A
	 * case that leaves one unassigned shows an empty view.
	 */
	String t1="", t12="", t13="", t2="", t3="", t4="";
	String question;   
	String  ttime;
	String answer;
	String caller;
	Button retry,next;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_show_solution2);
        
		Intent intent = getIntent();
        Bundle extras = intent.getExtras();
		
		TextView text1= (TextView) findViewById(R.id.text11);
		TextView text12= (TextView) findViewById(R.id.text12);
		TextView text13=(TextView) findViewById(R.id.text13);
		TextView text2= (TextView) findViewById(R.id.text22);
		TextView text3=(TextView) findViewById(R.id.text33);
		TextView text4= (TextView) findViewById(R.id.text44);
		
		Log.d("test-showsol", "show sol2");
		next = (Button) findViewById(R.id.next);
		retry = (Button) findViewById(R.id.retry);
        try{
        	next.setOnClickListener(this);
        	retry.setOnClickListener(this);
        }catch(Exception e){
        	e.printStackTrace();
        }
		
		// Without extras the fields keep their defaults. Bundle.getInt gives 0 for a missing key,
		// so with extras but no "time" entry, time becomes 0 rather than 10000.
		if (extras != null){
            score =  extras.getInt("score");
            coins =  extras.getInt("coins");
            time =  extras.getInt("time");
            question=extras.getString("question");
            caller=extras.getString("caller");
            levelcoin=extras.getInt("levelcoin");
        }
		
		// caller names the trick, and each case parses the question string its own way; an
		// unmatched tag leaves all six strings empty.
		switch (caller) {
		case "mul1119":  //11 to 19
			// The fixed positions expect two two-digit operands around a three-character
			// separator, as in 13 × 17.
			op1=Integer.parseInt(question.substring(0, 2)); 
			op2=Integer.parseInt(question.substring(5, 7)); 			
			base1=10;
			diff=op1-base1;
			diff2=op2-base1;
			t1="Numbers"+"\n"+op1+"\n× "+op2;
			t12="	Base	"+"\n	"+base1+"	"+"\n	"+base1+"	";
			t13="	Difference"+"\n	"+diff+"	"+"\n	"+diff2+"	";
			// A difference product of 10 or more carries its tens into the left part. Example: 13
			// × 17 gives diffs 3 and 7 and product 21, so the left is 13+7+2 = 22 and the right is
			// 1, giving 221. Example: 12 × 13 gives product 6 and left 15, giving 156.
			if(diff*diff2>=base1) {
				t2=op1+" + "+diff2   +"  | \n"+(op1+diff2)  +"  | \n"+(op1+diff2)+" + "+(diff*diff2/base1)  +"  | \n"+(op1+diff2+(diff*diff2/base1))  +"  | ";
				t3=" "+(op1-base1)+" × "+(op2-base1)   +"\n "+(diff*diff2) +"\n "+(diff*diff2%base1) +"\n "+(diff*diff2%base1);
			}else {
				t2=op1+" + "+diff2   +"  | \n"+(op1+diff2)  +"  | ";
				t3=" "+diff+" × "+diff2 +" \n "+diff*diff2;
			}	
			t4=op1+ " × "+op2+" = " +op1*op2;
			break;
		case "samebase":
			// The separator is taken as space, sign, space, so the second operand starts at d1+3.
			d1=question.indexOf(" ");  
			d2=question.length();  
			op1=Integer.parseInt(question.substring(0, d1));
			op2=Integer.parseInt(question.substring(d1+3, d2));
			// power rounds up near the next power of ten, so 112 and 88 both get base 100.
			bp=power(op1); 
			base1=(int)Math.pow(10,bp); 
			diff=op1-base1;
			diff2=op2-base1;
			t1="Numbers"+"\n"+op1+"\n× "+op2;
			t12="	Base	"+"\n	"+base1+"	"+"\n	"+base1+"	";
			t13="	Difference"+"\n	"+diff+"	"+"\n	"+diff2+"	";
			t4=op1+ " × "+op2+" = " +op1*op2;
			if(diff*diff2<0) {
				if(Math.abs(diff*diff2)>=base1) {
					// When the difference product is negative and at least one base in size, the
					// fewest whole bases that cover it are borrowed from the left part. Example:
					// 112 × 88 with base 100 gives diffs 12 and -12, product -144, borrow 2, left
					// 100-2 = 98, right 200-144 = 56; a product of -100 borrows 1.
					t2=op1+" + "+diff2   +"  | \n"+(op1+diff2)  +"  | \n"+(op1+diff2)+" - "+((Math.abs(diff*diff2)-1)/base1+1) +"  | \n"+(op1+diff2-((Math.abs(diff*diff2)-1)/base1  +1))  +"  | ";
					t3=" "+diff+" × "+diff2 +"\n "+(diff*diff2) +"\n "+((Math.abs(diff*diff2)-1)/base1+1)*base1+" - "+Math.abs(diff*diff2)   +"\n "+(((Math.abs(diff*diff2)-1)/base1+1)*base1-Math.abs(diff*diff2)<10?"0":"")+(((Math.abs(diff*diff2)-1)/base1+1)*base1-Math.abs(diff*diff2));
				}else {
					// A negative product smaller than the base borrows one base: the left drops by
					// 1 and the right becomes base minus the product. Example: 103 × 98 gives
					// diffs 3 and -2 and product -6, so the left is 101-1 = 100 and the right is
					// 100-06 = 94, giving 10094.
					t2=op1+" + "+diff2 +"  | \n"+(op1+diff2) +"  | \n"+(op1+diff2)+" - 1"+"  | \n"+(op1+diff2-1) +"  | ";
					// The right part must have bp digits, so the shown negative product is
					// zero-padded: one leading 0 for base 100 under 10 or base 1000 from 10 to 99.
					if(Math.abs(diff*diff2)<10 && base1==100 || Math.abs(diff*diff2)<100 &&Math.abs(diff*diff2)>=10 &&base1==1000){
						t3=" "+diff+" × "+diff2     +" \n -0"+Math.abs(diff*diff2) +"\n "+base1+" - 0"+Math.abs(diff*diff2)   +"\n "+(base1-Math.abs(diff*diff2));
					}else if(Math.abs(diff*diff2) <10 && base1==1000) {
						t3=" "+diff+" × "+diff2     +" \n -00"+Math.abs(diff*diff2) +"\n "+base1+" - 00"+Math.abs(diff*diff2)   +"\n "+(base1-Math.abs(diff*diff2));
					}else {
						t3=" "+diff+" × "+diff2     +" \n -"+Math.abs(diff*diff2) +"\n "+base1+" - "+Math.abs(diff*diff2)   +"\n "+(base1-Math.abs(diff*diff2)<10?"0":"")+(base1-Math.abs(diff*diff2));
					}
			    }
			}else {					
				// A product of at least one base carries product/base into the left and keeps
				// product%base on the right, with one leading 0 under 10. Example: 112 × 115 gives
				// diffs 12 and 15 and product 180, so the left is 127+1 = 128 and the right is 80,
				// giving 12880.
				if(Math.abs(diff*diff2)>=base1) {
					t2=op1+" + "+diff2 +"  | \n"+(op1+diff2) +"  | \n"+(op1+diff2)+" + "+(diff*diff2/base1) +"  | \n"+(op1+diff2+(diff*diff2/base1))  +"  | ";
					t3=" "+diff+" × "+diff2     +"\n "+(diff*diff2) +"\n "+(diff*diff2%base1<10?"0":"")+(diff*diff2%base1)  +"\n "+(diff*diff2%base1<10?"0":"")+(diff*diff2%base1);
				}else {
					t2=op1+" + "+diff2  +"  | \n"+(op1+diff2)  +"  | ";
					// A product below the base is zero-padded to bp digits. Example: 103 × 102
					// gives product 6, shown as 06, and left 105, giving 10506.
					if(Math.abs(diff*diff2)<10 && base1==100){
						t3=" "+diff+" × "+diff2   +" \n 0"+(diff*diff2);
					}else if(Math.abs(diff*diff2)<10 && base1==1000) {
						t3=" "+diff+" × "+diff2   +" \n 00"+(diff*diff2);
					}else if((diff*diff2)<100 && base1==1000) {
						t3=" "+diff+" × "+diff2   +" \n 0"+(diff*diff2);
					}else {
						t3=" "+diff+" × "+diff2   +" \n "+(diff*diff2);
					}	
				}
			}
			break;
		case "samesecbase":
			d1=question.indexOf(" ");  
			d2=question.length();  
			op1=Integer.parseInt(question.substring(0, d1));
			op2=Integer.parseInt(question.substring(d1+3, d2));
			bp=power(op1); 
			base1=(int)Math.pow(10,bp); 
			// ssb is the operand divided by its power-of-ten base and rounded, so the working base
			// is ssb × base1: 212 gives base 100 and ssb 2, and 48 gives base 10 and ssb 5. The
			// left part is ssb × (op1 + diff2), because (ssb·B + a)(ssb·B + b) = B·ssb·(op1 + b) +
			// ab.
			ssb=(int)Math.round(op1/(double)base1);
			diff=op1-ssb*base1;
			diff2=op2-ssb*base1;
			t1="Numbers"+"\n"+op1+"\n× "+op2;
			t12="	Working Base	"+"\n	"+ssb+" × "+base1+"	"+"\n	"+ssb+" × "+base1+"	";
			t13="	Difference"+"\n	"+diff+"	"+"\n	"+diff2+"	";
			t4=op1+ " × "+op2+" = " +op1*op2;
			if(diff*diff2<0) {
				if(Math.abs(diff*diff2)>=base1) {
					// With Java's truncating division, (p+1)/base1-1 is minus the number of bases
					// to borrow. For p = -144 and base 100: -143/100 = -1, then -2, so 2 are
					// borrowed; p = -100 gives 0-1, so 1 is borrowed. Example: 212 × 188 has diffs
					// 12 and -12, left 2×200-2 = 398 and right 200-144 = 56, giving 39856.
					t2=ssb+" × ("+op1+" + "+diff2   +") |\n"+ssb+" × ("+(op1+diff2)  +") |\n"+ssb*(op1+diff2)+"  | \n"+ssb*(op1+diff2)+" - "+(Math.abs((diff*diff2+1)/base1-1)) +"  | \n"+(ssb*(op1+diff2)+((diff*diff2+1)/base1-1))  +"  | ";
					t3=" "+diff+" × "+diff2 +"\n "+(diff*diff2) +"\n "+(diff*diff2) +"\n "+(Math.abs((diff*diff2+1)/base1-1)*base1)+" - "+Math.abs(diff*diff2)   +"\n "+((Math.abs((diff*diff2+1)/base1-1)*base1) -Math.abs(diff*diff2)<10?"0":"")+((Math.abs((diff*diff2+1)/base1-1)*base1) -Math.abs(diff*diff2));
				}else {
					// A smaller negative product borrows a single base, with the same zero padding
					// as samebase.
					t2=ssb+" × ("+op1+" + "+diff2 +") |\n"+ssb+" × ("+(op1+diff2) +") |\n"+ssb*(op1+diff2) +"  | \n"+ssb*(op1+diff2)+" - 1"+"  | \n"+(ssb*(op1+diff2)-1) +"  | ";
					if(Math.abs(diff*diff2) <10 && base1==100 || Math.abs(diff*diff2)<100 &&Math.abs(diff*diff2)>=10 &&base1==1000){
						t3=" "+diff+" × "+diff2     +" \n -0"+Math.abs(diff*diff2)   +" \n -0"+Math.abs(diff*diff2)   +" \n"+base1+" -0"+Math.abs(diff*diff2)  +" \n"+(base1-Math.abs(diff*diff2));
					}else if(Math.abs(diff*diff2)<10 && base1==1000) {
						t3=" "+diff+" × "+diff2     +" \n -00"+Math.abs(diff*diff2)   +" \n -00"+Math.abs(diff*diff2)   +" \n"+base1+" -00"+Math.abs(diff*diff2)  +" \n"+(base1-Math.abs(diff*diff2));
					}else {
						t3=" "+diff+" × "+diff2     +" \n -"+Math.abs(diff*diff2)   +" \n -"+Math.abs(diff*diff2)   +" \n"+base1+" -"+Math.abs(diff*diff2)  +" \n"+(base1-Math.abs(diff*diff2)<10?"0":"")+(base1-Math.abs(diff*diff2));
					}
			    }
			}else {					
				if(diff*diff2>=base1) {
					t2=ssb+" × ("+op1+" + "+diff2     +") |\n"+ssb+" × ("+(op1+diff2) +") |\n"+ssb*(op1+diff2)+"  | \n"+ssb*(op1+diff2)+" + "+(diff*diff2/base1)  +"  | \n"+(ssb*(op1+diff2)+(diff*diff2/base1)) +"  | ";
					t3=" "+diff+" × "+diff2     +"\n "+(diff*diff2) +"\n "+(diff*diff2)   +"\n "+(diff*diff2%base1<10?"0":"")+(diff*diff2%base1) +"\n "+(diff*diff2%base1<10?"0":"")+(diff*diff2%base1);
				}else {
					// Example without carry or borrow: 203 × 204 has ssb 2, diffs 3 and 4 and
					// product 12, so the left is 2×207 = 414 and the right is 12, giving 41412.
					t2=ssb+" × ("+op1+" + "+diff2   +") |\n"+ssb+" × ("+(op1+diff2)  +") |\n"+ssb*(op1+diff2)+"  | ";
					if(diff*diff2<10 && base1==100){
						t3=" "+diff+" × "+diff2   +" \n 0"+(diff*diff2)+" \n 0"+(diff*diff2);
					}else if(diff*diff2<10 && base1==1000) {
						t3=" "+diff+" × "+diff2     +" \n 00"+(diff*diff2)+" \n 00"+(diff*diff2);
					}else if((diff*diff2)<100 && base1==1000) {
						t3=" "+diff+" × "+diff2   +" \n 0"+(diff*diff2)+" \n 0"+(diff*diff2);
					}else {
						t3=" "+diff+" × "+diff2     +" \n "+(diff*diff2)   +" \n "+(diff*diff2);
					}	
				}
			}
			break;			
		case "onelinemul":
			d1=question.indexOf(" ");  
			d2=question.length();  
			op1=Integer.parseInt(question.substring(0, d1));
			op2=Integer.parseInt(question.substring(d1+3, d2));
			int a1,a2,a3,b1,b2,b3;
			int digits;
			// The digit count comes from op1 alone, and op2 is split the same way.
			if(op1/100>0) {
				digits=3; 
			}else {
				digits=2; 
			}
			base1=(int)Math.pow(10,bp); 
			t1=op1+ " × "+op2+" = ?";;
			t4=op1+ " × "+op2+" = " +op1*op2;
			if(digits==2) {
				a1=op1/10;
				a2=op1%10;
				b1=op2/10;
				b2=op2%10;	
				// Cross multiplication uses three columns: tens×tens, the cross sum and
				// units×units. The last row shows the product from the hundreds up, then its tens,
				// then its units. Example: 23 × 14 gives 2 | 11 | 12, then 3 | 2 | 2 for 322.
				t2=" "+a1+" × "+b1+"  |  "+a1+" × "+b2+" + "+a2+" × "+b1+"  |  "+a2+" × "+b2+"\n "+(a1*b1)+"  |  "+(a1*b2)+" + "+(a2*b1)+"  |  "+(a2*b2)+"\n "+(((op1*op2)/100))+"  |  "+(((op1*op2)%100)/10)+"  |  "+((op1*op2)%10);
			}else {
				a1=op1/100;
				a2=(op1/10)%10;
				a3=op1%10;
				b1=op2/100;
				b2=(op2/10)%10;
				b3=op2%10;
				// The three-digit form uses five columns of partial products. The product is then
				// split into its part from the ten-thousands up, followed by each lower digit.
				t2=" "+(a1*b1)+"  |  "+(a1*b2)+" + "+(a2*b1)+"  |  "+(a1*b3)+" + "+(a2*b2)+" + "+(a3*b1)+"  |  "+(a2*b3)+" + "+(a3*b2)+"  |  "+(a3*b3)+"\n "+(op1*op2/10000)+"  |  "+((op1*op2%10000)/1000)+"  |  "+((op1*op2%1000)/100)+"  |  "+(((op1*op2)%100)/10)+"  |  "+((op1*op2)%10);
			}
			text2.setGravity(Gravity.CENTER);
			t3="";
			// This trick has no separate right part, so the third view is hidden.
			text3.setVisibility(View.GONE);
			break;	
		case "sqend5":
			d1=question.indexOf("²");
			op1=Integer.parseInt(question.substring(0, d1));
			bp=1; 
			base1=10; 
			diff=5;
			t1=op1+"² = ?"; 
			t4=op1+ "² = " +op1*op1;
			// (op1-5)/10 is the number without its final 5; it is multiplied by its successor and
			// 25 is appended. Example: 35 gives 3 × 4 = 12, then 25, so 1225.
			t2=(op1-5)/10+" × "+((op1-5)/10+1)+"  | \n "+(op1-5)/10*((op1-5)/10+1)+"  | ";
			t3=" "+diff+"²\n "+diff*diff;
			break;	
		case "mulendsum10":
			d1=question.indexOf(" ");  
			d2=question.length();  
			op1=Integer.parseInt(question.substring(0, d1));
			op2=Integer.parseInt(question.substring(d1+3, d2));
			// diff is op1's units digit and diff2 is its complement to ten; the left part uses
			// only op1's tens times the next number. Example: 23 × 27 gives 2 × 3 = 6 and 3 × 7 =
			// 21, so 621. Example: 41 × 49 gives 20 and 09, so 2009.
			diff=op1%10;
			diff2=10-diff;
			t1=op1+ " × "+op2+" = ?";;
			t4=op1+ " × "+op2+" = " +op1*op2;
			t2=(op1-diff)/10+" × "+((op1-diff)/10+1)+"  | \n "+(op1-diff)/10*((op1-diff)/10+1)+"  | ";
			if((diff)*(diff2)<10) {
				t3=" "+diff+" × "+diff2   +"\n 0"+(diff)*(diff2);
			}else {
				t3=" "+diff+" × "+diff2   +"\n "+(diff)*(diff2);
			}		
			break;	
		case "numend5":
			d1=question.indexOf(" ");  
			d2=question.length();  
			op1=Integer.parseInt(question.substring(0, d1));
			op2=Integer.parseInt(question.substring(d1+3, d2));
			diff=5;
			t1=op1+ " × "+op2+" = ?";;
			t4=op1+ " × "+op2+" = " +op1*op2;
			// With tens parts a and b, the left part is a×b + (a+b)/2, and an even sum appends 25.
			// Example: 35 × 75 gives 21 + 5 = 26, so 2625.
			if(((op1-diff)/10+(op2-diff)/10)%2==0) {
				t2=(op1-diff)/10+" × "+(op2-diff)/10+" + ("+(op1-diff)/10+"+"+(op2-diff)/10+")/2"+" |\n "+((op1-diff)/10*((op2-diff)/10))+" + "+(((op1-diff)/10+(op2-diff)/10)/2)+"  | \n "+((op1-diff)/10*((op2-diff)/10)+(((op1-diff)/10+(op2-diff)/10)/2))+"  | ";
				t3=" "+diff+"²\n "+diff*diff+"\n "+diff*diff;
			}else {
				// An odd sum leaves a half, shown as a float. Its whole part goes to the left,
				// while the half becomes 50 added to 25 on the right. Example: 35 × 45 gives 12 +
				// 3.5, so the left is 15 and the right is 75, giving 1575.
				t2=(op1-diff)/10+" × "+(op2-diff)/10
					+" + ("+(op1-diff)/10+"+"+(op2-diff)/10+")/2"+" |\n "+((op1-diff)/10*((op2-diff)/10))+" + ("+(((op1-diff)/10+(op2-diff)/10)/2f)+") |\n "+((op1-diff)/10*((op2-diff)/10))+" + "+((((op1-diff)/10+(op2-diff)/10)/2))+"  | \n "+((op1-diff)/10*((op2-diff)/10)+(((op1-diff)/10+(op2-diff)/10)/2))+"  | ";
				t3=" "+diff+"²\n "+25+"\n "+(50)+" + "+25+"\n "+75;
			}
			break;	
		case "sq50":
			// Only the first two characters are read, so the operand must have two digits.
			op1=Integer.parseInt(question.substring(0, 2));
			base1=50;  
			diff=op1-base1;
			t1=op1+"² = ?";				
			t4=op1+ "² = " +op1*op1;
			// Squares near 50 use 25 + diff as the left part, since 50² is 25 hundreds; a diff² of
			// 100 or more carries. Example: 62 gives diff 12 and 37 + 1 = 38 with right 44, so
			// 3844. Example: 47 gives 22 and 09, so 2209.
			if(diff*diff>=base1*2) {
				t2=25+" + ("+diff   +") |\n"+(diff+25) +"  | \n"+(diff+25)+" + "+(diff*diff/(base1*2))  +"  | \n"+(diff+25+(diff*diff/(base1*2)))  +"  | ";
				t3=" "+diff+"²\n "+diff*diff  +"\n "+diff*diff+" - "+(diff*diff/(base1*2)*(base1*2)) +"\n "+(diff*diff-(diff*diff/(base1*2)*(base1*2)));
			}else {
				t2=25+" + ("+diff   +") |\n"+(diff+25)  +"  | ";
				if(diff*diff<10){
					t3=" "+diff+"²\n 0"+(diff*diff);
				}else {
					t3=" "+diff+"²\n "+(diff*diff);
				}		
			}
			break;	
		case "sq100":
			d1=question.indexOf("²");
			op1=Integer.parseInt(question.substring(0, d1));
			base1=100;
			diff=op1-base1;
			t1=op1+"² = ?";				
			t4=op1+ "² = " +op1*op1;
			// For squares near 100, the left is op1 + diff and the right is diff² in two digits,
			// with any hundreds carried. Example: 112 gives 124 + 1 = 125 and 44, so 12544.
			// Example: 97 gives 94 and 09, so 9409.
			if(diff*diff>=base1) {
				t2=op1+" + ("+diff   +") |\n"+(op1+diff) +"  | \n"+(op1+diff)+" + "+(diff*diff/base1)  +"  | \n"+(op1+diff+(diff*diff/base1))  +"  | ";
				t3=" "+diff+"²\n "+diff*diff  +"\n "+diff*diff+" - "+((diff*diff)/(base1)*base1) +"\n "+(diff*diff-(diff*diff)/(base1)*base1);
			}else {
				t2=op1+" + ("+diff   +") |\n"+(op1+diff)  +"  | ";
				if(diff*diff<10){
					t3=" "+diff+"²\n 0"+(diff*diff);
				}else {
					t3=" "+diff+"²\n "+(diff*diff);
				}		
			}
			break;	
		case "sq200":
			d1=question.indexOf("²");
			op1=Integer.parseInt(question.substring(0, d1));
			bp=power(op1); 
			base1=(int)Math.pow(10,bp);
			// This uses the same working base as samesecbase, and the left part is ssb × (op1 +
			// diff). Example: 212 gives base 100, ssb 2 and diff 12, so 2 × 224 = 448 plus a carry
			// of 1 from 144, with right 44, giving 44944.
			ssb=(int)Math.round(op1/(double)base1);
			diff=op1-ssb*base1;	
			t1=op1+"² = ?";				
			t4=op1+ "² = " +op1*op1;
			if(diff*diff>=base1) {
				t2=ssb+" × ("+op1+" + ("+diff+")) |\n"+ssb+" × ("+(op1+diff) +") |\n"+ssb*(op1+diff)+"  | \n"+ssb*(op1+diff)+" + "+((diff*diff)/(base1))  +"  | \n"+(ssb*(op1+diff)+diff*diff/base1)   +"  | ";
				t3=" "+diff+"²\n "+diff*diff   +"\n "+diff*diff+" - "+((diff*diff/base1)*base1)  +"\n "+ diff*diff+" - "+((diff*diff/base1)*base1) +"\n "+diff*diff%base1;
			}else {
				t2=ssb+" × ("+op1+" + ("+diff   +")) |\n"+ssb+" × ("+(op1+diff)  +") |\n"+ssb*(op1+diff)+"  | ";
				// The right part is padded to bp digits: with base 100, values under 1 get 00 and
				// under 10 get 0; with base 1000, under 10 get 00 and under 100 get 0. Example:
				// 203 gives 2 × 206 = 412 and 09, so 41209.
				if(diff*diff<Math.pow(10, bp-2)){
					t3=" "+diff+"²\n 00"+(diff*diff)+"\n 00"+(diff*diff);
				}else if(diff*diff<Math.pow(10, bp-1)) {
					t3=" "+diff+"²\n 0"+(diff*diff)+"\n 0"+(diff*diff);
				}else {
					t3=" "+diff+"²\n "+(diff*diff)+"\n "+(diff*diff);
				}
				
			}
			break;	
		case "sqrootper":
			d1=question.length();   
			// The first character is the root sign, so the radicand starts at index 1.
			op1= Integer.parseInt(question.substring(1, d1));
			// n1 is the radicand without its last two digits. It is bracketed between the squares
			// of p1 and p1+1, where p1 and p2 are the tens and units of the root from Math.sqrt.
			n1=op1/100;
			n2=op1%100;
			ans=(int)Math.sqrt(op1);
			p1=ans/10;
			p2=ans%10;
			t4= "√"+op1+" = "+String.valueOf(ans);
			t1= "√"+op1+" = ?";
			t2=""+(p1*p1)+" ("+p1+"²) < "+n1+" < "+ ((p1+1)*(p1+1))+" ("+(p1+1)+"²)"+" \nChoose the smaller number("+p1+") as the 1st part."+" \n\nAs the square ends in "+op1%10+", the number would end in either "+sqrtend(op1%10)+".\n";
			// Endings 5 and 0 allow only one last digit, so no choice sentence is appended;
			// otherwise a p2 below 5 points to the lower square. Example: √2809 has n1 28 and root
			// 53, and 25 < 28 < 36. Ending 9 gives 3 or 7, and 3 is chosen because 28 is nearer
			// 25.
			if(sqrtend(op1%10).equals("5")||sqrtend(op1%10).equals("0")) {
			}else {
				if(p2<5) {
					t2 += "Choose "+p2+", as "+n1+" is closer to "+p1*p1+"("+p1+"²)."; 
				}else {
					t2 += "Choose "+p2+", as "+n1+" is closer to "+(p1+1)*(p1+1)+"("+(p1+1)+"²)."; 
				}
			}
			setpadding(text2);
			t3="";
			text3.setVisibility(View.GONE);
			break;	
		case "cuberootper":
			d1=question.length();
			op1=Integer.parseInt(question.substring(1, d1));
			// Cube roots work on groups of three digits, so n1 drops the last three. Example:
			// ∛54872 has n1 54 and root 38, 27 < 54 < 64, and ending 2 gives 8.
			n1=op1/1000;
			n2=op1%1000;
			ans=(int)Math.cbrt(op1);
			p1=ans/10;
			p2=ans%10;
			t4= "∛"+op1+" = "+String.valueOf(ans);
			t1= "∛"+op1+" = ?";
			t2=""+(p1*p1*p1)+" ("+p1+"³) < "+n1+" < "+ ((p1+1)*(p1+1)*(p1+1))+" ("+(p1+1)+"³)"+" \nChoose the smaller number ("+p1+") as the 1st part."+" \n\nAs the cube ends in "+op1%10+","+" the number would end in "+cbrtend(op1%10)+".";
			// The font is loaded from the app's assets each time this case runs and applied to the
			// question, explanation and answer views.
			Typeface tf = Typeface.createFromAsset(getAssets(), "LinLibertine_RB.ttf"); 
			text1.setTypeface(tf);
			text2.setTypeface(tf) ;
			text4.setTypeface(tf);
			text2.setGravity(Gravity.LEFT);
			setpadding(text2);
			t3="";
			text3.setVisibility(View.GONE);
		}
		
		// Every case only sets strings; the views are filled once here, after the switch.
		text1.setText(t1);
		text12.setText(t12);
		text13.setText(t13);
		text2.setText(t2);
		text3.setText(t3);
		text4.setText(t4);
		
	}
	
    @Override
	public void onClick(View view) {
	    
        Intent resultIntent = new Intent();
        // retry returns to the previous screen through the back behaviour. next opens LearnMenu
        // with FLAG_ACTIVITY_CLEAR_TOP, which, when LearnMenu is already in the task, finishes the
        // activities above it, this one included.
        switch(view.getId()) {
        case R.id.retry:
            onBackPressed();
            break;
        case R.id.next: //next
        	Intent intent = new Intent(this,LearnMenu.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
           
            startActivity(intent);	 
            break;
        }
 	}
    
	// exponent of the power of ten used as base; rounds up when n is close to the next power
	public int power(int n) {
		// Example: log10(97) ≈ 1.987 has a fractional part over 0.9 and rounds to 2. log10(79) ≈
		// 1.898 stays at 1, and log10(112) ≈ 2.049 truncates to 2.
		int bp;
		if(Math.log10(n)-(int)Math.log10(n)>=0.9) {
		 	bp=(int)Math.round(Math.log10(n));
		}else {	
			bp=(int)Math.log10(n);
		}
		
		return bp;
	}
	
	/**
	 * Maps the last digit of a perfect square to the possible last digits of its root. Digits 2,
	 * 3, 7 and 8 give an empty string, since no square ends in them.
	 */
	public String sqrtend(int n){
 		String sqend="";
 		switch (n){
 		case 0: sqend="0";
 			break;
 		case 1: sqend="1 or 9";
 			break;
 		case 4: sqend="2 or 8";
 			break;
 		case 5: sqend="5";
 			break;
 		case 6: sqend="4 or 6";
 			break;
 		case 9: sqend="3 or 7";
 			break;
 		}
 		return sqend;
 	}
 	/**
 	 * Maps a cube's last digit to its root's: 0, 1, 4, 5, 6 and 9 map to themselves, 2 and 8 swap,
 	 * and 3 and 7 swap. Every digit from 0 to 9 is covered.
 	 */
 	public String cbrtend(int n){
 		String cbrtend="";
 		switch (n){
 		case 0:
 		case 1: 
 		case 4:
 		case 5:
 		case 6: 
 		case 9: cbrtend=String.valueOf(n);
 			break;
 		case 7: cbrtend="3";
 			break;
 		case 8: cbrtend="2";
 			break;
 		case 3: cbrtend="7";
 			break;
 		case 2: cbrtend="8";
 			break;
 		}
 		return cbrtend;
 	}
 	
	/**
	 * Converts 12 dp to pixels, rounding by adding 0.5 before truncating (density 2.0 gives 24
	 * px). It then pads left and right and left-aligns the text.
	 */
	public void setpadding(TextView text) {
		float scale = getResources().getDisplayMetrics().density;
		int px = (int) (12 * scale + 0.5f);
		text.setPadding(px, 0, px, 0);
        text.setGravity(Gravity.LEFT);
	}
 	
}
