/*
 * Application subclass that publishes itself through a static field when constructed, then
 * initialises the app's third-party SDKs in a fixed order from onCreate: image picker, push, crash
 * reporting, logging, speech, chat and image loader. Because crash reporting is set up before the
 * chat SDK, a chat start-up failure can be sent to it. The class also offers a lazily cached
 * screen size and a helper that runs work on the thread that constructed the application.
 * goodsCache and currentActivity are static state shared across the app.
 */
package com.brivevex.tutushop;

import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.jpush.android.api.JPushInterface;

import com.iflytek.cloud.SpeechUtility;
import com.brivevex.tutushop.Utils.ChatUtils;
import com.brivevex.tutushop.Utils.ImageOptionsUtils;
import com.brivevex.tutushop.bugly.RongCloudException;
import com.brivevex.tutushop.log.LogPrinter;
import com.brivevex.tutushop.model.Goods;
import com.brivevex.tutushop.model.Size;
import com.brivevex.tutushop.thirdparty.crashreport.CrashReporter;
import com.brivevex.tutushop.ui.ActivityBase;
import com.brivevex.tutushop.ui.listener.GlideImageLoader;
import com.brivevex.tutushop.ui.listener.ScrollPauseListener;
import com.orhanobut.logger.Logger;
import com.squareup.leakcanary.RefWatcher;

import java.util.HashMap;
import java.util.Map;

public class Application extends MultiDexApplication {
    public static Application instance;
    private Size screenSize;
    /**
     * Goods are nested under two Long keys, an outer map of inner maps.
     */
    public static Map<Long, Map<Long, Goods>> goodsCache = new HashMap<>();
    public static ActivityBase currentActivity;
    private RefWatcher refWatcher;
    private Handler mainHandler;
    private Thread mainThread;

    /**
     * Casts the application context to this class, so this throws ClassCastException if the app
     * runs under a different Application class.
     */
    public static RefWatcher getRefWatcher(Context context) {
        Application application = (Application) context.getApplicationContext();
        return application.refWatcher;
    }

    /**
     * A Handler built without a Looper binds to the constructing thread's looper; runOnUiThread
     * relies on mainHandler and mainThread naming that same thread.
     */
    public Application() {
        instance = this;
        this.mainHandler = new Handler();
        this.mainThread = Thread.currentThread();
    }

    public static Application sharedInstance() {
        return instance;
    }

    //初始化SDK
    private void initSdks() {
        initImagePicker();
        initPush();
        initCrashReport();
        initLogger();
        SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");
        // Catching Throwable keeps a chat SDK failure from aborting startup, so the image loader
        // below still gets initialised.
        try {
            ChatUtils.getRongCloudUtils().initRongCloud();
        } catch (Throwable e) {
            CrashReporter.postCatchedException(new RongCloudException(e.getMessage() + "<--->融云初始化失败!!!"));
        }
        ImageOptionsUtils.initImageLoader(getApplicationContext());
    }

    private void initImagePicker() {
        ThemeConfig theme = ThemeConfig.DARK;
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setCropSquare(true)
                .setEnablePreview(true)
                .build();
        // Uses Glide for loading with the dark theme, and enables camera, editing, rotation,
        // preview and square cropping.
        GalleryFinal.init(new CoreConfig.Builder(this, new GlideImageLoader(), theme)
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(new ScrollPauseListener(false, true))
                .build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initSdks();
    }

    private void initCrashReport() {
        CrashReporter.initCrashReport(this);
    }

    private void initLogger() {
        Logger.init("jlls").logTool(new LogPrinter());
    }

    /**
     * Reads the default display once and caches it, so a later rotation is not reflected; a first
     * call in portrait at 1080x1920 keeps returning 1080x1920.
     */
    public Size getScreentSize() {
        if (screenSize == null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            Display display = wm.getDefaultDisplay();
            display.getMetrics(dm);
            screenSize = new Size(dm.widthPixels, dm.heightPixels);
        }
        return screenSize;
    }

    private void initPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    /**
     * On the main thread the runnable runs synchronously before this returns; from any other
     * thread it is queued and runs later.
     */
    public void runOnUiThread(Runnable runnable) {
        if (Thread.currentThread() != mainThread) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }
}
