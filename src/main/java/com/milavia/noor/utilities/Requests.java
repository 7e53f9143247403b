package com.milavia.noor.utilities;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/**
 * Volley GET requests for JSON objects, all sent through one request queue for the app. Volley
 * delivers both listeners on the main thread.
 */
public class Requests {

    private static RequestQueue queue;

    /**
     * Builds the queue on the first call, from the application context so no activity is held.
     */
    private static synchronized RequestQueue getQueue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }

    /**
     * Fetches url fresh each time: the response is not kept in Volley's cache.
     */
    public static Request<JSONObject> createDataFetchRequest(Context context, String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
        request.setShouldCache(false);
        return getQueue(context).add(request);
    }

    /**
     * Fetches url and lets Volley cache the response, so a repeat may be answered from the cache.
     */
    public static Request<JSONObject> createCacheDataFetchRequest(Context context, String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);
        request.setShouldCache(true);
        return getQueue(context).add(request);
    }
}
