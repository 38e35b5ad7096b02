/*
 * Shows a table of past draws that are downloaded as XML, one row per draw: a label, six A balls,
 * a "+" and one S ball. onCreate reads the preferences and may switch on the 200-entry history.
 * onCreateView binds the views and sizes and creates the ad view. onViewCreated renders the
 * numbered ball bitmaps once, wires the spinner and swipe refresh, then calls loadHistory.
 * loadHistory clears the table and starts a DownloadTask thread, which parses the feed and posts
 * one message to the main-looper handler. The handler builds the rows from the cached bitmaps and
 * hides the progress bar. The static fields are shared by every instance and outlive a recreated
 * fragment.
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
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.HistoryData;
import app.model.HistoryXmlHandler;

import com.google.android.gms.ads.AdView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.gallatia.twpower.MyApp;
import net.gallatia.twpower.R;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class HistoryFragment extends Fragment {

  /**
   * Kept so that onResume can show or hide item 0 once the menu exists; it stays null until
   * onCreateOptionsMenu runs, and onResume checks for that.
   */
  public static Menu optionsMenu;
  public static final String TAG = HistoryFragment.class.getName();
  /**
   * Written by every loadHistory call and read only when a reply arrives, so the value from the
   * latest call applies even to an earlier download still in flight.
   */
  public static boolean showRefreshSnack = false;
  /**
   * True selects the 200-entry feed instead of the 100-entry one; onCreate and onResume switch it.
   */
  public static boolean longHistory = false;
  public static String downloadDoneMessage;
  /**
   * Spinner position that last caused a reload, or -1 before any; a reload happens only when the
   * selected position differs from it.
   */
  public static int lastSpinnerPos = -1;

  /**
   * Index i holds the bitmap for ball number i+1: 38 entries here and 8 in sBitmaps, filled in
   * onViewCreated and read by addBitmapCell.
   */
  public final ArrayList<BitmapDrawable> aBitmaps = new ArrayList<>();
  public final ArrayList<BitmapDrawable> sBitmaps = new ArrayList<>();
  public Thread downloadThread;
  public boolean drawOrder = false;
  /**
   * Count of rows built since onCreateView; its parity decides row shading.
   */
  public int rowCounter;
  public int altRowColor;
  public int textColor;
  /**
   * Pixel width and height of each ball cell, taken from app.getColumnWidth in onCreateView.
   */
  public int imageSize;
  /**
   * Text size in pixels for ball numbers; a negative value makes makeNumberedBitmap use half the
   * smaller side of the bitmap instead.
   */
  public int fontSize;
  public int rowMargin;
  public long timeoutHours;

  public MyApp app;
  public Activity activity;
  public LayoutInflater inflater;
  public View rootView;
  public ViewGroup container;
  public ProgressBar progressBar;
  public TableLayout historyTable;
  public AdView adView;
  public FrameLayout adContainer;
  public SwipeRefreshLayout refreshLayout;
  public Spinner drawOrderSpinner;
  public SharedPreferences prefs;

  // Settings param
  public boolean advHistory = false;

  /* Inner class DownloadTask for background download thread */
  public class DownloadTask implements Runnable {
    /**
     * Address of the XML feed, built by loadHistory.
     */
    public final String url;

    public DownloadTask(final String uri) {
      this.url = uri;
    }

    @Override
    public void run() {
      // The message is bound to handler, so sendToTarget delivers it to the main thread; each path
      // below sends it once, with what 1 and the list, or what 0.
      Message msg = handler.obtainMessage();
      // The stream is closed when the parse ends, whether it succeeded or failed.
      try (InputStream in = FirebasePerfUrlConnection.openStream(new URL(url))) {
        final InputSource srcStream = new InputSource(in);
        final SAXParserFactory parserFactory = SAXParserFactory.newInstance();
        final SAXParser parser = parserFactory.newSAXParser();
        final XMLReader reader = parser.getXMLReader();
        final HistoryXmlHandler myXMLHandler = new HistoryXmlHandler();
        reader.setContentHandler(myXMLHandler);
        reader.parse(srcStream);
        // Null or empty counts as failure, the same as an exception, so the handler never gets an
        // empty list.
        final List<HistoryData> parseResults = myXMLHandler.draws;
        if (parseResults == null || parseResults.isEmpty()) {
          msg.what = 0;
        } else {
          msg.what = 1;
          msg.obj = parseResults;
        }
        msg.sendToTarget();
      } catch (Exception e) {
        // Any failure, whether opening the connection, creating the parser or parsing, ends here
        // and sends what 0, which leaves the table empty.
        msg.what = 0;
        msg.sendToTarget();
        Log.e(TAG, "DownloadXMLTask:" + e.toString());
      }
    }
  }

  /** Handler: handles draws messages from the download thread */
  @SuppressLint("HandlerLeak")
  public final Handler handler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(@NonNull final Message msg) {
      // Runs on the main thread because the handler is bound to the main looper, so touching views
      // here is allowed.
      switch (msg.what) {
        case 1:
          // A reply that arrives after onDetach finds activity null and is dropped, but the
          // progress bar is still hidden below.
          if (msg.obj != null && activity != null) {
            @SuppressWarnings("unchecked")
            final List<HistoryData> parseList = (List<HistoryData>) msg.obj;
            // Emptied first, so that the replies of two overlapping loads leave one table.
            historyTable.removeAllViews();
            for (final HistoryData dInfo : parseList) {
              final TableLayout parentTable = historyTable;
              final TableRow tr = new TableRow(activity);
              // Starting from 1 in onCreateView, the first row raises it to 2 and is shaded, and
              // the second raises it to 3 and is not.
              rowCounter += 1;
              TableLayout.LayoutParams trLP = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                  TableLayout.LayoutParams.WRAP_CONTENT);
              tr.setLayoutParams(trLP);
              // rowCounter starts at 1 in onCreateView, never reset by loadHistory, so the shading
              // alternation carries on across reloads.
              if ((rowCounter % 2) == 0) {
                tr.setBackgroundColor(altRowColor);
              }
              // Width 0 with weights makes the label take 0.2 of the row and the inner ball table
              // the remaining 0.8.
              TableRow.LayoutParams mLP = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.2f);
              mLP.gravity = Gravity.CENTER;
              TextView txtView = (TextView) inflater.inflate(R.layout.label_small, container, false);
              // history_drawdate is a format string filled with the draw number and date in that
              // order.
              txtView.setText(String.format(getString(R.string.history_drawdate), dInfo.drawNo,
                  dInfo.drawDate));
              txtView.setGravity(Gravity.CENTER);
              txtView.setLayoutParams(mLP);
              txtView.setTextColor(textColor);
              tr.addView(txtView);

              TableLayout innerTable = new TableLayout(activity);
              TableRow.LayoutParams itLP = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.8f);
              itLP.gravity = Gravity.CENTER;
              innerTable.setLayoutParams(itLP);
              innerTable.setStretchAllColumns(true);
              TableRow.LayoutParams imgParams;
              TableRow itr = new TableRow(activity);
              itr.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                  TableLayout.LayoutParams.WRAP_CONTENT));
              // Each value must be a decimal string from 1 to 38 for A and from 1 to 8 for S; any
              // other value makes addBitmapCell throw on the main thread.
              addBitmapCell(itr, dInfo.no1, "A");
              addBitmapCell(itr, dInfo.no2, "A");
              addBitmapCell(itr, dInfo.no3, "A");
              addBitmapCell(itr, dInfo.no4, "A");
              addBitmapCell(itr, dInfo.no5, "A");
              addBitmapCell(itr, dInfo.no6, "A");
              txtView = (TextView) inflater.inflate(R.layout.label_small, container, false);
              // The "+" cell gets weight 1 and width 0, so it shares the row's spare width with
              // the stretched ball columns.
              imgParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
              imgParams.gravity = Gravity.CENTER_VERTICAL;
              txtView.setText("+");
              txtView.setGravity(Gravity.CENTER);
              txtView.setTextColor(textColor);
              txtView.setLayoutParams(imgParams);
              itr.addView(txtView);
              addBitmapCell(itr, dInfo.spec, "S");
              innerTable.addView(itr);
              tr.addView(innerTable);
              parentTable.addView(tr);
            }
            // Set true only by loadHistory(true), which is the spinner change, so the first load
            // and the onResume reloads finish silently.
            if (showRefreshSnack) {
              final View v = rootView;
              final Activity appAct = activity;
              final String msgText = downloadDoneMessage;
              if (appAct != null && v != null) {
                // A Snackbar is used from API 30 (R) on, and a Toast on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                  final Snackbar mSnackbar = Snackbar.make(v, msgText, Snackbar.LENGTH_SHORT);
                  mSnackbar.show();
                } else {
                  final Toast mToast = Toast.makeText(appAct, msgText, Toast.LENGTH_SHORT);
                  mToast.show();
                }
              }
            }
          }
          break;
        // Nothing to draw: loadHistory already cleared the table, so a failed or empty download
        // leaves it blank.
        case 0:
          break;
        default:
          super.handleMessage(msg);
          break;
      }
      // Reached for every message, including failures and dropped replies, so the spinner started
      // by loadHistory is always hidden.
      progressBar.setVisibility(View.INVISIBLE);
    }
  };

  /** Helper method to draw the ball number onto a ball bitmap */
  public final BitmapDrawable makeNumberedBitmap(int resId, String drawNo) {
    // Canvas needs a mutable bitmap, so the decoded resource is copied as a mutable ARGB_8888
    // image before the number is drawn on it.
    Bitmap resImage = BitmapFactory.decodeResource(getResources(), resId)
        .copy(Bitmap.Config.ARGB_8888, true);
    Paint textPaint = new Paint();
    textPaint.setColor(Color.WHITE);
    textPaint.setAntiAlias(true);
    textPaint.setFakeBoldText(true);
    textPaint.setStyle(Paint.Style.FILL);
    textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setStrokeWidth(2);
    int picWidth = resImage.getWidth();
    int picHeight = resImage.getHeight();
    if (fontSize < 0) {
      // The division is done on integers before the conversion to float: for a 75 by 60 bitmap,
      // min is 60 and the size is 30, while for 75 by 75 it is 37, not 37.5.
      float textSize = Math.min(picWidth, picHeight) / 2;
      textPaint.setTextSize(textSize);
    } else {
      textPaint.setTextSize(fontSize);
    }
    Canvas canvas = new Canvas(resImage);
    // Center the text vertically on the ball
    float textY = picHeight / 2.0f - (textPaint.ascent() + textPaint.descent()) / 2.0f;
    // With Align.CENTER, the x value is the middle of the text, so half the width centres it.
    canvas.drawText(drawNo, picWidth / 2.0f, textY, textPaint);
    return new BitmapDrawable(getResources(), resImage);
  }

  /** Download and parse XML */
  public void loadHistory(final boolean toast) {
    showRefreshSnack = toast;
    // numPast also fills the title below; with longHistory and drawOrder both true, the file name
    // is the 200-entry one with the _draworder suffix.
    final String numPast = longHistory ? "200" : "100";
    final String srcUri = drawOrder ? "https://data.example/android/power/xml/history" + numPast + "_draworder.xml"
        : "https://data.example/android/power/xml/history" + numPast + ".xml";
    // Needs rootView, so this may run only between onCreateView and onDestroyView, which nulls it.
    historyTable = rootView.findViewById(R.id.historyTable);
    // Clearing before the download starts means old rows vanish even when the download fails or no
    // network is found.
    historyTable.removeAllViews();

    final TextView historyTitle = rootView.findViewById(R.id.tvHistoryTitle);
    final String newTitle = String.format(getString(R.string.hist_title), numPast);
    historyTitle.setText(newTitle);

    // activity must be non-null here, that is between onAttach and onDetach.
    final MyApp mainApp = (MyApp) activity.getApplication();
    if (mainApp.isNetworkAvailable()) {
      progressBar.setVisibility(View.VISIBLE);
      // Each call starts a new thread and overwrites downloadThread, so onDestroy can reach only
      // the latest one; earlier threads still post their replies.
      downloadThread = new Thread(new DownloadTask(srcUri));
      downloadThread.start();
    } else {
      // With no network, no thread starts and the progress bar is not shown, so the cleared table
      // stays empty until the next load.
      try {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(R.string.error_title);
        alertDialog.setMessage(getString(R.string.err_no_internet));
        alertDialog.setIcon(R.drawable.ic_error_icon);
        alertDialog.setCancelable(false);
        alertDialog.setNegativeButton("OK", OkClickListener.INSTANCE);
        alertDialog.create().show();
      } catch (final Exception e) {
        // Alert dialog: Caught exception
      }
    }
  }

  @Override
  public void onAttach(@NonNull final Context context) {
    super.onAttach(context);
    activity = getActivity();
  }

  public final void addBitmapCell(@NonNull final TableRow row, String drawNoC, String colorID) {
    // Fixed square cells of imageSize pixels with rowMargin above and below give every ball row
    // the same height.
    final TableRow.LayoutParams params = new TableRow.LayoutParams(imageSize, imageSize);
    params.gravity = Gravity.CENTER;
    params.setMargins(0, rowMargin, 0, rowMargin);
    List<BitmapDrawable> bsArray;
    // Only "A" selects the 38 main balls; any other id selects the 8 S balls.
    if (colorID.equals("A")) {
      bsArray = aBitmaps;
    } else {
      bsArray = sBitmaps;
    }
    // Ball "7" maps to index 6. A non-numeric string throws NumberFormatException, and a number
    // outside the list throws IndexOutOfBoundsException.
    final int bsIndex = Integer.parseInt(drawNoC) - 1;
    // The same drawable object is set on every image that shows this number, in every row.
    BitmapDrawable bsBall = bsArray.get(bsIndex);
    ImageView imgView = new ImageView(activity);
    imgView.setImageDrawable(bsBall);
    imgView.setAdjustViewBounds(true);
    imgView.setLayoutParams(params);
    row.addView(imgView);
  }

  @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

    app = MyApp.instance;
    prefs = app.prefs;
    // The saved spinner choice, the advanced-history switch and the timeout in hours (default 24)
    // are read once here; onResume re-reads only advHistory.
    drawOrder = prefs.getBoolean("InDrawOrder", false);
    advHistory = prefs.getBoolean("advHistory", false);
    timeoutHours = prefs.getLong("advTimeoutHr", 24);

    // Only sets longHistory to true, never to false, so a true value left by an earlier instance
    // persists until onResume clears it.
    if (PrefsManager.getInstance().isAdvancedFeaturesAccepted() && !PrefsManager.getInstance().isAdvancedFeaturesExpired(timeoutHours)) {
      longHistory = true;
    }
  }

  @Override
  public void onCreateOptionsMenu (@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
    optionsMenu = menu;
    // history_menu is added only when advHistory is on; its item 0 is hidden once the advanced
    // features are accepted.
    if (advHistory) {
      activity.getMenuInflater().inflate(R.menu.history_menu, menu);
      MenuItem advItem = menu.getItem(0);
      advItem.setVisible(!PrefsManager.getInstance().isAdvancedFeaturesAccepted());
    }
    final BillingManager billedPurchases = BillingManager.getInstance(activity);
    // Without a purchase, item 0 is hidden whichever menu supplied it.
    if (!BillingManager.purchased) {
      MenuItem hiddenItem = menu.getItem(0);
      hiddenItem.setVisible(false);
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Restarts the shading parity for the new view; loadHistory does not reset it.
    rowCounter = 1;
    int columnsDividedByScreenSize;
    rootView = inflater.inflate(R.layout.fragment_history, container, false);
    this.container = container;
    // Set optionsMenu
    setHasOptionsMenu(true);
    historyTable = rootView.findViewById(R.id.historyTable);
    progressBar = rootView.findViewById(R.id.progressBar);
    refreshLayout = rootView.findViewById(R.id.refreshLayout);
    progressBar = rootView.findViewById(R.id.progressBar);
    drawOrderSpinner = rootView.findViewById(R.id.spinnerDrawOrder);
    this.inflater = inflater;
    columnsDividedByScreenSize = getResources().getInteger(R.integer.BallScaleFactor_History);
    // The resource scale factor is adjusted by the app for the screen layout, then turned into a
    // pixel cell size below.
    columnsDividedByScreenSize = app.adjustForScreenLayout(columnsDividedByScreenSize);
    // Set alt row color and text color
    altRowColor = getResources().getColor(R.color.history_alt);
    textColor = getResources().getColor(R.color.textColor);
    imageSize = app.getColumnWidth(columnsDividedByScreenSize, true);
    // getDimension returns pixels as a float; the cast truncates it.
    fontSize = (int) getResources().getDimension(R.dimen.BallFontSize);
    rowMargin = (int) getResources().getDimension(R.dimen.rowMargin);
    downloadDoneMessage = getString(R.string.msg_refreshdone);
    if (this.adView != null) {
      this.adView.a();
    }
    this.adView = new AdView(activity);
    // The ad unit id is read from the preferences under the history_id key, with AdMob_latest_ID
    // as the default.
    final String strHistAdID =
        prefs.getString(getString(R.string.history_id), getString(R.string.AdMob_latest_ID));
    if (strHistAdID != null) {
      this.adView.setAdUnitId(strHistAdID);
      this.adContainer = rootView.findViewById(R.id.ad_view_container);
      // post queues the runnable on the UI thread, and it runs after the container has been
      // attached.
      this.adContainer.post(new HistoryAdSizeUpdater(this));
    }
    return rootView;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    refreshLayout = rootView.findViewById(R.id.refreshLayout);
    refreshLayout.setOnRefreshListener(new HistoryRefreshListener(this));
    // MULTIPLY tints the indeterminate drawable with progressBarColor and keeps its shading.
    Drawable initialDrawable = progressBar.getIndeterminateDrawable();
    initialDrawable.setColorFilter(getResources().getColor(R.color.progressBarColor),
        PorterDuff.Mode.MULTIPLY);
    // Clearing keeps the lists at exactly 38 and 8 when the view is recreated, so indexes stay
    // aligned with ball numbers.
    if (!aBitmaps.isEmpty()) {
      aBitmaps.clear();
    }
    final BallImageLookup mballLookup = BallImageLookup.getInstance();
    final int aBall = mballLookup.getBallResource("A", "0");
    for (int i = 1; i <= 38; i++) {
      final BitmapDrawable aBitmap = makeNumberedBitmap(aBall, Integer.toString(i));
      aBitmaps.add(aBitmap);
    }
    if (!sBitmaps.isEmpty()) {
      sBitmaps.clear();
    }
    final int sBall = mballLookup.getBallResource("S", "0");
    for (int i = 1; i <= 8; i++) {
      final BitmapDrawable sBitmap = makeNumberedBitmap(sBall, Integer.toString(i));
      sBitmaps.add(sBitmap);
    }
    // Position 0 means sequence order and 1 means draw order, matching drawOrder false and true.
    String[] dOrder = {getString(R.string.lblSequenceOrder), getString(R.string.lblDrawOrder)};
    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(activity, R.layout.spinner_item, dOrder);
    spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
    drawOrderSpinner = rootView.findViewById(R.id.spinnerDrawOrder);
    drawOrderSpinner.setAdapter(spinnerAdapter);
    if (drawOrder) {
      lastSpinnerPos = 1;
      drawOrderSpinner.setSelection(1);
    } else {
      // Passing false selects without animation; lastSpinnerPos is left as it is on this path.
      drawOrderSpinner.setSelection(0, false);
    }
    drawOrderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      @Override
      public void onItemSelected(AdapterView<?> parentAdapter, View view, int position, long id) {
        // Any position other than 0 means draw order.
        drawOrder = (position != 0);
        // Reloading only on a real change avoids a duplicate load when the listener fires for the
        // current position; the new choice is then saved.
        if (lastSpinnerPos != position) {
          loadHistory(true);
          lastSpinnerPos = position;
          final SharedPreferences.Editor editor = prefs.edit();
          editor.putBoolean("InDrawOrder", drawOrder);
          editor.apply();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> arg0) {
      }
    });
    // The first load shows no completion message.
    loadHistory(false);
  }

  @Override
  public void onResume() {
    super.onResume();

    // Acts only when advanced history is on and bought. If accepted and unexpired, it switches to
    // the long history once and hides item 0. If expired, it revokes acceptance, goes back to the
    // short history and shows item 0. If not accepted, it only shows item 0.
    advHistory = prefs.getBoolean("advHistory", false);
    final BillingManager billedPurchases = BillingManager.getInstance(activity);
    final boolean isPurchased = billedPurchases.purchased;
    final PrefsManager prefsManager = PrefsManager.getInstance();
    final boolean isAdvEnabled = prefsManager.isAdvancedFeaturesAccepted();
    if (advHistory && isPurchased) {
      if (isAdvEnabled) {
        if (!prefsManager.isAdvancedFeaturesExpired(timeoutHours)) {
          if (!longHistory) {
            longHistory = true;
            // Runs after onViewCreated, so rootView is set for loadHistory.
            loadHistory(false);
            if (optionsMenu != null) {
              MenuItem item = optionsMenu.getItem(0);
              item.setVisible(false);
            }
          }
        } else {
          prefsManager.setAdvancedFeaturesAccepted(false);
          longHistory = false;
          // Reload History
          loadHistory(false);
          if (optionsMenu != null) {
            MenuItem item = optionsMenu.getItem(0);
            item.setVisible(true);
          }
        }
      } else {
        if (optionsMenu != null) {
          MenuItem item = optionsMenu.getItem(0);
          item.setVisible(true);
        }
      }
    }
    // Resume AdView
    if (this.adView != null) {
      this.adView.d();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pause AdView
    if (adView != null) {
      adView.c();
    }
  }

  @Override
  public void onDestroy() {
    if (adView != null) {
      // The ad view is released and the reference cleared, so onResume and onPause skip it
      // afterwards.
      adView.a();
      adView = null;
    }
    // A queued reply is dropped. The download is interrupted only while alive, and an interrupt
    // may not stop a blocking read, so a late message can still arrive after this.
    if (downloadThread != null) {
      handler.removeCallbacksAndMessages(null);
      if (downloadThread.isAlive()) {
        downloadThread.interrupt();
        downloadThread = null;
      }
    }
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    if (adView != null) {
      adView.removeAllViews();
    }
    // Once rootView is null, a later loadHistory would fail, so it must not run after this.
    if (rootView != null) {
      rootView = null;
    }
    if (historyTable != null) {
      historyTable.removeAllViews();
    }
    if (adContainer != null) {
      adContainer.removeAllViews();
      adContainer = null;
    }
    super.onDestroyView();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Cleared here so that the handler drops any reply that arrives after detach.
    activity = null;
  }
}
