/*
 * Application subclass that sets up crash reporting, ad configuration and optional app-open ads at
 * startup. It also offers screen, language and device helpers used to size layouts and ads.
 * onCreate gathers display and device facts into Crashlytics custom keys, stores itself in the
 * static instance, opens the private preferences and the PrefsManager token store, then configures
 * the ad classes. registerToken either reuses a stored messaging token or asks FirebaseMessaging
 * for one. Both paths build a registration URL from the token, getLanguage and getTopicName, and
 * hand it to startRegistrationRequest, which runs it on a new thread.
 */
package net.gallatia.twpower;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.multidex.MultiDexApplication;

import c.b.b.b.a.o;
import c.b.b.b.a.q;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import app.draw.RegistrationRequest;
import app.draw.PrefsManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MyApp extends MultiDexApplication {

  /**
   * Fixed at false, so every debug log and the debug-only version format are skipped, and
   * Crashlytics collection is turned on in onCreate.
   */
  public final Boolean debug = Boolean.FALSE;
  public static final String TAG = MyApp.class.getName();
  /**
   * Set to the running application in onCreate; it is null before that runs.
   */
  public static MyApp instance;
  /**
   * Holds the last registration URL built by registerToken or onTokenReceived.
   */
  public static String regUrl;
  /**
   * When true, registerToken does nothing at all.
   */
  public static boolean tokenRequested = false;
  public SharedPreferences prefs;
  public PrefsManager tokenStore;
  public String screenLayout;
  public String token;

  /**
   * Shifts a count by one depending on screenLayout: with "large", 3 becomes 2; with "small", 3
   * becomes 4; any other value returns it unchanged.
   */
  public int adjustForScreenLayout(int sw) {
    switch (this.screenLayout) {
      case "large":
        return sw - 1;
      case "small":
        return sw + 1;
    }
    return sw;
  }

  public String getTopicName() {
    // Joins the package, the literal FCM, the bracketed version, the screenLayout resource and the
    // device name with colons. Encoding turns colons into %3A, brackets into %28 and %29, and
    // spaces into +, so the result can sit in a query string.
    String str = getPackageName() + ":" + "FCM" + ":" + getAppVersion() + ":" + getString(R.string.screenLayout) + ":" + getDeviceName();
    try {
      return URLEncoder.encode(str, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      // Java always supports UTF-8, so this fallback is not reached in practice.
      return "TOPIC";
    }
  }

  public String getAppVersion() {
    StringBuilder builder;
    try {
      PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
      if (debug) {
        builder = new StringBuilder();
        builder.append("(").append(packageInfo.versionName).append(")(");
        builder.append("D").append(")(");
        builder.append(this.getString(R.string.screenLayout)).append(")");
        return builder.toString();
      } else {
        builder = new StringBuilder();
        // The release form is just the version name in brackets, e.g. "(1.2)".
        builder.append("(").append(packageInfo.versionName);
        builder.append(")");
        return builder.toString();
      }
    } catch (Exception e) {
      if (debug) {
        builder = new StringBuilder();
        builder.append("Exception:").append(e.toString());
        Log.d(TAG, builder.toString());
      }

      // Any lookup failure yields the plain string FCM instead of a version.
      return "FCM";
    }
  }

  public void onCreate() {
    super.onCreate();
    if (debug) Log.d(TAG, "===================" + TAG + "===================");

    int dpi = getResources().getDisplayMetrics().densityDpi;
    float dens = getResources().getDisplayMetrics().density;
    Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    Point sizeP = new Point();
    display.getSize(sizeP);

    float[] matResult = new float[2];
    Display thisDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    float d = getResources().getDisplayMetrics().density;
    thisDisplay.getMetrics(outMetrics);
    // Converts pixel size to dp by dividing by density, e.g. 1080 px wide at density 3.0 gives
    // 360.0.
    matResult[1] = outMetrics.heightPixels / d;
    matResult[0] = outMetrics.widthPixels / d;

    //Global setting
    CustomKeysAndValues.Builder builder = new CustomKeysAndValues.Builder();
    builder.putInt("OS", Build.VERSION.SDK_INT);
    builder.putInt("Density dpi", dpi);
    builder.putFloat("Density", dens);
    builder.putString("Language", getLanguage());
    builder.putString("Device", getDeviceName());
    builder.putString("APP version", getAppVersion());
    // The raw pixel size from the display is kept next to the dp size in crash reports.
    builder.putString("ScreenSize (pt)", sizeP.x + ":" + sizeP.y);
    builder.putString("ScreenSize (dp)", matResult[0] + ":" + matResult[1]);
    CustomKeysAndValues customKeys = builder.build();

    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
    crashlytics.setCustomKeys(customKeys);
    // Collection is on whenever debug is false.
    crashlytics.setCrashlyticsCollectionEnabled(!debug);
    //Instantiation
    instance = this;
    // Must come before the openAds read at the end of this method.
    prefs = this.getSharedPreferences("TWPowerSharedPrefs", Context.MODE_PRIVATE);
    this.tokenStore = PrefsManager.getInstance();
    FirebaseApp.initializeApp(this);

    List<String> testDeviceIds = Arrays.asList(
      "B3EEABB8EE11C2BE770B684D95219ECB"
      ,"03563220F9B987DA184113C01542831D"
      ,"F84CD6994DB74AD3D194C2376C9FA5E7"
      ,"E3B93A94603EB05983C844B561FB155C"
      ,"49C72CB1EFCD2729F3A5902F3562C886"
      ,"D15171AA6F4C1F545E91A5DBE2F58E1A"
      ,"7D8E64574B67D99A4316927E58CA5A81"
    );
    o.l(this, initializationStatus -> { });
    // The fixed list is copied into a mutable ArrayList before being passed along.
    ArrayList<String> testDeviceIdsArrayList = new ArrayList<String>();
    testDeviceIdsArrayList.clear();
    if (testDeviceIds != null) {
      testDeviceIdsArrayList.addAll(testDeviceIds);
    }
    o.o(new q(-1, -1, null, testDeviceIdsArrayList));
    o.n(0.0F);
    o.m(true);
    //Launch Ads service if enabled
    boolean bWithOpenAds = this.prefs.getBoolean("openAds", false);
    if (debug) Log.d(TAG, "bWithOpenAds:" + bWithOpenAds);
    // App-open ads start only when the openAds preference is true; it defaults to false.
    if (bWithOpenAds) new AppOpenManager(this);
  }

  private void onTokenReceived(Task task) {
    // A failed token fetch ends silently, and nothing is stored or sent.
    if (!task.isSuccessful()) {
      if (debug) Log.d(TAG, "getInstanceId failed");
      return;
    } else if (task.getResult() != null) {
      String mToken = (String) task.getResult();
      String sLang = this.getLanguage();
      String sUser = this.getTopicName();
      // Storing the token lets later registerToken calls take the stored-token path instead of
      // fetching again.
      this.tokenStore.setTokenId(mToken);
      regUrl = "https://apps.power.example/android/power/admin/regAndroid.php?regid=" + mToken + "&lang=" + sLang + "&user=" + sUser;
      if (debug) {
        Log.d(TAG, "sendRegAndroid:noToken:sURL:" + regUrl);
      }
      startRegistrationRequest(regUrl);
    }
  }

  public c.b.b.b.a.g_2 getAdSize() {
    // Determine the screen width (less decorations) to use for the ad width.
    Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);

    float density = outMetrics.density;
    float adWidthPixels = outMetrics.widthPixels;

    // Width in dp, truncated: 1080 px at density 2.75 is 392.7, which gives 392.
    int adWidth = (int) (adWidthPixels / density);
    return c.b.b.b.a.g_2.a(this, adWidth);
  }

  public int getScreenWidth() {
    Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    Point sizeP = new Point();
    display.getSize(sizeP);
    return sizeP.x;
  }

  public boolean isNetworkAvailable() {
    ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    // Only checks that an active network exists, not whether it is connected.
    return activeNetworkInfo != null;
  }

  public int getColumnWidth(int iColumns, boolean bBanner) {
    int iBallSpacing = (int) getResources().getDimension(R.dimen.BallSpacing);
    int iScrWidth = getScreenWidth();
    // A banner reserves one extra column slot, so 3 columns with a banner divide the width four
    // ways.
    int noCol = bBanner ? iColumns + 1 : iColumns;
    // Each slot loses one spacing, then integer division truncates: 1080 px, spacing 10 and 4
    // slots give (1080 - 40) / 4 = 260.
    int columnWidth = ((iScrWidth - iBallSpacing * noCol) / noCol);
    return columnWidth;
  }

  public String getDeviceName() {
    String manuFacturer = Build.MANUFACTURER;
    String model = Build.MODEL;
    // A case-sensitive prefix test avoids repeating the maker: maker "Maker" with model "Maker X1"
    // gives "MAKER X1", and model "X1" also gives "MAKER X1".
    if (model.startsWith(manuFacturer)) {
      return model.toUpperCase();
    } else {
      return manuFacturer.toUpperCase() + " " + model;
    }
  }

  public String getLanguage() {
    if (debug) Log.d(TAG,"rtnLanguage:toString:" + Locale.getDefault().toString());
    String sLang = Locale.getDefault().toString();

    if (sLang.contains("zh")) {
      // Chinese locales map to tw or cn. A script-tagged string such as zh_TW_#Hant ends in Hant
      // and gives tw, while zh_CN_#Hans gives cn. Without a tag, exactly zh_CN gives cn and any
      // other, such as zh_HK, gives tw.
      sLang = (sLang.contains("#") ? sLang.substring(sLang.length() - 4).toLowerCase().equals("hant") : !sLang.equals(Locale.SIMPLIFIED_CHINESE.toString())) ? "tw" : "cn";
    } else {
      // Other locales keep their first two letters lowercased, e.g. en_US gives en; this needs at
      // least two characters.
      sLang = sLang.toLowerCase().substring(0, 2);
    }

    if(debug)Log.d(TAG,"rtnLanguage:sLang:" + sLang);
    return sLang;
  }

  public void registerToken() {
    // A stored token, or a request already flagged, skips fetching a new one.
    if (!tokenStore.getTokenId().equals("") || tokenRequested) {
      if (!tokenRequested) {
        if (debug) Log.d(TAG, "with Token exist in DefaultPreference");
        String sLang = this.getLanguage();
        String sUser = this.getTopicName();
        regUrl = "https://apps.power.example/android/power/admin/regAndroid.php?regid=" + tokenStore.getTokenId() + "&lang=" + sLang + "&user=" + sUser;
        if (debug) Log.d(TAG, "sendRegAndroid:withToken:sURL:" + regUrl);
        startRegistrationRequest(regUrl);
      }
    } else if (!tokenRequested) {
      if (debug) Log.d(TAG, "no Token available in DefaultPreference trying to retrieve one");
      // The fetch is asynchronous; onTokenReceived stores the token and registers it once the
      // fetch completes.
      FirebaseMessaging.getInstance().getToken()
          .addOnCompleteListener(task -> onTokenReceived(task));
    }
  }

  /**
   * Each call starts a new thread, so the network request runs off the calling thread.
   */
  public void startRegistrationRequest(String url) {
    (new Thread(new RegistrationRequest(url))).start();
  }

}
