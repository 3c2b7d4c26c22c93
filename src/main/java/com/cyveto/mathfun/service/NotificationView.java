package com.cyveto.mathfun.service;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveto.mathfun.R;

import java.io.IOException;
import java.net.URL;

/**
 * Opened from the push notification: shows its heading and subject, and the pictures at url1 and
 * url2 where they load ("NA" or an address that does not load leaves that picture out).
 */
public class NotificationView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_view);
        // getExtras() returns null when the intent has no extras. An empty Bundle makes every
        // lookup below fall back to its default: empty texts and "NA" for both pictures.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        ((TextView) findViewById(R.id.heading)).setText(extras.getString("heading", ""));
        ((TextView) findViewById(R.id.subject)).setText(extras.getString("subject", ""));
        new ImageAsync((ImageView) findViewById(R.id.image1)).execute(extras.getString("url1", "NA"));
        new ImageAsync((ImageView) findViewById(R.id.image2)).execute(extras.getString("url2", "NA"));
    }

    /**
     * Static, so the task holds only the ImageView it fills and not the outer activity.
     */
    private static class ImageAsync extends AsyncTask<String, Void, Bitmap> {
        private final ImageView imageView;

        ImageAsync(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            try {
                // "NA" or an empty address throws MalformedURLException, an IOException.
                URL url = new URL(urls[0]);
                // decodeStream returns null when the bytes are not an image. That case reaches
                // onPostExecute the same way as a failed connection.
                return BitmapFactory.decodeStream(url.openConnection().getInputStream());
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // On a null bitmap the view's visibility is left as the layout set it.
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }
}
