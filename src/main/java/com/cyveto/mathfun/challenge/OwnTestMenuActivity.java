/*
 * Lets the user pick which kinds of mental-arithmetic questions go into a practice test, remembers
 * those picks, and launches the test screen with a shuffled question list. Thirty topic toggles
 * are split into two groups, each headed by a master toggle that switches the whole group. The
 * checked states are kept in a private SharedPreferences file and are applied to the toggles
 * shortly after the screen is created. Tapping Submit checks that at least one topic toggle is on,
 * builds up to 600 questions from static generators for each checked topic, shuffles them and
 * passes them to ChallengeTestActivity, then saves every toggle state. The toggles are the shared
 * state: onClick, the set and commit helpers and getQuestions all read or write them directly.
 */
package com.cyveto.mathfun.challenge;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.cyveto.mathfun.R;
import com.cyveto.mathfun.byheart.CubeRootsActivity;
import com.cyveto.mathfun.byheart.CubesActivity;
import com.cyveto.mathfun.byheart.IndicesActivity;
import com.cyveto.mathfun.byheart.PercentageActivity;
import com.cyveto.mathfun.byheart.PercentageInDeActivity;
import com.cyveto.mathfun.byheart.ReciprocalsActivity;
import com.cyveto.mathfun.byheart.SquareRootsActivity;
import com.cyveto.mathfun.byheart.SquaresActivity;
import com.cyveto.mathfun.byheart.TablesActivity;
import com.cyveto.mathfun.commons.ChallengeQuestionInfo;
import com.cyveto.mathfun.commons.ChallengeTestActivity;
import com.cyveto.mathfun.learn.LearnQuestionGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the one click listener for Submit and the two master toggles. The thirty topic toggles
 * get no listener here, so changing a single topic only updates the screen until Submit or a
 * master tap saves it.
 */
public class OwnTestMenuActivity extends Activity implements View.OnClickListener {
    /**
     * Public key string other classes can use for the test's time limit. onClick puts that value
     * under the same literal text instead of this constant.
     */
    public final static String TotalTime = "total_time";
    /**
     * Intent extra key under which the shuffled ChallengeQuestionInfo list is sent to the test
     * screen. The receiving screen has to read it with this exact string.
     */
    public static final String ChallengeQuestion = "CHALLENGE_QUESTION";

    Button submit;
    /**
     * byheart and skills are the group masters. Each of the other thirty selects one topic for
     * getQuestions and is saved under a preference key made of "b" plus the field name.
     */
    ToggleButton byheart, table1, table2,squares, squareroots,cubes,cuberoots,indices,reciprocals,
    percentage, percentagein, percentagede, skills, mul1119a,samebase,samesecbase, diffsecbase,
    diffbase, diffbasessb, diffbasedsb, onelinemul,threetricks, sqend5, mulendsum10,
    numend5, sq50, sq100, sq200,cubes100,cubes200, sqrootper, cuberootper;

    /**
     * Created during field initialization on the main thread, so it posts to the main looper. It
     * is used only to defer applying the saved toggle states.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById call, since every view below is looked up in this
        // layout.
        setContentView(R.layout.activity_own_test_menu);

        // If an id is missing from the layout, the lookup returns null and the first use of that
        // field fails.
        submit= this.<Button>findViewById(R.id.submit);
        // Master toggle for the By Heart group of eleven topics, table1 through percentagede.
        byheart = this.<ToggleButton>findViewById(R.id.byheart);

        table1 = this.<ToggleButton>findViewById(R.id.table1);
        table2 = this.<ToggleButton>findViewById(R.id.table2);
        squares = this.<ToggleButton>findViewById(R.id.squares);
        squareroots = this.<ToggleButton>findViewById(R.id.squareroots);
        cubes = this.<ToggleButton>findViewById(R.id.cubes);
        cuberoots = this.<ToggleButton>findViewById(R.id.cuberoots);
        indices = this.<ToggleButton>findViewById(R.id.indices);
        reciprocals = this.<ToggleButton>findViewById(R.id.reciprocals);
        percentage = this.<ToggleButton>findViewById(R.id.percentage);
        percentagein = this.<ToggleButton>findViewById(R.id.percentagein);
        percentagede = this.<ToggleButton>findViewById(R.id.percentagede);

        // Master toggle for the Skills group of nineteen topics, mul1119a through cuberootper.
        skills = this.<ToggleButton>findViewById(R.id.skills);
        mul1119a = this.<ToggleButton>findViewById(R.id.mul1119a);
        samebase = this.<ToggleButton>findViewById(R.id.samebase);
        samesecbase = this.<ToggleButton>findViewById(R.id.samesecbase);
        diffsecbase = this.<ToggleButton>findViewById(R.id.diffsecbase);
        diffbase = this.<ToggleButton>findViewById(R.id.diffbase);
        diffbasessb = this.<ToggleButton>findViewById(R.id.diffbasessb);
        diffbasedsb = this.<ToggleButton>findViewById(R.id.diffbasedsb);
        onelinemul = this.<ToggleButton>findViewById(R.id.onelinemul);
        threetricks = this.<ToggleButton>findViewById(R.id.threetricks);


        sqend5 = this.<ToggleButton>findViewById(R.id.sqend5);
        mulendsum10 = this.<ToggleButton>findViewById(R.id.mulendsum10);
        numend5 = this.<ToggleButton>findViewById(R.id.numend5);
        sq50 = this.<ToggleButton>findViewById(R.id.sq50);

        sq100 = this.<ToggleButton>findViewById(R.id.sq100);
        sq200 = this.<ToggleButton>findViewById(R.id.sq200);

        cubes100 = this.<ToggleButton>findViewById(R.id.cubes100);
        cubes200 = this.<ToggleButton>findViewById(R.id.cubes200);

        sqrootper = this.<ToggleButton>findViewById(R.id.sqrootper);
        cuberootper = this.<ToggleButton>findViewById(R.id.cuberootper);






        TextView text1 = this.<TextView>findViewById(R.id.text1);

        // Loads the font file from the app's assets folder each time the screen is created and
        // applies it only to the heading text view.
        Typeface tf = Typeface.createFromAsset(getAssets(),
                "LinLibertine_RB.ttf");
        text1.setTypeface(tf);

        // Only queues the saved states, so the toggles are set after onCreate returns rather than
        // here.
        initialSwitches();

        // A missing view would make one of these calls throw a NullPointerException. The exception
        // is caught and printed, but any listener after the failing call stays unset.
        try {
            submit.setOnClickListener(this);
            byheart.setOnClickListener(this);
            skills.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

   /**
    * Queues a task that copies each saved boolean into its toggle. Every key defaults to true, so
    * on first launch, or after the preferences are cleared, all 32 toggles start checked.
    */
   private void initialSwitches (){ //Called in the oncreate method

       Runnable r = new Runnable() {
           @Override
           public void run() {
               // MODE_PRIVATE keeps the file private to this app. The same file name must
               // be used in every method here, or saved selections would not be read back.
               SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);

               // Masters are restored from their own keys, not derived from their topics. A master
               // can therefore show on while some of its topics are off.
               byheart.setChecked(pref.getBoolean("bbyheart",true));

               // Keys here must match those written in commitallbyheart and commitallskills
               // exactly; a mismatched key would always read its default of true.
               table1.setChecked(pref.getBoolean("btable1",true));
               table2.setChecked(pref.getBoolean("btable2",true));
               squares.setChecked(pref.getBoolean("bsquares",true));
               squareroots.setChecked(pref.getBoolean("bsquareroots",true));
               cubes.setChecked(pref.getBoolean("bcubes",true));
               cuberoots.setChecked(pref.getBoolean("bcuberoots",true));
               indices.setChecked(pref.getBoolean("bindices",true));
               reciprocals.setChecked(pref.getBoolean("breciprocals",true));
               percentage.setChecked(pref.getBoolean("bpercentage",true));
               percentagein.setChecked(pref.getBoolean("bpercentagein",true));
               percentagede.setChecked(pref.getBoolean("bpercentagede",true));

               skills.setChecked(pref.getBoolean("bskills",true));
               mul1119a.setChecked(pref.getBoolean("bmul1119a",true));
               samebase.setChecked(pref.getBoolean("bsamebase",true));
               samesecbase.setChecked(pref.getBoolean("bsamesecbase",true));
               diffsecbase.setChecked(pref.getBoolean("bdiffsecbase",true));
               diffbase.setChecked(pref.getBoolean("bdiffbase",true));
               diffbasessb.setChecked(pref.getBoolean("bdiffbasessb",true));
               diffbasedsb.setChecked(pref.getBoolean("bdiffbasedsb",true));
               onelinemul.setChecked(pref.getBoolean("bonelinemul",true));
               threetricks.setChecked(pref.getBoolean("bthreetricks",true));

               sqend5.setChecked(pref.getBoolean("bsqend5",true));
               mulendsum10.setChecked(pref.getBoolean("bmulendsum10",true));
               numend5.setChecked(pref.getBoolean("bnumend5",true));

               sq50.setChecked(pref.getBoolean("bsq50",true));
               sq100.setChecked(pref.getBoolean("bsq100",true));
               sq200.setChecked(pref.getBoolean("bsq200",true));
               cubes100.setChecked(pref.getBoolean("bcubes100",true));
               cubes200.setChecked(pref.getBoolean("bcubes200",true));
               sqrootper.setChecked(pref.getBoolean("bsqrootper",true));
               cuberootper.setChecked(pref.getBoolean("bcuberootper",true));


           }
       };

       // A 1 ms delay on the main looper means the task runs only after the current message, which
       // includes this onCreate, has finished.
       handler.postDelayed(r, 1L);

   }


   /**
    * Handles three buttons by id. Any other view reaching this listener falls through the switch
    * and does nothing.
    */
   @Override
    public void onClick(View v) {
        Bundle mulBundle = new Bundle();
       ArrayList<ChallengeQuestionInfo> questions = new ArrayList<ChallengeQuestionInfo>();
        // Opens the same preference file the helpers use, so the last saved master value can be
        // read.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        switch (v.getId()) {

            // By the time onClick runs, the click has already flipped this toggle, but
            // setallbyheart then overwrites it with the value chosen below.
            case R.id.byheart:


                // Decides from the saved value, not from the button's current state, whether to
                // clear or fill the group. For example, with the saved value true, a tap sets and
                // stores all twelve By Heart toggles as false, so the next tap reads false and
                // turns them all back on.
                if( pref.getBoolean("bbyheart",true)==true){
                    setallbyheart(false);
                    // Saving right away keeps the stored master value in step with the screen.
                    // Without it, the next tap would read the old value and repeat the same
                    // action.
                    commitallbyheart();
                }
                else
                {
                    setallbyheart(true);
                    commitallbyheart();
                }
                break;

            case R.id.skills:


                // Same flip rule as By Heart, applied to the Skills master and its nineteen
                // topics.
                if( pref.getBoolean("bskills", true)==true){
                    setallskills(false);
                    commitallskills();
                }
                else
                {
                    setallskills(true);
                    commitallskills();
                }
                break;

            case R.id.submit:

                // Only topic toggles count here. With both masters on but every topic off, the
                // test is refused with a toast.
                if (table1.isChecked() == true || table2.isChecked() == true|| squares.isChecked() == true|| cubes.isChecked() == true
                        || squareroots.isChecked() == true|| cuberoots.isChecked() == true||indices.isChecked() == true|| reciprocals.isChecked() == true
                        || percentage.isChecked() == true|| percentagein.isChecked() == true|| percentagede.isChecked() == true|| mul1119a.isChecked() == true
                        || samebase.isChecked() == true|| samesecbase.isChecked() == true|| diffsecbase.isChecked() == true|| diffbase.isChecked() == true
                        || diffbasessb.isChecked() == true|| diffbasedsb.isChecked() == true||onelinemul.isChecked() == true||
                        threetricks.isChecked() == true|| numend5.isChecked() == true|| mulendsum10.isChecked() == true
                        || sqend5.isChecked() == true|| sq50.isChecked() == true|| sq100.isChecked() == true|| sq200.isChecked() == true
                        || cubes100.isChecked() == true|| cubes200.isChecked() == true  || sqrootper.isChecked() == true|| cuberootper.isChecked() == true)
                {



                // The test screen reads the mode string and the time value from the extras; 60000
                // is passed as is under total_time.
                mulBundle.putString("ChallengeMode",
                        "question_infinite");
                mulBundle.putInt("total_time",
                        60000);
                // Asks for at most 600 questions. Fewer come back when the checked topics produce
                // fewer.
                questions = getQuestions(600);


                Intent QuesInifinite = new Intent(this,ChallengeTestActivity.class);
                QuesInifinite.putExtras(mulBundle);
                // The question list is passed as a Serializable extra, so ChallengeQuestionInfo
                // must be serializable for the test screen to start.
                QuesInifinite.putExtra(ChallengeQuestion, questions);
                // Repeats the mode already put in the bundle; this plain extra replaces the
                // bundle's entry with the same value.
                QuesInifinite.putExtra("ChallengeMode", "question_infinite");
                // startActivity only queues the launch, so the saves below still run on this
                // screen afterwards.
                startActivity(QuesInifinite);

                // Saving both groups after the launch records every topic toggle, including ones
                // the user changed by hand, so the next visit restores them.
                commitallbyheart();
                commitallskills();

                }


                else {

                    // Nothing is launched or saved in this case, so topic toggles changed by hand
                    // stay unsaved.
                    Toast.makeText(this, "Please select at least one!", Toast.LENGTH_SHORT).show();

                }


                break;

        }

    }

    /**
     * Sets the master and all eleven of its topics to one value. It only changes the screen, so
     * commitallbyheart must follow to store the result.
     */
    private void setallbyheart(boolean sw) { //Called in the click listener for By Heart

        byheart.setChecked(sw);

        table1.setChecked(sw);
        table2.setChecked(sw);
        squares.setChecked(sw);
        squareroots.setChecked(sw);
        cubes.setChecked(sw);
        cuberoots.setChecked(sw);
        indices.setChecked(sw);
        reciprocals.setChecked(sw);
        percentage.setChecked(sw);
        percentagein.setChecked(sw);
        percentagede.setChecked(sw);

    }


    /**
     * Writes the current on-screen state of the By Heart master and its eleven topics under the
     * keys that initialSwitches reads.
     */
    private void commitallbyheart(){ //Called in the click listeners for By Heart and Start Test

        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putBoolean("bbyheart",byheart.isChecked());
        editor.putBoolean("btable1",table1.isChecked());
        editor.putBoolean("btable2",table2.isChecked());
        editor.putBoolean("bsquares",squares.isChecked());
        editor.putBoolean("bsquareroots",squareroots.isChecked());
        editor.putBoolean("bcubes",cubes.isChecked());
        editor.putBoolean("bcuberoots",cuberoots.isChecked());
        editor.putBoolean("bindices",indices.isChecked());
        editor.putBoolean("breciprocals",reciprocals.isChecked());
        editor.putBoolean("bpercentage",percentage.isChecked());
        editor.putBoolean("bpercentagein",percentagein.isChecked());
        editor.putBoolean("bpercentagede",percentagede.isChecked());
        // commit writes synchronously and returns once the file is saved, so the stored master
        // value is current for the next read in onClick.
        editor.commit();

    }





    /**
     * Sets the Skills master and its nineteen topics together. Nothing is stored until
     * commitallskills runs.
     */
    private void setallskills(boolean sw) { //Called in the click listener for Skills

        skills.setChecked(sw);

        mul1119a.setChecked(sw);
        samebase.setChecked(sw);
        samesecbase.setChecked(sw);
        diffsecbase.setChecked(sw);
        diffbase.setChecked(sw);
        diffbasessb.setChecked(sw);
        diffbasedsb.setChecked(sw);
        onelinemul.setChecked(sw);
        threetricks.setChecked(sw);

        sqend5.setChecked(sw);
        mulendsum10.setChecked(sw);
        numend5.setChecked(sw);

        sq50.setChecked(sw);
        sq100.setChecked(sw);
        sq200.setChecked(sw);
        cubes100.setChecked(sw);
        cubes200.setChecked(sw);

        sqrootper.setChecked(sw);
        cuberootper.setChecked(sw);




    }


    /**
     * Stores the Skills master and its nineteen topics. A key renamed here must also be renamed in
     * initialSwitches, or the saved value would be ignored there and fall back to true.
     */
    private void commitallskills(){ //Called in the click listeners for Skills and Start Test

        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();


        editor.putBoolean("bskills",skills.isChecked());
        editor.putBoolean("bmul1119a",mul1119a.isChecked());
        editor.putBoolean("bsamebase",samebase.isChecked());
        editor.putBoolean("bsamesecbase",samesecbase.isChecked());
        editor.putBoolean("bdiffsecbase",diffsecbase.isChecked());
        editor.putBoolean("bdiffbase",diffbase.isChecked());
        editor.putBoolean("bdiffbasessb",diffbasessb.isChecked());
        editor.putBoolean("bdiffbasedsb",diffbasedsb.isChecked());
        editor.putBoolean("bonelinemul",onelinemul.isChecked());
        editor.putBoolean("bthreetricks",threetricks.isChecked());

        editor.putBoolean("bsqend5",sqend5.isChecked());
        editor.putBoolean("bmulendsum10",mulendsum10.isChecked());
        editor.putBoolean("bnumend5",numend5.isChecked());

        editor.putBoolean("bsq50",sq50.isChecked());
        editor.putBoolean("bsq100",sq100.isChecked());
        editor.putBoolean("bsq200",sq200.isChecked());
        editor.putBoolean("bcubes100",cubes100.isChecked());
        editor.putBoolean("bcubes200",cubes200.isChecked());

        editor.putBoolean("bsqrootper",sqrootper.isChecked());
        editor.putBoolean("bcuberootper",cuberootper.isChecked());


        // Synchronous write, as in commitallbyheart, so a following tap on the Skills master reads
        // the new value.
        editor.commit();



    }


    /**
     * Builds a pool from every checked topic, shuffles it and returns at most questionsSize items.
     * Each topic fills its own HashMap, whose keys and values become the third and fourth
     * ChallengeQuestionInfo arguments, with a topic tag and the fixed string "1". Within one
     * topic, a key produced twice keeps only the last value put; across topics, equal keys stay as
     * separate list entries.
     */
    private ArrayList<ChallengeQuestionInfo> getQuestions(int questionsSize) {
        ArrayList<ChallengeQuestionInfo> questionList = new ArrayList<ChallengeQuestionInfo>();
        if (table1.isChecked() == true) {
            // Nineteen calls, one for each value from 2 to 20, all with the range 1 to 9. Each
            // call's results go into a fresh map before being added to the list.
            for (int value = 2; value <=20; value++) {
                Map<String, String> questions = new HashMap<>();
                questions.putAll(TablesActivity.getQuestions(value, 1,9));

                for (Map.Entry<String,String> entry:questions.entrySet())
                {
                    questionList.add(new ChallengeQuestionInfo("tables", String.valueOf(1), entry.getKey(), entry.getValue()));

                }
            }
        }

        if (table2.isChecked() == true) {
            for (int value = 2; value <=20; value++) {
                Map<String, String> questions = new HashMap<>();
                // Same nineteen values as the table1 block but with 11 to 19. Both table blocks
                // use the tag "tables".
                questions.putAll(TablesActivity.getQuestions(value, 11,19));

                for (Map.Entry<String,String> entry:questions.entrySet())
                {
                    questionList.add(new ChallengeQuestionInfo("tables", String.valueOf(1), entry.getKey(), entry.getValue()));

                }
            }
        }

        if (squares.isChecked() == true) {
            Map<String, String> questions = new HashMap<>();
            // A single call covering 2 to 50, so the entries for this topic come from one
            // generator run.
            questions.putAll(SquaresActivity.getQuestions(2, 50));

            for (Map.Entry<String,String> entry:questions.entrySet())
            {
                questionList.add(new ChallengeQuestionInfo("tables", String.valueOf(1), entry.getKey(), entry.getValue()));

            }
        }

        if (cubes.isChecked() == true) {
            Map<String, String> questions = new HashMap<>();
            // A single call covering 2 to 50, the same range as the squares block.
            questions.putAll(CubesActivity.getQuestions(2, 50));

            for (Map.Entry<String,String> entry:questions.entrySet())
            {
                questionList.add(new ChallengeQuestionInfo("tables", String.valueOf(1), entry.getKey(), entry.getValue()));

            }
        }


        if (squareroots.isChecked() == true) {
            Map<String, String> questions = new HashMap<>();
            // One call with arguments 2 and 5; its entries carry the tag "tables" like the blocks
            // above.
            questions.putAll(SquareRootsActivity.getQuestions(2, 5));

            for (Map.Entry<String,String> entry:questions.entrySet())
            {
                questionList.add(new ChallengeQuestionInfo("tables", String.valueOf(1), entry.getKey(), entry.getValue()));

            }
        }


        if (cuberoots.isChecked() == true) {
            Map<String, String> questions = new HashMap<>();
            // Same arguments as the squareroots block; these entries get the tag "cuberoots".
            questions.putAll(CubeRootsActivity.getQuestions(2, 5));

            for (Map.Entry<String,String> entry:questions.entrySet())
            {
                questionList.add(new ChallengeQuestionInfo("cuberoots", String.valueOf(1), entry.getKey(), entry.getValue()));

            }
        }

        if (indices.isChecked() == true) {
            Map<String, String> questions = new HashMap<>();
            // Five calls with first arguments 2, 3, 5, 7 and 11, each with its own upper bound.
            // Results share one map, so a key produced by two calls keeps the value from the later
            // call.
            questions.putAll(IndicesActivity.getQuestions(2,2,10));
            questions.putAll(IndicesActivity.getQuestions(3,2,7));
            questions.putAll(IndicesActivity.getQuestions(5,2,5));
            questions.putAll(IndicesActivity.getQuestions(7,2,5));
            questions.putAll(IndicesActivity.getQuestions(11,2,5));

            for (Map.Entry<String,String> entry:questions.entrySet())
            {
                questionList.add(new ChallengeQuestionInfo("indices", String.valueOf(1), entry.getKey(), entry.getValue()));

            }
        }


        if (reciprocals.isChecked() == true) {
            Map<String, String> questions = new HashMap<>();
            // One ranged call plus four fixed sets named "recm1" to "recm4", merged into one map
            // before conversion.
            questions.putAll(ReciprocalsActivity.getQuestions(2,30));
            questions.putAll(ReciprocalsActivity.getQuestionmultiple("recm1"));
            questions.putAll(ReciprocalsActivity.getQuestionmultiple("recm2"));
            questions.putAll(ReciprocalsActivity.getQuestionmultiple("recm3"));
            questions.putAll(ReciprocalsActivity.getQuestionmultiple("recm4"));

            for (Map.Entry<String,String> entry:questions.entrySet())
            {
                questionList.add(new ChallengeQuestionInfo("recrec", String.valueOf(1), entry.getKey(), entry.getValue()));

            }
        }

        if (percentage.isChecked() == true) {
            Map<String, String> questions = new HashMap<>();
            // Same shape as the reciprocals block: one ranged call and four fixed sets, here named
            // "perm1" to "perm4".
            questions.putAll(PercentageActivity.getQuestions(2,30));
            questions.putAll(PercentageActivity.getQuestionmultiple("perm1"));
            questions.putAll(PercentageActivity.getQuestionmultiple("perm2"));
            questions.putAll(PercentageActivity.getQuestionmultiple("perm3"));
            questions.putAll(PercentageActivity.getQuestionmultiple("perm4"));

            for (Map.Entry<String,String> entry:questions.entrySet())
            {
                questionList.add(new ChallengeQuestionInfo("perper", String.valueOf(1), entry.getKey(), entry.getValue()));

            }
        }

        if (percentagein.isChecked() == true) {
            Map<String, String> questions = new HashMap<>();
            // The first argument, 1 here and -1 in the percentagede block, is the only difference
            // between the two ranged calls. Each block then adds fixed sets from a different
            // method.
            questions.putAll(PercentageInDeActivity.getQuestions(1,2,30));
            questions.putAll(PercentageInDeActivity.getQuestionmultiple("perinm1"));
            questions.putAll(PercentageInDeActivity.getQuestionmultiple("perinm2"));
            questions.putAll(PercentageInDeActivity.getQuestionmultiple("perinm3"));
            questions.putAll(PercentageInDeActivity.getQuestionmultiple("perinm4"));

            for (Map.Entry<String,String> entry:questions.entrySet())
            {
                questionList.add(new ChallengeQuestionInfo("perin", String.valueOf(1), entry.getKey(), entry.getValue()));

            }
        }

        if (percentagede.isChecked() == true) {
            Map<String, String> questions = new HashMap<>();
            // Uses -1 as the first argument and getQuestionDemultiple for the four fixed sets,
            // giving entries tagged "perde".
            questions.putAll(PercentageInDeActivity.getQuestions(-1,2,30));
            questions.putAll(PercentageInDeActivity.getQuestionDemultiple("perdem1"));
            questions.putAll(PercentageInDeActivity.getQuestionDemultiple("perdem2"));
            questions.putAll(PercentageInDeActivity.getQuestionDemultiple("perdem3"));
            questions.putAll(PercentageInDeActivity.getQuestionDemultiple("perdem4"));

            for (Map.Entry<String,String> entry:questions.entrySet())
            {
                questionList.add(new ChallengeQuestionInfo("perde", String.valueOf(1), entry.getKey(), entry.getValue()));

            }
        }

        if (mul1119a.isChecked() == true) {
            Map<String, String> questions = new HashMap<String,String>();
            // Calls the generator with each argument from 1 to 5 and merges the results into one
            // map. Every skill block below follows the same five-call pattern.
            for(int i=1;i<=5;i++) {
                questions.putAll(LearnQuestionGenerator.mul1119(i));
            }

            for (Map.Entry<String,String> entry:questions.entrySet()) {
                // Each skill topic tags its entries with its own field name, unlike the By Heart
                // blocks that share "tables".
                questionList.add(new ChallengeQuestionInfo("mul1119", String.valueOf(1),entry.getKey(),entry.getValue()));

            }
        }

        if (samebase.isChecked() == true) {
            Map<String, String> questions = new HashMap<String,String>();
            for(int i=1;i<=5;i++) {
                questions.putAll(LearnQuestionGenerator.samebase(i));
            }

            for (Map.Entry<String,String> entry:questions.entrySet()) {
                questionList.add(new ChallengeQuestionInfo("samebase", String.valueOf(1),entry.getKey(),entry.getValue()));

            }
        }

        if (samesecbase.isChecked() == true) {
            Map<String, String> questions = new HashMap<String,String>();
            for(int i=1;i<=5;i++) {
                questions.putAll(LearnQuestionGenerator.samesecbase(i));
            }

            for (Map.Entry<String,String> entry:questions.entrySet()) {
                questionList.add(new ChallengeQuestionInfo("samesecbase", String.valueOf(1),entry.getKey(),entry.getValue()));

            }
        }


        if (diffsecbase.isChecked() == true) {
            Map<String, String> questions = new HashMap<String,String>();
            for(int i=1;i<=5;i++) {
                questions.putAll(LearnQuestionGenerator.diffsecbase(i));
            }

            for (Map.Entry<String,String> entry:questions.entrySet()) {
                questionList.add(new ChallengeQuestionInfo("diffsecbase", String.valueOf(1),entry.getKey(),entry.getValue()));

            }
        }


        if (diffbase.isChecked() == true) {
            Map<String, String> questions = new HashMap<String,String>();
            for(int i=1;i<=5;i++) {
                questions.putAll(LearnQuestionGenerator.diffbase(i));
            }

            for (Map.Entry<String,String> entry:questions.entrySet()) {
                questionList.add(new ChallengeQuestionInfo("diffbase", String.valueOf(1),entry.getKey(),entry.getValue()));

            }
        }

        if (diffbasessb.isChecked() == true) {
            Map<String, String> questions = new HashMap<String,String>();
            for(int i=1;i<=5;i++) {
                questions.putAll(LearnQuestionGenerator.diffbasessb(i));
            }

            for (Map.Entry<String,String> entry:questions.entrySet()) {
                questionList.add(new ChallengeQuestionInfo("diffbasessb", String.valueOf(1),entry.getKey(),entry.getValue()));

            }
        }


        if (diffbasedsb.isChecked() == true) {
            Map<String, String> questions = new HashMap<String,String>();
            for(int i=1;i<=5;i++) {
                questions.putAll(LearnQuestionGenerator.diffbasedsb(i));
            }
            for (Map.Entry<String,String> entry:questions.entrySet()) {
                questionList.add(new ChallengeQuestionInfo("diffbasedsb", String.valueOf(1),entry.getKey(),entry.getValue()));

            }
        }

        if (onelinemul.isChecked() == true) {
            Map<String, String> questions = new HashMap<String,String>();
            for(int i=1;i<=5;i++) {
                questions.putAll(LearnQuestionGenerator.onelinemul(i));
            }

            for (Map.Entry<String,String> entry:questions.entrySet()) {
                questionList.add(new ChallengeQuestionInfo("onelinemul", String.valueOf(1),entry.getKey(),entry.getValue()));

            }
        }


        if (threetricks.isChecked() == true) {
            Map<String, String> questions = new HashMap<String,String>();
            for(int i=1;i<=5;i++) {
                questions.putAll(LearnQuestionGenerator.threetricks(i));
            }
            for (Map.Entry<String,String> entry:questions.entrySet()) {
                questionList.add(new ChallengeQuestionInfo("threetricks", String.valueOf(1),entry.getKey(),entry.getValue()));

            }
        }

        if (sqend5.isChecked() == true) {
            Map<String, String> questions = new HashMap<String,String>();
            for(int i=1;i<=5;i++) {
                questions.putAll(LearnQuestionGenerator.sqend5(i));
            }
            for (Map.Entry<String,String> entry:questions.entrySet()) {
                questionList.add(new ChallengeQuestionInfo("sqend5", String.valueOf(1),entry.getKey(),entry.getValue()));

            }
        }



        if (mulendsum10.isChecked() == true) {
            Map<String, String> questions = new HashMap<String,String>();
            for(int i=1;i<=5;i++) {
                questions.putAll(LearnQuestionGenerator.mulendsum10(i));
            }
            for (Map.Entry<String,String> entry:questions.entrySet()) {
                questionList.add(new ChallengeQuestionInfo("mulendsum10", String.valueOf(1),entry.getKey(),entry.getValue()));

            }
        }

        if (numend5.isChecked() == true) {
            Map<String, String> questions = new HashMap<String,String>();
            for(int i=1;i<=5;i++) {
                questions.putAll(LearnQuestionGenerator.numend5(i));
            }
            for (Map.Entry<String,String> entry:questions.entrySet()) {
                questionList.add(new ChallengeQuestionInfo("numend5", String.valueOf(1),entry.getKey(),entry.getValue()));

            }
        }

        if (sq50.isChecked() == true) {
            Map<String, String> questions = new HashMap<String,String>();
            for(int i=1;i<=5;i++) {
                questions.putAll(LearnQuestionGenerator.sq50(i));
            }
            for (Map.Entry<String,String> entry:questions.entrySet()) {
                questionList.add(new ChallengeQuestionInfo("sq50", String.valueOf(1),entry.getKey(),entry.getValue()));

            }
        }

        if (sq100.isChecked() == true) {
            Map<String, String> questions = new HashMap<String,String>();
            for(int i=1;i<=5;i++) {
                questions.putAll(LearnQuestionGenerator.sq100(i));
            }
            for (Map.Entry<String,String> entry:questions.entrySet()) {
                questionList.add(new ChallengeQuestionInfo("sq100", String.valueOf(1),entry.getKey(),entry.getValue()));

            }
        }


        if (sq200.isChecked() == true) {
            Map<String, String> questions = new HashMap<String,String>();
            for(int i=1;i<=5;i++) {
                questions.putAll(LearnQuestionGenerator.sq200(i));
            }
            for (Map.Entry<String,String> entry:questions.entrySet()) {
                questionList.add(new ChallengeQuestionInfo("sq200", String.valueOf(1),entry.getKey(),entry.getValue()));

            }
        }


        if (cubes100.isChecked() == true) {
            Map<String, String> questions = new HashMap<String,String>();
            for(int i=1;i<=5;i++) {
                questions.putAll(LearnQuestionGenerator.cubes100(i));
            }
            for (Map.Entry<String,String> entry:questions.entrySet()) {
                questionList.add(new ChallengeQuestionInfo("cubes100", String.valueOf(1),entry.getKey(),entry.getValue()));

            }
        }

        if (cubes200.isChecked() == true) {
            Map<String, String> questions = new HashMap<String,String>();
            for(int i=1;i<=5;i++) {
                questions.putAll(LearnQuestionGenerator.cubes200(i));
            }
            for (Map.Entry<String,String> entry:questions.entrySet()) {
                questionList.add(new ChallengeQuestionInfo("cubes200", String.valueOf(1),entry.getKey(),entry.getValue()));

            }
        }

        if (sqrootper.isChecked() == true) {
            Map<String, String> questions = new HashMap<String,String>();
            for(int i=1;i<=5;i++) {
                questions.putAll(LearnQuestionGenerator.sqrootper(i));
            }
            for (Map.Entry<String,String> entry:questions.entrySet()) {
                questionList.add(new ChallengeQuestionInfo("sqrootper", String.valueOf(1),entry.getKey(),entry.getValue()));

            }
        }


        if (cuberootper.isChecked() == true) {
            Map<String, String> questions = new HashMap<String,String>();
            for(int i=1;i<=5;i++) {
                questions.putAll(LearnQuestionGenerator.cuberootper(i));
            }
            for (Map.Entry<String,String> entry:questions.entrySet()) {
                questionList.add(new ChallengeQuestionInfo("cuberootper", String.valueOf(1),entry.getKey(),entry.getValue()));

            }
        }




        // Shuffling before the cut makes the kept questions a random mix of all checked topics
        // rather than the first ones added. HashMap iteration order alone would not be random.
        Collections.shuffle(questionList);
        // subList returns a view of the shuffled list; copying it into a new ArrayList gives the
        // intent a standalone list. For example, 1,000 collected with a cap of 600 keeps 600, 250
        // collected keeps all 250, and an empty pool gives subList(0, 0), an empty list.
        return new ArrayList<ChallengeQuestionInfo>(questionList.subList(0,min(questionList.size(), questionsSize)));

    }

    /**
     * Returns the smaller of the two values. On a tie it returns a, which equals b, so the result
     * is the same either way.
     */
    private int min(int a, int b){
        if(a>b)
        {
            return b;
        }
        return a;

    }
}
