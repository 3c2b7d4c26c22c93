/*
 * Lists up to five fractions with their percent values for the chosen set, then launches
 * ByheartTestActivity with those fractions as a quiz. The caller extra picks the content: rec5 to
 * rec30 show 1/n for the five values from Start, and recm1 to recm4 show fixed fraction lists.
 * getReciprocal and getReciprocalmultiple turn a fraction into a percent string. onClick builds
 * its question-to-answer map with the same helpers, so a fraction's shown answer and its tested
 * answer are the same string. The fixed lists appear both in onCreate and in getQuestionmultiple
 * and must be edited together.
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

public class ReciprocalsActivity extends Activity implements View.OnClickListener {
    TextView text1, text2, text3, text4, text5;
    View trynow;
    String caller;
    /**
     * Extra key under which onClick passes the question map to the test screen.
     */
    public static final String Question = "QUESTION";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_byheart_example);

        // Start falls back to 1 when absent, but caller has no fallback: a missing caller extra
        // leaves it null and the first equals call below throws.
        int start = getIntent().getIntExtra("Start", 1);
        caller = getIntent().getStringExtra("caller");
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        text4 = (TextView) findViewById(R.id.text4);
        text5 = (TextView) findViewById(R.id.text5);
        // Example: Start 6 shows 1/6 through 1/10 as 16.67, 14.29, 12.5, 11.11 and 10.
        if (caller.equals("rec5") || caller.equals("rec10") || caller.equals("rec15") || caller.equals("rec20") || caller.equals("rec25") || caller.equals("rec30")) {
            text1.setText("1/" + start + " = " + getReciprocal(start) + "%");
            text2.setText("1/" + (start + 1) + " = " + getReciprocal((start + 1)) + "%");
            text3.setText("1/" + (start + 2) + " = " + getReciprocal((start + 2)) + "%");
            text4.setText("1/" + (start + 3) + " = " + getReciprocal((start + 3)) + "%");
            text5.setText("1/" + (start + 4) + " = " + getReciprocal((start + 4)) + "%");
        } else if (caller.equals("recm1")) {
            // recm1 has only four fractions, so the first line is set empty.
            text1.setText("");
            text2.setText("2/3 = " + getReciprocalmultiple(2, 3) + "%");
            text3.setText("2/5 = " + getReciprocalmultiple(2, 5) + "%");
            text4.setText("3/5 = " + getReciprocalmultiple(3, 5) + "%");
            text5.setText("4/5 = " + getReciprocalmultiple(4, 5) + "%");
        } else if (caller.equals("recm2")) {
            text1.setText("3/4 = " + getReciprocalmultiple(3, 4) + "%");
            text2.setText("5/6 = " + getReciprocalmultiple(5, 6) + "%");
            text3.setText("3/8 = " + getReciprocalmultiple(3, 8) + "%");
            text4.setText("5/8 = " + getReciprocalmultiple(5, 8) + "%");
            text5.setText("7/8 = " + getReciprocalmultiple(7, 8) + "%");
        } else if (caller.equals("recm3")) {
            text1.setText("2/7 = " + getReciprocalmultiple(2, 7) + "%");
            text2.setText("3/7 = " + getReciprocalmultiple(3, 7) + "%");
            text3.setText("4/7 = " + getReciprocalmultiple(4, 7) + "%");
            text4.setText("5/7 = " + getReciprocalmultiple(5, 7) + "%");
            text5.setText("6/7 = " + getReciprocalmultiple(6, 7) + "%");
        } else if (caller.equals("recm4")) {
            text1.setText("2/9 = " + getReciprocalmultiple(2, 9) + "%");
            text2.setText("4/9 = " + getReciprocalmultiple(4, 9) + "%");
            text3.setText("5/9 = " + getReciprocalmultiple(5, 9) + "%");
            text4.setText("7/9 = " + getReciprocalmultiple(7, 9) + "%");
            text5.setText("8/9 = " + getReciprocalmultiple(8, 9) + "%");
        }
        // A caller outside the branches above leaves the five lines unchanged and still gets the
        // button.
        trynow = findViewById(R.id.trynow);
        try {
            trynow.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the precision from how evenly n divides: divisors of 100 print whole (4 gives "25"),
     * divisors of 1000 get one decimal (8 gives "12.5", 40 gives "2.5"), and the rest get two (3
     * gives "33.33", 16 gives "6.25"). 27 is tested first and gets one decimal, "3.7" instead of
     * "3.70". String.format uses the default locale, so the decimal separator follows the device.
     * An argument of 0 throws ArithmeticException at the 100 % start test.
     */
    private static String getReciprocal(int start) {
        String reciprocalOfstart;
        if (start == 27) {
            double percent = 100.0 / (double) (start);
            reciprocalOfstart = String.format("%.1f", percent);
        } else if (100 % start == 0) {
            reciprocalOfstart = String.valueOf((100 / start));
        } else if (1000 % start == 0) {
            double percent = 100.0 / (double) (start);
            reciprocalOfstart = String.format("%.1f", percent);
        } else {
            double percent = 100.0 / (double) (start);
            reciprocalOfstart = String.format("%.2f", percent);
        }
        return reciprocalOfstart;
    }

    /**
     * Returns the fraction as a percent, precision chosen by the denominator: 8 gives one decimal (3/8
     * gives "37.5"), 4 and 5 give none (3/5 gives "60"), and the rest give two (2/7 gives
     * "28.57").
     */
    private static String getReciprocalmultiple(int numerator, int denominator) {
        // The product is taken in int before the cast, so 2/3 becomes 200 / 3.0 = 66.666..., shown
        // as "66.67"; %.0f rounds, which is exact for quarters and fifths (3/4 gives "75").
        double percent = (double) (100 * numerator) / denominator;
        String multiplereciprocalofstart;
        if (denominator == 8) {
            multiplereciprocalofstart = String.format("%.1f", percent);
        } else if (denominator == 5 || denominator == 4) {
            multiplereciprocalofstart = String.format("%.0f", percent);
        } else {
            multiplereciprocalofstart = String.format("%.2f", percent);
        }
        return multiplereciprocalofstart;
    }

    @Override
    public void onClick(View view) {
        // Reads the extras again into locals; this caller shadows the field set in onCreate but
        // comes from the same intent.
        String caller;
        int start = getIntent().getIntExtra("Start", 1);
        int end = getIntent().getIntExtra("End", 1);
        caller = getIntent().getStringExtra("caller");
        HashMap<String, String> hashmap;
        // The casts to HashMap let putExtra take its Serializable overload, which the Map
        // interface type alone would not match; both builders do create HashMap instances.
        if (caller.compareTo("recm1") == 0 || caller.compareTo("recm2") == 0 || caller.compareTo("recm3") == 0 || caller.compareTo("recm4") == 0)
            hashmap = (HashMap<String, String>) getQuestionmultiple(caller);
        else
            hashmap = (HashMap<String, String>) getQuestions(start, end);

        Intent intent = new Intent(ReciprocalsActivity.this, ByheartTestActivity.class);
        intent.putExtra(Question, hashmap);
        intent.putExtra("caller", caller);
        startActivity(intent);
    }

    /**
     * Builds 1/i for every i from start to end inclusive except 1, 10 and 20; start 6, end 10
     * gives four entries, 1/6 to 1/9. The map is empty when start exceeds end or every value in
     * range is excluded.
     */
    public static Map<String, String> getQuestions(int start, int end) {
        Map<String, String> questionMap = new HashMap<>();
        for (int i = start; i <= end; i++) {
            if (i != 1 && i != 10 && i != 20) {
                String question = "1/" + i;
                String answer = getReciprocal(i);
                questionMap.put(question, answer);
            }
        }
        return questionMap;
    }

    /**
     * Maps each fixed fraction of a recm set to its percent string, four for recm1 and five for
     * each other set; any other caller yields an empty map.
     */
    public static Map<String, String> getQuestionmultiple(String caller) {
        HashMap<String, String> questionMap = new HashMap<>();
        if (caller.compareTo("recm1") == 0) {
            String question = "2/3";
            String answer = getReciprocalmultiple(2, 3);
            questionMap.put(question, answer);
            String question1 = "2/5";
            String answer1 = getReciprocalmultiple(2, 5);
            questionMap.put(question1, answer1);
            String question2 = "3/5";
            String answer2 = getReciprocalmultiple(3, 5);
            questionMap.put(question2, answer2);
            String question3 = "4/5";
            String answer3 = getReciprocalmultiple(4, 5);
            questionMap.put(question3, answer3);
        } else if (caller.compareTo("recm2") == 0) {
            String question = "3/4";
            String answer = getReciprocalmultiple(3, 4);
            questionMap.put(question, answer);
            String question1 = "5/6";
            String answer1 = getReciprocalmultiple(5, 6);
            questionMap.put(question1, answer1);
            String question2 = "3/8";
            String answer2 = getReciprocalmultiple(3, 8);
            questionMap.put(question2, answer2);
            String question3 = "5/8";
            String answer3 = getReciprocalmultiple(5, 8);
            questionMap.put(question3, answer3);
            String question4 = "7/8";
            String answer4 = getReciprocalmultiple(7, 8);
            questionMap.put(question4, answer4);
        } else if (caller.compareTo("recm3") == 0) {
            String question = "2/7";
            String answer = getReciprocalmultiple(2, 7);
            questionMap.put(question, answer);
            String question1 = "3/7";
            String answer1 = getReciprocalmultiple(3, 7);
            questionMap.put(question1, answer1);
            String question2 = "4/7";
            String answer2 = getReciprocalmultiple(4, 7);
            questionMap.put(question2, answer2);
            String question3 = "5/7";
            String answer3 = getReciprocalmultiple(5, 7);
            questionMap.put(question3, answer3);
            String question4 = "6/7";
            String answer4 = getReciprocalmultiple(6, 7);
            questionMap.put(question4, answer4);
        } else if (caller.compareTo("recm4") == 0) {
            String question = "2/9";
            String answer = getReciprocalmultiple(2, 9);
            questionMap.put(question, answer);
            String question1 = "4/9";
            String answer1 = getReciprocalmultiple(4, 9);
            questionMap.put(question1, answer1);
            String question2 = "5/9";
            String answer2 = getReciprocalmultiple(5, 9);
            questionMap.put(question2, answer2);
            String question3 = "7/9";
            String answer3 = getReciprocalmultiple(7, 9);
            questionMap.put(question3, answer3);
            String question4 = "8/9";
            String answer4 = getReciprocalmultiple(8, 9);
            questionMap.put(question4, answer4);
        }
        return questionMap;
    }
}
