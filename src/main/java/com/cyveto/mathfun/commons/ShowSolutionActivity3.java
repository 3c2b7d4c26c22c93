/*
 * Shows a worked, column-by-column solution for a product of two numbers or for a cube, with the
 * kind of solution chosen by the "caller" extra. onCreate parses the "question" extra and picks a
 * power-of-ten base with power. It splits each operand into a multiple of that base plus a
 * difference, and fills t1–t5 with the intermediate steps. part2, part3, part31 and part4 cut the
 * true result into leading, middle and trailing digit groups, so each column ends in its matching
 * slice, and intToString restores leading zeros. onClick returns to LearnMenu or goes back.
 */
package com.cyveto.mathfun.commons;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyveto.mathfun.R;
import com.cyveto.mathfun.learn.LearnMenu;

public class ShowSolutionActivity3 extends Activity implements View.OnClickListener {
	
	
	/**
	 * Operands, base exponents, bases, multiples of the base (ssb, ssb2 = operand / base rounded)
	 * and differences from that multiple, all rewritten by whichever switch case runs in onCreate.
	 */
	int bp,bp2,base,base2,ssb,ssb2,op1,op2,n1,n2,d1,d2,diff,diff2;
	Button next,retry;
	String s2;
	public static final String Question = "QUESTION";
	int score=0,coins=0,time=10000,levelcoin;
	String ttime;
	String answer;
	String caller, question;
	/**
	 * Step texts copied to the seven text views at the end of onCreate; a case that never sets one
	 * leaves that view showing an empty string.
	 */
	String t1="",t12="",t13="",t2="",t3="",t4="",t5="";
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_solution3);
		
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		TextView text11 = (TextView) findViewById(R.id.text11);
		TextView text12 = (TextView) findViewById(R.id.text12);
		TextView text13 = (TextView) findViewById(R.id.text13);
		TextView text22 = (TextView) findViewById(R.id.text22);
		TextView text33 = (TextView) findViewById(R.id.text33);
		TextView text44 = (TextView) findViewById(R.id.text44);
		TextView text55 = (TextView) findViewById(R.id.text55);
	    
	    
		Log.d("test-showsol", "called at least...");
		
		
		
		next = (Button) findViewById(R.id.next);
		retry = (Button) findViewById(R.id.retry);
		try {
			next.setOnClickListener(this);
			retry.setOnClickListener(this);
			
			 	} 
		catch (Exception e) {e.printStackTrace();} 
		 
		
		// caller and question are set only here, and the switch below reads caller.
		if (extras != null) {
			 System.out.print(extras);
			score = extras.getInt("score");
			coins = extras.getInt("coins");
			time = extras.getInt("time");
				question = extras.getString("question");
				caller = extras.getString("caller");
				levelcoin = extras.getInt("levelcoin");
			}
		switch(caller) {
			case "diffsecbase" :{
        		String q = question;
        		// The question is expected as "<op1> × <op2>": d1 is the first space and op2
        		// begins three characters later, past " × ".
        		d1 = q.indexOf(" ");
        		d2 = q.length();
        		op1 = Integer.parseInt(q.substring(0,d1));
        		op2  = Integer.parseInt(q.substring(d1+3,d2));
        		
        		bp  = power(op1);
        		// Each operand is split around a base that is a power of ten; e.g. op1 = 48 gives
        		// bp 1 (log10 48 has fraction 0.68, below 0.9), base 10, ssb 5 and diff -2.
        		base = (int) Math.pow(10, bp);
        		ssb = (int) Math.round((double)op1/base);
        		ssb2 = (int) Math.round((double)op2/base);
        		diff = op1 - ssb*(base);
        		diff2 = op2 - ssb2*(base);
    		
        		t1 = "Numbers"+"\n"+op1+"\n"+"\u00D7 "+op2;
        		t12 = "\tWorking Base"+ "\t\n"+"\t"+ssb+" \u00D7 "+base+"\t" +"\n"+"\t"+ssb2+" \u00D7 "+base+"\t";
        		t13 = "\tDifference"+ "\n"+"\t"+diff+"\t" +"\n"+"\t"+diff2+"\t";
        		
        		t5 = op1+" \u00D7 "+op2+" = "+op1*op2;
        		// Leading column: ssb × ssb2, then part2 gives the real digits above the last
        		// 2·bp. Example 48 × 52: ssb 5 and 5, diff -2 and 2, product 2496, so the column
        		// reads 25 and then ends in 24.
        		t2 = ssb+" \u00D7 "+ssb2+"  | \n" + ssb*ssb2 +"  | \n"+ ssb*ssb2 +"  | \n"+part2(op1*op2,bp)+"  | ";
        		// Middle column: cross terms ssb·diff2 + ssb2·diff, which is 5·2 + 5·(-2) = 0 for
        		// 48 × 52. The column then ends in part3's bp-digit slice, "9" for 2496.
        		t3 = " "+ssb+" \u00D7 "+diff2 +" + "+ssb2 +" \u00D7 "+ diff+"  | \n "+ ssb*diff2 +" + "+ ssb2*diff+"  | \n "+ (ssb*diff2+ssb2*diff)+"  | \n"+ part3(op1*op2,bp)+"  | "; 
        		// Last column: diff·diff2 (-4 for 48 × 52), then part4's last bp digits, "6", so
        		// the three endings read 24 9 6.
        		t4 = " "+diff+" \u00D7 "+diff2+"\n "+ diff*diff2 +"\n "+ diff*diff2 +"\n" + part4(op1*op2,bp);
			
        	
        		break;}
			case "diffbase": {
                	String q = question;
            		d1 = q.indexOf(" ");
            		d2 = q.length();
            		op1 = Integer.parseInt(q.substring(0,d1));
            		op2  = Integer.parseInt(q.substring(d1+3,d2));
            		
            		bp  = power(op1);
            		bp2  = power(op2);
            		base = (int) Math.pow(10, bp);
            		base2 = (int) Math.pow(10, bp2);
            		
            		Log.d("test bp", "op1:"+op1+" op2: "+op2+" bp: "+bp+" bp2: "+bp2+" base: "+base+" base2: "+base2);
            		
            		// Here each operand is compared with its own plain power of ten, without a
            		// multiplier.
            		diff = op1 - base;
            		diff2 = op2 - base2;
        		
            		// n1 keeps op1's leading digits and drops its last bp−bp2 digits, which go to
            		// n2 and s2. Example 1003 × 97: bp 3, bp2 2, base 1000 and 100, diff 3, diff2
            		// -3, n1 100, s2 "3".
            		n1 = Integer.parseInt(q.substring(0,d1-(bp-bp2)));
            		n2 = Integer.parseInt(q.substring(d1-(bp-bp2),d1));
            		s2 = q.substring(d1-(bp-bp2),d1);
            		
            		t1 = "Numbers"+"\n"+op1+"\n"+"\u00D7 "+op2;
            		t12 = "\tBase"+ "\t\n"+"\t"+base+"\t" +"\n"+"\t"+base2+"\t";
            		t13 = "\tDifference"+ "\n"+"\t"+diff+"\t" +"\n"+"\t"+ (diff2)+"\t";
            
            		t5 = op1+" \u00D7 "+op2+" = "+op1*op2;
            		// For 1003 × 97: n1 + diff2 = 97, and 97291 / 1000 = 97.
            		t2 = n1+" + "+diff2+"  | \n" + (n1+diff2) +"  | \n"+ op1*op2/base +"  | ";
            		// part31(97291, 3, 2) gives the single digit above the last two, "2".
            		t3 = " "+s2+"  | \n "+ s2+"  | \n"+ part31(op1*op2,bp,bp2) +"  | "; 
            		// The last group uses bp2 digits: part4(97291, 2) is "91", giving 97 2 91.
            		t4 = " "+diff+" \u00D7 "+diff2 +"\n "+ (diff*diff2)+"\n"+ part4(op1*op2,bp2);
            		break;
            	}
			case "diffbasessb" : {
				String q = question;
        		d1 = q.indexOf(" ");
        		d2 = q.length();
        		op1 = Integer.parseInt(q.substring(0,d1));
        		op2  = Integer.parseInt(q.substring(d1+3,d2));
        		
        		bp  = power(op1);
        		bp2  = power(op2);
        		base = (int) Math.pow(10, bp);
        		base2 = (int) Math.pow(10, bp2);
        		ssb = (int) Math.round((double)op1/base);
        		diff = op1 - ssb*(base);
        		// Both differences use the same multiplier ssb, taken from op1.
        		diff2 = op2 - ssb*(base2);
        		n1 = Integer.parseInt(q.substring(0,d1-(bp-bp2)));
        		n2 = Integer.parseInt(q.substring(d1-(bp-bp2),d1));
        		s2 = q.substring(d1-(bp-bp2),d1);
        		
        		t1 = "Numbers"+"\n"+op1+"\n"+"\u00D7 "+op2;
        		t12 = "\tWorking Base"+ "\t\n"+"\t"+ssb+" \u00D7 "+base+"\t" +"\n"+"\t"+ssb+" \u00D7 "+base2+"\t";
        		t13 = "\tDifference"+ "\n"+"\t"+diff+"\t" +"\n"+"\t"+ (diff2)+"\t";
        	
        		t5 = op1+" \u00D7 "+op2+" = "+op1*op2;
        		t2 = ssb+" \u00D7 ("+n1+" + "+diff2 +") |\n"+ ssb +" \u00D7 "+(n1+diff2)+"  | \n" + ssb*(n1+diff2) +"  | \n"+ op1*op2/base +"  | ";
        		t3 = " "+ssb+" \u00D7 "+s2 +"  | \n "+ ssb*n2 +"  | \n "+ ssb*n2 +"  | \n"+ part31(op1*op2,bp,bp2) +"  | "; 
        		// When |diff·diff2| has fewer than bp2 digits, one zero is put after the sign.
        		// Example: bp2 = 2 and a product of -6 shows "-06".
        		if (Math.abs(diff*diff2)<Math.pow(10,bp2-1)){
        			if (diff*diff2<0)
        				t4 = " "+diff+" \u00D7 "+diff2 +"\n -0"+ Math.abs(diff*diff2)+"\n -0"+ Math.abs(diff*diff2);
        			else
        				t4 = " "+diff+" \u00D7 "+diff2 +"\n 0"+ (diff*diff2)+"\n 0"+ diff*diff2;
        		}
        		else
        			t4 = " "+diff+" \u00D7 "+diff2 +"\n "+ (diff*diff2)+"\n "+ diff*diff2;
        		
        		// The true last bp2 digits of the product always close the column, whichever
        		// branch built t4.
        		t4 = t4+"\n"+part4(op1*op2,bp2);
        		
        		break;
            	}
			case "diffbasedsb": {
				String q = question;
        		d1 = q.indexOf(" ");
        		d2 = q.length();
        		op1 = Integer.parseInt(q.substring(0,d1));
        		op2  = Integer.parseInt(q.substring(d1+3,d2));
        		
        		bp  = power(op1);
        		bp2  = power(op2);
        		base = (int) Math.pow(10, bp);
        		base2 = (int) Math.pow(10, bp2);
    		
        		ssb = (int) Math.round((double)op1/base);
        		ssb2 = (int) Math.round((double)op2/base2);
        		diff = op1 - ssb*(base);
        		diff2 = op2 - ssb2*(base2);
    		
        		// With equal exponents there is no middle digit group. n2 is set to 0 and text33
        		// is hidden, and n1 below takes all of op1 because bp−bp2 is 0.
        		if (bp==bp2){
        			n2 = 0;
        			text33.setVisibility(TextView.GONE);}
        		else 
        			n2 = Integer.parseInt(q.substring(d1-(bp-bp2),d1));
        		
        		n1 = Integer.parseInt(q.substring(0,d1-(bp-bp2)));
        		
        		t1 = "Numbers"+"\n"+op1+"\n"+"\u00D7 "+op2;
        		t12 = "\tWorking Base"+ "\t\n"+"\t"+ssb+" \u00D7 "+base+"\t" +"\n"+"\t"+ssb2+" \u00D7 "+base2+"\t";
        		t13 = "\tDifference"+ "\n"+"\t"+diff+"\t" +"\n"+"\t"+ (diff2)+"\t";
        		t5 = op1+" \u00D7 "+op2+" = "+op1*op2;
        		t2 = ssb2+" \u00D7 "+n1+" + "+ssb+" \u00D7 "+ diff2+"  | \n" + ssb2*n1+" + "+ssb*diff2 +"  | \n" + (ssb2*n1+ssb*diff2) +"  | \n"+ op1*op2/base +"  | ";
        		t3 = " "+ssb2+" \u00D7 "+n2 +"  | \n "+ ssb2*n2 +"  | \n "+ ssb2*n2+"  | \n"+ part31(op1*op2,bp,bp2) +"  | "; 
        		if (Math.abs(diff*diff2)<Math.pow(10,bp2-1)){
        			if (diff*diff2<0)
        				t4 = " "+diff+" \u00D7 "+diff2 +"\n -0"+ Math.abs(diff*diff2)+"\n -0"+ Math.abs(diff*diff2);
        			else
        				t4 = " "+diff+" \u00D7 "+diff2 +"\n 0"+ (diff*diff2)+"\n 0"+ diff*diff2;
        		}
        		else
        			t4 = " "+diff+" \u00D7 "+diff2 +"\n "+ (diff*diff2)+"\n "+ diff*diff2;
        		t4 = t4+"\n"+part4(op1*op2,bp2);
        		
        		
        		
        		break;
    		}
			case "cubes100": {
    	
        		String q = question;
        		// Cube questions read "<n>³", so the number is everything before the superscript
        		// three.
        		d1 = q.indexOf("\u00B3");
        		
        		op1 = Integer.parseInt(q.substring(0,d1));
        		
        		// The base is fixed at 100 here. Example 104: diff 4, leading 100 + 12 = 112,
        		// middle 3·16 = 48, last 64. 104³ = 1124864 splits by part2, part3 and part4 into
        		// 112 48 64.
        		bp  = 2;
        		base = 100;
        		diff = op1 - base;
        		
    		
        		t1 = op1+"\u00B3 = ?";
        		t5 = op1+"\u00B3 = "+op1*op1*op1;
        		t2 = base+" + 3 \u00D7 ("+diff+") |\n"+ base +" + "+3*diff+"  | \n" + (base+3*diff) +"  | \n"+ part2(op1*op1*op1,bp) +"  | ";
        		t3 = " 3 \u00D7 "+diff +"\u00B2 |\n 3 \u00D7 "+ diff*diff +"  | \n "+ 3*diff*diff+"  | \n"+ part3(op1*op1*op1,bp) +"  | "; 
        		t4 = diff+"\u00B3\n "+ diff*diff*diff +"\n "+ diff*diff*diff+"\n"+ part4(op1*op1*op1,bp);
        		
        		
				break;}
			case "cubes200": {
        			String q = question;
        			d1 = q.indexOf("\u00B3");
        			op1 = Integer.parseInt(q.substring(0,d1));
    		
        			bp  = power(op1);
        			base = (int) Math.pow(10, bp);
        			// Example 203: bp 2, base 100, ssb 2, diff 3. The leading step is 8·100 + 4·9
        			// = 836, the middle is 2·3·9 = 54 and the last is 27, matching 203³ = 8365427.
        			ssb = (int) Math.round((double)op1/base);
        			diff = op1 - ssb*(base);
    		
        			t1 = op1+"\u00B3 = ?";
        			t5 = op1+"\u00B3 = "+op1*op1*op1;
        			t2 = ssb+"\u00B3 \u00D7 "+base+" + "+ssb+"\u00B2 \u00D73 \u00D7 ("+diff+") |\n"+ ssb*ssb*ssb +" \u00D7 "+base+" + "+ssb*ssb+" \u00D7 "+3*diff +"  | \n" + ssb*ssb*ssb*base+" + "+ssb*ssb*3*diff +"  | \n"+ (ssb*ssb*ssb*base+ssb*ssb*3*diff) +"  | \n"+ part2(op1*op1*op1,bp) +"  | ";
        			t3 = ssb+" \u00D7 3 \u00D7 "+diff +"\u00B2 |\n "+ (ssb*3)+" \u00D7 "+ diff*diff +"  | \n "+ (ssb*3*diff*diff) +"  | \n "+ ssb*3*diff*diff+"  | \n"+ part3(op1*op1*op1,bp) +"  | "; 
        			t4 = diff+"\u00B3\n "+ diff*diff*diff +"\n "+ diff*diff*diff+"\n "+ diff*diff*diff+"\n"+ part4(op1*op1*op1,bp);
        		
        			
					
				break;}
			}
		text11.setText(t1);
		text12.setText(t12);
		text13.setText(t13);
		text22.setText(t2);
		text33.setText(t3);
		text44.setText(t4);
		text55.setText(t5);
    }

	
	
	
	/**
	 * Drops the last 2·bp digits: q / 10^bp / 10^bp, e.g. part2(2496, 1) = 24.
	 */
	private int part2(int q, int bp){
		int base = (int) Math.pow(10, bp);
		return ((q/base)/base);
	}
	
    /**
     * Digits bp to 2·bp−1 counting from the right, padded to bp places, e.g. part3(2496, 1) = "9".
     */
    private String part3(int q,int bp){
    	int base = (int) Math.pow(10, bp);
    	return  intToString(q/base%base,bp);
    }
    /**
     * The bp−bp2 digits just above the last bp2, padded, e.g. part31(97291, 3, 2): 97291 / 100 %
     * 10 = "2".
     */
    private String part31(int q,int bp, int bp2){
    	int base = (int) Math.pow(10, bp-bp2);
    	int base2 = (int) Math.pow(10, bp2);
    	return intToString(q/base2%base,bp-bp2);
    }
    /**
     * The last bp digits, padded so zeros are kept, e.g. part4(1005, 2) = "05".
     */
    private String part4(int q,int bp){
    	int base = (int) Math.pow(10, bp);
    	return intToString(q%base,bp);
    }
    // Left-pads num with zeros to the given number of digits.
    static  String intToString(int num, int digits) {
        StringBuffer s = new StringBuffer(digits);    
        // Zero and negative numbers count as one digit here. So intToString(6, 2) is "06" and
        // intToString(0, 2) is "00".
        int zeroes = digits - (num > 0 ? (int) Math.log10(num) : 0) - 1;
        for (int i = 0; i < zeroes; i++) {
            s.append(0);
        }
        return s.append(num).toString();
    }

	

	@Override
	public void onClick(View v) {
		 Intent i2 = new Intent();
		
		switch(v.getId()){
		case R.id.next:
			i2 = new Intent(this, LearnMenu.class);
			// CLEAR_TOP brings an existing LearnMenu forward and finishes the activities above it.
			i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
             startActivity(i2);
			break;
		case R.id.retry:
			// Goes back to the previous screen, which started this one.
			onBackPressed();
			break;
			}
		
	}

	// Exponent of the power of ten nearest below n, rounded up when n is just under the next power.
	public int power(int n){
    	int power = 0;
    	// Example 97: log10 is 1.987, and its fraction 0.987 is at least 0.9, so it rounds to 2,
    	// treating 97 as near 100.
    	if(Math.log10(n)-(int)Math.log10(n)>=0.9)
    		power =(int) Math.round(Math.log10(n));
    	else 
    		power = (int) Math.log10(n);
    	return power;
    }



	}
