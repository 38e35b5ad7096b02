/*
 * Shows the latest draw on one screen: a worker thread downloads an XML feed and parses it with
 * SAX into DrawResult entries, then hands them through a main-looper Handler, which rebuilds a
 * prize table and two rows of numbered ball images. refresh starts a load; onViewCreated calls it
 * once quietly and installs LatestRefreshListener for swipe-to-refresh. In the Handler's reply,
 * what 1 carries the parsed list and what 0 means nothing usable arrived. Lifecycle callbacks set
 * and clear activity and rootView, and the Handler checks both, so a reply that lands after detach
 * or view destruction is dropped. The fragment also hosts a banner and, when a preference flag is
 * set, a native ad slot that NativeAdBinder fills.
 */
package app.draw;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import app.model.DrawResult;
import app.model.DrawXmlHandler;

import net.gallatia.twpower.MyApp;
import net.gallatia.twpower.R;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class LatestFragment extends Fragment {
    public static final String TAG = LatestFragment.class.getName();
    /**
     * Host set in onAttach and cleared in onDetach; when it is null, the Handler, showMessage and
     * NativeAdBinder skip their work.
     */
    public Activity activity;
    public LayoutInflater inflater;
    /**
     * Set in onCreateView and nulled in onDestroyView; the Handler and showMessage test it before
     * touching any view.
     */
    public View rootView;
    /**
     * Holds only the most recently started load, because refresh replaces it on each call;
     * onDestroy interrupts it if it is still running.
     */
    public Thread loadThread;
    /**
     * Set by refresh; when true, a successful load ends with the refresh-done message. A failed
     * load shows the no-data message whatever its value.
     */
    public boolean shouldNotify = false;
    /**
     * Parent passed to onCreateView, kept so that later inflated labels get matching layout
     * params; each inflate here passes false, so nothing is attached to it.
     */
    public ViewGroup container;
    public String refreshDoneMessage;
    public String noDataMessage;
    public SwipeRefreshLayout refreshLayout;
    public ProgressBar progressBar;
    /**
     * Side in pixels of each square ball cell, used as both width and height.
     */
    public int ballWidth;
    /**
     * Text size for ball numbers; a negative value makes addBallCell use half the bitmap's shorter
     * side instead.
     */
    public int ballFontSize;
    public int margin;
    public int backgroundColor;
    public int rowAltColor;
    public int textColor;
    public int redTextColor;
    public int blueTextColor;
    public AdView adView;
    public FrameLayout adContainer, nativeAdContainer;
    public NativeAd nativeAd;
    public MyApp app;
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MyApp.instance must already be set when the fragment is created, since app and prefs are
        // used from onCreateView onward.
        app = MyApp.instance;
        prefs = app.prefs;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the framework adds the returned view to container itself.
        rootView = inflater.inflate(R.layout.fragment_latest, container, false);
        this.container = container;
        this.inflater = inflater;
        // The integer resource is adjusted for the screen layout by the app, then turned into a
        // column width that sizes every ball cell.
        int rawScaleFactor = getResources().getInteger(R.integer.BallScaleFactor_Latest);
        int scaleFactor = app.adjustForScreenLayout(rawScaleFactor);
        ballWidth = app.getColumnWidth(scaleFactor, true);
        // getDimension gives pixels; the cast drops the fraction.
        ballFontSize = (int) getResources().getDimension(R.dimen.BallFontSize);
        margin = (int) getResources().getDimension(R.dimen.AllMargin);
        // Colors and messages are resolved once here, so the row and ball builders read plain
        // fields instead of looking up resources per cell.
        backgroundColor = getResources().getColor(R.color.backgroundColor);
        rowAltColor = getResources().getColor(R.color.rowAltColor);
        textColor = getResources().getColor(R.color.textColor);
        redTextColor = getResources().getColor(R.color.redTextColor);
        blueTextColor = getResources().getColor(R.color.blueTextColor);
        refreshDoneMessage = getString(R.string.msg_refreshdone);
        noDataMessage = getString(R.string.msg_no_data_found);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        progressBar = rootView.findViewById(R.id.progressBar);

        // Ad banner
        boolean isAdvancedType = app.prefs.getBoolean("latest", false);
        if (adView != null) adView.a();
        // activity is already set here because onAttach runs before onCreateView.
        adView = new AdView(activity);
        // A unit id stored under the key named by R.string.latest_id wins; the bundled resource id
        // is the fallback when none is stored.
        String adId =
                prefs.getString(getString(R.string.latest_id), getString(R.string.AdMob_latest_ID));
        if (adId != null) {
            adView.setAdUnitId(adId);
            adContainer = rootView.findViewById(R.id.ad_view_container);
            // Posted so the sizing runs later from the UI queue, once the container is attached,
            // rather than during inflation.
            adContainer.post(new AdSizeUpdater(this));
        }
        // Advanced native ad
        if (isAdvancedType) {
            nativeAdContainer = rootView.findViewById(R.id.nativeAd_view_container);
            // Deferred the same way as the banner, so the loader runs after the native container
            // is attached.
            nativeAdContainer.post(new NativeAdLoader(this));
        }

        return rootView;
    }

    /**
     * With no network nothing happens: no thread, no spinner and no message. Otherwise the spinner
     * stays visible until the Handler gets the worker's reply.
     */
    public void refresh(boolean interactToUser) {
        shouldNotify = interactToUser;
        if (app.isNetworkAvailable()) {
            progressBar.setVisibility(View.VISIBLE);
            String latestXMLPath = "https://apps.draws.example/android/power/xml/latest.xml";
            // Each call starts a fresh thread; calls that overlap each post their own reply, and
            // the last one handled decides what stays on screen.
            loadThread = new Thread(new LatestXmlTask(latestXMLPath));
            loadThread.start();
        }
    }

    /**
     * Runs off the main thread and answers the Handler with what 1 and the parsed list, or with
     * what 0.
     */
    public class LatestXmlTask implements Runnable {
        private String drawXML;

        public LatestXmlTask(String XML) {
            drawXML = XML;
        }

        // Download and parse the XML file
        @Override
        public void run() {
            // Obtained from handler, so sendToTarget delivers it to handleMessage on the main
            // looper.
            Message message = handler.obtainMessage();
            // The stream is closed when the parse ends, whether it succeeded or failed.
            try (InputStream in = FirebasePerfUrlConnection.openStream(new URL(drawXML))) {
                InputSource source = new InputSource(in);
                // A new factory, parser and content handler are made for each run, so overlapping
                // loads share no parser state.
                SAXParserFactory sp = SAXParserFactory.newInstance();
                SAXParser sParser = sp.newSAXParser();
                XMLReader xr = sParser.getXMLReader();
                DrawXmlHandler xmlHandler = new DrawXmlHandler();
                xr.setContentHandler(xmlHandler);
                xr.parse(source);
                // The content handler fills draws while parsing; a null or empty list is reported
                // as what 0, the same as a failure.
                List<DrawResult> drawList = xmlHandler.draws;
                if (drawList != null && !drawList.isEmpty()) {
                    message.what = 1;
                    message.obj = drawList;
                } else {
                    message.what = 0;
                }
                message.sendToTarget();
            } catch (Exception e) {
                message.what = 0;
                message.sendToTarget();
                Log.e(TAG, "DownloadXMLTask:"+e.toString());
            }
        }

    }

    /**
     * Bound to the main looper so every view change happens on the UI thread. The spinner is
     * hidden first for each reply, success or not.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            progressBar.setVisibility(View.INVISIBLE);
            switch (msg.what) {

                case 1:
                    // Activity is null after detach, and rootView once the view is destroyed
                    // (the tab was left); the reply is then dropped because new TableRows and
                    // ImageViews need a context and the views it fills are gone.
                    if (msg.obj != null && activity != null && rootView != null) {
                        List<DrawResult> fragDrawList = (List<DrawResult>) msg.obj;
                        if (!fragDrawList.isEmpty()) {
                            // Each entry rewrites the same views in turn, so the screen ends up
                            // showing the last entry of the list.
                            for (DrawResult dr : fragDrawList) {
                                // init color array
                                int[] colors = {Color.BLACK, Color.BLACK, Color.BLACK};
                                BallImageLookup bl = BallImageLookup.getInstance();
                                ((TextView) rootView.findViewById(R.id.tvDrawDate)).setText(dr.drawDate);
                                ((TextView) rootView.findViewById(R.id.tvDrawNo)).setText(dr.drawNo);

                                // 最新開獎結果
                                String prizeDualClass = "0";
                                // Used only in the 4th prize row while prizes are pending;
                                // dr.updated equal to "0" selects that pending layout.
                                String changeNoMsg = getString(R.string.msg_notyetavailable);
                                TableLayout prizeTable = rootView.findViewById(R.id.prizeTable);

                                // If the layout has no prize table, only the ball rows are filled.
                                if (prizeTable != null) {
                                    // Cleared first so that a repeat refresh replaces the rows
                                    // rather than appending to them.
                                    prizeTable.removeAllViews();
                                    // first row
                                    addPrizeRow(
                                            getString(R.string.LatestClass),
                                            getString(R.string.LatestPrize),
                                            getString(R.string.LatestWinner),
                                            prizeTable,
                                            colors,
                                            getResources().getColor(R.color.latestPrizeHeaderColor),
                                            false
                                    );
                                    // addPrizeRow reads colors when it is called, so this change
                                    // affects only the rows after the header: class in blue,
                                    // amount in red, winner in plain text.
                                    colors[0] = blueTextColor;
                                    colors[1] = redTextColor;
                                    colors[2] = textColor;
                                    // prizes not yet available: leave the columns empty and show a notice in the 4th prize row
                                    if (dr.updated.equals(prizeDualClass)) {
                                        // 頭獎
                                        addPrizeRow(
                                                getString(R.string.Latest1stPrize),
                                                "",
                                                "",
                                                prizeTable,
                                                colors,
                                                backgroundColor,
                                                false
                                        );
                                        // 貳獎
                                        addPrizeRow(
                                                getString(R.string.Latest2ndPrize),
                                                "",
                                                "",
                                                prizeTable,
                                                colors,
                                                rowAltColor,
                                                false
                                        );
                                        // 参獎
                                        addPrizeRow(
                                                getString(R.string.Latest3rdPrize),
                                                "",
                                                "",
                                                prizeTable,
                                                colors,
                                                backgroundColor,
                                                false
                                        );
                                        // 肆獎
                                        addPrizeRow(
                                                getString(R.string.Latest4thPrize),
                                                changeNoMsg,
                                                "",
                                                prizeTable,
                                                colors,
                                                rowAltColor,
                                                true
                                        );
                                        // Rows keep alternating backgroundColor and rowAltColor,
                                        // starting with backgroundColor on the 1st prize, so
                                        // odd-numbered prizes share one shade.
                                        addPrizeRow(
                                                getString(R.string.Latest5thPrize),
                                                "",
                                                "",
                                                prizeTable,
                                                colors,
                                                backgroundColor,
                                                false
                                        );
                                        addPrizeRow(
                                                getString(R.string.Latest6thPrize),
                                                "",
                                                "",
                                                prizeTable,
                                                colors,
                                                rowAltColor,
                                                false
                                        );
                                        addPrizeRow(
                                                getString(R.string.Latest7thPrize),
                                                "",
                                                "",
                                                prizeTable,
                                                colors,
                                                backgroundColor,
                                                false
                                        );
                                        addPrizeRow(
                                                getString(R.string.Latest8thPrize),
                                                "",
                                                "",
                                                prizeTable,
                                                colors,
                                                rowAltColor,
                                                false
                                        );
                                        addPrizeRow(
                                                getString(R.string.Latest9thPrize),
                                                "",
                                                "",
                                                prizeTable,
                                                colors,
                                                backgroundColor,
                                                false
                                        );
                                        addPrizeRow(
                                                getString(R.string.Latest10thPrize),
                                                "",
                                                "",
                                                prizeTable,
                                                colors,
                                                rowAltColor,
                                                false
                                        );
                                    } else {
                                        // Any updated value other than "0" lists prize1 to prize10
                                        // with winner1 to winner10, in the same alternating row
                                        // colors.
                                        addPrizeRow(
                                                getString(R.string.Latest1stPrize),
                                                dr.prize1,
                                                dr.winner1,
                                                prizeTable,
                                                colors,
                                                backgroundColor,
                                                false
                                        );
                                        addPrizeRow(
                                                getString(R.string.Latest2ndPrize),
                                                dr.prize2,
                                                dr.winner2,
                                                prizeTable,
                                                colors,
                                                rowAltColor,
                                                false
                                        );
                                        addPrizeRow(
                                                getString(R.string.Latest3rdPrize),
                                                dr.prize3,
                                                dr.winner3,
                                                prizeTable,
                                                colors,
                                                backgroundColor,
                                                false
                                        );
                                        // Unlike the pending layout, the 4th row here has three
                                        // cells and no span.
                                        addPrizeRow(
                                                getString(R.string.Latest4thPrize),
                                                dr.prize4,
                                                dr.winner4,
                                                prizeTable,
                                                colors,
                                                rowAltColor,
                                                false
                                        );
                                        addPrizeRow(
                                                getString(R.string.Latest5thPrize),
                                                dr.prize5,
                                                dr.winner5,
                                                prizeTable,
                                                colors,
                                                backgroundColor,
                                                false
                                        );
                                        addPrizeRow(
                                                getString(R.string.Latest6thPrize),
                                                dr.prize6,
                                                dr.winner6,
                                                prizeTable,
                                                colors,
                                                rowAltColor,
                                                false
                                        );
                                        addPrizeRow(
                                                getString(R.string.Latest7thPrize),
                                                dr.prize7,
                                                dr.winner7,
                                                prizeTable,
                                                colors,
                                                backgroundColor,
                                                false
                                        );
                                        addPrizeRow(
                                                getString(R.string.Latest8thPrize),
                                                dr.prize8,
                                                dr.winner8,
                                                prizeTable,
                                                colors,
                                                rowAltColor,
                                                false
                                        );
                                        addPrizeRow(
                                                getString(R.string.Latest9thPrize),
                                                dr.prize9,
                                                dr.winner9,
                                                prizeTable,
                                                colors,
                                                backgroundColor,
                                                false
                                        );
                                        addPrizeRow(
                                                getString(R.string.Latest10thPrize),
                                                dr.prize10,
                                                dr.winner10,
                                                prizeTable,
                                                colors,
                                                rowAltColor,
                                                false
                                        );
                                    }
                                }
                                // 開獎球號
                                TableLayout ballTable = rootView.findViewById(R.id.tlBallResult);
                                // Cleared so that after each pass the table holds one ball row.
                                ballTable.removeAllViews();
                                // activity is the context for every new view; the guard above
                                // ensures it is not null here.
                                TableRow ballRow = new TableRow(activity);
                                TableRow.LayoutParams ballRowParam = new TableRow.LayoutParams(
                                        TableRow.LayoutParams.WRAP_CONTENT,
                                        TableRow.LayoutParams.WRAP_CONTENT
                                );
                                ballRowParam.gravity = Gravity.CENTER_HORIZONTAL;
                                ballRow.setLayoutParams(ballRowParam);
                                // 6個獎號
                                addBallCell(ballRow, dr.no1, bl.getBallResource("A", dr.no1));
                                addBallCell(ballRow, dr.no2, bl.getBallResource("A", dr.no2));
                                addBallCell(ballRow, dr.no3, bl.getBallResource("A", dr.no3));
                                addBallCell(ballRow, dr.no4, bl.getBallResource("A", dr.no4));
                                addBallCell(ballRow, dr.no5, bl.getBallResource("A", dr.no5));
                                addBallCell(ballRow, dr.no6, bl.getBallResource("A", dr.no6));
                                // +
                                TextView tvPlus = (TextView) inflater.inflate(R.layout.label_medium, container, false);
                                tvPlus.setText("+");
                                tvPlus.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
                                tvPlus.setTextColor(textColor);
                                TableRow.LayoutParams tvPlusParam = new TableRow.LayoutParams(
                                        TableRow.LayoutParams.WRAP_CONTENT,
                                        TableRow.LayoutParams.MATCH_PARENT
                                );
                                tvPlusParam.gravity = Gravity.CENTER_VERTICAL;
                                tvPlus.setLayoutParams(tvPlusParam);
                                ballRow.addView(tvPlus);
                                // special number
                                addBallCell(ballRow, dr.spec, bl.getBallResource("S", dr.spec));
                                ballTable.addView(ballRow);

                                // Second ball table built from sno1 to sno6 and the same special
                                // number, with a smaller plus label whose height wraps its text.
                                TableLayout seqBallTable = rootView.findViewById(R.id.tlSeqBallResult);
                                seqBallTable.removeAllViews();
                                TableRow seqBallRow = new TableRow(activity);
                                TableRow.LayoutParams seqBallRowParam = new TableRow.LayoutParams(
                                        TableRow.LayoutParams.WRAP_CONTENT,
                                        TableRow.LayoutParams.WRAP_CONTENT
                                );
                                seqBallRowParam.gravity = Gravity.CENTER_HORIZONTAL;
                                seqBallRow.setLayoutParams(seqBallRowParam);
                                // 6個獎號
                                addBallCell(seqBallRow, dr.sno1, bl.getBallResource("A", dr.sno1));
                                addBallCell(seqBallRow, dr.sno2, bl.getBallResource("A", dr.sno2));
                                addBallCell(seqBallRow, dr.sno3, bl.getBallResource("A", dr.sno3));
                                addBallCell(seqBallRow, dr.sno4, bl.getBallResource("A", dr.sno4));
                                addBallCell(seqBallRow, dr.sno5, bl.getBallResource("A", dr.sno5));
                                addBallCell(seqBallRow, dr.sno6, bl.getBallResource("A", dr.sno6));
                                // +
                                TextView tvSeqPlus = (TextView) inflater.inflate(R.layout.label_small, container, false);
                                tvSeqPlus.setText("+");
                                tvSeqPlus.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
                                tvSeqPlus.setTextColor(textColor);
                                TableRow.LayoutParams tvSeqPlusParam = new TableRow.LayoutParams(
                                        TableRow.LayoutParams.WRAP_CONTENT,
                                        TableRow.LayoutParams.WRAP_CONTENT
                                );
                                tvSeqPlusParam.gravity = Gravity.CENTER_VERTICAL;
                                tvSeqPlus.setLayoutParams(tvSeqPlusParam);
                                seqBallRow.addView(tvSeqPlus);
                                // special number
                                addBallCell(seqBallRow, dr.spec, bl.getBallResource("S",dr.spec));
                                seqBallTable.addView(seqBallRow);
                                // Shown once for each list entry when shouldNotify is set.
                                if (shouldNotify) showMessage(refreshDoneMessage);
                            }
                        }
                    }
                    break;
                case 0:
                    // no data could be loaded: tell the user
                    if (activity != null) showMessage(noDataMessage);
                    break;
                default:
                    super.handleMessage(msg);
                    break;

            }

        }
    };

    /**
     * Each cell inflates label_medium and takes weight 1, so the cells split the row's spare width
     * equally; margin pixels are added above and below.
     */
    public final TextView createPrizeLabel(String label, int color) {
        TableRow.LayoutParams tv1Param = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT,
                1
        );
        tv1Param.setMargins(0 , margin, 0, margin);
        TextView tv1 = (TextView) inflater.inflate(R.layout.label_medium, container, false);
        tv1.setLayoutParams(tv1Param);
        tv1.setText(label);
        tv1.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        tv1.setTextColor(color);
        return tv1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Wired here because refreshLayout was looked up in onCreateView.
        refreshLayout.setOnRefreshListener(new LatestRefreshListener(this));
        Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
        // MULTIPLY tints the spinner with the progress bar color resource.
        indeterminateDrawable.setColorFilter(getResources().getColor(R.color.progressBarColor),
                PorterDuff.Mode.MULTIPLY);
        // The disclaimer string takes the app version as its format argument.
        String version = app.getAppVersion();
        ((TextView) rootView.findViewById(R.id.tvNotices))
                .setText(String.format(getString(R.string.msg_disclaimer), version));
        // First load with shouldNotify false: no refresh-done message, though a failure still
        // shows the no-data message.
        refresh(false);
    }

    @Override
    public void onDestroy() {
        // Drops a reply already queued, so none is handled after this callback.
        handler.removeCallbacksAndMessages(null);
        // A finished thread is left as it is; a running one is interrupted and the field is
        // cleared.
        if (loadThread != null) {
            if (loadThread.isAlive()) {
                loadThread.interrupt();
                loadThread = null;
            }
        }
        if (adView != null) {
            adView.a();
            adView = null;
        }
        if (nativeAd != null) {
            nativeAd.a();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (adView != null) {
            adView.removeAllViews();
        }
        // Cleared so that a late Handler reply or showMessage finds it null and does nothing.
        if (rootView != null) {
            rootView = null;
        }
        // Emptying adContainer detaches the banner's child views from the discarded layout.
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared after super, so the Handler, showMessage and NativeAdBinder treat the fragment
        // as detached from here on.
        activity = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) adView.c();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) adView.d();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity returns the host once super.onAttach has run; views built later use it as
        // their context.
        activity = getActivity();
    }

    /**
     * Does nothing after detach, nor on Android 11 and later once the view is destroyed; the
     * duration -1 passed to Snackbar is LENGTH_SHORT, matching the Toast.
     */
    public void showMessage(String message) {
        if (activity == null) return;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // Snackbar on Android 11 and later, Toast before
            if (rootView != null) Snackbar.make(rootView, message, -1).show();
        } else {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds one row: label1 in column one and label2 in column two, then either label3 in column
     * three or, with isSpan, label2 spanning columns two and three while label3 is ignored. colors
     * must have entries 0 and 1, plus 2 when isSpan is false.
     */
    public final void addPrizeRow(
            String label1,
            String label2,
            String label3,
            TableLayout targetTable,
            int[] colors,
            int bgColor,
            boolean isSpan
    ) {
        TableRow ttRow = new TableRow(activity);
        // addView below replaces these params with tvLParam, which has the same values.
        ttRow.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        ttRow.setBackgroundColor(bgColor);
        // first column for class
        TextView tv1 = createPrizeLabel(label1, colors[0]);
        ttRow.addView(tv1);
        // second column for prize
        TextView tv2 = createPrizeLabel(label2, colors[1]);
        if (isSpan) {
            // span = 2, virtually span 2 columns for prize instructions
            TableRow.LayoutParams tv2Param = (TableRow.LayoutParams) tv2.getLayoutParams();
            tv2Param.span = 2;
            tv2.setLayoutParams(tv2Param);
        }
        ttRow.addView(tv2);

        if (!isSpan) {
            // add third label for winner info
            TextView tv3 = createPrizeLabel(label3, colors[2]);
            ttRow.addView(tv3);
        }

        TableLayout.LayoutParams tvLParam = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT
        );
        targetTable.addView(ttRow, tvLParam);

    }

    /**
     * Draws num onto a copy of the image resId and adds it to ballRow as a square ImageView,
     * ballWidth pixels on each side.
     */
    public final void addBallCell(TableRow ballRow, String num, int resId) {
        TableRow.LayoutParams ballRowParam = new TableRow.LayoutParams(ballWidth, ballWidth);
        ballRowParam.gravity = Gravity.CENTER;
        ballRowParam.setMargins(0, margin, 0, margin);
        // draw number on ball
        Bitmap ballBitmap = BitmapFactory.decodeResource(getResources(), resId)
                .copy(Bitmap.Config.ARGB_8888,true);
        // configure Paint for drawText
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(5f);
        // get proper font size to paint on Canvas
        int w = ballBitmap.getWidth(), h = ballBitmap.getHeight(), fontSize = ballFontSize;
        // Example: a 120 by 100 bitmap with a negative ballFontSize gets text size 50. Otherwise
        // ballFontSize applies in the bitmap's own pixels, before the image is scaled to the cell.
        paint.setTextSize((fontSize < 0) ? Math.min(w, h) / 2 : fontSize);
        Canvas canvas = new Canvas(ballBitmap);
        // remove leading zero before painting
        String numText = num.replaceAll("^0+", "");
        // write no on the ball
        canvas.drawText(numText, w / 2f, h / 2f - ((paint.descent() + paint.ascent()) / 2), paint);
        // create ball view
        BitmapDrawable ball = new BitmapDrawable(getResources(), ballBitmap);
        // setAdjustViewBounds keeps the bitmap's aspect ratio inside the ballWidth square.
        ImageView iv = new ImageView(activity);
        iv.setImageDrawable(ball);
        iv.setAdjustViewBounds(true);
        iv.setLayoutParams(ballRowParam);
        ballRow.addView(iv);
    }
}
