package com.cyveto.mathfun.commons;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyveto.mathfun.R;

/**
 * Shows a smiley image and closes itself by popping the back stack, either after three seconds or
 * on a tap.
 */
public class SmileyFragment extends Fragment {

    ImageView imgView;

    Handler handler = new Handler();
    Runnable r;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflator,ViewGroup container,Bundle savedInstanceState){


        View view = inflator.inflate(R.layout.activity_smiley_fragment, container, false);
        // Expects a "smiley" argument naming a drawable resource; without arguments this line
        // throws.
        String smiley = getArguments().getString("smiley");

        imgView = (ImageView)view.findViewById(R.id.imgView);
        // Resolves the drawable by name at runtime, so an unknown name yields id 0 and no image.
        imgView.setImageResource(getResources().getIdentifier(smiley, "drawable", getActivity().getPackageName()));

        r = new Runnable() {
            @Override
            public void run() {
                // Skips the pop once the fragment is detached and has no fragment manager.
                if (getFragmentManager() != null) {
                    getActivity().getFragmentManager().popBackStack();
                }
            }
        };
        // onPause takes the runnable off the queue, so neither a tap's pop nor a stopped activity
        // leaves it waiting.
        handler.postDelayed(r, 3000);

        view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getActivity().getFragmentManager().popBackStack();
                                    }
                                }

        );
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pop after the activity has saved its state throws, so the close waits for the resume.
        handler.removeCallbacks(r);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the three seconds again, once: first shown, or back after a pause.
        handler.removeCallbacks(r);
        handler.postDelayed(r, 3000);
    }
}
