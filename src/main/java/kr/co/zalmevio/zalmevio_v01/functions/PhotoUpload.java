/*
 * Uploads one local file to a URL as a multipart POST on a background thread and returns the
 * server's reply as a string. doInBackground calls uploadFile. That method builds a multipart
 * entity that reports progress, stores its length in totalSize, runs the request and reads the
 * response body. The listener turns each transferred count into a percentage of totalSize, so
 * totalSize must be set before the request runs. Caught protocol and I/O errors become the result
 * text instead of being thrown.
 */
package kr.co.zalmevio.zalmevio_v01.functions;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class PhotoUpload extends AsyncTask<Void, Integer, String> {

    public static final String TAG = "uploadAsync";
    String url;
    String filePath;
    CustomMethod cm;
    long totalSize;
    public PhotoUpload(String url, String filePath, CustomMethod cm, String method) {
        this.url = url;
        this.filePath = filePath;
        this.cm = cm;
    }

    public PhotoUpload(String url, String filePath, CustomMethod cm) {
        this.url = url;
        this.filePath = filePath;
        this.cm = cm;
    }

    @Override
    protected String doInBackground(Void... params) {
        return uploadFile();
    }

    private String uploadFile() {
        // If the server sends no body, the result is the text "500". A body or a caught
        // exception's text replaces it.
        String responseString =Integer.toString( 500);

        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);

        try {
            AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                    new ProgressListener() {

                        @Override
                        public void transferred(long num) {
                            // The transferred count becomes a whole percentage of totalSize. For
                            // example, 512 of 2048 gives 0.25 × 100 = 25.
                            publishProgress((int) ((num / (float) totalSize) * 100));
                        }
                    });

            File sourceFile = new File(filePath);
            entity.addPart("image", new FileBody(sourceFile));

            Log.e("photo upload", url +  " / file exist: " +  sourceFile.exists());
            // This is measured after the file part is added, so the length includes the file. The
            // progress listener divides by it while execute runs.
            totalSize = entity.getContentLength();
            httppost.setEntity(entity);

            // Making server call
            HttpResponse response = httpClient.execute(httppost);
            HttpEntity responseEntity = response.getEntity();

            if (responseEntity != null) {
                responseString = EntityUtils.toString(responseEntity);
                Log.e("photo upload", responseString);
            }

        } catch (ClientProtocolException e) {
            Log.e("upload", "result: " + e.toString());
            responseString = e.toString();

        } catch (IOException e) {
            Log.e("upload", "result: " + e.toString());
            responseString = e.toString();
        }

        Log.e(TAG, "result : " + responseString);
        // This runs after success and after either caught exception, closing the client's
        // connections before the string is returned.
        httpClient.getConnectionManager().shutdown();

        return responseString;

    }
}
