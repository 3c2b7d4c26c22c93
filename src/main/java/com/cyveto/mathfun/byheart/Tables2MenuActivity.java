/*
 * Shows a menu for multiplying each number from 2 to 20 by factors 11 to 15 or 16 to 20, with star
 * views that show a stored score for each option. onCreate looks up the menu views, fills the star
 * views through populateStars, and then registers this activity as the one click listener for
 * every option. populateStars looks up the star TextViews and calls initialStars, which queues a
 * task that reads integer scores from the "MyPrefs" preferences and passes each score to
 * StarConsts.starimagesalign. onClick turns the tapped view's id into a Bundle with "TableOf",
 * "Start", "End" and "caller" and opens TablesActivity. The "caller" string for each option is the
 * same text as the preference key its star view is drawn from, and onResume redraws every star
 * view when the menu comes back to the front.
 */
package com.cyveto.mathfun.byheart;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.cyveto.mathfun.R;
import com.cyveto.mathfun.commons.StarConsts;

public class Tables2MenuActivity extends Activity implements View.OnClickListener {
	/**
	 * Each number has two menu views: the field ending in 1 is bound to the ...ctext id, which
	 * opens factors 11 to 15, and the field ending in 2 is bound to the ...dtext id, which opens
	 * factors 16 to 20.
	 */
	View header, two1,two2,three1,three2,four1,four2,five1,five2,six1,six2
	,seven1,seven2,eight1,eight2,nine1,nine2,ten1,ten2,eleven1,eleven2,twelve1,twelve2,
	thirteen1,thirteen2,fourteen1,fourteen2,fifteen1,fifteen2,sixteen1,sixteen2,seventeen1
	,seventeen2,eighteen1, eighteen2,nineteen1,nineteen2,twenty1,twenty2;// identifiers for menu options
	// stars identifiers
	TextView two1stars,two2stars,three1stars,three2stars,four1stars,four2stars,five1stars,five2stars,
	six1stars,six2stars,seven1stars,seven2stars
	,eight1stars,eight2stars,nine1stars,nine2stars
	,ten1stars,ten2stars,eleven1stars,eleven2stars,twelve1stars,twelve2stars,
    thirteen1stars,thirteen2stars,fourteen1stars,fourteen2stars,fifteen1stars,fifteen2stars
    ,sixteen1stars,sixteen2stars,seventeen1stars,seventeen2stars
    ,eighteen1stars, eighteen2stars,nineteen1stars,nineteen2stars,twenty1stars,twenty2stars;// identifiers for stars in menu options
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, which is
	 * the main thread, so the tasks posted in initialStars may touch views.
	 */
	Handler handler =new Handler(); 
	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The superclass setup has to run before the layout is set or any view is looked up.
		super.onCreate(savedInstanceState);
		// The layout must be inflated first, because every findViewById below searches this
		// content view and would find nothing without it.
		setContentView(R.layout.activity_tables2_menu);
		// The header is a view too, and onClick treats a tap on it as a back press instead of
		// opening a table.
		header=findViewById(R.id.header);
		//2
		two1 = findViewById(R.id.mul2ctext);
	    two2 = findViewById(R.id.mul2dtext);
	    //3
	    three1=findViewById(R.id.mul3ctext);
	    three2=findViewById(R.id.mul3dtext);
	    //4
	    four1=findViewById(R.id.mul4ctext);
	    four2=findViewById(R.id.mul4dtext);
	    //5
	    five1=findViewById(R.id.mul5ctext);
	    five2=findViewById(R.id.mul5dtext);
	    //6
	    six1=findViewById(R.id.mul6ctext);
	    six2=findViewById(R.id.mul6dtext);
	    //7
	    seven1=findViewById(R.id.mul7ctext);
	    seven2=findViewById(R.id.mul7dtext);
	    //8
	    eight1=findViewById(R.id.mul8ctext);
	    eight2=findViewById(R.id.mul8dtext);
	    //9
	    nine1=findViewById(R.id.mul9ctext);
	    nine2=findViewById(R.id.mul9dtext);
	    //10
	    ten1=findViewById(R.id.mul10ctext);
	    ten2=findViewById(R.id.mul10dtext);
	    //11
	    eleven1=findViewById(R.id.mul11ctext);
	    eleven2=findViewById(R.id.mul11dtext);
	    //12
	    twelve1=findViewById(R.id.mul12ctext);
	    twelve2=findViewById(R.id.mul12dtext);
	    //13
	    thirteen1=findViewById(R.id.mul13ctext);
	    thirteen2=findViewById(R.id.mul13dtext);
	    //14
	    fourteen1=findViewById(R.id.mul14ctext);
	    fourteen2=findViewById(R.id.mul14dtext);
	    //15
	    fifteen1=findViewById(R.id.mul15ctext);
	    fifteen2=findViewById(R.id.mul15dtext);
	    //16
	    sixteen1=findViewById(R.id.mul16ctext);
	    sixteen2=findViewById(R.id.mul16dtext);
	    //17
	    seventeen1=findViewById(R.id.mul17ctext);
	    seventeen2=findViewById(R.id.mul17dtext);
	    //18
	    eighteen1=findViewById(R.id.mul18ctext);
	    eighteen2=findViewById(R.id.mul18dtext);
	    //19
	    nineteen1=findViewById(R.id.mul19ctext);
	    nineteen2=findViewById(R.id.mul19dtext);
	    //20
	    twenty1=findViewById(R.id.mul20ctext);
	    // These lookups must all finish before the listener loop below, which calls
	    // setOnClickListener on each field and reads the fields as they are at that moment.
	    twenty2=findViewById(R.id.mul20dtext);
		// The star views are looked up and their stored scores queued here, before the click
		// listeners are attached.
		populateStars();
		// If an id is missing from the layout, its field is null and setOnClickListener throws a
		// NullPointerException. The catch prints the error, and every view after that one in the
		// list gets no listener.
		try{
		// All views share this activity as their listener, so onClick has to tell the options
		// apart by the id of the view it receives.
		header.setOnClickListener(this);
		two1.setOnClickListener(this);
	    two2.setOnClickListener(this);			
	    three1.setOnClickListener(this);
	    three2.setOnClickListener(this);
	    four1.setOnClickListener(this);
	    four2.setOnClickListener(this);
	    five1.setOnClickListener(this);
	    five2.setOnClickListener(this);
	    six1.setOnClickListener(this);
	    six2.setOnClickListener(this);
	    seven1.setOnClickListener(this);
	    seven2.setOnClickListener(this);
	    eight1.setOnClickListener(this);
	    eight2.setOnClickListener(this);
	    nine1.setOnClickListener(this);
	    nine2.setOnClickListener(this);
	    ten1.setOnClickListener(this);
	    ten2.setOnClickListener(this);
	    eleven1.setOnClickListener(this);
	    eleven2.setOnClickListener(this);
	    twelve1.setOnClickListener(this);
	    twelve2.setOnClickListener(this);
	    thirteen1.setOnClickListener(this);
	    thirteen2.setOnClickListener(this);
	    fourteen1.setOnClickListener(this);
	    fourteen2.setOnClickListener(this);
	    fifteen1.setOnClickListener(this);
	    fifteen2.setOnClickListener(this);
	    sixteen1.setOnClickListener(this);
	    sixteen2.setOnClickListener(this);
	    seventeen1.setOnClickListener(this);
	    seventeen2.setOnClickListener(this);
	    eighteen1.setOnClickListener(this);
	    eighteen2.setOnClickListener(this);
		nineteen1.setOnClickListener(this);
		nineteen2.setOnClickListener(this);	
		twenty1.setOnClickListener(this);
		twenty2.setOnClickListener(this);
		}catch (Exception e){e.printStackTrace();}
	}

	/**
	 * initializing the stars
	 */

	private void populateStars(){
		// The lookups run again on each call, because onResume calls this method too. Each one
		// casts to TextView, so every ...stars id has to be a TextView or a subclass of it in the
		// layout.
		two1stars=(TextView) findViewById(R.id.mul2cstars);
		two2stars=(TextView) findViewById(R.id.mul2dstars);
		three1stars=(TextView) findViewById(R.id.mul3cstars);
		three2stars=(TextView) findViewById(R.id.mul3dstars);
		four1stars=(TextView) findViewById(R.id.mul4cstars);
		four2stars=(TextView) findViewById(R.id.mul4dstars);
		five1stars=(TextView) findViewById(R.id.mul5cstars);
		five2stars=(TextView) findViewById(R.id.mul5dstars);
		six1stars= (TextView) findViewById(R.id.mul6cstars);
		six2stars=(TextView) findViewById(R.id.mul6dstars);
		seven1stars= (TextView) findViewById(R.id.mul7cstars);
		seven2stars=(TextView) findViewById(R.id.mul7dstars);
		eight1stars= (TextView) findViewById(R.id.mul8cstars);
		eight2stars=(TextView) findViewById(R.id.mul8dstars);
		nine1stars= (TextView) findViewById(R.id.mul9cstars);
		nine2stars=(TextView) findViewById(R.id.mul9dstars);
		ten1stars= (TextView) findViewById(R.id.mul10cstars);
		ten2stars=(TextView) findViewById(R.id.mul10dstars);
		eleven1stars= (TextView) findViewById(R.id.mul11cstars);
		eleven2stars=(TextView) findViewById(R.id.mul11dstars);
		twelve1stars= (TextView) findViewById(R.id.mul12cstars);
		twelve2stars=(TextView) findViewById(R.id.mul12dstars);
		thirteen1stars= (TextView) findViewById(R.id.mul13cstars);
		thirteen2stars=(TextView) findViewById(R.id.mul13dstars);
		fourteen1stars= (TextView) findViewById(R.id.mul14cstars);
		fourteen2stars=(TextView) findViewById(R.id.mul14dstars);
		fifteen1stars= (TextView) findViewById(R.id.mul15cstars);
		fifteen2stars=(TextView) findViewById(R.id.mul15dstars);
		sixteen1stars= (TextView) findViewById(R.id.mul16cstars);
		sixteen2stars=(TextView) findViewById(R.id.mul16dstars);
		seventeen1stars= (TextView) findViewById(R.id.mul17cstars);
		seventeen2stars=(TextView) findViewById(R.id.mul17dstars);
		eighteen1stars= (TextView) findViewById(R.id.mul18cstars);
		eighteen2stars=(TextView) findViewById(R.id.mul18dstars);
		nineteen1stars= (TextView) findViewById(R.id.mul19cstars);
		nineteen2stars=(TextView) findViewById(R.id.mul19dstars);
		twenty1stars= (TextView) findViewById(R.id.mul20cstars);
		twenty2stars=(TextView) findViewById(R.id.mul20dstars);
		// This call comes after all the assignments because the queued task reads these star
		// fields when it runs.
		initialStars();
	}

	/**  
	 * setting the stars depending on what is played
	 */
	private void initialStars(){
		// The task reads the preferences only when it runs, not when it is built, so each run
		// shows the scores stored at that moment.
		Runnable r=new Runnable(){
			@Override
			public void run() {
				// The preferences come from the application context under the file name "MyPrefs"
				// in private mode. Each getInt falls back to -1 when a key has never been stored,
				// and that -1 is passed on to starimagesalign unchanged.
				SharedPreferences pref =getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
				// Keys follow "mul" + number + "c" or "d", where "c" goes with the 11 to 15 view
				// and "d" with the 16 to 20 view. For example, "mul7d" fills seven2stars, and this
				// matches the caller string onClick sends for the mul7dtext option.
				StarConsts.starimagesalign(two1stars,pref.getInt("mul2c", -1));
				StarConsts.starimagesalign(two2stars,pref.getInt("mul2d", -1));
				StarConsts.starimagesalign(three1stars,pref.getInt("mul3c", -1));
				StarConsts.starimagesalign(three2stars,pref.getInt("mul3d", -1));
				StarConsts.starimagesalign(four1stars,pref.getInt("mul4c", -1));
				StarConsts.starimagesalign(four2stars,pref.getInt("mul4d", -1));
				StarConsts.starimagesalign(five1stars, pref.getInt("mul5c", -1));
				StarConsts.starimagesalign(five2stars, pref.getInt("mul5d", -1));
				StarConsts.starimagesalign(six1stars, pref.getInt("mul6c", -1));
				StarConsts.starimagesalign(six2stars, pref.getInt("mul6d", -1));
				StarConsts.starimagesalign(seven1stars, pref.getInt("mul7c", -1));
				StarConsts.starimagesalign(seven2stars, pref.getInt("mul7d", -1));
				StarConsts.starimagesalign(eight1stars, pref.getInt("mul8c", -1));
				StarConsts.starimagesalign(eight2stars, pref.getInt("mul8d", -1));
				StarConsts.starimagesalign(nine1stars, pref.getInt("mul9c", -1));
				StarConsts.starimagesalign(nine2stars, pref.getInt("mul9d", -1));
				StarConsts.starimagesalign(ten1stars, pref.getInt("mul10c", -1));
				StarConsts.starimagesalign(ten2stars, pref.getInt("mul10d", -1));
				StarConsts.starimagesalign(eleven1stars, pref.getInt("mul11c", -1));
				StarConsts.starimagesalign(eleven2stars, pref.getInt("mul11d", -1));
				StarConsts.starimagesalign(twelve1stars, pref.getInt("mul12c", -1));
				StarConsts.starimagesalign(twelve2stars, pref.getInt("mul12d", -1));
				StarConsts.starimagesalign(thirteen1stars, pref.getInt("mul13c", -1));
				StarConsts.starimagesalign(thirteen2stars, pref.getInt("mul13d", -1));
				StarConsts.starimagesalign(fourteen1stars, pref.getInt("mul14c", -1));
				StarConsts.starimagesalign(fourteen2stars, pref.getInt("mul14d", -1));
				StarConsts.starimagesalign(fifteen1stars, pref.getInt("mul15c", -1));
				StarConsts.starimagesalign(fifteen2stars, pref.getInt("mul15d", -1));
				StarConsts.starimagesalign(sixteen1stars, pref.getInt("mul16c", -1));
				StarConsts.starimagesalign(sixteen2stars, pref.getInt("mul16d", -1));
				StarConsts.starimagesalign(seventeen1stars, pref.getInt("mul17c", -1));
				StarConsts.starimagesalign(seventeen2stars, pref.getInt("mul17d", -1));
				StarConsts.starimagesalign(eighteen1stars, pref.getInt("mul18c", -1));
				StarConsts.starimagesalign(eighteen2stars, pref.getInt("mul18d", -1));
				StarConsts.starimagesalign(nineteen1stars, pref.getInt("mul19c", -1));
	    		// The "mul19d" score goes to nineteen2stars, following the same pattern as every
	    		// other line.
	    		StarConsts.starimagesalign(nineteen2stars, pref.getInt("mul19d", -1));
				StarConsts.starimagesalign(twenty1stars, pref.getInt("mul20c", -1));
				StarConsts.starimagesalign(twenty2stars, pref.getInt("mul20d", -1));

			}
		};
		// A 1 ms delay puts the star drawing on the main message queue instead of running it
		// inline, so it happens after the current onCreate or onResume call returns. Each call
		// posts a new task, and nothing here removes tasks that are already queued.
		handler.postDelayed(r, 1);
	}

	/**
	 * onClick listeners for menu item selection
	 */
	@Override
	public void onClick(View v) {
		// A new Bundle is built on each click, so no values carry over from an earlier tap.
		Bundle tableBundle = new Bundle();
		// The switch covers the header and all 38 option ids that onCreate registers, so each view
		// that has a listener matches a case.
		switch (v.getId())
		{
		// The header handles the back navigation itself and returns at once. This skips the Intent
		// below, so no table is started.
		case R.id. header:
			onBackPressed();
			return;
		// Example: tapping mul2ctext sends TableOf 2, Start 11, End 15 and caller "mul2c", which
		// asks for the 2 table from 2×11 through 2×15.
		case R.id.mul2ctext:
			tableBundle.putInt("TableOf", 2);
			tableBundle.putInt("Start", 11);
			tableBundle.putInt("End", 15);
			tableBundle.putString("caller","mul2c");
			break;
		// Each "d" option keeps the same TableOf as its "c" option but moves the range to 16
		// through 20. Here that means 2×16 to 2×20, with caller "mul2d".
		case R.id.mul2dtext:
			tableBundle.putInt("TableOf", 2);
			tableBundle.putInt("Start", 16);
			tableBundle.putInt("End", 20);
			tableBundle.putString("caller","mul2d");
			break;
		case R.id.mul3ctext:
			tableBundle.putInt("TableOf", 3);
			tableBundle.putInt("Start", 11);
			tableBundle.putInt("End", 15);
			tableBundle.putString("caller","mul3c");
			break;
		case R.id.mul3dtext:
			tableBundle.putInt("TableOf", 3);
			tableBundle.putInt("Start", 16);
			tableBundle.putInt("End", 20);
			tableBundle.putString("caller","mul3d");
			break;
		case R.id.mul4ctext:
			tableBundle.putInt("TableOf", 4);
			tableBundle.putInt("Start", 11);
			tableBundle.putInt("End", 15);
			tableBundle.putString("caller","mul4c");
			break;
		case R.id.mul4dtext:
			tableBundle.putInt("TableOf", 4);
			tableBundle.putInt("Start", 16);
			tableBundle.putInt("End", 20);
			tableBundle.putString("caller","mul4d");
			break;
		case R.id.mul5ctext:
			tableBundle.putInt("TableOf", 5);
			tableBundle.putInt("Start", 11);
			tableBundle.putInt("End", 15);
			tableBundle.putString("caller","mul5c");
			break;
		case R.id.mul5dtext:
			tableBundle.putInt("TableOf", 5);
			tableBundle.putInt("Start", 16);
			tableBundle.putInt("End", 20);
			tableBundle.putString("caller","mul5d");
			break;
		case R.id.mul6ctext:
			tableBundle.putInt("TableOf", 6);
			tableBundle.putInt("Start", 11);
			tableBundle.putInt("End", 15);
			tableBundle.putString("caller","mul6c");
			break;
		case R.id.mul6dtext:
			tableBundle.putInt("TableOf", 6);
			tableBundle.putInt("Start", 16);
			tableBundle.putInt("End", 20);
			tableBundle.putString("caller","mul6d");
			break;
		case R.id.mul7ctext:
			tableBundle.putInt("TableOf", 7);
			tableBundle.putInt("Start", 11);
			tableBundle.putInt("End", 15);
			tableBundle.putString("caller","mul7c");
			break;
		case R.id.mul7dtext:
			tableBundle.putInt("TableOf", 7);
			tableBundle.putInt("Start", 16);
			tableBundle.putInt("End", 20);
			tableBundle.putString("caller","mul7d");
			break;
		case R.id.mul8ctext:
			tableBundle.putInt("TableOf", 8);
			tableBundle.putInt("Start", 11);
			tableBundle.putInt("End", 15);
			tableBundle.putString("caller","mul8c");
			break;
		case R.id.mul8dtext:
			tableBundle.putInt("TableOf", 8);
			tableBundle.putInt("Start", 16);
			tableBundle.putInt("End", 20);
			tableBundle.putString("caller","mul8d");
			break;
		case R.id.mul9ctext:
			tableBundle.putInt("TableOf", 9);
			tableBundle.putInt("Start", 11);
			tableBundle.putInt("End", 15);
			tableBundle.putString("caller","mul9c");
			break;
		case R.id.mul9dtext:
			tableBundle.putInt("TableOf", 9);
			tableBundle.putInt("Start", 16);
			tableBundle.putInt("End", 20);
			tableBundle.putString("caller","mul9d");
			break;
		case R.id.mul10ctext:
			tableBundle.putInt("TableOf", 10);
			tableBundle.putInt("Start", 11);
			tableBundle.putInt("End", 15);
			tableBundle.putString("caller","mul10c");
			break;
		case R.id.mul10dtext:
			tableBundle.putInt("TableOf", 10);
			tableBundle.putInt("Start", 16);
			tableBundle.putInt("End", 20);
			tableBundle.putString("caller","mul10d");
			break;
		// From this number on, TableOf can also fall inside the factor range. For example, 11 with
		// Start 11 includes 11×11.
		case R.id.mul11ctext:
			tableBundle.putInt("TableOf", 11);
			tableBundle.putInt("Start", 11);
			tableBundle.putInt("End", 15);
			tableBundle.putString("caller","mul11c");
			break;
		case R.id.mul11dtext:
			tableBundle.putInt("TableOf", 11);
			tableBundle.putInt("Start", 16);
			tableBundle.putInt("End", 20);
			tableBundle.putString("caller","mul11d");
			break;
		case R.id.mul12ctext:
			tableBundle.putInt("TableOf", 12);
			tableBundle.putInt("Start", 11);
			tableBundle.putInt("End", 15);
			tableBundle.putString("caller","mul12c");
			break;
		case R.id.mul12dtext:
			tableBundle.putInt("TableOf", 12);
			tableBundle.putInt("Start", 16);
			tableBundle.putInt("End", 20);
			tableBundle.putString("caller","mul12d");
			break;
		case R.id.mul13ctext:
			tableBundle.putInt("TableOf", 13);
			tableBundle.putInt("Start", 11);
			tableBundle.putInt("End", 15);
			tableBundle.putString("caller","mul13c");
			break;
		case R.id.mul13dtext:
			tableBundle.putInt("TableOf", 13);
			tableBundle.putInt("Start", 16);
			tableBundle.putInt("End", 20);
			tableBundle.putString("caller","mul13d");
			break;
		case R.id.mul14ctext:
			tableBundle.putInt("TableOf", 14);
			tableBundle.putInt("Start", 11);
			tableBundle.putInt("End", 15);
			tableBundle.putString("caller","mul14c");
			break;
		case R.id.mul14dtext:
			tableBundle.putInt("TableOf", 14);
			tableBundle.putInt("Start", 16);
			tableBundle.putInt("End", 20);
			tableBundle.putString("caller","mul14d");
			break;
		case R.id.mul15ctext:
			tableBundle.putInt("TableOf", 15);
			tableBundle.putInt("Start", 11);
			tableBundle.putInt("End", 15);
			tableBundle.putString("caller","mul15c");
			break;
		case R.id.mul15dtext:
			tableBundle.putInt("TableOf", 15);
			tableBundle.putInt("Start", 16);
			tableBundle.putInt("End", 20);
			tableBundle.putString("caller","mul15d");
			break;
		case R.id.mul16ctext:
			tableBundle.putInt("TableOf", 16);
			tableBundle.putInt("Start", 11);
			tableBundle.putInt("End", 15);
			tableBundle.putString("caller","mul16c");
			break;
		case R.id.mul16dtext:
			tableBundle.putInt("TableOf", 16);
			tableBundle.putInt("Start", 16);
			tableBundle.putInt("End", 20);
			tableBundle.putString("caller","mul16d");
			break;
		case R.id.mul17ctext:
			tableBundle.putInt("TableOf", 17);
			tableBundle.putInt("Start", 11);
			tableBundle.putInt("End", 15);
			tableBundle.putString("caller","mul17c");
			break;
		case R.id.mul17dtext:
			tableBundle.putInt("TableOf", 17);
			tableBundle.putInt("Start", 16);
			tableBundle.putInt("End", 20);
			tableBundle.putString("caller","mul17d");
			break;
		case R.id.mul18ctext:
			tableBundle.putInt("TableOf", 18);
			tableBundle.putInt("Start", 11);
			tableBundle.putInt("End", 15);
			tableBundle.putString("caller","mul18c");
			break;
		case R.id.mul18dtext:
			tableBundle.putInt("TableOf", 18);
			tableBundle.putInt("Start", 16);
			tableBundle.putInt("End", 20);
			tableBundle.putString("caller","mul18d");
			break;
		case R.id.mul19ctext:
			tableBundle.putInt("TableOf", 19);
			tableBundle.putInt("Start", 11);
			tableBundle.putInt("End", 15);
			tableBundle.putString("caller","mul19c");
			break;
		case R.id.mul19dtext:
			tableBundle.putInt("TableOf", 19);
			tableBundle.putInt("Start", 16);
			tableBundle.putInt("End", 20);
			tableBundle.putString("caller","mul19d");
			break;
		// The last number runs the same way: mul20ctext sends 20 with the range 11 to 15 and
		// caller "mul20c".
		case R.id.mul20ctext:
			tableBundle.putInt("TableOf", 20);
			tableBundle.putInt("Start", 11);
			tableBundle.putInt("End", 15);
			tableBundle.putString("caller","mul20c");
			break;
		// The final case, for 20×16 to 20×20 with caller "mul20d". The header case is the only one
		// that leaves this method early.
		case R.id.mul20dtext:
			tableBundle.putInt("TableOf", 20);
			tableBundle.putInt("Start", 16);
			tableBundle.putInt("End", 20);
			tableBundle.putString("caller","mul20d");
			break;

		}
		// Every case except the header reaches this line with all four extras set. TablesActivity
		// is expected to read them under these exact key names.
		Intent intent=new Intent(this,TablesActivity.class);
		// putExtras adds the bundle's entries to the Intent, so TablesActivity finds them as
		// top-level extras rather than as one nested bundle.
		intent.putExtras(tableBundle);
		// This menu stays under the new activity in the back stack. Returning to it calls
		// onResume, which redraws the stars.
		startActivity(intent);
	}

	/** 
	 * LifeCycle
	 */
	@Override
	public void onResume(){
		// onResume also runs right after onCreate on first launch. So populateStars runs twice at
		// start-up, and two star-drawing tasks are queued.
		super.onResume();
		// Looking up the star views and reading "MyPrefs" again means a score stored while
		// TablesActivity was open shows up as soon as this menu is visible again.
		populateStars();
	}

}
