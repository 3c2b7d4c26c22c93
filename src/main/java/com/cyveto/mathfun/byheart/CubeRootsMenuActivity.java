/*
 * Offers two cube-root ranges, 1–5 and 6–10, each with its saved star count. Tapping a range opens
 * CubeRootsActivity with Start, End and caller extras, and the header acts as back. The caller
 * strings are also the preference keys that ByheartTestActivity writes and initialStars reads
 * here.
 */
package com.cyveto.mathfun.byheart;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.cyveto.mathfun.R;
import com.cyveto.mathfun.commons.StarConsts;

public class CubeRootsMenuActivity extends Activity implements View.OnClickListener{
	
	View header, cuberoot5,cuberoot10;
	TextView text1, text2, cuberoot5stars, cuberoot10stars;

	Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cube_roots_menu);
		
		header = findViewById(R.id.header);
		cuberoot5 = findViewById(R.id.cuberoot5);
		cuberoot10 = findViewById(R.id.cuberoot10);
		cuberoot5stars =(TextView) findViewById(R.id.cuberoot5stars);
		cuberoot10stars =(TextView) findViewById(R.id.cuberoot10stars);
		text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        Typeface tf = Typeface.createFromAsset(getAssets(), 
                "LinLibertine_RB.ttf");
        text1.setTypeface(tf);
        text2.setTypeface(tf);
        initialStars();
        try {
            
            header.setOnClickListener(this);
            cuberoot5.setOnClickListener(this);
            cuberoot10.setOnClickListener(this);
            
        } catch (Exception e) {
            e.printStackTrace();
            
        }
        
	}
	
	/**
	 * Reads the counts in a 1 ms post; -1 means nothing was stored, while ByheartTestActivity
	 * writes 0 on back and 5 - nstar on finishing.
	 */
	private void initialStars() {
        Runnable r = new Runnable() {
            public void run() {
            	SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
                StarConsts.starimagesalign(cuberoot5stars, pref.getInt("cuberoot5", -1));
                StarConsts.starimagesalign(cuberoot10stars, pref.getInt("cuberoot10", -1));
           }
        };      
        handler.postDelayed(r, 1);      
    }

	@Override
	public void onClick(View v) {
		Bundle cubeRootBundle = new Bundle();
		switch (v.getId()) {
        
        case R.id.header:
        	// Returns before any intent is built.
        	onBackPressed();
        	return;
            
        case R.id.cuberoot5:
        	// Start and End span five numbers, as CubeRootsActivity requires; the caller later
        	// becomes the key for the stars.
        	cubeRootBundle.putInt("Start",1);
			cubeRootBundle.putInt("End",5);
			cubeRootBundle.putString("caller","cuberoot5");
            break;
            
        case R.id.cuberoot10:
        	cubeRootBundle.putInt("Start",6);
			cubeRootBundle.putInt("End",10);
			cubeRootBundle.putString("caller","cuberoot10");
            break;
            
        default:
            break;
		}
		Intent intent = new Intent(this,CubeRootsActivity.class);
		intent.putExtras(cubeRootBundle);
        startActivity(intent);
		
	}
	
	@Override
	public void onResume() {
        super.onResume();
		// Rereads the counts on each return so a just-finished test shows its stars; on first
		// display this runs in addition to the call in onCreate.
		initialStars();
	}
	

}
