/*
 * Shows a tappable image that invites the user to rate or share the app, chosen by the
 * "rateorshare" argument, which also names the drawable shown. Creating the view stores
 * rateorshare_only_once = 2 in MyPrefs. A tap on "rateus" opens the store listing, and any other
 * value sends a share text through a chooser. Either way the tap records clickedrateus or
 * clickedshareus and pops the fragment off the back stack.
 */
package com.cyveto.mathfun.commons;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyveto.mathfun.R;

public class RateUsFragment extends Fragment {

	ImageView imgView; Handler handler=new Handler();
	
	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
							 final Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.activity_smiley_fragment,
				container, false);
		final String rateorshare=getArguments().getString("rateorshare");
		Log.d("test- rateorshare", rateorshare);
		
		SharedPreferences pref = getActivity().getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// This is written each time the view is created, before any tap.
		editor.putInt("rateorshare_only_once", 2);
		editor.commit();
		
		
		 imgView = (ImageView) view.findViewById(R.id.imgView);
		// The argument is looked up as a drawable name in this package; getIdentifier returns 0
		// when no drawable has that name.
		imgView.setImageResource(getResources().getIdentifier(rateorshare,
				"drawable", getActivity().getPackageName()));
		
		
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{	
				SharedPreferences pref = getActivity().getApplicationContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				if(rateorshare.compareTo("rateus")==0)
				{
					editor.putBoolean("clickedrateus", true);
					Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
					Intent goToMarket = new Intent(Intent.ACTION_VIEW,uri);
					// NO_HISTORY keeps the store out of the back stack, and NEW_DOCUMENT with
					// MULTIPLE_TASK opens it in a task of its own.
					goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
					        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
					        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					try {
					    startActivity(goToMarket);
					} catch (ActivityNotFoundException e) {
					    // Falls back to the web listing when no installed app handles the market:
					    // URI.
					    startActivity(new Intent(Intent.ACTION_VIEW,
					        Uri.parse("http://play.google.com/store/apps/details?id="
					        + getActivity().getPackageName())));
					}
				}
				else
				{
					editor.putBoolean("clickedshareus", true);
					try
					{
						 Intent i = new Intent(Intent.ACTION_SEND);
	        			 i.setType("text/plain");
	        			 i.putExtra(Intent.EXTRA_SUBJECT, "MathsApp");
	        			 String sAux = "\nHi, I am using this app regularly to help me with my Maths. Why don't you check it out on your Android phone.\n\n";
	        			 sAux = sAux + "https://play.google.com/store/apps/details?id=com.cyveto.mathfun\n\n";
	        			 i.putExtra(Intent.EXTRA_TEXT, sAux);
	        			 startActivity(Intent.createChooser(i, "choose one")); 
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
	        			
				}
				// commit writes synchronously, so the click flag is stored before the fragment is
				// popped.
				editor.commit();
				getActivity().getFragmentManager().popBackStack();
			}
		});
		
		
		

		return view;
	}

	
	
}
