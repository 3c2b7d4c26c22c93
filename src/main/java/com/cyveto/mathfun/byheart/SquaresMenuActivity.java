/*
 * Menu of ten squares rows covering 1 to 50 in blocks of five, each row with its own star
 * TextView. onCreate binds the views, posts a star refresh and listens for clicks on the header
 * and the ten rows. The refresh reads one integer per row from "MyPrefs" under keys sq5 to sq50
 * and repeats on every resume. A row click sends its inclusive Start and End, and a caller equal
 * to its preference key, to SquaresActivity; the header goes back.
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

public class SquaresMenuActivity extends Activity implements View.OnClickListener {

    /**
     * Row views named by their last number: sqN covers N-4 to N.
     */
    View header;
    View sq5;
    View sq10;
    View sq15;
    View sq20;
    View sq25;
    View sq30;
    View sq35;
    View sq40;
    View sq45;
    View sq50;

    /**
     * Star displays, each read from the preference key matching its row's name.
     */
    TextView sq5stars;
    TextView sq10stars;
    TextView sq15stars;
    TextView sq20stars;
    TextView sq25stars;
    TextView sq30stars;
    TextView sq35stars;
    TextView sq40stars;
    TextView sq45stars;
    TextView sq50stars;

    /**
     * Bound to the main thread's looper because the activity is constructed there, so the posted
     * refresh may touch the views.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_squares_menu );

        header  = findViewById( R.id.header );
        sq5     = findViewById( R.id.sq5 );
        sq10    = findViewById( R.id.sq10 );
        sq15    = findViewById( R.id.sq15 );
        sq20    = findViewById( R.id.sq20 );
        sq25    = findViewById( R.id.sq25 );
        sq30    = findViewById( R.id.sq30 );
        sq35    = findViewById( R.id.sq35 );
        sq40    = findViewById( R.id.sq40 );
        sq45    = findViewById( R.id.sq45 );
        sq50    = findViewById( R.id.sq50 );

        sq5stars  = ( TextView ) findViewById( R.id.sq5stars );
        sq10stars = ( TextView ) findViewById( R.id.sq10stars );
        sq15stars = ( TextView ) findViewById( R.id.sq15stars );
        sq20stars = ( TextView ) findViewById( R.id.sq20stars );
        sq25stars = ( TextView ) findViewById( R.id.sq25stars );
        sq30stars = ( TextView ) findViewById( R.id.sq30stars );
        sq35stars = ( TextView ) findViewById( R.id.sq35stars );
        sq40stars = ( TextView ) findViewById( R.id.sq40stars );
        sq45stars = ( TextView ) findViewById( R.id.sq45stars );
        sq50stars = ( TextView ) findViewById( R.id.sq50stars );

        // Runs after onCreate returns, and onResume refreshes again, so the stars load twice on
        // first launch.
        initialStars();
        // If any view is absent, its setOnClickListener throws, the exception is printed, and the
        // listeners after it are not set.
        try {

            header.setOnClickListener( this );
            sq5.setOnClickListener( this );
            sq10.setOnClickListener( this );
            sq15.setOnClickListener( this );
            sq20.setOnClickListener( this );
            sq25.setOnClickListener( this );
            sq30.setOnClickListener( this );
            sq35.setOnClickListener( this );
            sq40.setOnClickListener( this );
            sq45.setOnClickListener( this );
            sq50.setOnClickListener( this );

        } catch ( Exception pE ) {
            pE.printStackTrace();
        }
    }

    /**
     * Each key missing from the preferences yields -1, which is passed to
     * StarConsts.starimagesalign as is.
     */
    private void initialStars() {

        final Runnable r = new Runnable() {
            public void run() {
                // The file name must match the one scores are saved to.
                SharedPreferences pref = getApplicationContext().getSharedPreferences( "MyPrefs", MODE_PRIVATE );
                StarConsts.starimagesalign( sq5stars, pref.getInt( "sq5", -1 ) );
                StarConsts.starimagesalign( sq10stars, pref.getInt( "sq10", -1 ) );
                StarConsts.starimagesalign( sq15stars, pref.getInt( "sq15", -1 ) );
                StarConsts.starimagesalign( sq20stars, pref.getInt( "sq20", -1 ) );
                StarConsts.starimagesalign( sq25stars, pref.getInt( "sq25", -1 ) );
                StarConsts.starimagesalign( sq30stars, pref.getInt( "sq30", -1 ) );
                StarConsts.starimagesalign( sq35stars, pref.getInt( "sq35", -1 ) );
                StarConsts.starimagesalign( sq40stars, pref.getInt( "sq40", -1 ) );
                StarConsts.starimagesalign( sq45stars, pref.getInt( "sq45", -1 ) );
                StarConsts.starimagesalign( sq50stars, pref.getInt( "sq50", -1 ) );
            }
        };
        // Posting with a 1 ms delay queues the refresh behind the current main-thread work instead
        // of running it inline.
        handler.postDelayed( r, 1 );
    }

    @Override
    public void onClick( final View pView ) {
        // Filled by one row case; the header case returns before the bundle is used.
        Bundle example = new Bundle();
        switch ( pView.getId() ) {
            case R.id.header: {
                onBackPressed();
                return;
            }

            // Each row case also accepts its star view's id and fills the bundle the same way.
            case R.id.sq5:
            case R.id.sq5stars: {
                // Start 1 and End 5 make SquaresActivity show 1² to 5²; every row keeps End minus
                // Start at 4, which SquaresActivity requires.
                example.putInt("Start", 1);
                example.putInt( "End", 5 );
                // caller repeats the preference key this row's stars are read from.
                example.putString("caller", "sq5");
                break;
            }
            case R.id.sq10:
            case R.id.sq10stars: {
                example.putInt( "Start", 6 );
                example.putInt( "End", 10 );
                example.putString("caller", "sq10");
                break;
            }
            case R.id.sq15:
            case R.id.sq15stars: {
                example.putInt( "Start", 11 );
                example.putInt( "End", 15 );
                example.putString("caller", "sq15");
                break;
            }
            case R.id.sq20:
            case R.id.sq20stars: {
                example.putInt( "Start", 16 );
                example.putInt( "End", 20 );
                example.putString("caller", "sq20");
                break;
            }
            case R.id.sq25:
            case R.id.sq25stars: {
                example.putInt( "Start", 21 );
                example.putInt( "End", 25 );
                example.putString("caller", "sq25");
                break;
            }
            case R.id.sq30:
            case R.id.sq30stars: {
                example.putInt( "Start", 26 );
                example.putInt( "End", 30 );
                example.putString("caller", "sq30");
                break;
            }
            case R.id.sq35:
            case R.id.sq35stars: {
                example.putInt( "Start", 31 );
                example.putInt( "End", 35 );
                example.putString("caller", "sq35");
                break;
            }
            case R.id.sq40:
            case R.id.sq40stars: {
                example.putInt( "Start", 36 );
                example.putInt( "End", 40 );
                example.putString("caller", "sq40");
                break;
            }
            case R.id.sq45:
            case R.id.sq45stars: {
                example.putInt( "Start", 41 );
                example.putInt( "End", 45 );
                example.putString("caller", "sq45");
                break;
            }
            case R.id.sq50:
            case R.id.sq50stars: {
                example.putInt( "Start", 46 );
                example.putInt( "End", 50 );
                example.putString("caller", "sq50");
                break;
            }
        }
        // putExtras copies the bundle entries so SquaresActivity reads them with getIntExtra and
        // getStringExtra.
        Intent intent = new Intent( SquaresMenuActivity.this, SquaresActivity.class );
        intent.putExtras( example );
        startActivity( intent );

    }

    @Override
    public void onResume() {
        // Reloads the stars each time the menu becomes visible again, picking up any change to the
        // saved values.
        super.onResume();
        initialStars();

    }
}
