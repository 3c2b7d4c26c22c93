/*
 * Stand-in for the Facebook SDK's GraphRequest, written for this project: a "me" request answers,
 * on the main thread, with the token's user's id, name and e-mail, those of them that the
 * "fields" parameter (comma-separated) asks for; a token that is no longer current when the answer
 * comes gets a null object, as a failed request does.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Answers without any network call, unlike the SDK, which sends the request to the Graph API.
     */
    public void executeAsync() {
        Map<String, String> user = new HashMap<String, String>();
        user.put("id", accessToken.getUserId());
        user.put("name", accessToken.getName());
        user.put("email", accessToken.getEmail());

        final Map<String, String> answer = new HashMap<String, String>();
        String fields = parameters.getString("fields", "id,name");
        for (String field : fields.split(",")) {
            String value = user.get(field.trim());
            if (value != null) {
                answer.put(field.trim(), value);
            }
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A token that is no longer the current one (logged out meanwhile) gets no object.
                callback.onCompleted(accessToken == AccessToken.getCurrentAccessToken() ? new JSONObject(answer) : null,
                        new GraphResponse());
            }
        });
    }
}
