package com.dorlalix.BigButt_dorlalix.ads;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;
import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.modle.cls_var_admob;
import com.dorlalix.BigButt_dorlalix.modle.get_codeAdmob;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Fetches the ad ids from the address in R.string.url_ads_config. A reply parsed into a list with
 * an entry is a success; no answer, an error or an unreadable reply is a failure.
 */
public class volley {

    public interface VolleyCallbackAds {
        void onSuccess(List<cls_var_admob> list);

        void onFail(List<cls_var_admob> list);
    }

    public void Get_Ads(final Context context, final VolleyCallbackAds callback) {
        // Built by hand, without disk cache: Volley.newRequestQueue also names the Apache HTTP
        // client, which is not on an SDK 28+ class path.
        final RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        queue.start();
        StringRequest request = new StringRequest(Request.Method.GET, context.getString(R.string.url_ads_config),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        queue.stop();
                        List<cls_var_admob> list = get_codeAdmob.parseAllToken(response);
                        if (list != null && !list.isEmpty()) callback.onSuccess(list);
                        else callback.onFail(list);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                callback.onFail(null);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return Collections.singletonMap("Authorization", get_codeAdmob.tok(context));
            }
        };
        queue.add(request);
    }
}
