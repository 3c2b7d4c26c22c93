package com.cyveto.mathfun.commons;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.cyveto.mathfun.R;

public class ShowSmiley 
{
	
	/**
	 * Shows SmileyFragment with the drawable name "smiley" followed by stars, replacing whatever
	 * sits in my_layout.
	 */
	public static void getSmiley(int stars,Activity activity){
		Bundle args = new Bundle();
		args.putString("smiley",
				"smiley" + stars);

		SmileyFragment smileyFragment = new SmileyFragment();
		FragmentManager fm = activity.getFragmentManager();
		android.app.FragmentTransaction transaction = fm.beginTransaction();
		transaction.setCustomAnimations(R.anim.animation_enter,
				R.anim.animation_leave);

		smileyFragment.setArguments(args);
		// Both helpers use the same tag and container, so a new smiley or rate prompt replaces the
		// one already shown.
		transaction.replace(R.id.my_layout, smileyFragment, "tag1");
		transaction.addToBackStack(null);
		transaction.commit();
	
	}

/**
 * Takes the drawable name used by RateUsFragment, where "rateus" opens the store and any other
 * value shares the app.
 */
public static void getRateUs(String rateorshare,Activity activity) {

	Bundle args = new Bundle();
	args.putString("rateorshare",
			rateorshare);
	
		RateUsFragment rateUsFragment = new RateUsFragment();
		FragmentManager fm = activity.getFragmentManager();
		android.app.FragmentTransaction transaction = fm.beginTransaction();
		transaction.setCustomAnimations(R.anim.animation_enter,
				R.anim.animation_leave);

		// Pass rateorshare as an argument to the fragment
		rateUsFragment.setArguments(args);

		// Replace the current fragment
		transaction.replace(R.id.my_layout, rateUsFragment, "tag1");
		// Add this transaction to the backstack so when onbckpressed,
		// the previous fragment will be shown
		transaction.addToBackStack(null);
		// Commit transaction
		transaction.commit();
	}

}
