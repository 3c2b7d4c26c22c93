/*
 * Shows the by-heart menu screen and starts a separate menu activity for each drill topic, while a
 * tap on the header acts as the back button.
 */
package com.cyveto.mathfun.byheart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyveto.mathfun.R;

public class ByHeartMenuActivity extends Activity implements View.OnClickListener {

    /**
     * Found in onCreate and routed to onClick, where a tap closes this menu the same way the back
     * button does.
     */
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_by_heart_menu);

        header= findViewById(R.id.header);

        // If the layout has no header view, findViewById returns null and the call throws a
        // NullPointerException, which is printed here so onCreate still finishes.
        try {
            header.setOnClickListener(this);
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Each of these public View-taking handlers ignores its argument and starts one topic menu
     * activity with an explicit intent; none of them calls finish, so this menu stays on the back
     * stack beneath the topic menu.
     */
    public void onTables(View v1){
        Intent i1 = new Intent(this, TablesMenuActivity.class);
        startActivity(i1);
    }
    public void onTables2(View v1){
        Intent i1 = new Intent(this, Tables2MenuActivity.class);
        startActivity(i1);
    }
    public void onTablesOnDemand(View v1){
        Intent i1 = new Intent(this, TablesOnDemandMenuActivity.class);
        startActivity(i1);
    }
    public void onSquares(View v2){
        Intent i1 = new Intent(this, SquaresMenuActivity.class);
        startActivity(i1);
    }
    public void onCubes(View v3){
        Intent i1 = new Intent(this, CubesMenuActivity.class);
        startActivity(i1);
    }
    public void onReciprocals(View v4){
        Intent i1 = new Intent(this, ReciprocalsMenuActivity.class);
        startActivity(i1);
    }
    public void onPercentage(View v5){
        Intent i1 = new Intent(this, PercentageMenuActivity.class);
        startActivity(i1);
    }
    public void onPercentageIn(View v5){
        Intent i1 = new Intent(this, PercentageInMenuActivity.class);
        startActivity(i1);
    }
    public void onPercentageDe(View v6){
        Intent i1 = new Intent(this, PercentageDeMenuActivity.class);
        startActivity(i1);
    }
    public void onSquareRoots(View v6){
        Intent i1 = new Intent(this, SquareRootsMenuActivity.class);
        startActivity(i1);
    }
    public void onCubeRoots(View v6){
        Intent i1 = new Intent(this, CubeRootsMenuActivity.class);
        startActivity(i1);
    }
    public void onIndices(View v6){
        Intent i1 = new Intent(this, IndicesMenuActivity.class);
        startActivity(i1);
    }

    @Override
    public void onClick(View v) {
        // Only the header id is handled; a click from any other view does nothing.
        switch (v.getId()){
            case R.id.header : onBackPressed();
                break;
        }
    }
}
