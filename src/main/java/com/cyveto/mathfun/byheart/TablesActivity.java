/*
 * Shows five consecutive rows of one multiplication table, chosen by the launching Intent's
 * extras, and on a button tap sends a question-to-answer map for the same range, along with the
 * "caller" extra, to ByheartTestActivity. onCreate rejects any range that is not exactly five
 * values wide.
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

public class TablesActivity extends Activity implements View.OnClickListener {
    public static final String Question = "QUESTION";


    View trynow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_byheart_example);

        // If the extras are missing, the defaults give the 0 table, rows 1 to 5, with end 1, so
        // the check below throws.
        int tableOf = getIntent().getIntExtra("TableOf", 0);
        int start = getIntent().getIntExtra("Start", 1 );
        int end = getIntent().getIntExtra("End", 1);

        TextView text1 = (TextView) findViewById(R.id.text1);
        TextView text2 = (TextView) findViewById(R.id.text2);
        TextView text3 = (TextView) findViewById(R.id.text3);
        TextView text4 = (TextView) findViewById(R.id.text4);
        TextView text5 = (TextView) findViewById(R.id.text5);

        text1.setText(tableOf + " × " + (start) + " = " + (tableOf * (start)));
        text2.setText(tableOf + " × " + (start+1) + " = " + (tableOf * (start+1)));
        text3.setText(tableOf + " × " + (start+2) + " = " + (tableOf * (start+2)));
        text4.setText(tableOf + " × " + (start+3) + " = " + (tableOf * (start+3)));
        text5.setText(tableOf + " × " + (start+4) + " = " + (tableOf * (start+4)));

        // The layout holds exactly five rows, so the range must span five values
        if(start + 4 != end)
            throw new RuntimeException();

        // This is reached only after the range check passes, so onClick always sees a five-value
        // range.
        trynow = findViewById(R.id.trynow);
        try {
            trynow.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        // The extras are read again from the same Intent rather than kept from onCreate.
        int tableOf = getIntent().getIntExtra("TableOf", 2);
        int start = getIntent().getIntExtra("Start", 1 );
        int end = getIntent().getIntExtra("End", 1);
        String caller = getIntent().getStringExtra("caller");


        Map<String , String> questions = getQuestions(tableOf, start, end );

        Intent intent = new Intent(this, ByheartTestActivity.class);
        // The cast picks putExtra's Serializable overload; getQuestions always returns a HashMap,
        // so it cannot fail.
        intent.putExtra(Question, (HashMap) questions);
        intent.putExtra("caller", caller);

        startActivity(intent);
    }

    /**
     * Maps keys such as "3 × 6" to answers such as "18" for each multiplier from start to end
     * inclusive, skipping 1, 10 and 20. For example, tableOf 3 over 6..10 yields four entries, 6
     * to 9. If start is greater than end, the map is empty.
     */
    public static Map<String , String> getQuestions(int tableOf , int start, int end) {
        HashMap<String,String> questionsMap = new HashMap<>();

        for (int i = start; i <= (end); i++) {
            if(i == 1 || i == 10 || i == 20) {
                continue;
            }
            String ques = tableOf + " × " + (i);
            String ans = String.valueOf(tableOf * (i));
            questionsMap.put(ques, ans);
        }

      return questionsMap;
    }
}
