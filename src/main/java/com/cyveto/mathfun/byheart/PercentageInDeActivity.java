/*
 * Builds a memory aid that pairs a percentage increase with the percentage decrease that undoes
 * it, or a decrease with the increase that undoes it, and turns the same pairs into a quiz.
 * onCreate reads the "Start" and "caller" extras and picks a row set by caller. It writes up to
 * five "x%↑ → y%↓" lines through getReciprocal (100/n for unit fractions 1/n) or
 * getReciprocalmultiple (100·n/d for fractions n/d). A tap on the trynow view runs onClick, which
 * rereads the intent, builds a HashMap from shown percentage plus arrow to the partner percentage,
 * and starts ByheartTestActivity with it and the caller. Display and quiz go through the same two
 * formatters, so quiz keys and values read exactly like the rows on screen.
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

/**
 * Shows pairs of percentage increase and the matching percentage decrease (and the reverse)
 */
public class PercentageInDeActivity extends Activity implements View.OnClickListener {

    /**
     * The five rows of the layout, filled top to bottom; a branch that does not set a row leaves
     * whatever text the layout gave it.
     */
    TextView text1, text2, text3, text4, text5;
    /**
     * The view whose tap runs onClick and opens the quiz.
     */
    View trynow;

    /**
     * Extra key under which onClick sends the question map to ByheartTestActivity.
     */
    public final static String Question = "QUESTION";
    /**
     * Set in onCreate only to choose the rows; onClick reads its own copy of caller from the
     * intent.
     */
    String caller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_byheart_example);

        //Getting the total numbers and caller
        int start = getIntent().getIntExtra("Start", 1);
        getIntent().getIntExtra("End", 1);
        // caller has to be present, because every branch below calls equals on it and a missing
        // extra would throw NullPointerException there. A caller matching no branch leaves all
        // five rows untouched.
        caller = getIntent().getStringExtra("caller");

        //initialize the text view to display text
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        text4 = (TextView) findViewById(R.id.text4);
        text5 = (TextView) findViewById(R.id.text5);

        //including first condition for increasing percentage
        if(caller.equals("perin5")|| caller.equals("perin10")|| caller.equals("perin15")|| caller.equals("perin20")|| caller.equals("perin25")||caller.equals("perin30")){
            // For unit fractions an increase of 1/n is undone by a decrease of 1/(n+1). With start
            // 4 this row reads "25%↑ → 20%↓": 100 grows to 125, and 20% off 125 brings it back to
            // 100. Each following row moves n up by one.
            text1.setText(getReciprocal(start) + "%\u2191 " + "\u2192" + " " + getReciprocal(start + 1) + "%\u2193");
            text2.setText(getReciprocal(start + 1) + "%\u2191 " + "\u2192" + " " + getReciprocal(start + 2) + "%\u2193");
            text3.setText(getReciprocal(start + 2) + "%\u2191 " + "\u2192" + " " + getReciprocal(start + 3) + "%\u2193");
            text4.setText(getReciprocal(start + 3) + "%\u2191 " + "\u2192" + " " + getReciprocal(start + 4) + "%\u2193");
            text5.setText(getReciprocal(start + 4) + "%\u2191 " + "\u2192" + " " + getReciprocal(start + 5) + "%\u2193");
        }
        else if(caller.equals("perinm1")) {
            // perinm1 has only four pairs, so the top row is blanked and the four pairs fill rows
            // two to five.
            text1.setText("");
            // For fractions n/d an increase of n/d is undone by a decrease of n/(n+d) with the
            // same numerator. Here (2,3) shows 66.67%↑ and (2,5) shows 40%↓, since 100 → 166.67 →
            // 100.
            text2.setText(getReciprocalmultiple(2,3) + "%\u2191 " + "\u2192" + " " + getReciprocalmultiple(2,5) + "%\u2193");
            text3.setText(getReciprocalmultiple(2,5) + "%\u2191 " + "\u2192" + " " + getReciprocalmultiple(2,7) + "%\u2193");
            text4.setText(getReciprocalmultiple(3,5) + "%\u2191 " + "\u2192" + " " + getReciprocalmultiple(3,8) + "%\u2193");
            text5.setText(getReciprocalmultiple(4,5) + "%\u2191 " + "\u2192" + " " + getReciprocalmultiple(4,9) + "%\u2193");
        }
        else if(caller.equals("perinm2")) {
            // Same n/d to n/(n+d) rule for quarters, sixths and eighths: (3,4) gives 75%↑ and
            // (3,7) gives 42.86%↓.
            text1.setText(getReciprocalmultiple(3,4) + "%\u2191 " + "\u2192" + " " + getReciprocalmultiple(3,7) + "%\u2193");
            text2.setText(getReciprocalmultiple(5,6) + "%\u2191 " + "\u2192" + " " + getReciprocalmultiple(5,11) + "%\u2193");
            text3.setText(getReciprocalmultiple(3,8) + "%\u2191 " + "\u2192" + " " + getReciprocalmultiple(3,11) + "%\u2193");
            text4.setText(getReciprocalmultiple(5,8) + "%\u2191 " + "\u2192" + " " + getReciprocalmultiple(5,13) + "%\u2193");
            text5.setText(getReciprocalmultiple(7,8) + "%\u2191 " + "\u2192" + " " + getReciprocalmultiple(7,15) + "%\u2193");
        }
        else if(caller.equals("perinm3")) {
            // Same rule for sevenths: (2,7) gives 28.57%↑ and (2,9) gives 22.22%↓.
            text1.setText(getReciprocalmultiple(2,7) + "%\u2191 " + "\u2192" + " " + getReciprocalmultiple(2,9) + "%\u2193");
            text2.setText(getReciprocalmultiple(3,7) + "%\u2191 " + "\u2192" + " " + getReciprocalmultiple(3,10) + "%\u2193");
            text3.setText(getReciprocalmultiple(4,7) + "%\u2191 " + "\u2192" + " " + getReciprocalmultiple(4,11) + "%\u2193");
            text4.setText(getReciprocalmultiple(5,7) + "%\u2191 " + "\u2192" + " " + getReciprocalmultiple(5,12) + "%\u2193");
            text5.setText(getReciprocalmultiple(6,7) + "%\u2191 " + "\u2192" + " " + getReciprocalmultiple(6,13) + "%\u2193");
        }
        else if(caller.equals("perinm4")) {
            // Same rule for ninths: (2,9) gives 22.22%↑ and (2,11) gives 18.18%↓.
            text1.setText(getReciprocalmultiple(2,9) + "%\u2191 " + "\u2192" + " " + getReciprocalmultiple(2,11) + "%\u2193");
            text2.setText(getReciprocalmultiple(4,9) + "%\u2191 " + "\u2192" + " " + getReciprocalmultiple(4,13) + "%\u2193");
            text3.setText(getReciprocalmultiple(5,9) + "%\u2191 " + "\u2192" + " " + getReciprocalmultiple(5,14) + "%\u2193");
            text4.setText(getReciprocalmultiple(7,9) + "%\u2191 " + "\u2192" + " " + getReciprocalmultiple(7,16) + "%\u2193");
            text5.setText(getReciprocalmultiple(8,9) + "%\u2191 " + "\u2192" + " " + getReciprocalmultiple(8,17) + "%\u2193");
        }

        //now start the decrease by condition for both formula
        if(caller.equals("perde5")|| caller.equals("perde10")|| caller.equals("perde15")|| caller.equals("perde20")|| caller.equals("perde25")||caller.equals("perde30")) {

            if (start == 1) {                                                         //start - 1 would be 0, which has no reciprocal
                // Nothing to display as decrement case
            } else {
                // A decrease of 1/n is undone by an increase of 1/(n-1). With start 5 this row
                // reads "20%↓ → 25%↑", since 100 → 80 → 100. The rows below use n = start+1 to
                // start+4, the same n values as the increase rows, but with the arrows and the
                // partner column swapped.
                text1.setText(getReciprocal(start) + "%\u2193 " + "\u2192" + " " + getReciprocal(start - 1) + "%\u2191");
            }
            text2.setText(getReciprocal(start + 1) + "%\u2193 " + "\u2192" + " " + getReciprocal(start) + "%\u2191");
            text3.setText(getReciprocal(start + 2) + "%\u2193 " + "\u2192" + " " + getReciprocal(start + 1) + "%\u2191");
            text4.setText(getReciprocal(start + 3) + "%\u2193 " + "\u2192" + " " + getReciprocal(start + 2) + "%\u2191");
            text5.setText(getReciprocal(start + 4) + "%\u2193 " + "\u2192" + " " + getReciprocal(start + 3) + "%\u2191");
        }
        else if(caller.equals("perdem1")) {
            // As with perinm1, four pairs leave the top row empty.
            text1.setText("");
            // A decrease of n/d is undone by an increase of n/(d-n). Here (2,3) shows 66.67%↓ and
            // (2,1) shows 200.0%↑: 100 → 33.33 → 100. Denominator 1 takes one decimal in
            // getReciprocalmultiple, hence "200.0".
            text2.setText(getReciprocalmultiple(2,3) + "%\u2193 " + "\u2192" + " " + getReciprocalmultiple(2,1) + "%\u2191");
            text3.setText(getReciprocalmultiple(2,5) + "%\u2193 " + "\u2192" + " " + getReciprocalmultiple(2,3) + "%\u2191");
            text4.setText(getReciprocalmultiple(3,5) + "%\u2193 " + "\u2192" + " " + getReciprocalmultiple(3,2) + "%\u2191");
            text5.setText(getReciprocalmultiple(4,5) + "%\u2193 " + "\u2192" + " " + getReciprocalmultiple(4,1) + "%\u2191");
        }
        else if(caller.equals("perdem2")) {
            // Same n/d to n/(d-n) rule: (3,4) gives 75%↓ and (3,1) gives 300.0%↑.
            text1.setText(getReciprocalmultiple(3,4) + "%\u2193 " + "\u2192" + " " + getReciprocalmultiple(3,1) + "%\u2191");
            text2.setText(getReciprocalmultiple(5,6) + "%\u2193 " + "\u2192" + " " + getReciprocalmultiple(5,1) + "%\u2191");
            text3.setText(getReciprocalmultiple(3,8) + "%\u2193 " + "\u2192" + " " + getReciprocalmultiple(3,5) + "%\u2191");
            text4.setText(getReciprocalmultiple(5,8) + "%\u2193 " + "\u2192" + " " + getReciprocalmultiple(5,3) + "%\u2191");
            text5.setText(getReciprocalmultiple(7,8) + "%\u2193 " + "\u2192" + " " + getReciprocalmultiple(7,1) + "%\u2191");
        }
        else if(caller.equals("perdem3")) {
            // Sevenths: (2,7) gives 28.57%↓ and (2,5) gives 40%↑.
            text1.setText(getReciprocalmultiple(2,7) + "%\u2193 " + "\u2192" + " " + getReciprocalmultiple(2,5) + "%\u2191");
            text2.setText(getReciprocalmultiple(3,7) + "%\u2193 " + "\u2192" + " " + getReciprocalmultiple(3,4) + "%\u2191");
            text3.setText(getReciprocalmultiple(4,7) + "%\u2193 " + "\u2192" + " " + getReciprocalmultiple(4,3) + "%\u2191");
            text4.setText(getReciprocalmultiple(5,7) + "%\u2193 " + "\u2192" + " " + getReciprocalmultiple(5,2) + "%\u2191");
            text5.setText(getReciprocalmultiple(6,7) + "%\u2193 " + "\u2192" + " " + getReciprocalmultiple(6,1) + "%\u2191");
        }
        else if(caller.equals("perdem4")) {
            // Ninths: (2,9) gives 22.22%↓ and (2,7) gives 28.57%↑.
            text1.setText(getReciprocalmultiple(2,9) + "%\u2193 " + "\u2192" + " " + getReciprocalmultiple(2,7) + "%\u2191");
            text2.setText(getReciprocalmultiple(4,9) + "%\u2193 " + "\u2192" + " " + getReciprocalmultiple(4,5) + "%\u2191");
            text3.setText(getReciprocalmultiple(5,9) + "%\u2193 " + "\u2192" + " " + getReciprocalmultiple(5,4) + "%\u2191");
            text4.setText(getReciprocalmultiple(7,9) + "%\u2193 " + "\u2192" + " " + getReciprocalmultiple(7,2) + "%\u2191");
            text5.setText(getReciprocalmultiple(8,9) + "%\u2193 " + "\u2192" + " " + getReciprocalmultiple(8,1) + "%\u2191");
        }

        trynow = findViewById(R.id.trynow);
        // If the layout has no trynow view, findViewById returns null and the listener call
        // throws. The catch prints the trace, so the screen still opens but without a way into the
        // quiz.
        try {
            trynow.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Formats 100/number as a percentage string without the % sign, choosing the decimals by how
     * evenly number divides 100 or 1000.
     */
    private static String getReciprocal(int number) {
        String rec = null;
        Double recSingle;
        // Zero yields null, and string concatenation at the callers then shows the text "null".
        if(number == 0)
            rec = null;
        else if(number == 27){
            // 27 divides neither 100 nor 1000, so it would otherwise fall to the two-decimal
            // branch and give "3.70". This branch prints 100/27 = 3.7037… as "3.7".
            recSingle = (double)100 / number;
            rec = String.format("%.1f", recSingle);
        }
        else if(100 % number == 0) {
            rec = Integer.toString(100 / number);
        }
        else if(1000 % number == 0) {
            recSingle = (double)100 / number;
            rec = String.format("%.1f", recSingle);
        }
        else{
            // All other values are rounded to two decimals, e.g. 3 → "33.33" and 6 → "16.67".
            recSingle = (double)100 / number;
            rec = String.format("%.2f", recSingle);
        }
        return rec;
    }

    /**
     * Formats 100·n/number as a percentage string without the % sign. The decimals depend only on
     * the denominator, so the same fraction always prints the same way on screen and in the quiz.
     */
    private static String getReciprocalmultiple(int n, int number) {

        // The cast applies to n before multiplying, so the whole expression is double: (2,3) gives
        // 66.666… rather than a truncated integer.
        Double dvalue = (double) n * 100/ number;
        String value = "";

        // Denominators 8, 1 and 10 take one decimal: (3,8) → "37.5", (2,1) → "200.0", (3,10) →
        // "30.0".
        if(number == 8 || number == 1 || number == 10 ) {
            value = String.format("%.1f", dvalue);
        }
        else if(number == 5 || number == 4) {
            // 4 and 5 divide 100, so the result is whole: (3,5) → "60", (3,4) → "75".
            value = String.format("%.0f", dvalue);
        }
        else {
            // Every other denominator rounds to two decimals: (2,3) → "66.67", (3,2) → "150.00",
            // (5,12) → "41.67".
            value = String.format("%.2f", dvalue);
        }
        return value;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> questionMap;

        //Getting the total numbers and caller
        int start = getIntent().getIntExtra("Start", 1);
        // "End" is read here because getQuestions needs the last n of the range, unlike onCreate,
        // which fixes five rows.
        int end = getIntent().getIntExtra("End", 1);
        String caller = getIntent().getStringExtra("caller");
        // Characters 3 and 4 of caller tell increase from decrease: "perin5" → "in" and "perde10"
        // → "de". A caller shorter than five characters makes substring throw.
        String caller1 = caller.substring(3,5);

        int direction;
        if(caller1.compareTo("in") == 0) {
             direction = 1;
        }
        else{
             // Any prefix other than "in" counts as a decrease.
             direction = -1;
        }

        if(caller.compareTo("perinm1") == 0 || caller.compareTo("perinm2") == 0 || caller.compareTo("perinm3") == 0 ||caller.compareTo("perinm4") == 0){
            // The map goes out as a Serializable extra, so the cast on the putExtra line relies
            // on the question builders always creating a HashMap.
            questionMap = getQuestionmultiple(caller);
        }
        else if(caller.compareTo("perdem1") == 0 || caller.compareTo("perdem2") == 0 || caller.compareTo("perdem3") == 0 || caller.compareTo("perdem4") == 0) {
            // The decrease multiple sets are routed by name. Their own builder marks keys with the
            // down arrow, so direction is not used here.
            questionMap = getQuestionDemultiple(caller);
        }
       else{
            // Every other caller, including perin5…perde30, gets unit-fraction questions over the
            // Start..End range.
            questionMap = getQuestions(direction,start,end);
       }

        Intent intent = new Intent(PercentageInDeActivity.this, ByheartTestActivity.class);
        // The question map and the caller are the only data ByheartTestActivity gets from here.
        intent.putExtra(Question, (HashMap<String, String>) questionMap);
        intent.putExtra("caller",caller);
        startActivity(intent);
    }

    /**
     * Builds one question for each n from start to end inclusive, except the skipped values. If
     * start is greater than end the map is empty. The default extras 1 and 1 also give an empty
     * map, because 1 is skipped.
     */
    public static Map<String, String> getQuestions(int direction, int start, int end) {
        Map<String, String> questionMap = new HashMap<String, String>();
        String arrow;
        if(direction == 1) {
             arrow = "\u2191";
        }
        else{
             arrow = "\u2193";
        }

        for (int i = start; i <= end; i++) {
            // n = 1, 10 and 20 produce no question. For n = 1 with direction -1 the partner would
            // be getReciprocal(0), which is null.
            if(i == 1 || i == 10 || i == 20){

            }
            else {
                // For n = 4 increasing, the key is "25%↑" and the value is "20". Values carry no %
                // sign.
                String key = getReciprocal(i) + "%" + arrow;
                // Precedence makes 1 * direction bind first, so the value is the reciprocal
                // of i + 1 for increase and of i - 1 for decrease; the key's arrow comes from the
                // same direction, so the two stay paired.
                String value = getReciprocal(i+1 * direction);
                // Keys go into a HashMap, so a key equal to an earlier one replaces that question,
                // and iteration order is not the order of n.
                questionMap.put(key, value);
            }
        }
        return questionMap;
    }

    /**
     * Builds the fixed increase questions for the perinm sets. Each key is the shown increase n/d
     * plus "%↑", and each value is the undoing decrease n/(n+d) without a % sign. These are the
     * same pairs onCreate displays. Any other caller yields an empty map.
     */
    public static Map<String, String> getQuestionmultiple(String caller) {
        Map<String, String> questionMap = new HashMap<String, String>();

        // Four entries, matching the four rows perinm1 shows.
        if(caller.compareTo("perinm1") == 0) {
            String keym = getReciprocalmultiple(2,3) + "%\u2191";
            String valuem = getReciprocalmultiple(2,5);
            questionMap.put(keym,valuem);

            String keym1 = getReciprocalmultiple(2,5) + "%\u2191";
            String valuem1 = getReciprocalmultiple(2,7);
            questionMap.put(keym1,valuem1);

            String keym2= getReciprocalmultiple(3,5) + "%\u2191";
            String valuem2 = getReciprocalmultiple(3,8);
            questionMap.put(keym2,valuem2);

            String keym3 = getReciprocalmultiple(4,5) + "%\u2191";
            String valuem3 = getReciprocalmultiple(4,9);
            questionMap.put(keym3,valuem3);
        }
        else if(caller.compareTo("perinm2")== 0){
            String keym = getReciprocalmultiple(3,4) + "%\u2191";
            String valuem = getReciprocalmultiple(3,7);
            questionMap.put(keym,valuem);

            String keym1 = getReciprocalmultiple(5,6) + "%\u2191";
            String valuem1 = getReciprocalmultiple(5,11);
            questionMap.put(keym1,valuem1);

            String keym2= getReciprocalmultiple(3,8) + "%\u2191";
            String valuem2 = getReciprocalmultiple(3,11);
            questionMap.put(keym2,valuem2);

            String keym3 = getReciprocalmultiple(5,8) + "%\u2191";
            String valuem3 = getReciprocalmultiple(5,13);
            questionMap.put(keym3,valuem3);

            String keym4 = getReciprocalmultiple(7,8) + "%\u2191";
            String valuem4 = getReciprocalmultiple(7,15);
            questionMap.put(keym4,valuem4);
        }
        else if(caller.compareTo("perinm3") == 0){
            String keym = getReciprocalmultiple(2,7) + "%\u2191";
            String valuem = getReciprocalmultiple(2,9);
            questionMap.put(keym,valuem);

            String keym1 = getReciprocalmultiple(3,7) + "%\u2191";
            String valuem1 = getReciprocalmultiple(3,10);
            questionMap.put(keym1,valuem1);

            String keym2= getReciprocalmultiple(4,7) + "%\u2191";
            String valuem2 = getReciprocalmultiple(4,11);
            questionMap.put(keym2,valuem2);

            String keym3 = getReciprocalmultiple(5,7) + "%\u2191";
            String valuem3 = getReciprocalmultiple(5,12);
            questionMap.put(keym3,valuem3);

            String keym4 = getReciprocalmultiple(6,7) + "%\u2191";
            String valuem4 = getReciprocalmultiple(6,13);
            questionMap.put(keym4,valuem4);
        }
        else if(caller.compareTo("perinm4") == 0){
            String keym = getReciprocalmultiple(2,9) + "%\u2191";
            String valuem = getReciprocalmultiple(2,11);
            questionMap.put(keym,valuem);

            String keym1 = getReciprocalmultiple(4,9) + "%\u2191";
            String valuem1 = getReciprocalmultiple(4,13);
            questionMap.put(keym1,valuem1);

            String keym2= getReciprocalmultiple(5,9) + "%\u2191";
            String valuem2 = getReciprocalmultiple(5,14);
            questionMap.put(keym2,valuem2);

            String keym3 = getReciprocalmultiple(7,9) + "%\u2191";
            String valuem3 = getReciprocalmultiple(7,16);
            questionMap.put(keym3,valuem3);

            String keym4 = getReciprocalmultiple(8,9) + "%\u2191";
            String valuem4 = getReciprocalmultiple(8,17);
            questionMap.put(keym4,valuem4);
        }
        return questionMap;

    }

    /**
     * Decrease counterpart of getQuestionmultiple. Each key is n/d plus "%↓" and each value is the
     * undoing increase n/(d-n), e.g. (4,5) gives key "80%↓" and value "400.0". Callers other than
     * perdem1 to perdem4 get an empty map.
     */
    public static Map<String, String> getQuestionDemultiple(String caller) {
        Map<String, String> questionMap = new HashMap<String, String>();

        // Four entries, matching the four rows perdem1 shows.
        if(caller.compareTo("perdem1") == 0) {
            String keym = getReciprocalmultiple(2,3) + "%\u2193";
            String valuem = getReciprocalmultiple(2,1);
            questionMap.put(keym,valuem);

            String keym1 = getReciprocalmultiple(2,5) + "%\u2193";
            String valuem1 = getReciprocalmultiple(2,3);
            questionMap.put(keym1,valuem1);

            String keym2= getReciprocalmultiple(3,5) + "%\u2193";
            String valuem2 = getReciprocalmultiple(3,2);
            questionMap.put(keym2,valuem2);

            String keym3 = getReciprocalmultiple(4,5) + "%\u2193";
            String valuem3 = getReciprocalmultiple(4,1);
            questionMap.put(keym3,valuem3);
        }
        else if(caller.compareTo("perdem2")== 0){
            String keym = getReciprocalmultiple(3,4) + "%\u2193";
            String valuem = getReciprocalmultiple(3,1);
            questionMap.put(keym,valuem);

            String keym1 = getReciprocalmultiple(5,6) + "%\u2193";
            String valuem1 = getReciprocalmultiple(5,1);
            questionMap.put(keym1,valuem1);

            String keym2= getReciprocalmultiple(3,8) + "%\u2193";
            String valuem2 = getReciprocalmultiple(3,5);
            questionMap.put(keym2,valuem2);

            String keym3 = getReciprocalmultiple(5,8) + "%\u2193";
            String valuem3 = getReciprocalmultiple(5,3);
            questionMap.put(keym3,valuem3);

            String keym4 = getReciprocalmultiple(7,8) + "%\u2193";
            String valuem4 = getReciprocalmultiple(7,1);
            questionMap.put(keym4,valuem4);
        }
        else if(caller.compareTo("perdem3") == 0){
            String keym = getReciprocalmultiple(2,7) + "%\u2193";
            String valuem = getReciprocalmultiple(2,5);
            questionMap.put(keym,valuem);

            String keym1 = getReciprocalmultiple(3,7) + "%\u2193";
            String valuem1 = getReciprocalmultiple(3,4);
            questionMap.put(keym1,valuem1);

            String keym2= getReciprocalmultiple(4,7) + "%\u2193";
            String valuem2 = getReciprocalmultiple(4,3);
            questionMap.put(keym2,valuem2);

            String keym3 = getReciprocalmultiple(5,7) + "%\u2193";
            String valuem3 = getReciprocalmultiple(5,2);
            questionMap.put(keym3,valuem3);

            String keym4 = getReciprocalmultiple(6,7) + "%\u2193";
            String valuem4 = getReciprocalmultiple(6,1);
            questionMap.put(keym4,valuem4);
        }
        else if(caller.compareTo("perdem4") == 0){
            String keym = getReciprocalmultiple(2,9) + "%\u2193";
            String valuem = getReciprocalmultiple(2,7);
            questionMap.put(keym,valuem);

            String keym1 = getReciprocalmultiple(4,9) + "%\u2193";
            String valuem1 = getReciprocalmultiple(4,5);
            questionMap.put(keym1,valuem1);

            String keym2= getReciprocalmultiple(5,9) + "%\u2193";
            String valuem2 = getReciprocalmultiple(5,4);
            questionMap.put(keym2,valuem2);

            String keym3 = getReciprocalmultiple(7,9) + "%\u2193";
            String valuem3 = getReciprocalmultiple(7,2);
            questionMap.put(keym3,valuem3);

            String keym4 = getReciprocalmultiple(8,9) + "%\u2193";
            String valuem4 = getReciprocalmultiple(8,1);
            questionMap.put(keym4,valuem4);
        }
        // The map holds at most five entries, one per put above.
        return questionMap;
    }
}
