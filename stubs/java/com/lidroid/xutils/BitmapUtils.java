// Stand-in for xUtils 2's com.lidroid.xutils.BitmapUtils: loads a picture from its URL into a view, showing the
// configured loading image first and the failed image when the URL is empty or the fetch fails.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class BitmapUtils {

    private static final AtomicInteger IN_FLIGHT = new AtomicInteger();

    private final Context context;
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32);
    // The url each view waits for (held here, not in View.setTag, which the app's adapters use).
    private final Map<View, String> pending = new WeakHashMap<View, String>();
    private int loadingImage;
    private int failedImage;
    private int poolSize = 3;
    private ExecutorService pool;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    /**
     * Picture fetches whose result has not yet been posted to the main thread.
     */
    public static int inFlight() {
        return IN_FLIGHT.get();
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        loadingImage = resId;
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        failedImage = resId;
        return this;
    }

    public BitmapUtils configThreadPoolSize(int size) {
        poolSize = size;
        return this;
    }

    public <T extends View> void display(T view, String url) {
        pending.put(view, url);
        if (url == null || url.isEmpty()) {
            setResource(view, failedImage);
            return;
        }
        Bitmap cached = cache.get(url);
        if (cached != null) {
            setBitmap(view, cached);
            return;
        }
        setResource(view, loadingImage);
        IN_FLIGHT.incrementAndGet();
        pool().execute(() -> {
            Bitmap bitmap = fetch(url);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (bitmap != null) {
                    cache.put(url, bitmap);
                }
                if (url.equals(pending.get(view))) {
                    if (bitmap != null) {
                        setBitmap(view, bitmap);
                    } else {
                        setResource(view, failedImage);
                    }
                }
            });
            IN_FLIGHT.decrementAndGet();
        });
    }

    private synchronized ExecutorService pool() {
        if (pool == null) {
            pool = Executors.newFixedThreadPool(Math.max(1, poolSize), r -> {
                Thread t = new Thread(r, "BitmapUtils");
                t.setDaemon(true);
                return t;
            });
        }
        return pool;
    }

    private static Bitmap fetch(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            try {
                if (conn.getResponseCode() >= 300) {
                    return null;
                }
                try (InputStream in = conn.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                }
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private void setBitmap(View view, Bitmap bitmap) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    private static void setResource(View view, int resId) {
        if (resId == 0) {
            return;
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        } else {
            view.setBackgroundResource(resId);
        }
    }
}
