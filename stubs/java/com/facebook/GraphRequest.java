/*
 * Stand-in for the Facebook Android SDK 4.x login (not served in a version that fits the calls):
 * GraphRequest for "me". The answer is the "me" object that came with the access token from the
 * login result, cut down to the requested "fields" (and the id); it is given to the callback on
 * the main thread. With no "me" object the callback gets null.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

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

    public void executeAsync() {
        // No Graph API call is made here, and the GraphResponse passed carries no error or data,
        // unlike the SDK's.
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(answer(), new GraphResponse()));
    }

    private JSONObject answer() {
        if (accessToken.graphMe == null) {
            return null;
        }
        try {
            final JSONObject me = new JSONObject(accessToken.graphMe);
            final String fields = parameters.getString("fields");
            if (fields == null) {
                return me;
            }
            final JSONObject answer = new JSONObject().putOpt("id", me.opt("id"));
            for (String field : fields.split(",")) {
                // "picture.type(large)" asks for the field "picture"
                final String name = field.trim().split("[.{]")[0];
                // Copied as stored, so a modifier like type(large) has no effect.
                answer.putOpt(name, me.opt(name));
            }
            return answer;
        } catch (JSONException e) {
            return null;
        }
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
