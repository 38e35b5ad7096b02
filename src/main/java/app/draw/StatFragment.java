/*
 * Fragment for one stats tab. It downloads an XML list of per-number records on a worker thread,
 * parses it with SAX and posts the list to a main-looper handler, which draws a grid of numbered
 * ball images with two count labels under each ball. At the same time Picasso loads a chart image
 * for the same tab into a zoomable view through ChartTarget. onCreateView builds the views and
 * reads the sizes and colours; onViewCreated wires the touch and swipe-refresh listeners and
 * starts the first load. The destroy callbacks release the ad view, recycle the chart bitmap,
 * cancel its request and drop pending handler messages.
 */
package app.draw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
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
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.ortiz.touchview.TouchImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import app.model.StatRecord;
import app.model.StatXmlHandler;
import net.gallatia.twpower.MyApp;
import net.gallatia.twpower.R;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class StatFragment extends Fragment {
    public static final String TAG = StatFragment.class.getName();
    /**
     * Static, so every StatFragment instance shares it: the last loadStats call on any tab decides
     * whether the next table drawn shows the refresh message.
     */
    public static boolean showSnackbar = false;
    public static String refreshMessage;
    
    /**
     * Runs on the main looper, so the table is drawn on the UI thread even though DownloadTask
     * parses on its own thread; msg.what reports the outcome.
     */
    public final Handler handler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg) 
        {
            switch (msg.what)
            {
            // What 0 is sent when the download throws or yields a null or empty record list; it
            // only hides the spinner.
            case 0:  

                progressBar.setVisibility(View.INVISIBLE);

                break;
            // What 1 carries the parsed record list in obj; drawing is skipped once the fragment
            // has lost its activity, since every view below is built with it, or its view (the
            // tab was left).
            case 1:
                progressBar.setVisibility(View.INVISIBLE);
                Object obj = msg.obj;
                if (obj != null && activity != null && rootView != null) {
                    StatFragment.this.drawStatTable((List<StatRecord>) obj);
                }
                break;
            default:
                super.handleMessage(msg);
            }
        }
    };
    
    /**
     * Shared application object, read in onCreate, that supplies the preferences, screen
     * measurements and the network check.
     */
    public MyApp app;
    
    
    /**
     * Period key taken from the arguments. loadStats falls back to "10" when it is null, and the
     * key is appended to both URLs and passed to the average labels.
     */
    public String					tab;
    public View 					rootView;
    public Activity 				activity;
    public LayoutInflater			inflater;
    public ViewGroup 				container;
    public TableLayout 				statTable;
    public TouchImageView 			chartView;
    public ProgressBar 				progressBar;
    public SwipeRefreshLayout 		refreshLayout;
    public ScrollView 				scrollView;
    public FrameLayout 				adContainer;
    /**
     * Most recent download thread; onDestroy interrupts it if it is still alive.
     */
    public Thread 					downloadThread;

    public SharedPreferences 		prefs;
    public AdView 			adView;
    /**
     * Kept in a field because Picasso holds targets only weakly, so an unreferenced target could
     * be collected before the chart arrives.
     */
    public Target 					chartTarget;
    
    /**
     * Drawing settings, filled in onCreateView from resources and MyApp before the first load
     * starts.
     */
    public int						backgroundColor;
    public int						redTextColor;
    public int						blueTextColor;
    public int						ballSize;
    /**
     * A negative value means the digits are sized at half the ball bitmap's shorter side; see
     * drawStatTable.
     */
    public int						fontSize;
    public int						curBallColor;
    public int						margin;
    /**
     * Screen width, used as the chart's resize width; at 0 or below, loadStats fits the chart to
     * its view instead.
     */
    public int						thumbnailWidth;
    
    /**
     * Worker that fetches and parses one XML URL and ends by sending the handler either what 1
     * with the record list or what 0.
     */
    public class DownloadTask implements Runnable {
        
        public final String url;
        
        public DownloadTask(String u) {
            url = u;
        }
        
        @Override
        public void run() {
            InputSource inputStream;
            // Obtained before the try block so that the catch block can send this same message on
            // failure.
            Message completeMsg = StatFragment.this.handler.obtainMessage();
            // The stream is closed when the parse ends, whether it succeeded or failed.
            try (InputStream in = FirebasePerfUrlConnection.openStream(new URL(url))) {
                inputStream = new InputSource(in);
                SAXParserFactory spf = SAXParserFactory.newInstance();
                SAXParser sp = spf.newSAXParser();
                XMLReader xr = sp.getXMLReader();
                try {
                    // Turns off external entity loading for this parse wherever the parser
                    // supports it.
                    xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (SAXException ignored) {
                    // The parser does not support switching these features
                }
                // StatXmlHandler fills its records list while the reader parses; the list is read
                // only after parse returns.
                StatXmlHandler xmlHandler = new StatXmlHandler();
                xr.setContentHandler(xmlHandler);
                xr.parse(inputStream);
                List<StatRecord> list = xmlHandler.records;
                // A null or empty list counts as a failure, so drawStatTable never runs on zero
                // records.
                if (list!=null && !list.isEmpty()) {
                    completeMsg.what = 1;
                    completeMsg.obj = list;
                } else {
                    completeMsg.what = 0;
                }
                completeMsg.sendToTarget();
            } 
            catch (Exception e) {
                // Any exception, from the network, the parser setup or the parse itself, ends in
                // what 0, so the spinner is hidden.
                completeMsg.what = 0;
                completeMsg.sendToTarget();
                Log.e(StatFragment.TAG, "DownloadXMLTask:" + e.toString());
            }
        }
    }
    
    @Override
    public void onDestroy() {
        if (adView!=null) {
            adView.a();
            adView = null;
        }
        
        // The chart view drops its image before ChartTarget recycles the bitmap below, so the view
        // never tries to draw a recycled bitmap.
        if (chartView!=null) {
            chartView.setImageDrawable(null);
            chartView.setImageResource(0);
            chartView.setBackground(null);
        }
        
        if (chartTarget!=null) {
            // Reuses the failure callback to hide the spinner and recycle the kept bitmap.
            // Cancelling the request then stops a pending load from delivering into this destroyed
            // fragment.
            chartTarget.onBitmapFailed(null, null);
            Picasso.get().cancelRequest(chartTarget);
        }
            
        if (downloadThread!=null) {
            // Drops a reply already queued, and stops a still-running download by interrupt; a
            // reply it sends later reaches the handler, which then checks for a null activity.
            this.handler.removeCallbacksAndMessages(null);
            if (downloadThread.isAlive()) {
                downloadThread.interrupt();
                downloadThread = null;
            }
        }
        mCalled = true;
    }
    
    @Override
    public void onDestroyView() {
        // adView itself is kept here; onCreateView releases and replaces it when a new view is
        // created.
        if (adView!=null)
            adView.removeAllViews();
        
        if (rootView!=null){            
            rootView = null;
        }
        
        if (adContainer!=null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
        
        mCalled = true;
    }

    @Override
    public void onDetach() {
        mCalled = true;
        activity = null;
    }

    @Override
    public void onPause() {
        mCalled = true;
        if (adView!=null)
            adView.c();
    }

    @Override
    public void onResume() {
        mCalled = true;
        if (adView!=null)
            adView.d();
    }

    
    /**
     * Stores the tab key under "tab" in the arguments, where onCreate reads it back; arguments are
     * restored when the fragment is re-created.
     */
    public static StatFragment newInstance(String tag) {
        StatFragment f = new StatFragment();
        
        Bundle bundle = new Bundle();
        bundle.putString("tab",tag);
        
        f.setArguments(bundle);
        return f;
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    /**
     * MyApp.instance must already be set, because prefs is read from it straight away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        app = MyApp.instance;
        
        Bundle bundle = this.mArguments;
        if (bundle!=null)
            tab = bundle.getString("tab");
        
        this.prefs = app.prefs;
    }

    /**
     * Builds the view and reads every size and colour that drawStatTable uses; the load itself
     * starts later, in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept because drawStatTable inflates its label views with this inflater and container
        // long after this method returns.
        this.inflater = inflater;
        this.container = container;
        rootView = inflater.inflate(R.layout.fragment_stat, container, false);
        
        statTable = (TableLayout)rootView.findViewById(R.id.statTable);        
        statTable.setStretchAllColumns(true);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
        chartView =  (TouchImageView) rootView.findViewById(R.id.imgChart);
        
        /** 
         * Load configuration
         */
        int ballScaleFactor = getResources().getInteger(R.integer.BallScaleFactor_HotCool);
        // The ball column width comes from a resource factor that MyApp adjusts for the screen
        // layout.
        int adjustedBallScaleFactor = app.adjustForScreenLayout(ballScaleFactor);
        backgroundColor = getResources().getColor(R.color.backgroundColor);
        curBallColor = getResources().getColor(R.color.curBallColor);
        redTextColor = getResources().getColor(R.color.redTextColor);
        blueTextColor = getResources().getColor(R.color.blueTextColor);
        ballSize = app.getColumnWidth(adjustedBallScaleFactor, true);
        fontSize = (int) getResources().getDimension(R.dimen.BallFontSize);
        margin = (int) getResources().getDimension(R.dimen.AllMargin);
        thumbnailWidth = app.getScreenWidth();
        // Static, so the latest created view sets the text that drawStatTable uses for every tab.
        refreshMessage = getString(R.string.msg_refreshdone);                

        /** 
         * Show AdMob
         */
        adContainer = (FrameLayout) rootView.findViewById(R.id.ad_view_container);
        
        // onDestroyView leaves adView set, so a re-created view finds the old ad view here and
        // releases it before replacing it.
        if (adView!=null)
            adView.a();
        adView = new AdView(activity);
        // The ad unit id comes from preferences under the analysis_id key, with the
        // AdMob_latest_ID resource as the default.
        String adID = this.prefs.getString(
                getString(R.string.analysis_id),
                getString(R.string.AdMob_latest_ID));
        if (adID!=null) {
            adView.setAdUnitId(adID);
            // Posted to the container, so it runs later on the main thread rather than during view
            // creation.
            adContainer.post(new AdSetupRunnable(this));
        }
            
        return rootView;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        chartView.setOnTouchListener(new ChartTouchListener(this));

        progressBar.getIndeterminateDrawable().setColorFilter(
                getResources().getColor(R.color.progressBarColor), PorterDuff.Mode.MULTIPLY);
        refreshLayout.setOnRefreshListener(new StatRefreshListener(this));
        // The first load passes false, so no refresh message follows the initial table.
        loadStats(false);          
    }

    /**
     * Starts the XML download and the chart load for the current tab, or shows a non-cancelable
     * alert when offline. For tab "20", the URLs end in hotcool_20.xml and new_chart20.png.
     */
    public void loadStats(boolean showSnackbar) {
        if (tab == null)
            tab = "10";
        String statPath = "https://data.example/android/power/xml/hotcool_";      
        String xmlLoc = statPath + tab + ".xml";
        String img = "https://data.example/android/power/xml/new_chart";
        String imgUrl = img + tab + ".png";
        StatFragment.showSnackbar = showSnackbar;
        
        if (app.isNetworkAvailable()) {
            // The old table is cleared so stale numbers are not shown while the new list
            // downloads.
            if (statTable!=null)
                statTable.removeAllViews();
            
            progressBar.setVisibility(View.VISIBLE);
            // Each call starts a new thread, and an earlier one keeps running, so two replies can
            // reach the handler.
            downloadThread = new Thread(new DownloadTask(xmlLoc));
            downloadThread.start();
            
            progressBar.setVisibility(View.VISIBLE);
            chartTarget = new ChartTarget(this);
            // The NO_CACHE and NO_STORE flags on both policies make every load fetch from the
            // network, so a refresh shows the current chart. A resize height of 0 keeps the aspect
            // ratio at the screen width.
            if (thumbnailWidth > 0) {
                Picasso.get().load(imgUrl).networkPolicy(NetworkPolicy.NO_CACHE,
                    NetworkPolicy.NO_STORE).memoryPolicy(MemoryPolicy.NO_CACHE,
                    MemoryPolicy.NO_STORE).resize(thumbnailWidth,0).into(chartTarget);
            } else {
                Picasso.get().load(imgUrl).networkPolicy(NetworkPolicy.NO_CACHE,
                    NetworkPolicy.NO_STORE).memoryPolicy(MemoryPolicy.NO_CACHE,
                    MemoryPolicy.NO_STORE).fit().into(chartTarget);
            }
        } else {
            // Any failure while building or showing the alert is swallowed, and the fragment goes
            // on without it.
            try {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                alertDialog.setTitle(R.string.error_title);
                alertDialog.setMessage(getString(R.string.err_no_internet));
                alertDialog.setIcon(R.drawable.ic_error_icon);
                alertDialog.setCancelable(false);
                alertDialog.setNegativeButton("OK",DismissClickListener.instance);
                alertDialog.create().show();
            } catch (Exception e) {}
        }
    }

    /**
     * Dynamically draw lotto balls
     */
    private void drawStatTable(final List<StatRecord> statArray) {
        // Rebuilds the table from the list: each run of seven records shares a row of ball images
        // and a row beneath it with each ball's open and unopen counts. Both arrays hold 38
        // entries, so the list may have at most 38 records.
        double[] openNoArray = new double[38], cool_noArray = new double[38];
        // Emptied first, so that the replies of two overlapping loads leave one table.
        statTable.removeAllViews();
        double maxCount = 0;
        StatRecord book;
        TableLayout.LayoutParams tableRowParams =
                new TableLayout.LayoutParams
                (TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        int leftMargin=1, topMargin=1, rightMargin=0, bottomMargin=1;
        tableRowParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        tableRowParams.gravity = Gravity.CENTER;
        
        // 2 Rows for each table
        TableRow tableRow = new TableRow(activity);
        TableRow subRow = new TableRow(activity);
        tableRow.setLayoutParams(tableRowParams);
        tableRow.setBackgroundColor(backgroundColor);
        subRow.setBackgroundColor(backgroundColor);
        
        BallImageLookup ballImg = BallImageLookup.getInstance();

        int openCount = 0;
        int coolCount = 0;
        // The open and unopen fields must be numeric text; parseDouble and parseInt throw on
        // anything else, and nothing in this method catches it.
        for (int i = 0; i < statArray.size(); i++)
        {
            book = statArray.get(i);
            // Indexes 0, 7, 14 and so on open a new pair of rows. For example, 38 records give six
            // row pairs: five of seven balls and one of three.
            if ((i % 7) == 0) {
                tableRow = new TableRow(activity);
                tableRow.setLayoutParams(tableRowParams);
                tableRow.setBackgroundColor(backgroundColor);
                
                //  Declare table rows
                subRow = new TableRow(activity);
                tableRow.setLayoutParams(tableRowParams);
                subRow.setBackgroundColor(backgroundColor);
            }
            
            /*
             * Draw ball no.
             */
            ImageView ball = new ImageView(activity);
            

            // Each ball is a ballSize square with the configured margin above and below.
            TableRow.LayoutParams params = new TableRow.LayoutParams(this.ballSize,this.ballSize);
            params.setMargins(0, margin, 0, margin);
            ball.setLayoutParams(params);
            ball.setAdjustViewBounds(true);
            
            // Looks up the drawable id for this record's ball number from the shared lookup.
            int resID = ballImg.getBallResource("A", book.ballno);
            String imgTesst = book.ballno;
            // Copied to a mutable ARGB_8888 bitmap, because decodeResource returns an immutable
            // bitmap and a Canvas can only draw onto a mutable one.
            Bitmap newImage = BitmapFactory.decodeResource(getResources(), resID)
                    .copy(Bitmap.Config.ARGB_8888, true);
            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);
            paint.setFakeBoldText(true);
            paint.setStyle(Style.FILL);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextAlign(Align.CENTER);
            paint.setStrokeWidth(50);
            int width = newImage.getWidth();
            int height = newImage.getHeight();
            int realFontSize;
            // For example, a 120 by 100 ball bitmap with a negative fontSize gets a text size of
            // 50.
            if (fontSize<0) {
                realFontSize = Math.min(width, height)/2;
            } else {
                realFontSize = fontSize;
            }
            paint.setTextSize(realFontSize);
            Canvas canvas = new Canvas(newImage);
            // For example, "07" is drawn as "7"; an all-zero number such as "00" would be drawn as
            // an empty string.
            String noText = imgTesst.replaceAll("^0+", ""); //Remove leading zeroes
            // Ascent is negative, so the offset moves the baseline below the midline. With height
            // 100, ascent -30 and descent 8, textHeight is -22 and the baseline sits at 61, which
            // centres the glyphs.
            float textHeight = paint.descent() + paint.ascent();
            float textOffset = (height / 2f) - (textHeight / 2f);
            canvas.drawText(noText, width / 2f, textOffset, paint);
            BitmapDrawable finalBitmap = new BitmapDrawable(getResources(), newImage);
            ball.setImageDrawable(finalBitmap);
            
            // A record whose unopen count is "0" gets the curBallColor background behind its ball.
            if (book.unopen.equalsIgnoreCase("0")) {
                ball.setBackgroundColor(curBallColor);
            }
                    
            tableRow.addView(ball);

            
            // The two labels go into a one-row nested table, so their 0.5 weights split the cell
            // under the ball evenly.
            TableLayout subTable = new TableLayout(activity);
            TableRow aRow = new TableRow(activity);
            aRow.setLayoutParams(new TableRow.LayoutParams
                    (TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            aRow.setGravity(Gravity.CENTER);
            TextView textView = (TextView) inflater.inflate(R.layout.label_small, container, false);
            TableRow.LayoutParams labelParams = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 0.5f);
            int labelLeftMargin = 2, labelTopMargin = 0, labelRightMargin = 0, labelBottomMargin = 0;
            labelParams.setMargins(labelLeftMargin, labelTopMargin, labelRightMargin, labelBottomMargin);
            labelParams.gravity = Gravity.CENTER_HORIZONTAL;
            textView.setLayoutParams(labelParams);
            textView.setText(book.open);
            textView.setTextColor(redTextColor);
            // A hot open count is inverted, with white text on red; the cool unopen label below
            // does the same with blue.
            if (book.hotopen.equalsIgnoreCase("Yes")){
                textView.setBackgroundColor(redTextColor);
                textView.setTextColor(Color.WHITE);
            }
            textView.setGravity(Gravity.CENTER);
            openNoArray[i] = Double.parseDouble(book.open);
            
            TextView coolTextView = (TextView) inflater.inflate(R.layout.label_small, container, false);
            TableRow.LayoutParams whLabelParam = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 0.5f);
            whLabelParam.gravity = Gravity.CENTER_HORIZONTAL;
            int whLabelLeftMargin = 0, whLabelTopMargin = 0, whLabelRightMargin = 2, whLabelBottomMargin = 0;
            whLabelParam.setMargins(whLabelLeftMargin, whLabelTopMargin, whLabelRightMargin, whLabelBottomMargin);
            coolTextView.setLayoutParams(whLabelParam);
            coolTextView.setText(book.unopen);
            coolTextView.setTextColor(blueTextColor);
            if (book.coolunopen.equalsIgnoreCase("Yes")){
                coolTextView.setBackgroundColor(blueTextColor);
                coolTextView.setTextColor(Color.WHITE);
            }
            coolTextView.setGravity(Gravity.CENTER);
            cool_noArray[i] = Double.parseDouble(book.unopen);   
            if (cool_noArray[i] > maxCount)
                maxCount = cool_noArray[i];  
            if (openNoArray[i] > maxCount)
                maxCount = openNoArray[i];
            
            aRow.addView(textView);
            aRow.addView(coolTextView);

            subTable.addView(aRow);            
            subRow.addView(subTable);
            
            //  Add the row pair at the start of every 7 records
            if ((i % 7) == 0) {
                // The pair is added while it holds only its first ball; the next six records go
                // into the same row objects, which are already attached.
                statTable.addView(tableRow);
                statTable.addView(subRow);
            }
            openCount += Integer.parseInt(book.open);
            coolCount += Integer.parseInt(book.unopen);
        }
        // Integer division by a fixed 38, whatever the list size; for example, open counts summing
        // to 1,000 give 26.
        final Integer average_open = openCount / 38;
        final Integer average_cool = coolCount / 38;
        // Both labels come from rootView, which the handler has checked is non-null before calling
        // this method.
        TextView labelOpen = (TextView) this.rootView.findViewById(R.id.tvAvgOpen);
        labelOpen.setText(
                String.format(getString(R.string.stat_avgopen), this.tab, average_open.toString()));
        TextView labelCool = (TextView) this.rootView.findViewById(R.id.tvAvgUnopen);
        labelCool.setText(
                String.format(getString(R.string.stat_avgunopen), this.tab, average_cool.toString()));
        
        /**
         * Show Snackbar to confirm refresh is done
         */
        if (StatFragment.showSnackbar) {
            // Read from the static field, so the refresh message comes from the most recently
            // created view.
            final String snackMsg = refreshMessage;
            if (activity != null && rootView != null) {
                // On API level R and later a Snackbar is shown, where -1 is Snackbar.LENGTH_SHORT;
                // older versions get a short toast instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    Snackbar.make(
                            rootView,
                            snackMsg,
                            -1).show();
                else
                    Toast.makeText(activity, snackMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
