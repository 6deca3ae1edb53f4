/*
 * Downloads one image in an AsyncTask and decodes it scaled down to save memory. Each instance
 * registers itself with the application on construction and unregisters through returnNow when
 * doInBackground returns. Between steps it returns null early if the application's current layout
 * id no longer equals resId. The bounds are read from one connection, the sample size is picked
 * from the width, and the pixels are decoded from a second stream. Priority, urgency and
 * startThread are only stored here.
 */
package kr.co.zalmevio.zalmevio_v01.functions;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Debug;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import kr.co.zalmevio.zalmevio_v01.SuperApplication;

public class PhotoGet extends AsyncTask<Void, Integer, Bitmap> {
    private static final String TAG = "photoGet";

    private int priority;
    private int resId;
    private boolean urgent;
    private String url;

    private int targetWidth;
    private int targetHeight;


    private boolean startThread;


    public PhotoGet(String urlToGet, int targetW, int targetH, int priority, int relatedResId) {
        this.url = urlToGet;
        this.priority = priority;
        this.resId = relatedResId;
        this.urgent = false;
        this.targetWidth = targetW;
        this.targetHeight = targetH;
        this.startThread = false;

        SuperApplication.getGlobalApplicationContext().addPhotoGet(this);
    }

    /**
     * Same as the other constructor but with the urgent flag set by the caller.
     */
    public PhotoGet(String urlToGet, int targetW, int targetH, int priority, int relatedResId, boolean urgent) {
        this.url = urlToGet;
        this.priority = priority;
        this.resId = relatedResId;
        this.urgent = urgent;
        this.targetWidth = targetW;
        this.targetHeight = targetH;
        this.startThread = false;

        SuperApplication.getGlobalApplicationContext().addPhotoGet(this);
    }


    @Override
    protected Bitmap doInBackground(Void... params) {
        Bitmap bitmap = null;
        try {

            URL tempUrl = new WeakReference<URL>(new URL(url)).get();

            HttpURLConnection conn = (HttpURLConnection) tempUrl.openConnection();
            // setDefaultUseCaches changes the default for connections created after it, not this
            // connection's own flag.
            conn.setDefaultUseCaches(true);

            // first pass reads only the image bounds to pick a sample size
            BitmapFactory.Options optSource = new BitmapFactory.Options();
            optSource.inJustDecodeBounds = true;

            if (!isResMatchCurrent())
                return returnNow(bitmap);

            // The bounds pass consumes this stream, which is why the pixel decode below opens a
            // fresh connection.
            try (InputStream boundsStream = new BufferedInputStream(conn.getInputStream())) {
                BitmapFactory.decodeStream(boundsStream, null, optSource);
            }

            // The sample size depends on width only. With targetWidth 100, a width of 150 or 200
            // gives 2 and anything wider gives 3, while 100 and below stays 1.
            int sampleSize = 1;
            if (optSource.outWidth > targetWidth && optSource.outWidth <= targetWidth * 2)
                sampleSize = 2;
            else if (optSource.outWidth > targetWidth * 2)
                sampleSize = 3;

            // A zero or negative target would otherwise give 3 for any positive width: with target
            // 0, a width of 50 exceeds 0 and gives 3, and this resets it to 1.
            if (targetWidth <= 0)
                sampleSize = 1;
            // Checked again before and after setting options so that a layout change stops the
            // work before the second download.
            if (!isResMatchCurrent())
                return returnNow(bitmap);
            // Turns the bounds-only options into a full decode; RGB_565 stores 2 bytes per pixel
            // instead of 4 for ARGB_8888.
            optSource.inJustDecodeBounds = false;
            optSource.inPreferQualityOverSpeed = false;
            optSource.inPurgeable = true;
            optSource.inDither = true;
            optSource.inSampleSize = sampleSize;
            optSource.inPreferredConfig = Bitmap.Config.RGB_565;

            if (!isResMatchCurrent())
                return returnNow(bitmap);
            try (InputStream pixelStream = tempUrl.openConnection().getInputStream()) {
                bitmap = BitmapFactory.decodeStream(pixelStream, null, optSource);
            }
        } catch (Exception e) {
            // A failure is logged and leaves bitmap as it was, normally null.
            Log.e(TAG, e.getMessage(), e);
        }

        // The figures are taken before System.gc, so the logged values show the heap before that
        // collection; max / total is integer division.
        long max = Runtime.getRuntime().maxMemory();
        long free = Runtime.getRuntime().freeMemory();
        long total = Runtime.getRuntime().totalMemory();

        System.gc();

        Log.e("memory", "Heap max size = " + (max / 1024) + "KB");
        Log.e("memory", "Heap free size = " + (free / 1024) + "KB");
        Log.e("memory", "Heap total size = " + (total / 1024) + "KB " + (max / total));

        Log.e("memory", "Native heap-" + Debug.getNativeHeapSize() + " / Native heapFree-" + Debug.getNativeHeapFreeSize() + " / NativeHeapAllocate-" + Debug.getNativeHeapAllocatedSize());

        return returnNow(bitmap);
    }

    /**
     * Every exit of doInBackground goes through here, so the addPhotoGet registration is undone
     * whether or not a bitmap came back.
     */
    private Bitmap returnNow(Bitmap bitmap) {
        SuperApplication.getGlobalApplicationContext().removePhotoGet(this);
        return bitmap;
    }

    /**
     * Compares the application's current layout id with the one this download was made for.
     */
    private boolean isResMatchCurrent() {
        return SuperApplication.getGlobalApplicationContext().currentLayoutResId == resId;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public void setTargetWidth(int targetWidth) {
        this.targetWidth = targetWidth;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    public void setTargetHeight(int targetHeight) {
        this.targetHeight = targetHeight;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }

    public boolean isStartThread() {
        return startThread;
    }

    public void setStartThread(boolean startThread) {
        this.startThread = startThread;
    }

}
