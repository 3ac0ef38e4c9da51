/*
 * Holds process-wide state: the instance and application context set in onCreate, a static stack
 * of open activities walked by openTab and finishAllActivities, and login values kept in plain
 * fields. onCreate also initialises helpers and overwrites Typeface.DEFAULT by reflection with a
 * bundled font, so later reads of that field get the bundled face.
 */
package com.valvato.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.lidroid.xutils.BitmapUtils;
import com.valvato.app.model.UserInfo;
import com.valvato.app.utils.AppInitializer;
import com.valvato.app.utils.ImageUtils;

import java.lang.reflect.Field;
import java.util.Stack;

public class MyApplication extends Application {
    private static MyApplication instance;
    private BitmapUtils imageLoader;
    public static String logTag = MyApplication.class.getSimpleName();
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();

        AppInitializer.getInstance().init(getApplicationContext());
        imageLoader = ImageUtils.getBitmapUtils(getApplicationContext());

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/msyh.ttf");
        try {
            Field field = Typeface.class.getDeclaredField("DEFAULT");
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Created on the first pushActivity; removeActivity, openTab and finishAllActivities expect it
     * to exist.
     */
    private static Stack<Activity> activityStack;

    public static void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * A null activity is ignored; otherwise the activity is dropped from the stack and finished.
     */
    public static void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Finishes every tracked activity whose class is not exactly MainActivity, without removing it
     * from the stack. Then it switches the last MainActivity found to tab i, using the numbering
     * of selectTab.
     */
    public static void openTab(int i) {
        MainActivity mainActivity = null;
        int len = activityStack.size();
        for (int j = 0; j < len; j++) {
            if (activityStack.get(j) != null) {
                if (MainActivity.class.equals(activityStack.get(j).getClass())) {
                    mainActivity = (MainActivity) activityStack.get(j);
                } else {
                    activityStack.get(j).finish();
                }
            }
        }
        if (mainActivity != null) {
            mainActivity.selectTab(i);
        }
    }

    /**
     * Finishes every tracked activity, then empties the stack; any exception is printed and
     * ignored.
     */
    public static void finishAllActivities() {
        try {
            int len = activityStack.size();
            for (int i = 0; i < len; i++) {
                if (activityStack.get(i) != null) {
                    activityStack.get(i).finish();
                }
            }
            activityStack.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String token;

    private String userId;

    private String accountName;

    private String deviceId;

    private String password;

    private UserInfo userInfo;

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns the stored device id; MainActivity sends it with the user info request.
     */
    public final String getLoginToken() {
        return deviceId;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Stores the reference, not a copy; handler case 4 passes the activity's own UserInfo.
     */
    public final void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

}
