/*
 * Shows the worked example for one skill and lets the learner either watch its video or start a
 * timed test at a chosen level. The skill key arrives in the "caller" extra. onCreate uses it to
 * pick the heading, picture and video address. onClick reuses it with the chosen level to get a
 * time limit from gettime and a question map from LearnQuestionGenerator, then starts
 * LearnTestActivity with the key, level, time and questions as extras. The key strings in both
 * switch statements must match the ones the menu sends.
 */
package com.cyveto.mathfun.learn;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyveto.mathfun.R;

import java.util.HashMap;

/**
 * Registers itself as the click listener for the video button, the try-now view and the five level
 * views, so every tap on this screen goes through onClick.
 */
public class LearnExample extends Activity implements OnClickListener{
	
	/**
	 * Skill key read from the launching intent; it selects the example content here and is passed
	 * on unchanged to the test screen.
	 */
	String caller;
	/**
	 * Video address chosen in onCreate; it stays null when the key matches no case.
	 */
	String link;
	/**
	 * Extra key under which the generated question map is handed to LearnTestActivity.
	 */
	public static final String Question = "QUESTION";
	/**
	 * Level defaults to 1 and is overwritten on each level tap; the starting time of 10000 is
	 * always replaced by gettime before it is sent.
	 */
	int level=1,time=10000;
	HashMap<String,String> questionMap;
	Button video;
	View trynow;
	TextView skillheading,level1,level2,level3,level4,level5;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_learn_example);
		Intent intent=getIntent();
		caller=intent.getStringExtra("caller");
		ImageView iv=(ImageView) findViewById(R.id.examplepic);
		video=(Button) findViewById(R.id.video);
		trynow=findViewById(R.id.trynow);
		skillheading=(TextView)findViewById(R.id.skillheading);
		level1=(TextView)findViewById(R.id.level1);
		level2=(TextView)findViewById(R.id.level2);
		level3=(TextView)findViewById(R.id.level3);
		level4=(TextView)findViewById(R.id.level4);
		level5=(TextView)findViewById(R.id.level5);
		// A missing view makes its setOnClickListener call throw a NullPointerException; the catch
		// logs it, but every registration after the failing one is skipped.
		try {
			video.setOnClickListener(this);
			trynow.setOnClickListener(this);
			level1.setOnClickListener(this);
			level2.setOnClickListener(this);
			level3.setOnClickListener(this);
			level4.setOnClickListener(this);
			level5.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A switch on a String throws a NullPointerException when caller is null, which happens if
		// the intent carried no "caller" extra.
		switch (caller) {
		case "mul1119":
			skillheading.setText("Skill 1: Illustration");
			iv.setImageResource(R.drawable.skill1);
			link="https://youtu.be/z4fH9ou-Pk4?list=PLhuF3CfgKa3asaOMJQ_vO6rX6SBbjaqJm&t=6";
			break;
		case "samebase":
			skillheading.setText("Skill 2: Illustration");
			iv.setImageResource(R.drawable.skill2);
			link="https://youtu.be/z4fH9ou-Pk4?list=PLhuF3CfgKa3asaOMJQ_vO6rX6SBbjaqJm&t=83";
			break;
		case "samesecbase":
			skillheading.setText("Skill 3: Illustration");
			iv.setImageResource(R.drawable.skill3);
			link="https://youtu.be/INIFLio35H8?list=PLhuF3CfgKa3asaOMJQ_vO6rX6SBbjaqJm&t=2";
			break;
		case "diffsecbase":
			skillheading.setText("Skill 4: Illustration");
			iv.setImageResource(R.drawable.skill4);
			link="https://youtu.be/7Nn1H3ttygI?list=PLhuF3CfgKa3asaOMJQ_vO6rX6SBbjaqJm&t=7";
			break;
		case "diffbase":
			skillheading.setText("Skill 5: Illustration");
			iv.setImageResource(R.drawable.skill5);
			link="https://youtu.be/OFzve67gxkA?list=PLhuF3CfgKa3asaOMJQ_vO6rX6SBbjaqJm&t=9";
			break;
		case "diffbasessb":
			skillheading.setText("Skill 6: Illustration");
			iv.setImageResource(R.drawable.skill6);
			link="https://youtu.be/OA5ognlZvGY?list=PLhuF3CfgKa3asaOMJQ_vO6rX6SBbjaqJm&t=7";
			break;
		case "diffbasedsb":
			skillheading.setText("Skill 7: Illustration");
			iv.setImageResource(R.drawable.skill7);
			link="https://youtu.be/rPvkNlCHsxg?list=PLhuF3CfgKa3asaOMJQ_vO6rX6SBbjaqJm&t=9";
			break;
		case "onelinemul":
			skillheading.setText("Skill 8: Illustration");
			iv.setImageResource(R.drawable.skill8);
			link="https://youtu.be/k95wT6753Ww?list=PLhuF3CfgKa3asaOMJQ_vO6rX6SBbjaqJm&t=14";
			break;
		case "threetricks":
			skillheading.setText("Skill 9: Illustration");
			iv.setImageResource(R.drawable.skill9);
			link="https://youtu.be/lRz2w9yUe4w?list=PLhuF3CfgKa3asaOMJQ_vO6rX6SBbjaqJm";
			break;
		case "mulendsum10":
			skillheading.setText("Skill 10: Illustration");
			iv.setImageResource(R.drawable.skill10);
			link="https://youtu.be/WVoKm6ee8Ew?list=PLhuF3CfgKa3asaOMJQ_vO6rX6SBbjaqJm&t=7";
			break;
		case "numend5":
			skillheading.setText("Skill 11: Illustration");
			iv.setImageResource(R.drawable.skill11);
			link="https://youtu.be/ckiTKPEAmEg?list=PLhuF3CfgKa3asaOMJQ_vO6rX6SBbjaqJm&t=12";
			break;
		case "sqend5":
			skillheading.setText("Skill 12: Illustration");
			iv.setImageResource(R.drawable.skill12);
			link="https://youtu.be/ckiTKPEAmEg?list=PLhuF3CfgKa3asaOMJQ_vO6rX6SBbjaqJm&t=114";
			break;
		case "sq50":
			skillheading.setText("Skill 13: Illustration");
			iv.setImageResource(R.drawable.skill13);
			link="https://youtu.be/htVUamgJ8Ps?list=PLhuF3CfgKa3asaOMJQ_vO6rX6SBbjaqJm&t=6";
			break;
		case "sq100":
			skillheading.setText("Skill 14: Illustration");
			iv.setImageResource(R.drawable.skill14);
			link="https://youtu.be/htVUamgJ8Ps?list=PLhuF3CfgKa3asaOMJQ_vO6rX6SBbjaqJm&t=147";
			break;
		case "sq200":
			skillheading.setText("Skill 15: Illustration");
			iv.setImageResource(R.drawable.skill15);
			link="https://youtu.be/htVUamgJ8Ps?list=PLhuF3CfgKa3asaOMJQ_vO6rX6SBbjaqJm&t=300";
			break;
		case "cubes100":
			skillheading.setText("Skill 16: Illustration");
			iv.setImageResource(R.drawable.skill16);
			link="https://youtu.be/-NS2ocgEIuM?list=PLhuF3CfgKa3asaOMJQ_vO6rX6SBbjaqJm&t=4";
			break;
		case "cubes200":
			skillheading.setText("Skill 17: Illustration");
			iv.setImageResource(R.drawable.skill17);
			link="https://youtu.be/-NS2ocgEIuM?list=PLhuF3CfgKa3asaOMJQ_vO6rX6SBbjaqJm&t=139";
			break;
		case "sqrootper":
			skillheading.setText("Skill 18: Illustration");
			iv.setImageResource(R.drawable.skill18);
			link="https://youtu.be/5PgicvH4Ytk?list=PLhuF3CfgKa3asaOMJQ_vO6rX6SBbjaqJm&t=7";
			break;
		case "cuberootper":
			skillheading.setText("Skill 19: Illustration");
			iv.setImageResource(R.drawable.skill19);
			link="https://youtu.be/638QPI1uSz4?list=PLhuF3CfgKa3asaOMJQ_vO6rX6SBbjaqJm&t=10";
			break;
		// An unknown key leaves the layout's default heading and picture and leaves link null.
		default:
			break;
		}
	}
	@Override
	public void onClick(View v) {
		
		// Only trynow and video return early; every other view, including any unlisted one through
		// default, falls through to start a test at the current level.
		switch (v.getId()) {
		case R.id.trynow:
			// Tapping try-now only asks for a level, so the test is always started from a level
			// view.
			Toast.makeText(this, "Please select a level!", Toast.LENGTH_SHORT).show();;
			return;
		case R.id.video:
			goToUrl(link);
			return;
		// Each level view sets level to its own number from 1 to 5, the range gettime can index.
		case R.id.level1:
			level=1;
			break;
		case R.id.level2:
			level=2;
			break;
		case R.id.level3:
			level=3;
			break;
		case R.id.level4:
			level=4;
			break;
		case R.id.level5:
			level=5;
			break;
		default:
			break;
		}
		
		// For example, caller "sq100" at level 3 gives 25000 ms here.
		time=gettime(caller, level);
		// The generated map is stored in the field and also sent whole as a Serializable extra, so
		// it must fit in an intent.
		questionMap=(HashMap<String, String>) LearnQuestionGenerator.questionGenerator(caller, level);
		Intent intent=new Intent(this, LearnTestActivity.class);
		intent.putExtra("caller", caller);
		intent.putExtra("levelcoin", level);
		intent.putExtra("time", time);
		// LearnTestActivity reads the questions back under the Question key; "levelcoin" carries
		// the level number.
		intent.putExtra(Question, questionMap);
		startActivity(intent);
	}
	
	/**
	 * Opens the address with an ACTION_VIEW intent, so any installed app that handles it can show
	 * the video.
	 */
	private void goToUrl(String url) {
		Uri uriUrl = Uri.parse(url);
		Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
		startActivity(launchBrowser);
	}

	// Time limit in milliseconds for the given skill and level (1-5); unknown skills use the first row.
	public static int gettime(String caller,int level) {
		// index is the table row for the skill, or -1 for an unknown key; chartref is the row
		// actually read.
		int index=-1,chartref;

		// One row per skill in the same order as the key switch below, one column per level 1 to
		// 5, with values in seconds.
		final int time[][] = new int[][] {
				
				{10,15, 20, 25, 30},
				{15,15, 30, 45, 90},
				{30, 45, 60, 75, 120},
				{30,60, 75, 90, 150},
				{30, 30, 60, 90, 120},
				{45, 45, 75, 120, 150},
				{75,90, 120, 150, 180},
				{60,90, 120, 150, 180},
				{15,20, 25, 30,35},
				{20,25, 30, 35,40},
				{25,30, 40, 50,60},
				{15,20, 30, 60, 60},
				{15,20, 25, 30,35},
				{15,20, 25, 30,35},
				{45,60, 60, 75,90},
				{60,75, 75, 90,120},
				{90,120, 120, 150, 180},
				{20,25, 30, 35,40},
				{15,20, 25, 30,35}
		};
		
		// Maps each skill key to its row in the table, in the order the skills are numbered on the
		// example screen.
		switch (caller) 
		{
		case "mul1119":
			index=0;
			break;
		case "samebase":
			index=1;
			break;
		case "samesecbase":
			index=2;
			break;
		case "diffsecbase":
			index=3;
			break;
		case "diffbase":
			index=4;
			break;
		case "diffbasessb":
			index=5;
			break;
		case "diffbasedsb":
			index=6;
			break;
		case "onelinemul":
			index=7;
			break;
		case "threetricks":
			index=8;
			break;
		case "mulendsum10":
			index=9;
			break;
		case "numend5":
			index=10;
			break;
		case "sqend5":
			index=11;
			break;
		case "sq50":
			index=12;
			break;
		case "sq100":
			index=13;
			break;
		case "sq200":
			index=14;
			break;
		case "cubes100":
			index=15;
			break;
		case "cubes200":
			index=16;
			break;
		case "sqrootper":
			index=17;
			break;
		case "cuberootper":
			index=18;
			break;

		// A null caller throws a NullPointerException at the switch above and never reaches this
		// default.
		default:
			index=-1;
			break;
		}
		// Copies index into chartref unchanged, except that -1 becomes 0, so an unknown key reads
		// the first row.
		switch (index) {
		case 0:
			chartref=0;
			break;
		case 1:chartref=1;
			break;
		case 2:chartref=2;
			break;
		case 3:chartref=3;
			break;
		case 4:chartref=4;
			break;
		case 5:chartref=5;
			break;
		case 6:chartref=6;
			break;
		case 7:chartref=7;
			break;
		case 8:chartref=8;
			break;
		case 9:chartref=9;
			break;
		case 10:chartref=10;
			break;
		case 11:chartref=11;
			break;
		case 12:chartref=12;
			break;
		case 13:chartref=13;
			break;
		case 14:chartref=14;
			break;
		case 15:chartref=15;
			break;
		case 16:chartref=16;
			break;
		case 17:chartref=17;
			break;
		case 18:chartref=18;
			break;

		default:chartref=0;
			break;
		}
		// The level must be 1 to 5, or the column index falls outside the row. Example: "sq100" at
		// level 3 reads row 13, column 2, which is 25 seconds, and returns 25000.
		return time[chartref][level-1]*1000;
	}
}
