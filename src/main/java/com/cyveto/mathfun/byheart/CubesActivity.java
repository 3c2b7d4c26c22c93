/*
 * Shows the cubes of Start through Start+4 and, on the try-now tap, opens ByheartTestActivity with
 * the caller extra and a map of cube questions built by getQuestions. Row values and expected
 * answers both come from integer multiplication.
 */
package com.cyveto.mathfun.byheart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyveto.mathfun.R;

import java.util.HashMap;
import java.util.Map;

public class CubesActivity extends Activity implements View.OnClickListener{
	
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
		// For example, Start 2 makes the first row "2³  = 8".
		text1.setText(start + "\u00B3" + "  = "
				+ start * start * start);
		TextView text2 = (TextView) findViewById(R.id.text2);
		text2.setText(start + 1 + "\u00B3" + "  = " + (start + 1)
				* (start + 1) * (start + 1));
		TextView text3 = (TextView) findViewById(R.id.text3);
		text3.setText(start + 2 + "\u00B3" + "  = " + (start + 2)
				* (start + 2) * (start + 2));
		TextView text4 = (TextView) findViewById(R.id.text4);
		text4.setText(start + 3 + "\u00B3" + "  = " + (start + 3)
				* (start + 3) * (start + 3));
		TextView text5 = (TextView) findViewById(R.id.text5);
		text5.setText(start + 4 + "\u00B3" + "  = " + (start + 4)
				* (start + 4) * (start + 4));
		start+=4;
        
        // Throws unless End equals Start+4, the last row shown.
        if(start != end) throw new RuntimeException();
        
        trynow = findViewById(R.id.trynow);
        try {
            
            trynow.setOnClickListener(this);
            
        } catch (Exception e) {
            e.printStackTrace();
            
        }
	}

	@Override
	public void onClick(View v) {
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
	
	/**
	 * Questions cover Start to End inclusive, each key being the number, "³" and a trailing space,
	 * with i*i*i as text for the answer, e.g. 4 gives "64".
	 */
	public static Map<String,String> getQuestions(int start, int end) {
        Map<String,String> questionMap = new HashMap<String,String>();
        String question;
        for (int i = start; i <= end; i=i+1) {
            // 1, 10 and 20 are skipped, so Start 6 End 10 gives four questions.
            if(i == 1  || i == 10 || i == 20) continue;
            question= i + "\u00B3"+" ";
            questionMap.put(question, String.valueOf(i*i*i));
        }
        return questionMap;
    }

}
