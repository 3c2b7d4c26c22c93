/*
 * Shows the cube roots of Start through Start+4 as a worked table. On the try-now tap it builds a
 * question map with getQuestions and opens ByheartTestActivity with that map and the caller extra.
 * getCubeRoot formats both the displayed values and the expected answers, so the test compares
 * typed text against the same formatting shown here.
 */
package com.cyveto.mathfun.byheart;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyveto.mathfun.R;

import java.util.HashMap;
import java.util.Map;

public class CubeRootsActivity extends Activity implements View.OnClickListener{
	
	public static final String Question = "QUESTION";
    View trynow = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_byheart_example);
		//Get Start and Ending values
        int start = getIntent().getIntExtra("Start",1);
        int end = getIntent().getIntExtra("End",1);
        
        TextView text1 = (TextView) findViewById(R.id.text1);
		text1.setText("\u221b"+start + " = "
				+ getCubeRoot(start) );
		TextView text2 = (TextView) findViewById(R.id.text2);
		text2.setText("\u221b"+(start+1) + " = "
				+ getCubeRoot(start+1));
		TextView text3 = (TextView) findViewById(R.id.text3);
		text3.setText("\u221b"+(start+2) + " = "
				+ getCubeRoot(start+2));
		TextView text4 = (TextView) findViewById(R.id.text4);
		text4.setText("\u221b"+(start+3) + " = "
				+ getCubeRoot(start+3));
		TextView text5 = (TextView) findViewById(R.id.text5);
		text5.setText("\u221b"+(start+4) + " = "
				+ getCubeRoot(start+4));
		start+=4;
		//Change Font
		Typeface tf = Typeface.createFromAsset(getAssets(), 
                "LinLibertine_RB.ttf");
        text1.setTypeface(tf);
        text2.setTypeface(tf);
        text3.setTypeface(tf);
        text4.setTypeface(tf);
        text5.setTypeface(tf);
        
        // Throws unless End equals Start+4, the last of the five rows shown above.
        if(start != end) throw new RuntimeException();
        
        trynow = findViewById(R.id.trynow);
        try {
            
            trynow.setOnClickListener(this);
            
        } catch (Exception e) {
            e.printStackTrace();
            
        }
	}

	/**
	 * 1, 8 and 27 are printed after truncation to int; other values are rounded to two places,
	 * e.g. 2 gives "1.26". That string is also the answer the test expects.
	 */
	private static String getCubeRoot(int start) {
		String cuberoot = null;
		if(start==1 || start == 8 || start == 27){
			double val = Math.cbrt(start);
			cuberoot = String.valueOf((int) val);
		}else{
			double val = Math.cbrt(start);
			cuberoot = String.format("%.2f", val);
		}
		return cuberoot;
	}

	@Override
	public void onClick(View v) {
		// Rereads the range and caller from this screen's own intent and passes the caller on
		// unchanged.
		int start = getIntent().getIntExtra("Start",1);
        int end = getIntent().getIntExtra("End",1);
        String caller = getIntent().getStringExtra("caller");
        Map<String,String> questionMap = getQuestions(start, end);
        HashMap<String, String> questions = (HashMap<String, String>) questionMap;
        Intent intent = new Intent(this,ByheartTestActivity.class);
        intent.putExtra(Question, questions);
        intent.putExtra("caller",caller);
        startActivity(intent);	
        
	}
	
	public static Map<String,String> getQuestions(int start, int end) {
        Map<String,String> questionMap = new HashMap<String,String>();
        String question;
        for (int i = start; i <= end; i=i+1) {
            // 1 is left out, so Start 1 End 5 gives four questions (∛2 to ∛5), while Start 6 End
            // 10 gives five.
            if(i == 1) continue;
            question= "\u221b"+i;
            questionMap.put(question, getCubeRoot(i));
        }
        return questionMap;
    }
}
