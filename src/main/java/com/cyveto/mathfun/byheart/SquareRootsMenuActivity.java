/*
 * Menu with two square-root rows, 1–5 and 6–10, that start SquareRootsActivity with the chosen
 * range and a caller key, plus a header that goes back. Star counts are read from "MyPrefs" under
 * the same keys as the caller strings. The read is deferred through the handler and repeated on
 * every resume.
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

public class SquareRootsMenuActivity extends Activity  implements  View.OnClickListener{

    View header;
    View sqroot5;
    View sqroot10;

    TextView sqroot5stars;
    TextView sqroot10stars;

    Handler handler = new Handler();

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_square_roots_menu );

        header    = findViewById( R.id.header );
        sqroot5      = findViewById( R.id.sqroot5 );
        sqroot10      = findViewById( R.id.sqroot10 );

        sqroot5stars  = ( TextView ) findViewById( R.id.sqroot5stars );
        sqroot10stars  = ( TextView ) findViewById( R.id.sqroot10stars );

        // The posted runnable runs after onCreate returns, and onResume posts another, so the
        // stars load twice on first launch.
        initialStars();
        try {

            header.setOnClickListener( this );
            sqroot5.setOnClickListener( this );
            sqroot10.setOnClickListener( this );


        } catch ( Exception pE ) {
            pE.printStackTrace();
        }
    }

    private void initialStars() {

        final Runnable r = new Runnable() {
            public void run() {
                // A key with no saved value reads as -1 and is passed on as is.
                SharedPreferences pref = getApplicationContext().getSharedPreferences( "MyPrefs", MODE_PRIVATE );
                StarConsts.starimagesalign( sqroot5stars, pref.getInt( "sqroot5", -1 ) );
                StarConsts.starimagesalign( sqroot10stars , pref.getInt( "sqroot10", -1 ) );
            }
        };
        // Posting, even with a 1 ms delay, queues the update behind the main-thread work already
        // running.
        handler.postDelayed( r, 1 );
    }

    @Override
    public void onClick( final View pView ) {
        Bundle sqrootBundle = new Bundle();
        switch ( pView.getId() ) {
            case R.id.header: {
                onBackPressed();
                return;
            }
            // Start and End are inclusive; caller equals the preference key for this row's stars.
            case R.id.sqroot5: {
                sqrootBundle.putInt("Start", 1);
                sqrootBundle.putInt( "End", 5 );
                sqrootBundle.putString("caller", "sqroot5");
                break;
            }
            case R.id.sqroot10: {
                sqrootBundle.putInt( "Start", 6 );
                sqrootBundle.putInt( "End", 10 );
                sqrootBundle.putString("caller", "sqroot10");
                break;
            }
        }
        // Only the row cases reach here, because the header case has already returned.
        Intent intent = new Intent( SquareRootsMenuActivity.this, SquareRootsActivity.class );
        intent.putExtras( sqrootBundle );
        startActivity( intent );
    }

    @Override
    public void onResume() {
        // Reloads the stars whenever the menu returns to the foreground.
        super.onResume();
        initialStars();
    }
}
