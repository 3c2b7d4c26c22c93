/*
 * Shows five consecutive square roots from the Start and End extras. On the try-now button, it
 * sends a question map over the same range, with the caller key, to ByheartTestActivity.
 * getSquareRoot formats both, so the table and the questions show the same strings.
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

public class SquareRootsActivity extends Activity  implements  View.OnClickListener{
    public static final String Question = "QUESTION";
    View trynow;

    @Override
    protected void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_byheart_example );

        int    start  = getIntent().getIntExtra( "Start", 1 );
        int    end    = getIntent().getIntExtra( "End", 1 );

        TextView text  = ( TextView ) findViewById( R.id.text1 );
        // Java evaluates operands left to right, so each prefix increment below changes start
        // before getSquareRoot(start) reads it; with Start 6 the rows read √6 through √10.
        text.setText( "\u221A" + start + " = " + getSquareRoot( start ) );
        text  = ( TextView ) findViewById( R.id.text2 );
        text.setText( "\u221A" + ( ++start ) + " = " + getSquareRoot( start ) );
        text  = ( TextView ) findViewById( R.id.text3 );
        text.setText( "\u221A" + ( ++start ) + " = " + getSquareRoot( start ) );
        text  = ( TextView ) findViewById( R.id.text4 );
        text.setText( "\u221A" + ( ++start ) + " = " + getSquareRoot( start ) );
        text  = ( TextView ) findViewById( R.id.text5 );
        text.setText( "\u221A" + ( ++start ) + " = " + getSquareRoot( start ) );

        // After four increments start equals Start+4, so the extras must span exactly five values;
        // missing extras default to 1 and 1, giving 5 against 1 and the throw.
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

    /**
     * Perfect squares up to 25 give an exact integer, e.g. 9 gives "3"; other values get three
     * decimals via String.format in the default locale, e.g. 2 gives "1.414".
     */
    private static String getSquareRoot( int pInt ) {
        String result;

        if( pInt==1 || pInt==4 || pInt==9 || pInt==16|| pInt==25){
            double  sqroot = Math.sqrt( pInt );
            result = String.valueOf( (int)sqroot );
        }else{
            double   sqroot = Math.sqrt( pInt );
            result = String.format( "%.3f", sqroot);
        }
        return result;
    }

    @Override
    public void onClick( final View pView ) {
        int                       start   = getIntent().getIntExtra( "Start", 1 );
        int                       end     = getIntent().getIntExtra( "End", 1 );
        String                    caller  = getIntent().getStringExtra( "caller" );
        // The cast holds because getQuestions builds a HashMap, and putExtra takes it as a
        // Serializable.
        HashMap<String, String> questionMap = ( HashMap<String, String> ) getQuestions( start, end );
        Intent                    intent  = new Intent( this, ByheartTestActivity.class );
        intent.putExtra( Question, questionMap );
        intent.putExtra( "caller", caller );
        startActivity( intent );

    }

    /**
     * Maps "√i" to its root string for each i from pStart to pEnd inclusive, skipping 1, so 1 to 5
     * yields four entries, √2 to √5; pStart greater than pEnd yields an empty map.
     */
    public static Map<String, String> getQuestions( int pStart, int pEnd ) {
        HashMap<String, String> questionMap = new HashMap<String, String>();
        for ( int i = pStart; i <= pEnd; i++ ) {
            if( i==1 ) continue;
            String question  = "\u221A" + i;
            String sqValue = getSquareRoot( i );
            questionMap.put( question, sqValue );
        }
        return questionMap;
    }
}
