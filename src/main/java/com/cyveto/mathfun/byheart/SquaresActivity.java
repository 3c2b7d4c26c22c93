/*
 * Shows five consecutive squares from the Start and End extras. On the try-now button, it hands
 * ByheartTestActivity a map of squares over the same range, plus the caller key.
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

public class SquaresActivity extends Activity implements View.OnClickListener {
    public static final String Question = "QUESTION";
    View trynow;

    @Override
    protected void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_byheart_example );

        int start = getIntent().getIntExtra( "Start", 1 );
        int end = getIntent().getIntExtra( "End", 1 );

        TextView text = ( TextView ) findViewById( R.id.text1 );
        // Each row reads n²  = n*n; multiplication binds before string concatenation, and the
        // prefix increment below updates start before start * start reads it.
        text.setText( start + "\u00B2  = " + start * start );
        text = ( TextView ) findViewById( R.id.text2 );
        text.setText( ( ++start ) + "\u00B2  = " + start * start );
        text = ( TextView ) findViewById( R.id.text3 );
        text.setText( ( ++start ) + "\u00B2  = " + start * start );
        text = ( TextView ) findViewById( R.id.text4 );
        text.setText( ( ++start ) + "\u00B2  = " + start * start );
        text = ( TextView ) findViewById( R.id.text5 );
        text.setText( ( ++start ) + "\u00B2  = " + start * start );

        // start equals Start+4 here, so the range must hold exactly five values or the activity
        // throws; Start 16 and End 20 pass.
        if ( start != end ) {
            throw new RuntimeException();
        }

        trynow  = findViewById( R.id.trynow );
        try {
            trynow.setOnClickListener( this );
        } catch ( Exception pE ) {
            pE.printStackTrace();
        }

    }

    @Override
    public void onClick( final View pView ) {
        int start = getIntent().getIntExtra( "Start", 1 );
        int end = getIntent().getIntExtra( "End", 1 );
        String caller = getIntent().getStringExtra( "caller" );
        // The cast holds because getQuestions builds a HashMap, which putExtra sends as a
        // Serializable.
        HashMap<String, String> questionMap = ( HashMap<String, String> ) getQuestions( start, end );
        Intent intent = new Intent( this, ByheartTestActivity.class );
        intent.putExtra( Question, questionMap );
        intent.putExtra( "caller", caller );
        startActivity( intent );
    }

    /**
     * Keys are "i² " with a trailing space and values are i*i; 1, 10 and 20 are skipped, so 16 to
     * 20 gives four entries, 16 to 19.
     */
    public static Map<String, String> getQuestions( int pStart, int pEnd ) {
        HashMap<String, String> questionMap = new HashMap<String, String>();
        for ( int i = pStart; i <= pEnd; i++ ) {
            if ( i == 1 || i == 10 || i == 20 ) continue;
            String question = i + "\u00B2 ";
            String sqValue = String.valueOf( i * i );
            questionMap.put( question, sqValue );
        }
        return questionMap;
    }

}
