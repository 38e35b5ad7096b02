/*
 * Main tabbed screen of the app. onCreate runs a fixed sequence: apply the font theme, re-register
 * the push token on a version or language change, create the notification channel, and set up
 * remote config with XML defaults. It then seeds the interstitial click counter, builds five tabs
 * over a ViewPager, subscribes to the topic and registers the settings result launcher. The
 * options menu refreshes the current tab's fragment or opens the store, the advanced dialog,
 * settings or the privacy page. MyApp.instance is shared state: its token field holds the current
 * tab title. Back must be pressed twice to leave.
 */
package net.gallatia.twpower;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.ActivityResultRegistry$1;
import androidx.activity.result.ActivityResultRegistry$2;
import androidx.activity.result.ActivityResultRegistry.LifecycleContainer;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.Tasks;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.TopicSubscription;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.IgnoreResultContinuation;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.SetConfigSettingsTask;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import app.draw.RemoteConfigListener;
import app.draw.AdConsentHelper;
import app.draw.DrawFragment;
import app.draw.HistoryFragment;
import app.draw.LatestFragment;
import app.draw.ShopFragment;
import app.draw.StatFragment;
import app.draw.StatPagerAdapter;
import app.draw.StatTabFragment;
import app.draw.MainPagerAdapter;
import app.draw.PrefsManager;
import app.draw.TabSelectListener;
import app.draw.ClearFlagRunnable;
import app.draw.NoOpClickListener;
import app.draw.ActivityRestartCallback;
import app.draw.InterstitialAdManager;
import app.draw.AdShowClickListener;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MainActivity extends AppCompatActivity {
    public View contentView;
    public String currentTab;
    public Menu optionsMenu;
    public MainPagerAdapter pagerAdapter;
    /**
     * Set by the first back press; while it is true the next press really goes back.
     */
    public boolean exitPending = false;
    /**
     * Shared InterstitialAdManager singleton, also handed to the tab listener, whose clickCount is
     * seeded in onCreate.
     */
    public InterstitialAdManager sessionStore;
    public SharedPreferences prefs;
    public FirebaseRemoteConfig remoteConfig;
    public ActivityResultLauncher<Intent> settingsLauncher;

    public AdConsentHelper bannerHelper;
    // Tab titles
    public static final String[] tabTitles = new String[] {"LATEST", "HISTORY", "STAT", "DRAW", "SHOP"};
    // icons
    public static final int[] tabIcons = {R.drawable.ic_latest, R.drawable.ic_history, R.drawable.ic_stat, R.drawable.ic_random, R.drawable.ic_shop };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // valueOf throws IllegalArgumentException when the stored name matches no FontStyle
        // constant. The theme is applied before setContentView so the inflated views pick it up.
        int curTheme = FontStyle.valueOf(
                PrefsManager.getInstance().getPrefs().getString("FONT_STYLE", "Medium")).getStyleId();
        getTheme().applyStyle(curTheme, true);

        super.onCreate(savedInstanceState);
        // set the main view
        setContentView( R.layout.activity_main );
        // Root content view, used later as the Snackbar anchor.
        contentView = findViewById(android.R.id.content);
        MyApp app = MyApp.instance;

        // check whether the app version or the language changed since the last start
        if (app.debug) {
            Log.d(MyApp.TAG, "checkVersionAndLanguage");
        }
        // If reading the package version fails, the empty string makes the comparison below
        // unequal to any stored non-empty version, which forces re-registration.
        String prefVerNo = PrefsManager.getInstance().getVersionNo();
        String curVerNo;
        try {
            curVerNo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (Exception e) {
            if (app.debug) {
                Log.d(MyApp.TAG, "Exception:" + e.toString());
            }
            curVerNo = "";
        }
        if (app.debug) {
            Log.d(MyApp.TAG, "checkVersionAndLanguage:sPrefVerNo:" + prefVerNo + " vs sCurVerNo:" + curVerNo);
        }
        // Both checks always run, so each stored value is brought up to date even when the other
        // one already differs.
        boolean changed = false;
        if (!prefVerNo.equals(curVerNo)) {
            PrefsManager.getInstance().setVersionNo(curVerNo);
            changed = true;
        }
        // The stored language defaults to "jp", so a first run in any other language counts as a
        // change.
        String prefLang = app.prefs.getString("lang", "jp");
        String curLang = app.getLanguage();
        if (app.debug) {
            Log.d(MyApp.TAG, "checkVersionAndLanguage:sPrefLang:" + prefLang + " vs sCurLang:" + curLang);
        }
        if (!prefLang.equals(curLang)) {
            if (app.debug) {
                Log.d(MyApp.TAG, "checkVersionAndLanguage: changed from " + prefLang + " to " + curLang);
            }
            SharedPreferences.Editor editor = app.prefs.edit();
            editor.putString("lang", curLang);
            editor.apply();
            changed = true;
        }
        if (changed) {
            if (app.debug) {
                Log.d(MyApp.TAG, "checkVersionAndLanguage:calling sendRegAndroid");
            }
            MyApp.tokenRequested = false;
            app.registerToken();
        }

        // The ball size preference, "medium" by default, is copied into app.screenLayout for other
        // screens to read.
        String ballSize = PrefsManager.getInstance().getPrefs().getString("BALL_SIZE", "medium");
        app.screenLayout = ballSize;

        // Uses the same channel id and vibration pattern as FCMMessagingService, so whichever runs
        // first defines the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.fcm_channel_name);
            NotificationChannel channel =
                    new NotificationChannel(channelId,
                            channelName,
                            NotificationManager.IMPORTANCE_DEFAULT);
            channel.setVibrationPattern(new long[] {100, 100, 200});
            channel.enableVibration(true);
            channel.setShowBadge(true);
            channel.canShowBadge();
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        // App-wide preferences, read below for initCount and in the menu for advTimeoutHr.
        prefs = app.prefs;

        // checkNotDeleted throws if the default FirebaseApp was deleted; the remote config
        // instance for the "firebase" namespace comes from its component runtime.
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.checkNotDeleted();
        remoteConfig =
                firebaseApp.componentRuntime.get(RemoteConfigComponent.class).get("firebase");
        FirebaseRemoteConfigSettings.Builder configSettings =
                new FirebaseRemoteConfigSettings.Builder();
        // 3600 s is one hour, so fetches within an hour of the last one can be served from cache.
        configSettings.setMinimumFetchIntervalInSeconds(3600L);
        // The settings are applied asynchronously on the remote config executor, and nothing waits
        // for them.
        Tasks.call(remoteConfig.executor, new SetConfigSettingsTask(remoteConfig,
                new FirebaseRemoteConfigSettings(configSettings, null)));

        // read the remote config defaults from the XML resource
        Context context = remoteConfig.context;
        // The parse is a small state machine. A start tag sets curTag, any end tag clears it, text
        // is stored by curTag, and the end of an entry commits the pair. Example: an entry with
        // key initCount and value 3 yields defaults {"initCount": "3"}.
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String curTag = null;
                String entryKey = null;
                String entryValue = null;
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        curTag = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            // An entry missing a key or a value is logged and skipped. Resetting
                            // both afterwards keeps one entry's half from leaking into the next.
                            if (entryKey != null && entryValue != null) {
                                defaults.put(entryKey, entryValue);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            entryKey = null;
                            entryValue = null;
                        }
                        curTag = null;
                    } else if (eventType == XmlPullParser.TEXT && curTag != null) {
                        switch (curTag) {
                            case "key":
                                entryKey = xml.getText();
                                break;
                            case "value":
                                entryValue = xml.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
                xml.close();
            }
        } catch (XmlPullParserException | IOException e) {
            // On a parse error, pairs collected before the failure stay in defaults and are still
            // loaded below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        ConfigContainer defaultsContainer = null;
        try {
            Date defaultFetchTime = ConfigContainer.DEFAULTS_FETCH_TIME;
            new JSONObject();
            Date fetchTime = ConfigContainer.DEFAULTS_FETCH_TIME;
            JSONArray abtExperiments = new JSONArray();
            JSONObject personalizationMetadata = new JSONObject();
            // The string map becomes a JSONObject, stamped with DEFAULTS_FETCH_TIME and empty
            // experiment and personalization data.
            JSONObject configs = new JSONObject(defaults);
            defaultsContainer = new ConfigContainer(configs, fetchTime, abtExperiments,
                    personalizationMetadata);
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
        }
        // Defaults are cached only if the container was built; the put result is ignored.
        if (defaultsContainer != null) {
            remoteConfig.defaultConfigsCache.put(defaultsContainer)
                    .onSuccessTask(IgnoreResultContinuation.INSTANCE);
        }

        // Check the count stored in sharedpreference
        if (InterstitialAdManager.instance == null) {
            // Created once with the first activity and the value 10; later MainActivity instances
            // reuse that first manager.
            InterstitialAdManager.instance = new InterstitialAdManager(this, 10);
        }
        sessionStore = InterstitialAdManager.instance;
        // A stored preference wins over remote config. The remote value read here is whatever is
        // active before the fetch below finishes. Null or empty becomes "0", and a non-numeric
        // value makes parseInt throw NumberFormatException.
        String sCount = prefs.getString("initCount", remoteConfig.getString("initCount"));
        if ( (sCount == null) || (sCount.equals(""))){
            sCount = "0";
        }
        // The completion listener is tied to this activity, so the Tasks library drops it when the
        // activity stops.
        sessionStore.clickCount = Integer.parseInt(sCount);
        // The result of remoteConfig.fetchAndActivate() is handled by RemoteConfigListener.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new RemoteConfigListener(this));

        bannerHelper = AdConsentHelper.getInstance(this);

        // set tabs and icons
        final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The pager adapter supplies the pages, and setupWithViewPager creates one tab per page.
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);

        // Icons and tags are indexed by position in the order LATEST, HISTORY, STAT, DRAW, SHOP,
        // so more than five pages would overrun tabIcons.
        for(int i=0; i<tabLayout.getTabCount(); i++){
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null){
                int iconId = tabIcons[i];
                // Mirrors TabLayout's own rule: a tab not attached to a layout cannot resolve a
                // context for its icon.
                HorizontalScrollView parent = tab.parent;
                if (parent == null) {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }
                tab.setIcon(AppCompatResources.getDrawable(parent.getContext(), iconId));
                // The tag stores the tab title that TabSelectListener and the refresh action can
                // match against tabTitles.
                tab.tag = tabTitles[i];
            }
        }
        TabSelectListener tabSelectListener = new TabSelectListener(this, sessionStore);
        // A new listener is built on each onCreate, so contains relies on its equals to prevent a
        // duplicate.
        if (!tabLayout.selectedListeners.contains(tabSelectListener)) {
            tabLayout.selectedListeners.add(tabSelectListener);
        }

        // set the default tab
        app.token = "LATEST";
        // show the app icon as logo in the action bar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The cast assumes the support action bar is a WindowDecorActionBar; each
            // setDisplayOptions call sets only the bit named in its mask.
            WindowDecorActionBar decorBar = (WindowDecorActionBar) actionBar;
            decorBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME, ActionBar.DISPLAY_SHOW_HOME);
            decorBar.setDisplayOptions(ActionBar.DISPLAY_USE_LOGO, ActionBar.DISPLAY_USE_LOGO);
            decorBar.mDecorToolbar.setLogo(R.drawable.actionbar_icon);
        }
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        String topic = getString(R.string.fcm_topic);
        // Unlike onNewToken, this subscription attaches no completion listener.
        messaging.topicsSubscriberTask.onSuccessTask(new TopicSubscription(topic));

        this.setTitle(getString(R.string.app_name));

        // register the launcher for the settings screen
        StartActivityForResult contract = new StartActivityForResult();
        ActivityRestartCallback resultCallback = new ActivityRestartCallback(this);
        ActivityResultRegistry registry = mActivityResultRegistry;

        // Each registration gets a unique key from the activity's increasing counter, such as
        // activity_rq#0 for the first one.
        final String key = "activity_rq#" + mNextLocalRequestCode.getAndIncrement();

        LifecycleRegistry lifecycle = mLifecycleRegistry;
        // Registration must happen before the lifecycle reaches STARTED; later calls throw
        // IllegalStateException.
        if (lifecycle.mState.compareTo(Lifecycle.State.STARTED) >= 0) {
            throw new IllegalStateException("LifecycleOwner " + this + " is attempting to register while current state is " + lifecycle.mState + ". LifecycleOwners must call register before they are STARTED.");
        }

        int requestCode = registry.registerKey(key);

        // An existing container for the key is reused; otherwise a new one wraps this activity's
        // lifecycle.
        LifecycleContainer lifecycleContainer = registry.mKeyToLifecycleContainers.get(key);
        if(lifecycleContainer == null) {
            lifecycleContainer = new LifecycleContainer(lifecycle);
        }

        // The observer is added both to the lifecycle and to the container's list, and the
        // container is stored under the key.
        ActivityResultRegistry$1 lifecycleObserver = new ActivityResultRegistry$1(registry, key, resultCallback, contract);
        lifecycleContainer.mLifecycle.addObserver(lifecycleObserver);
        lifecycleContainer.mObservers.add(lifecycleObserver);
        registry.mKeyToLifecycleContainers.put(key, lifecycleContainer);

        // Launching through this object delivers the settings screen's result to
        // ActivityRestartCallback.
        settingsLauncher = new ActivityResultRegistry$2(
                registry, key, requestCode, contract);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, known or not, returns true, so the superclass handler is never consulted.
        switch (item.getItemId()) {
            case R.id.action_refresh:
                // MyApp.token holds the current tab title, set to "LATEST" in onCreate. Its index
                // in tabTitles picks the fragment; for example "STAT" gives index 2.
                String curToken = ((MyApp) getApplication()).token;
                currentTab = curToken;
                Fragment f = pagerAdapter.fragments.get(Arrays.asList(tabTitles).indexOf(curToken));
                switch (curToken) {
                    case "DRAW":
                        ((DrawFragment) f).resetBalls();
                        break;
                    case "HISTORY":
                        ((HistoryFragment) f).loadHistory(true);
                        break;
                    case "SHOP":
                        ((ShopFragment) f).refresh(true);
                        break;
                    case "STAT":
                        StatTabFragment statFragment = (StatTabFragment) f;
                        StatPagerAdapter statAdapter = statFragment.pagerAdapter;
                        // Only the StatFragment on the inner pager's current page is reloaded.
                        int currentItem = statFragment.viewPager.getCurrentItem();
                        ((StatFragment) statAdapter.fragmentsByPosition.get(currentItem)).loadStats(true);
                        break;
                    case "LATEST":
                        ((LatestFragment) f).refresh(true);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.action_rating:
                try {
                    // If no app can handle the store URI, ActivityNotFoundException leads to a
                    // short message instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    String msg = getString(R.string.msg_playStoreNotInstalled);
                    // Android 11 (API 30) and later show a Snackbar on the content view; older
                    // releases show a Toast on the application context.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Snackbar.make(contentView, msg, Snackbar.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MyApp.instance, msg, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.action_advanced:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater inflater = getLayoutInflater();
                View view = inflater.inflate(R.layout.activity_advanced, null);
                TextView mTV = (TextView) view.findViewById(R.id.tvRewardedDesc);
                // advTimeoutHr defaults to 24 and is formatted into the dialog prompt as plain
                // text.
                String timeOut = Long.toString(
                        prefs.getLong("advTimeoutHr", 24L)
                );
                mTV.setText(String.format(getString(R.string.hist_adv_prompt), timeOut));
                builder.setView(view);
                // The positive button runs AdShowClickListener with this activity, and the
                // negative one runs the shared NoOpClickListener.
                builder.setTitle(getString(R.string.hist_adv_title))
                        .setIcon(R.drawable.ic_launcher)
                        .setPositiveButton(getString(R.string.hist_adv_positive), new AdShowClickListener(this))
                        .setNegativeButton(getString(R.string.hist_adv_negative), NoOpClickListener.INSTANCE)
                        .show();
                break;
            case R.id.action_settings:
                // Settings starts through settingsLauncher rather than startActivity so that its
                // result is delivered.
                Intent intent = new Intent(this, SettingsActivity.class);
                settingsLauncher.launch(intent, null);
                break;
            case R.id.action_privacy:
                // The privacy policy page opens in whatever app handles ACTION_VIEW for a web
                // address.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.developer.example/android/privacypolicy.htm")));
                break;
        }
        return true;
    }

    /**
     * Handle BACK button for double click to exit.
     */
    @Override
    public void onBackPressed() {
        // The first press sets exitPending and shows a hint; a press while it is still true is
        // handed to the dispatcher.
        if (exitPending) {
            mOnBackPressedDispatcher.onBackPressed();
        } else {
            this.exitPending = true;
            Toast.makeText(this, getString(R.string.msg_backtwice), Toast.LENGTH_SHORT).show();
            // The Handler is created on the main thread, so ClearFlagRunnable runs there 2000 ms
            // after the first press.
            new Handler().postDelayed(new ClearFlagRunnable(this), 2000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Keeps the inflated menu for later access.
        optionsMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }
}
