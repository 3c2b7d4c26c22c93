/*
 * Shows a menu of ten reciprocal rows and a header, each row paired with a TextView for its stars.
 * onCreate binds the views, schedules a star refresh and makes this activity the click listener
 * for the header and every row. The refresh reads one integer per row from "MyPrefs", keyed by the
 * same string the row sends as "caller", and runs again in each onResume. A row click packs an
 * inclusive Start and End with that caller key into a Bundle and starts ReciprocalsActivity, while
 * a header click goes back instead.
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

public class ReciprocalsMenuActivity extends Activity  implements  View.OnClickListener{

    /**
     * Tappable rows; each id has its own case in onClick, and the header acts as a back button.
     */
    View header;
    View rec5;
    View rec10;
    View rec15;
    View rec20;
    View rec25;
    View rec30;
    View recm1;
    View recm2;
    View recm3;
    View recm4;

    /**
     * Star displays filled by initialStars; each shares its suffix with a row and with the
     * preference key it is read from.
     */
    TextView rec5stars;
    TextView rec10stars;
    TextView rec15stars;
    TextView rec20stars;
    TextView rec25stars;
    TextView rec30stars;
    TextView recm1stars;
    TextView recm2stars;
    TextView recm3stars;
    TextView recm4stars;

    /**
     * Created while the activity is constructed on the main thread, so the runnables posted to it
     * run on that thread and may touch the views.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_reciprocals_menu );

        header    = findViewById( R.id.header );
        rec5      = findViewById( R.id.rec5 );
        rec10     = findViewById( R.id.rec10 );
        rec15     = findViewById( R.id.rec15 );
        rec20     = findViewById( R.id.rec20 );
        rec25     = findViewById( R.id.rec25 );
        rec30     = findViewById( R.id.rec30 );
        recm1     = findViewById( R.id.recm1 );
        recm2     = findViewById( R.id.recm2 );
        recm3     = findViewById( R.id.recm3 );
        recm4     = findViewById( R.id.recm4 );

        rec5stars  = ( TextView ) findViewById( R.id.rec5stars );
        rec10stars = ( TextView ) findViewById( R.id.rec10stars );
        rec15stars = ( TextView ) findViewById( R.id.rec15stars );
        rec20stars = ( TextView ) findViewById( R.id.rec20stars );
        rec25stars = ( TextView ) findViewById( R.id.rec25stars );
        rec30stars = ( TextView ) findViewById( R.id.rec30stars );
        recm1stars = ( TextView ) findViewById( R.id.recm1stars );
        recm2stars = ( TextView ) findViewById( R.id.recm2stars );
        recm3stars = ( TextView ) findViewById( R.id.recm3stars );
        recm4stars = ( TextView ) findViewById( R.id.recm4stars );

        // The posted refresh runs only after onCreate returns, and onResume posts another, so on
        // first launch the stars are drawn twice.
        initialStars();
        // If a view is absent from the layout, its setOnClickListener throws, the exception is
        // printed, and the listeners after it are not set.
        try {

            header.setOnClickListener( this );
            rec5.setOnClickListener( this );
            rec10.setOnClickListener( this );
            rec15.setOnClickListener( this );
            rec20.setOnClickListener( this );
            rec25.setOnClickListener( this );
            rec30.setOnClickListener( this );
            recm1.setOnClickListener( this );
            recm2.setOnClickListener( this );
            recm3.setOnClickListener( this );
            recm4.setOnClickListener( this );

        } catch ( Exception pE ) {
            pE.printStackTrace();
        }
    }

    /**
     * Each preference read falls back to -1 when no value is saved under that key, and the value
     * goes to StarConsts.starimagesalign as is.
     */
    private void initialStars() {

        final Runnable r = new Runnable() {
            public void run() {
                // "MyPrefs" must be the same file the score is written to, or every row reads -1.
                SharedPreferences pref = getApplicationContext().getSharedPreferences( "MyPrefs", MODE_PRIVATE );

                StarConsts.starimagesalign( rec5stars, pref.getInt( "rec5", -1 ) );
                StarConsts.starimagesalign( rec10stars, pref.getInt( "rec10", -1 ) );
                StarConsts.starimagesalign( rec15stars, pref.getInt( "rec15", -1 ) );
                StarConsts.starimagesalign( rec20stars, pref.getInt( "rec20", -1 ) );
                StarConsts.starimagesalign( rec25stars, pref.getInt( "rec25", -1 ) );
                StarConsts.starimagesalign( rec30stars, pref.getInt( "rec30", -1 ) );
                StarConsts.starimagesalign( recm1stars, pref.getInt( "recm1", -1 ) );
                StarConsts.starimagesalign( recm2stars, pref.getInt( "recm2", -1 ) );
                StarConsts.starimagesalign( recm3stars, pref.getInt( "recm3", -1 ) );
                StarConsts.starimagesalign( recm4stars, pref.getInt( "recm4", -1 ) );
            }
        };
        // Even a 1 ms delay queues the update behind the main-thread work already running, such as
        // the rest of onCreate or onResume.
        handler.postDelayed( r, 1 );
    }

    @Override
    public void onClick( final View pView ) {
        // Filled by exactly one row case; the header case returns before the bundle is used.
        Bundle               recBundle = new Bundle();
        switch ( pView.getId() ) {
            // Returns so that no intent is started.
            case R.id.header: {
                onBackPressed();
                return;
            }
            // Start and End are inclusive, five values per row, e.g. rec5 sends 1 to 5 and rec30
            // sends 26 to 30; caller repeats the preference key for this row's stars.
            case R.id.rec5: {
                recBundle.putInt("Start", 1);
                recBundle.putInt( "End", 5 );
                recBundle.putString("caller", "rec5");
                break;
            }
            case R.id.rec10: {
                recBundle.putInt( "Start", 6 );
                recBundle.putInt( "End", 10 );
                recBundle.putString("caller", "rec10");
                break;
            }
            case R.id.rec15: {
                recBundle.putInt( "Start", 11 );
                recBundle.putInt( "End", 15 );
                recBundle.putString("caller", "rec15");
                break;
            }
            case R.id.rec20: {
                recBundle.putInt( "Start", 16 );
                recBundle.putInt( "End", 20 );
                recBundle.putString("caller", "rec20");
                break;
            }
            case R.id.rec25: {
                recBundle.putInt( "Start", 21 );
                recBundle.putInt( "End", 25 );
                recBundle.putString("caller", "rec25");
                break;
            }
            case R.id.rec30: {
                recBundle.putInt( "Start", 26 );
                recBundle.putInt( "End", 30 );
                recBundle.putString("caller", "rec30");
                break;
            }
            // The recm rows use other spans: 3 to 5, 4 to 8, and single values 7 and 9 for recm3
            // and recm4.
            case R.id.recm1: {
                recBundle.putInt( "Start", 3 );
                recBundle.putInt( "End", 5 );
                recBundle.putString("caller", "recm1");
                break;
            }
            case R.id.recm2: {
                recBundle.putInt( "Start", 4 );
                recBundle.putInt( "End", 8 );
                recBundle.putString("caller", "recm2");
                break;
            }
            case R.id.recm3: {
                recBundle.putInt( "Start", 7 );
                recBundle.putInt( "End", 7 );
                recBundle.putString("caller", "recm3");
                break;
            }
            case R.id.recm4: {
                recBundle.putInt( "Start", 9 );
                recBundle.putInt( "End", 9 );
                recBundle.putString("caller", "recm4");
                break;
            }

        }
        // putExtras copies the bundle entries into the intent, so they read back with getIntExtra
        // and getStringExtra, as SquareRootsActivity does with its own extras.
        Intent intent = new Intent( ReciprocalsMenuActivity.this, ReciprocalsActivity.class );
        intent.putExtras( recBundle );
        startActivity( intent );

    }

    @Override
    public void onResume() {
        // Reloads the stars whenever the menu returns to the foreground, picking up any change to
        // the saved values.
        super.onResume();
        initialStars();

    }
}
