/*
 * Shows a menu of topic titles, and a tap on any title opens a fixed video playlist address
 * through an ACTION_VIEW intent, handled by whatever app claims that address. Each title id is
 * matched to one address in onClick, and the header or any other id falls back to the same address
 * as the logical-reasoning title.
 */
package com.cyveto.mathfun.learn;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.cyveto.mathfun.R;

public class OnVideos extends Activity implements View.OnClickListener{
	View header;
	View logical_reasoning_title;
	View data_interpretation_title;
	View grammar_title;
	View gdpi_title;
	View ias_prep_title;
	View vedic_math_tricks_title;
	View syllogisms_title;
	/**
	 * Holds the last chosen address; each click overwrites it before goToUrl uses it.
	 */
	String link;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_menu);
		header = findViewById(R.id.header);
		logical_reasoning_title = findViewById(R.id.logical_reasoning_title);
		data_interpretation_title = findViewById(R.id.data_interpretation_title);
		grammar_title = findViewById(R.id.grammar_title);
		gdpi_title = findViewById(R.id.gdpi_title);
		ias_prep_title = findViewById(R.id.ias_prep_title);
		vedic_math_tricks_title = findViewById(R.id.vedic_math_tricks_title);
		syllogisms_title = findViewById(R.id.syllogisms_title);
		
		try{
		header.setOnClickListener(this);
		logical_reasoning_title.setOnClickListener(this);
		data_interpretation_title.setOnClickListener(this);
		grammar_title.setOnClickListener(this);
		gdpi_title.setOnClickListener(this);
		ias_prep_title.setOnClickListener(this);
		vedic_math_tricks_title.setOnClickListener(this);
		syllogisms_title.setOnClickListener(this);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.vedic_math_tricks_title:
			link = "https://www.youtube.com/watch?v=z4fH9ou-Pk4&list=PLhuF3CfgKa3asaOMJQ_vO6rX6SBbjaqJm";
			break;
		case R.id.logical_reasoning_title:
			link = "https://www.youtube.com/watch?v=5Lz6d7x1GCQ&list=PLhuF3CfgKa3YSeWYE9R3Q1GePm49ebuiE";
			break;
		case R.id.data_interpretation_title:
			link = "https://www.youtube.com/watch?v=H1CAfLn9xPg&list=PLhuF3CfgKa3aXC4fl7wKcJpsKJQsbm9v7";
			break;
		case R.id.grammar_title:
			link = "https://www.youtube.com/watch?v=dORJ5cJpO1A&list=PLhuF3CfgKa3an9XTmYLDd4GSGuHHY3Yuv";
			break;
		case R.id.gdpi_title:
			link = "https://www.youtube.com/watch?v=y1i3afv7TQc&list=PLhuF3CfgKa3Zdqtu8FSIEdJjN6vm2AJIK";
			break;
		case R.id.ias_prep_title:
			link = "https://www.youtube.com/watch?v=QHqHQh1bgzA&list=PLhuF3CfgKa3Y5fo3qg91a00dNWYiUX6DU";
			break;
		case R.id.syllogisms_title:
			link = "https://www.youtube.com/watch?v=Ze7iKbKsC7Y&list=PLhuF3CfgKa3bppaQ-sd5wF5tEFxEDdBgb";
			break;
		// The header is registered as a listener too, so its taps land here and open the
		// logical-reasoning playlist.
		default:link = "https://www.youtube.com/watch?v=5Lz6d7x1GCQ&list=PLhuF3CfgKa3YSeWYE9R3Q1GePm49ebuiE";
		}
		goToUrl(link);
		
	}
	
	private void goToUrl (String url) {
	    Uri uriUrl = Uri.parse(url);
	    // ACTION_VIEW with an http address lets the system pick a browser or a video app to open
	    // it.
	    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
	    startActivity(launchBrowser);
	}
}
