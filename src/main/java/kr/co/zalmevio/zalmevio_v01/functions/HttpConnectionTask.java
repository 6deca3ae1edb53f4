/*
 * Sends one form-encoded POST from a background AsyncTask thread and keeps the reply text.
 * doInBackground fills body, responsCode and finished, so getBody, getResponse and getFinished
 * reflect the last run. 2xx and 3xx status codes count as RESPONSE_OK. Any other status, or any
 * thrown exception, counts as RESPONSE_ERROR, and on an exception its message takes the body's
 * place.
 */
package kr.co.zalmevio.zalmevio_v01.functions;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class HttpConnectionTask extends AsyncTask<Void, Integer, String> {
    public final static int RESPONSE_OK = 0;
    public final static int RESPONSE_ERROR = 1;
    private boolean finished = false;
    private String strUrl;
    private String body = null;
    private List<NameValuePair> postData = null;
    private List<String> headerName = null;
    private List<String> headerValue = null;
    private int responsCode;
    private Activity activ;
    private int type;
    private JSONObject jsonParams = new JSONObject();

    /**
     * No extra headers; a null data list sends an empty body.
     */
    public HttpConnectionTask(String url, List<NameValuePair> data) {
        strUrl = url;
        postData = data;
    }

    /**
     * Sends an empty POST body.
     */
    public HttpConnectionTask(String url, Activity activity) {
        strUrl = url;
        postData = new ArrayList<NameValuePair>();
        activ = activity;
    }

    public HttpConnectionTask(String url, List<NameValuePair> data, List<String> headerName, List<String> headerValue, int type,
                              Activity activity) {
        strUrl = url;
        postData = data;
        this.headerName = headerName;
        this.headerValue = headerValue;
        this.type = type;
        activ = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        responsCode = RESPONSE_OK;
        long start = System.currentTimeMillis();
        body = "";
        HttpURLConnection conn = null;
        InputStream is;

        String data = "";
        try {
            StringBuilder sb = new StringBuilder();
            // Builds name=value pairs joined by &, each part URL-encoded as UTF-8: pairs (a, 1)
            // and (b, "x y") give "a=1&b=x+y".
            if (postData != null) {
                boolean first = true;
                for (int i = 0; i < postData.size(); i++) {
                    if (first)
                        first = false;
                    else
                        sb.append("&");

                    sb.append(URLEncoder.encode(postData.get(i).getName(), "UTF-8"));
                    sb.append("=");
                    sb.append(URLEncoder.encode(postData.get(i).getValue(), "UTF-8"));
                }
            }
            data = sb.toString();
            URL url = new URL(strUrl);
            conn = (HttpURLConnection) url.openConnection();

            conn.setDoOutput(true);
            conn.setRequestMethod("POST");

            // Custom headers are set after this, so a Content-Type among them replaces this
            // default.
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Headers given to the constructor go out with the request, name i with value i.
            for (int i = 0; headerName != null && i < headerName.size(); i++) {
                // headerValue needs at least as many items as headerName; a shorter list throws,
                // which ends up as RESPONSE_ERROR.
                conn.setRequestProperty(headerName.get(i), headerValue.get(i));
            }

            conn.connect();

            // writeBytes keeps only the low byte of each char; the URL-encoded body is pure ASCII,
            // so nothing is lost.
            DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
            wr.writeBytes(data);
            wr.flush();
            wr.close();
            int responseCode = conn.getResponseCode();

            // Error statuses still have a body to read, taken from the error stream.
            if ((responseCode >= 200) && (responseCode <= 399)) {
                is = conn.getInputStream();
                responsCode = RESPONSE_OK;
            } else {
                is = conn.getErrorStream();
                responsCode = RESPONSE_ERROR;
            }

            // Decoded with the platform default charset and read in 1024-char chunks until end of
            // stream, then trimmed.
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(is));
            char[] readBuffer = new char[1024];
            StringBuffer strBuffer = new StringBuffer();
            int nRead = 0;
            while ((nRead = bufReader.read(readBuffer)) >= 0)
                strBuffer.append(readBuffer, 0, nRead);

            body = strBuffer.toString().trim();
        } catch (Exception e) {
            // getMessage can be null, so body may be null afterwards; the logging below allows for
            // that.
            body = e.getMessage();
            responsCode = RESPONSE_ERROR;
        } finally {
            // Releases the connection on both paths whenever one was opened.
            if (conn != null) {
                conn.disconnect();
            }
        }
        long end = System.currentTimeMillis();
        Log.e("httpcon", strUrl + " timegap : " + (end - start));
        if (body != null) {
            Log.e("httpcon", body);
        } else {
            Log.e("httpcon", "null");
        }

        // Set after body and responsCode, as the last step before the body is returned as the task
        // result.
        finished = true;
        return body;
    }

    public String getBody() {
        return body;
    }

    public int getResponse() {
        return responsCode;
    }

    public boolean getFinished() {
        return finished;
    }

}
