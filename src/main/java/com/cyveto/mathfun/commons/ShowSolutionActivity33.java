/*
 * Shows a worked solution for the "threetricks" caller, where the product is spelled out from the
 * last digits of the two operands. onCreate parses "<op1> × <op2>" from the extras and takes each
 * operand's last digit. It also takes each operand's count of trailing non-zero digits from power,
 * which differs from power in ShowSolutionActivity3. The step texts depend on the smaller count:
 * 2, 3 or 4 repeats the columns, and any other count leaves them empty. onClick returns to
 * LearnMenu or goes back.
 */
package com.cyveto.mathfun.commons;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyveto.mathfun.R;
import com.cyveto.mathfun.learn.LearnMenu;

public class ShowSolutionActivity33 extends Activity implements View.OnClickListener {
	
	
	/**
	 * The last digits (ssb, ssb2) and digit counts (bp, bp2) of the two operands, filled by the
	 * threetricks case.
	 */
	int bp,bp2,base,base2,ssb,ssb2,op1,op2,d1,d2;
	Button next,retry;
	String s2;
	public static final String Question = "QUESTION";
	int score=0,coins=0,time=10000,levelcoin;
	String ttime;
	String answer;
	String caller, question;
	String t1="",t2="",t3="", t34="",t35="",t36="", t37="",t4="", t45="", t46="";
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_solution33);
		
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		TextView text11 = (TextView) findViewById(R.id.text11);
		TextView text22 = (TextView) findViewById(R.id.text22);
		TextView text33 = (TextView) findViewById(R.id.text33);
		TextView text34 = (TextView) findViewById(R.id.text34);
		TextView text35 = (TextView) findViewById(R.id.text35);
		TextView text36 = (TextView) findViewById(R.id.text36);
		TextView text37 = (TextView) findViewById(R.id.text37);
		TextView text44 = (TextView) findViewById(R.id.text44);
		TextView text45 = (TextView) findViewById(R.id.text45);
		TextView text46 = (TextView) findViewById(R.id.text46);
	    
		
		next = (Button) findViewById(R.id.next);
		retry = (Button) findViewById(R.id.retry);
		try {
			next.setOnClickListener(this);
			retry.setOnClickListener(this);
			 	} 
		catch (Exception e) {e.printStackTrace();} 
		 
		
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
			case "threetricks" :
			{ 
				String q = question;
        		d1 = q.indexOf(" ");
        		d2 = q.length();
        		op1 = Integer.parseInt(q.substring(0,d1));
        		// The question reads "<op1> × <op2>": op2 starts three characters after the first space.
        		op2  = Integer.parseInt(q.substring(d1+3,d2));
        		
        		// Only the last digit of each operand is used, so the steps assume each operand
        		// repeats that digit.
        		ssb = op1%10;
        		ssb2 = op2%10;
        		
        		bp  = power(op1);
        		bp2  = power(op2);
       		
        		t1 = op1+" \u00D7 "+op2+" = ?";
        	    t2 = ssb + " \u00D7 " + ssb2+" = "+(ssb*ssb2);
        			
        	    // The smaller count sets how many "+1" and "-1" columns are drawn.
        	    int min = min(bp,bp2);
        	    if (min==2){
        	    	t3 = "  " + (ssb*11) + " \u00D7 " + (ssb2*11) + " = ";
        	    	t34="_" + "\n" + "("+(ssb*ssb2/10)+ "+1)\n"+(ssb*ssb2/10 + 1) ;
        	    	// The leading + is unary on an int, and the text comes from the concatenations
        	    	// that follow.
        	    	t35 = +(ssb*ssb2/10)+"\n"+ (ssb*ssb2/10)+"\n"+(ssb*ssb2/10) ;
        	    	t36="_" + "\n" + "("+(ssb*ssb2%10) + "-1)\n"+(ssb*ssb2%10 - 1) ;
        	    	t37 = +(ssb*ssb2%10)+"\n"+ (ssb*ssb2%10)+"\n"+(ssb*ssb2%10) ;
        	    	// Example 33 × 999: ssb 3, ssb2 9, product 27, min 2. This part is "32", t45
        	    	// is "9" and t46 is "67", reading 32967 together.
        	    	t4 = op1 + " \u00D7 " + op2+ " = " +""+(ssb*ssb2/10 + 1)+(ssb*ssb2/10) ;
        	    	// One 9 for each digit the longer operand has over the shorter; none when both
        	    	// counts are equal.
        	    	for(int i=1; i<= Math.abs(bp2 - bp); i++) t45 = t45+"9";
        	    	t46 = ""+(ssb*ssb2%10 - 1)+(ssb*ssb2%10);
        	    	}
        	    else if (min==3){
        	    	t3 = "  " + (ssb*111) + " \u00D7 " + (ssb2*111) + " = ";
        	    	t34="_ _"+ "\n" + "("+(ssb*ssb2/10)+ "+1) ("+(ssb*ssb2/10)+"+1)\n"+(ssb*ssb2/10 + 1)+" "+(ssb*ssb2/10 + 1) ;
        	    	t35 = +(ssb*ssb2/10)+"\n"+ (ssb*ssb2/10)+"\n"+(ssb*ssb2/10) ;
        	    	t36="_ _" + "\n" + "("+(ssb*ssb2%10) + "-1) ("+(ssb*ssb2%10)+"-1)\n"+(ssb*ssb2%10 - 1)+" "+(ssb*ssb2%10 - 1);
        	    	t37 = +(ssb*ssb2%10)+"\n"+ (ssb*ssb2%10)+"\n"+(ssb*ssb2%10) ;
        	    	t4 = op1 + " \u00D7 " + op2+ " = " +""+(ssb*ssb2/10 + 1)+(ssb*ssb2/10 + 1)+(ssb*ssb2/10) ;
        	    	for(int i=1; i<= Math.abs(bp2 - bp); i++) t45 = t45+"9";
        	    	t46 = ""+(ssb*ssb2%10 - 1)+(ssb*ssb2%10 - 1)+(ssb*ssb2%10);
        	    	}
        	    else if(min==4) { 
        	    	t3 = "  " + (ssb*1111) + " \u00D7 " + (ssb2*1111) + " = ";
        	    	t34="_ _ _"+ "\n" + "("+(ssb*ssb2/10)+ "+1) ("+(ssb*ssb2/10)+"+1) ("+(ssb*ssb2/10)+"+1)\n"+(ssb*ssb2/10 + 1)+" "+(ssb*ssb2/10 + 1)+" "+(ssb*ssb2/10 + 1) ;
        	    	t35 = +(ssb*ssb2/10)+"\n"+ (ssb*ssb2/10)+"\n"+(ssb*ssb2/10) ;
        	    	t36="_ _ _" + "\n" + "("+(ssb*ssb2%10) + "-1) ("+(ssb*ssb2%10)+"-1) ("+(ssb*ssb2%10)+"-1)\n"+(ssb*ssb2%10 - 1)+" "+(ssb*ssb2%10 - 1)+" "+(ssb*ssb2%10 - 1);
        	    	t37 = +(ssb*ssb2%10)+"\n"+ (ssb*ssb2%10)+"\n"+(ssb*ssb2%10) ;
        	    	t4 = op1 + " \u00D7 " + op2+ " = " +""+(ssb*ssb2/10 + 1)+(ssb*ssb2/10 + 1)+(ssb*ssb2/10 + 1)+(ssb*ssb2/10) ;
        	    	for(int i=1; i<= Math.abs(bp2 - bp); i++) t45 = t45+"9";
        	    	t46 = ""+(ssb*ssb2%10 - 1)+(ssb*ssb2%10 - 1)+(ssb*ssb2%10 - 1)+(ssb*ssb2%10);
        	    	}
				break;
			}
    		
         }
		text11.setText(t1);
		text22.setText(t2);
		text33.setText(t3);
		text34.setText(t34);
		text35.setText(t35);
		text36.setText(t36);
		text37.setText(t37);
		text44.setText(t4);
		text45.setText(t45);
		text46.setText(t46);

    }

	private int min(int bp, int bp2) {
		// Returns bp when the two are equal.
		return (bp > bp2) ? bp2 : bp;
	}



	@Override
	public void onClick(View v) {
		 Intent i2 = new Intent();
		
		switch(v.getId()){
		case R.id.next:
			i2 = new Intent(this, LearnMenu.class);
			i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
             startActivity(i2);
			break;
		case R.id.retry:
			onBackPressed();
			break;
			}
		
	}

	// Counts digits from the right until a zero digit is reached (at most 10).
	public int power(int number){
		int n = number;
        int power = 0;
        while(n%10 !=0 && power<10){
                power++;
                n=n/10;
        }      
        return power;
    }



	}
