/*
 * Shows a menu of multiplication tables 2 through 20, each split into a first half (products 1 to
 * 5) and a second half (6 to 10), with a star display beside every half. onCreate inflates the
 * layout, looks up the 38 half views and the header, and routes all their clicks to this
 * activity's single onClick. Star ratings are read from the "MyPrefs" SharedPreferences file and
 * drawn by StarConsts.starimagesalign in a Runnable posted to the Handler. A click on a half packs
 * the table number, range and a "caller" key into a Bundle and starts TablesActivity. onResume
 * redraws the stars so that returning to this screen shows any rating stored in the meantime.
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

/**
 * Implementing View.OnClickListener lets one instance serve as the listener for all 39 clickable
 * views, and onClick tells them apart by view id.
 */
public class TablesMenuActivity extends Activity implements View.OnClickListener {

	/**
	 * Clicking the header behaves like the back button, not like a table choice.
	 */
	View header;
	/**
	 * Field names follow the layout ids: N1 is bound to mulNatext (products 1 to 5) and N2 to
	 * mulNbtext (products 6 to 10), for N from 2 to 20.
	 */
	View two1, two2, three1, three2, four1, four2, five1, five2, six1, six2, seven1, seven2, eight1, eight2, nine1, nine2, ten1, ten2;
	View eleven1, eleven2, twelve1, twelve2, thirteen1, thirteen2, fourteen1, fourteen2, fifteen1, fifteen2, sixteen1, sixteen2;
	View seventeen1, seventeen2, eighteen1, eighteen2, nineteen1, nineteen2, twenty1, twenty2;
	
	/**
	 * Star displays, one per half, paired with the view fields above by the same number and
	 * suffix; populateStars assigns them, and the posted Runnable in initialStars writes to them.
	 */
	TextView two1stars, two2stars, three1stars, three2stars, four1stars, four2stars, five1stars, five2stars;
	TextView six1stars, six2stars, seven1stars, seven2stars, eight1stars, eight2stars, nine1stars, nine2stars;
	TextView ten1stars, ten2stars, eleven1stars, eleven2stars, twelve1stars, twelve2stars;
	TextView thirteen1stars, thirteen2stars, fourteen1stars, fourteen2stars, fifteen1stars, fifteen2stars;
	TextView sixteen1stars, sixteen2stars, seventeen1stars, seventeen2stars, eighteen1stars, eighteen2stars;
	TextView nineteen1stars, nineteen2stars, twenty1stars, twenty2stars;
	
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity,
	 * which is the UI thread, so posted star updates run where views may be touched.
	 */
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView has to come before any findViewById call, since the lookups search the
		// inflated hierarchy and would otherwise return null.
		setContentView(R.layout.activity_tables_menu);
		
		header = findViewById(R.id.header);
		two1 = findViewById(R.id.mul2atext);
		two2 = findViewById(R.id.mul2btext);
		three1 = findViewById(R.id.mul3atext);
		three2 = findViewById(R.id.mul3btext);
		four1 = findViewById(R.id.mul4atext);
		four2 = findViewById(R.id.mul4btext);
		five1 = findViewById(R.id.mul5atext);
		five2 = findViewById(R.id.mul5btext);
		six1 = findViewById(R.id.mul6atext);
		six2 = findViewById(R.id.mul6btext);
		seven1 = findViewById(R.id.mul7atext);
		seven2 = findViewById(R.id.mul7btext);
		eight1 = findViewById(R.id.mul8atext);
		eight2 = findViewById(R.id.mul8btext);
		nine1 = findViewById(R.id.mul9atext);
		nine2 = findViewById(R.id.mul9btext);
		ten1 = findViewById(R.id.mul10atext);		
		ten2 = findViewById(R.id.mul10btext);
		eleven1 = findViewById(R.id.mul11atext);
		eleven2 = findViewById(R.id.mul11btext);
		twelve1 = findViewById(R.id.mul12atext);		
		twelve2 = findViewById(R.id.mul12btext);
		thirteen1 = findViewById(R.id.mul13atext);
		thirteen2 = findViewById(R.id.mul13btext);
		fourteen1 = findViewById(R.id.mul14atext);
		fourteen2 = findViewById(R.id.mul14btext);
		fifteen1 = findViewById(R.id.mul15atext);		
		fifteen2 = findViewById(R.id.mul15btext);
		sixteen1 = findViewById(R.id.mul16atext);		
		sixteen2 = findViewById(R.id.mul16btext);
		seventeen1 = findViewById(R.id.mul17atext);
		seventeen2 = findViewById(R.id.mul17btext);
		eighteen1 = findViewById(R.id.mul18atext);
		eighteen2 = findViewById(R.id.mul18btext);
		nineteen1 = findViewById(R.id.mul19atext);		
		nineteen2 = findViewById(R.id.mul19btext);
		twenty1 = findViewById(R.id.mul20atext);		
		twenty2 = findViewById(R.id.mul20btext);
		
        // Stars are loaded before the listeners are set; because onResume follows onCreate, on a
        // fresh launch populateStars runs twice and queues two reads.
        populateStars();
		
		// If any lookup returned null because an id is absent from the layout, the
		// NullPointerException is caught and printed, and every view after it in this list stays
		// without a listener.
		try{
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
		}catch(Exception e){e.printStackTrace();}
	}
	
	/**
	 * Looks up the 38 star TextViews again on each call, so the fields always point into the
	 * current layout, then hands off to initialStars; a view with one of these ids that is not a
	 * TextView would throw ClassCastException at the cast.
	 */
	private void populateStars() {
        // Stars for table of 2
        two1stars = (TextView)findViewById(R.id.mul2astars);
        two2stars = (TextView)findViewById(R.id.mul2bstars);
        
        // Stars for table of 3
        three1stars = (TextView)findViewById(R.id.mul3astars);
        three2stars = (TextView)findViewById(R.id.mul3bstars);
        
        // Stars for table of 4
        four1stars = (TextView)findViewById(R.id.mul4astars);
        four2stars = (TextView)findViewById(R.id.mul4bstars);
        
        // Stars for table of 5
        five1stars = (TextView)findViewById(R.id.mul5astars);
        five2stars = (TextView)findViewById(R.id.mul5bstars);
        
        // Stars for table of 6
        six1stars = (TextView)findViewById(R.id.mul6astars);
        six2stars = (TextView)findViewById(R.id.mul6bstars);
        
        // Stars for table of 7
        seven1stars = (TextView)findViewById(R.id.mul7astars);
        seven2stars = (TextView)findViewById(R.id.mul7bstars);
        
        // Stars for table of 8
        eight1stars = (TextView)findViewById(R.id.mul8astars);
        eight2stars = (TextView)findViewById(R.id.mul8bstars);
        
        // Stars for table of 9
        nine1stars = (TextView)findViewById(R.id.mul9astars);
        nine2stars = (TextView)findViewById(R.id.mul9bstars);
        
        // Stars for table of 10
        ten1stars = (TextView)findViewById(R.id.mul10astars);
        ten2stars = (TextView)findViewById(R.id.mul10bstars);
        
        // Stars for table of 11
        eleven1stars = (TextView)findViewById(R.id.mul11astars);
        eleven2stars = (TextView)findViewById(R.id.mul11bstars);
        
        // Stars for table of 12
        twelve1stars = (TextView)findViewById(R.id.mul12astars);
        twelve2stars = (TextView)findViewById(R.id.mul12bstars);
        
        // Stars for table of 13
        thirteen1stars = (TextView)findViewById(R.id.mul13astars);
        thirteen2stars = (TextView)findViewById(R.id.mul13bstars);
        
        // Stars for table of 14
        fourteen1stars = (TextView)findViewById(R.id.mul14astars);
        fourteen2stars = (TextView)findViewById(R.id.mul14bstars);
        
        // Stars for table of 15
        fifteen1stars = (TextView)findViewById(R.id.mul15astars);
        fifteen2stars = (TextView)findViewById(R.id.mul15bstars);
        
        // Stars for table of 16
        sixteen1stars = (TextView)findViewById(R.id.mul16astars);
        sixteen2stars = (TextView)findViewById(R.id.mul16bstars);
        
        // Stars for table of 17
        seventeen1stars = (TextView)findViewById(R.id.mul17astars);
        seventeen2stars = (TextView)findViewById(R.id.mul17bstars);
        
        // Stars for table of 18
        eighteen1stars = (TextView)findViewById(R.id.mul18astars);
        eighteen2stars = (TextView)findViewById(R.id.mul18bstars);
        
        // Stars for table of 19
        nineteen1stars = (TextView)findViewById(R.id.mul19astars);
        nineteen2stars = (TextView)findViewById(R.id.mul19bstars);
        
        // Stars for table of 20
        twenty1stars = (TextView)findViewById(R.id.mul20astars);
        twenty2stars = (TextView)findViewById(R.id.mul20bstars);
        
        // Called last so every star field is assigned before the Runnable that reads them is
        // posted.
        initialStars();
    }
	
	/**
	 * Preference reads and drawing are wrapped in a Runnable rather than done inline, so they run
	 * on the handler's looper after the current lifecycle callback has returned.
	 */
	private void initialStars(){
		Runnable r = new Runnable() {

			@Override
			public void run() {
		        // A half that has never been played has no key, so it
		        // reads as -1, and starimagesalign receives -1 instead of a stored rating. The
		        // keys "mulNa" and "mulNb" must match the "caller" strings that onClick passes on.
		        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
		        // Each table has two lines, the "a" key for the first half and the "b" key for the
		        // second; for example, the key "mul7b" feeds seven2stars.
		        StarConsts.starimagesalign(two1stars, pref.getInt("mul2a", -1));
		        StarConsts.starimagesalign(two2stars, pref.getInt("mul2b", -1));
		        StarConsts.starimagesalign(three1stars, pref.getInt("mul3a", -1));
		        StarConsts.starimagesalign(three2stars, pref.getInt("mul3b", -1));
		        StarConsts.starimagesalign(four1stars, pref.getInt("mul4a", -1));
		        StarConsts.starimagesalign(four2stars, pref.getInt("mul4b", -1));
		        StarConsts.starimagesalign(five1stars, pref.getInt("mul5a", -1));
		        StarConsts.starimagesalign(five2stars, pref.getInt("mul5b", -1));
		        StarConsts.starimagesalign(six1stars, pref.getInt("mul6a", -1));
		        StarConsts.starimagesalign(six2stars, pref.getInt("mul6b", -1));
		        StarConsts.starimagesalign(seven1stars, pref.getInt("mul7a", -1));
		        StarConsts.starimagesalign(seven2stars, pref.getInt("mul7b", -1));
		        StarConsts.starimagesalign(eight1stars, pref.getInt("mul8a", -1));
		        StarConsts.starimagesalign(eight2stars, pref.getInt("mul8b", -1));
		        StarConsts.starimagesalign(nine1stars, pref.getInt("mul9a", -1));
		        StarConsts.starimagesalign(nine2stars, pref.getInt("mul9b", -1));
		        StarConsts.starimagesalign(ten1stars, pref.getInt("mul10a", -1));
		        StarConsts.starimagesalign(ten2stars, pref.getInt("mul10b", -1));
		        StarConsts.starimagesalign(eleven1stars, pref.getInt("mul11a", -1));
		        StarConsts.starimagesalign(eleven2stars, pref.getInt("mul11b", -1));
		        StarConsts.starimagesalign(twelve1stars, pref.getInt("mul12a", -1));
		        StarConsts.starimagesalign(twelve2stars, pref.getInt("mul12b", -1));
		        StarConsts.starimagesalign(thirteen1stars, pref.getInt("mul13a", -1));
		        StarConsts.starimagesalign(thirteen2stars, pref.getInt("mul13b", -1));
		        StarConsts.starimagesalign(fourteen1stars, pref.getInt("mul14a", -1));
		        StarConsts.starimagesalign(fourteen2stars, pref.getInt("mul14b", -1));
		        StarConsts.starimagesalign(fifteen1stars, pref.getInt("mul15a", -1));
		        StarConsts.starimagesalign(fifteen2stars, pref.getInt("mul15b", -1));
		        StarConsts.starimagesalign(sixteen1stars, pref.getInt("mul16a", -1));
		        StarConsts.starimagesalign(sixteen2stars, pref.getInt("mul16b", -1));
		        StarConsts.starimagesalign(seventeen1stars, pref.getInt("mul17a", -1));
		        StarConsts.starimagesalign(seventeen2stars, pref.getInt("mul17b", -1));
		        StarConsts.starimagesalign(eighteen1stars, pref.getInt("mul18a", -1));
		        StarConsts.starimagesalign(eighteen2stars, pref.getInt("mul18b", -1));
		        StarConsts.starimagesalign(nineteen1stars, pref.getInt("mul19a", -1));
		        StarConsts.starimagesalign(nineteen2stars, pref.getInt("mul19b", -1));
		        StarConsts.starimagesalign(twenty1stars, pref.getInt("mul20a", -1));
		        StarConsts.starimagesalign(twenty2stars, pref.getInt("mul20b", -1));
			}
			
		};
		
		// The 1 ms delay only places the Runnable behind the current message; every populateStars
		// call posts a new Runnable, and nothing removes earlier ones.
		handler.postDelayed(r, 1);
	}
	
	@Override
	public void onClick(View v) {
		// Each case derives its values from these bases: TableOf is 2 plus an offset that grows by
		// one per table, and the second half adds 5 to both bounds. For example, mul7btext gives
		// TableOf 2+5=7, Start 1+5=6, End 5+5=10 and caller "mul7b".
		int tableof = 2, begin = 1, end = 5;
		// A fresh Intent and Bundle are built on every click, so no extras carry over from an
		// earlier choice.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		
		// The id of the clicked view picks the case; only the header and the 38 half views are
		// given this listener in onCreate.
		switch(v.getId()){
		// Returns before the Intent is started, so tapping the header leaves this screen without
		// opening TablesActivity.
		case R.id.header:
			onBackPressed();
			return;
		// First half of the table of 2: the bases are used unchanged, giving products 1 to 5.
		case R.id.mul2atext:
			bundle.putInt("TableOf", tableof);
			bundle.putInt("Start", begin);
			bundle.putInt("End", end);
			bundle.putString("caller", "mul2a");
			break;
		// Second half of the table of 2: Start 6 and End 10.
		case R.id.mul2btext:
			bundle.putInt("TableOf", tableof);
			bundle.putInt("Start", begin+5);
			bundle.putInt("End", end+5);
			bundle.putString("caller", "mul2b");
			break;
			
		// From here on, each table raises the TableOf offset by one; the table of 3 uses 2+1.
		case R.id.mul3atext:
			bundle.putInt("TableOf", tableof+1);
			bundle.putInt("Start", begin);
			bundle.putInt("End", end);
			bundle.putString("caller", "mul3a");
			break;
		case R.id.mul3btext:
			bundle.putInt("TableOf", tableof+1);
			bundle.putInt("Start", begin+5);
			bundle.putInt("End", end+5);
			bundle.putString("caller", "mul3b");
			break;
		
		case R.id.mul4atext:
			bundle.putInt("TableOf", tableof+2);
			bundle.putInt("Start", begin);
			bundle.putInt("End", end);
			bundle.putString("caller", "mul4a");
			break;
		case R.id.mul4btext:
			bundle.putInt("TableOf", tableof+2);
			bundle.putInt("Start", begin+5);
			bundle.putInt("End", end+5);
			bundle.putString("caller", "mul4b");
			break;
			
		case R.id.mul5atext:
			bundle.putInt("TableOf", tableof+3);
			bundle.putInt("Start", begin);
			bundle.putInt("End", end);
			bundle.putString("caller", "mul5a");
			break;
		case R.id.mul5btext:
			bundle.putInt("TableOf", tableof+3);
			bundle.putInt("Start", begin+5);
			bundle.putInt("End", end+5);
			bundle.putString("caller", "mul5b");
			break;
			
		case R.id.mul6atext:
			bundle.putInt("TableOf", tableof+4);
			bundle.putInt("Start", begin);
			bundle.putInt("End", end);
			bundle.putString("caller", "mul6a");
			break;
		case R.id.mul6btext:
			bundle.putInt("TableOf", tableof+4);
			bundle.putInt("Start", begin+5);
			bundle.putInt("End", end+5);
			bundle.putString("caller", "mul6b");
			break;
			
		case R.id.mul7atext:
			bundle.putInt("TableOf", tableof+5);
			bundle.putInt("Start", begin);
			bundle.putInt("End", end);
			bundle.putString("caller", "mul7a");
			break;
		case R.id.mul7btext:
			bundle.putInt("TableOf", tableof+5);
			bundle.putInt("Start", begin+5);
			bundle.putInt("End", end+5);
			bundle.putString("caller", "mul7b");
			break;
		
		// Table of 8 uses 2+6; the halves again split at 5 and 6.
		case R.id.mul8atext:
			bundle.putInt("TableOf", tableof+6);
			bundle.putInt("Start", begin);
			bundle.putInt("End", end);
			bundle.putString("caller", "mul8a");
			break;
		case R.id.mul8btext:
			bundle.putInt("TableOf", tableof+6);
			bundle.putInt("Start", begin+5);
			bundle.putInt("End", end+5);
			bundle.putString("caller", "mul8b");
			break;
			
		case R.id.mul9atext:
			bundle.putInt("TableOf", tableof+7);
			bundle.putInt("Start", begin);
			bundle.putInt("End", end);
			bundle.putString("caller", "mul9a");
			break;
		case R.id.mul9btext:
			bundle.putInt("TableOf", tableof+7);
			bundle.putInt("Start", begin+5);
			bundle.putInt("End", end+5);
			bundle.putString("caller", "mul9b");
			break;
		
		case R.id.mul10atext:
			bundle.putInt("TableOf", tableof+8);
			bundle.putInt("Start", begin);
			bundle.putInt("End", end);
			bundle.putString("caller", "mul10a");
			break;
		case R.id.mul10btext:
			bundle.putInt("TableOf", tableof+8);
			bundle.putInt("Start", begin+5);
			bundle.putInt("End", end+5);
			bundle.putString("caller", "mul10b");
			break;
			
		case R.id.mul11atext:
			bundle.putInt("TableOf", tableof+9);
			bundle.putInt("Start", begin);
			bundle.putInt("End", end);
			bundle.putString("caller", "mul11a");
			break;
		case R.id.mul11btext:
			bundle.putInt("TableOf", tableof+9);
			bundle.putInt("Start", begin+5);
			bundle.putInt("End", end+5);
			bundle.putString("caller", "mul11b");
			break;
			
		// Table of 12 uses 2+10.
		case R.id.mul12atext:
			bundle.putInt("TableOf", tableof+10);
			bundle.putInt("Start", begin);
			bundle.putInt("End", end);
			bundle.putString("caller", "mul12a");
			break;
		case R.id.mul12btext:
			bundle.putInt("TableOf", tableof+10);
			bundle.putInt("Start", begin+5);
			bundle.putInt("End", end+5);
			bundle.putString("caller", "mul12b");
			break;
			
		case R.id.mul13atext:
			bundle.putInt("TableOf", tableof+11);
			bundle.putInt("Start", begin);
			bundle.putInt("End", end);
			bundle.putString("caller", "mul13a");
			break;
		case R.id.mul13btext:
			bundle.putInt("TableOf", tableof+11);
			bundle.putInt("Start", begin+5);
			bundle.putInt("End", end+5);
			bundle.putString("caller", "mul13b");
			break;
			
		case R.id.mul14atext:
			bundle.putInt("TableOf", tableof+12);
			bundle.putInt("Start", begin);
			bundle.putInt("End", end);
			bundle.putString("caller", "mul14a");
			break;
		case R.id.mul14btext:
			bundle.putInt("TableOf", tableof+12);
			bundle.putInt("Start", begin+5);
			bundle.putInt("End", end+5);
			bundle.putString("caller", "mul14b");
			break;
			
		case R.id.mul15atext:
			bundle.putInt("TableOf", tableof+13);
			bundle.putInt("Start", begin);
			bundle.putInt("End", end);
			bundle.putString("caller", "mul15a");
			break;
		case R.id.mul15btext:
			bundle.putInt("TableOf", tableof+13);
			bundle.putInt("Start", begin+5);
			bundle.putInt("End", end+5);
			bundle.putString("caller", "mul15b");
			break;
		
		// Table of 16 uses 2+14.
		case R.id.mul16atext:
			bundle.putInt("TableOf", tableof+14);
			bundle.putInt("Start", begin);
			bundle.putInt("End", end);
			bundle.putString("caller", "mul16a");
			break;
		case R.id.mul16btext:
			bundle.putInt("TableOf", tableof+14);
			bundle.putInt("Start", begin+5);
			bundle.putInt("End", end+5);
			bundle.putString("caller", "mul16b");
			break;
		
		case R.id.mul17atext:
			bundle.putInt("TableOf", tableof+15);
			bundle.putInt("Start", begin);
			bundle.putInt("End", end);
			bundle.putString("caller", "mul17a");
			break;
		case R.id.mul17btext:
			bundle.putInt("TableOf", tableof+15);
			bundle.putInt("Start", begin+5);
			bundle.putInt("End", end+5);
			bundle.putString("caller", "mul17b");
			break;
		
		case R.id.mul18atext:
			bundle.putInt("TableOf", tableof+16);
			bundle.putInt("Start", begin);
			bundle.putInt("End", end);
			bundle.putString("caller", "mul18a");
			break;
		case R.id.mul18btext:
			bundle.putInt("TableOf", tableof+16);
			bundle.putInt("Start", begin+5);
			bundle.putInt("End", end+5);
			bundle.putString("caller", "mul18b");
			break;
			
		case R.id.mul19atext:
			bundle.putInt("TableOf", tableof+17);
			bundle.putInt("Start", begin);
			bundle.putInt("End", end);
			bundle.putString("caller", "mul19a");
			break;
		case R.id.mul19btext:
			bundle.putInt("TableOf", tableof+17);
			bundle.putInt("Start", begin+5);
			bundle.putInt("End", end+5);
			bundle.putString("caller", "mul19b");
			break;
			
		// Last table: 2+18 gives 20, the highest number in this menu.
		case R.id.mul20atext:
			bundle.putInt("TableOf", tableof+18);
			bundle.putInt("Start", begin);
			bundle.putInt("End", end);
			bundle.putString("caller", "mul20a");
			break;
		// Second half of the table of 20: Start 6, End 10, caller "mul20b".
		case R.id.mul20btext:
			bundle.putInt("TableOf", tableof+18);
			bundle.putInt("Start", begin+5);
			bundle.putInt("End", end+5);
			bundle.putString("caller", "mul20b");
			break;
		}
		
		// Every table case breaks to here, so TablesActivity receives the four extras TableOf,
		// Start, End and caller; an id matching no case would start it with an empty bundle.
		intent.setClass(this, TablesActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	/**
	 * Runs each time the screen returns to the foreground, for example after TablesActivity
	 * finishes, and rereads every rating so that changed keys show new stars; it also runs right
	 * after onCreate.
	 */
	public void onResume(){
		super.onResume();
		populateStars();
	}
}
