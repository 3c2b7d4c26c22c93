/*
 * Lists every skill as a tappable view with a star display beside it, and opens the skill's
 * example screen when one is tapped. A tap puts the skill's key into the "caller" extra for
 * LearnExample. The same key names the SharedPreferences integer that initialStars reads to draw
 * that skill's stars. Stars are drawn from onCreate and drawn again on each onResume, so results
 * saved while away show on return.
 */
package com.cyveto.mathfun.learn;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.cyveto.mathfun.R;
import com.cyveto.mathfun.commons.StarConsts;

public class LearnMenu extends Activity implements OnClickListener{
	/**
	 * Tappable row for each skill, looked up by the view id of the same name; header acts as a
	 * back button.
	 */
	View header,mul1119,samebase,samesecbase,diffsecbase,diffbase,diffbasessb,diffbasedsb,
	 onelinemul,threetricks,sqend5,mulendsum10,numend5,sq50,sq100,sq200,
	 cubes100,cubes200,sqrootper,cuberootper;
	/**
	 * Star displays, one per skill, each filled from the preference stored under that skill's key.
	 */
	TextView cuberootpertext,mul1119stars,samebasestars,samesecbasestars,
	diffsecbasestars,diffbasestars,diffbasessbstars,diffbasedsbstars,onelinemulstars,
	threetricksstars,mulendsum10stars,numend5stars,sqend5stars,sq50stars,sq100stars,
	sq200stars,cubes100stars,cubes200stars,sqrootperstars,cuberootperstars;

	/**
	 * Created during activity construction, so it posts to the main thread's looper, where view
	 * updates are allowed.
	 */
	Handler handler=new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_learn_menu);
		header=findViewById(R.id.header);
		mul1119=findViewById(R.id.mul1119);
		samebase=findViewById(R.id.samebase);
		samesecbase=findViewById(R.id.samesecbase);
		diffsecbase=findViewById(R.id.diffsecbase);
		diffbase=findViewById(R.id.diffbase);
		diffbasessb=findViewById(R.id.diffbasessb);
		diffbasedsb=findViewById(R.id.diffbasedsb);
		onelinemul=findViewById(R.id.onelinemul);
		threetricks=findViewById(R.id.threetricks);
		sqend5=findViewById(R.id.sqend5);
		mulendsum10=findViewById(R.id.mulendsum10);
		numend5=findViewById(R.id.numend5);
		sq50=findViewById(R.id.sq50);
		sq100=findViewById(R.id.sq100);
		sq200=findViewById(R.id.sq200);
		cubes100=findViewById(R.id.cubes100);
		cubes200=findViewById(R.id.cubes200);
		sqrootper=findViewById(R.id.sqrootper);
		cuberootper=findViewById(R.id.cuberootper);
		cuberootpertext=(TextView)findViewById(R.id.cuberootpertext);
		mul1119stars=(TextView)findViewById(R.id.mul1119stars);
		samebasestars=(TextView)findViewById(R.id.samebasestars);
		samesecbasestars=(TextView)findViewById(R.id.samesecbasestars);
		diffsecbasestars=(TextView)findViewById(R.id.diffsecbasestars);
		diffbasestars=(TextView)findViewById(R.id.diffbasestars);
		diffbasessbstars=(TextView)findViewById(R.id.diffbasessbstars);
		diffbasedsbstars=(TextView)findViewById(R.id.diffbasedsbstars);
		onelinemulstars=(TextView)findViewById(R.id.onelinemulstars);
		threetricksstars=(TextView)findViewById(R.id.threetricksstars);
		sqend5stars=(TextView)findViewById(R.id.sqend5stars);
		mulendsum10stars=(TextView)findViewById(R.id.mulendsum10stars);
		numend5stars=(TextView)findViewById(R.id.numend5stars);
		sq50stars=(TextView)findViewById(R.id.sq50stars);
		sq100stars=(TextView)findViewById(R.id.sq100stars);
		sq200stars=(TextView)findViewById(R.id.sq200stars);
		cubes100stars=(TextView)findViewById(R.id.cubes100stars);
		cubes200stars=(TextView)findViewById(R.id.cubes200stars);
		sqrootperstars=(TextView)findViewById(R.id.sqrootperstars);
		cuberootperstars=(TextView)findViewById(R.id.cuberootperstars);
		// Star drawing is scheduled before the listeners are set, so it runs after onCreate
		// returns.
		initialStars();
		// If any view is missing, the resulting NullPointerException is logged and the later
		// registrations are skipped.
		try {
			header.setOnClickListener(this);
			mul1119.setOnClickListener(this);
			samebase.setOnClickListener(this);
			samesecbase.setOnClickListener(this);
			diffsecbase.setOnClickListener(this);
			diffbase.setOnClickListener(this);
			diffbasessb.setOnClickListener(this);
			diffbasedsb.setOnClickListener(this);
			onelinemul.setOnClickListener(this);
			threetricks.setOnClickListener(this);
			sqend5.setOnClickListener(this);
			mulendsum10.setOnClickListener(this);
			numend5.setOnClickListener(this);
			sq50.setOnClickListener(this);
			sq100.setOnClickListener(this);
			sq200.setOnClickListener(this);
			cubes100.setOnClickListener(this);
			cubes200.setOnClickListener(this);
			sqrootper.setOnClickListener(this);
			cuberootper.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads each skill's saved value from the "MyPrefs" file and passes it, with the skill's star
	 * view, to StarConsts.starimagesalign.
	 */
	private void initialStars() {
		// Posted with a 1 ms delay so the preference reads and drawing run on a later pass of the
		// main thread.
		Runnable r=new Runnable() {

			@Override
			public void run() {
				// A skill with no saved value yields -1, the default handed to starimagesalign for
				// untried skills.
				SharedPreferences pref=getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
				StarConsts.starimagesalign(mul1119stars, pref.getInt("mul1119", -1));
				StarConsts.starimagesalign(samebasestars, pref.getInt("samebase", -1));
				StarConsts.starimagesalign(samesecbasestars, pref.getInt("samesecbase", -1));
				StarConsts.starimagesalign(diffsecbasestars, pref.getInt("diffsecbase", -1));
				StarConsts.starimagesalign(diffbasestars, pref.getInt("diffbase", -1));
				StarConsts.starimagesalign(diffbasessbstars, pref.getInt("diffbasessb", -1));
				StarConsts.starimagesalign(diffbasedsbstars, pref.getInt("diffbasedsb", -1));
				StarConsts.starimagesalign(onelinemulstars, pref.getInt("onelinemul", -1));
				StarConsts.starimagesalign(threetricksstars, pref.getInt("threetricks", -1));
				StarConsts.starimagesalign(sqend5stars, pref.getInt("sqend5", -1));
				StarConsts.starimagesalign(mulendsum10stars, pref.getInt("mulendsum10", -1));
				StarConsts.starimagesalign(numend5stars, pref.getInt("numend5", -1));
				StarConsts.starimagesalign(sq50stars, pref.getInt("sq50", -1));
				StarConsts.starimagesalign(sq100stars, pref.getInt("sq100", -1));
				StarConsts.starimagesalign(sq200stars, pref.getInt("sq200", -1));
				StarConsts.starimagesalign(cubes100stars, pref.getInt("cubes100", -1));
				StarConsts.starimagesalign(cubes200stars, pref.getInt("cubes200", -1));
				StarConsts.starimagesalign(sqrootperstars, pref.getInt("sqrootper", -1));
				StarConsts.starimagesalign(cuberootperstars, pref.getInt("cuberootper", -1));
			}
		};handler.postDelayed(r, 1);
	}

	@Override
	public void onClick(View v) {
		// The bundle carries only the skill key, which LearnExample reads as "caller".
		Bundle mulBundle = new Bundle();
		switch (v.getId()) 
		{
		// The header returns to the previous screen without starting LearnExample.
		case R.id.header:
			onBackPressed();
			return;
		// Each case sends the same string that LearnExample and gettime switch on and that
		// initialStars uses as the preference key.
		case R.id.mul1119:
			mulBundle.putString("caller","mul1119");
			break;
		case R.id.samebase:
			mulBundle.putString("caller","samebase");
			break;
		case R.id.samesecbase:
			mulBundle.putString("caller","samesecbase");
			break;
		case R.id.diffsecbase:
			mulBundle.putString("caller","diffsecbase");
			break;
		case R.id.diffbase:
			mulBundle.putString("caller","diffbase");
			break;
		case R.id.diffbasessb:
			mulBundle.putString("caller","diffbasessb");
			break;
		case R.id.diffbasedsb:
			mulBundle.putString("caller","diffbasedsb");
			break;
		case R.id.onelinemul:
			mulBundle.putString("caller","onelinemul");
			break;
		case R.id.threetricks:
			mulBundle.putString("caller","threetricks");
			break;
		case R.id.mulendsum10:
			mulBundle.putString("caller","mulendsum10");
			break;
		case R.id.numend5:
			mulBundle.putString("caller","numend5");
			break;
		case R.id.sqend5:
			mulBundle.putString("caller","sqend5");
			break;
		case R.id.sq50:
			mulBundle.putString("caller","sq50");
			break;
		case R.id.sq100:
			mulBundle.putString("caller","sq100");
			break;
		case R.id.sq200:
			mulBundle.putString("caller","sq200");
			break;
		case R.id.cubes100:
			mulBundle.putString("caller","cubes100");
			break;
		case R.id.cubes200:
			mulBundle.putString("caller","cubes200");
			break;
		case R.id.sqrootper:
			mulBundle.putString("caller","sqrootper");
			break;
		case R.id.cuberootper:
			mulBundle.putString("caller","cuberootper");
			break;

		// An unlisted view still starts LearnExample, but with no "caller" extra.
		default:
			break;
		}
		// A new LearnExample is started for every tap; this menu stays on the back stack.
		Intent intent=new Intent(this,LearnExample.class);
		intent.putExtras(mulBundle);
		startActivity(intent);
	}
	@Override
	public void onResume() {
		super.onResume();
		// On first launch this runs right after onCreate, so two redraws are posted; later it
		// redraws stars after returning from a test.
		initialStars();
	}
}
