/*
 * Shows a table of shops loaded from a remote XML feed. onViewCreated calls refresh, which starts
 * a ShopDownloader thread when the network is available and shows an error dialog otherwise. The
 * thread parses the feed and posts the result to handler on the main looper, which calls
 * showShopInfo to rebuild shopTable through addCell and then hides progressBar. onCreateView must
 * run before any load, because it sets the inflater, colours, margin and rowCount that
 * showShopInfo and addCell read. activity is set in onAttach and cleared in onDetach, and it gates
 * both the table rebuild and showMessage.
 */
package app.draw;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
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
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import app.model.ShopEntry;
import app.model.ShopXmlHandler;

import net.gallatia.twpower.MyApp;
import net.gallatia.twpower.R;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ShopFragment
  extends Fragment
{
  /**
   * Tag for the error log written when a download fails; it is the class's full name.
   */
  public static final String logTag = ShopFragment.class.getName();
  /**
   * Static and shared by every instance; set from msg_refreshdone in onCreateView and shown after
   * a table rebuild only while showRefreshMessage is true.
   */
  public static String refreshMessage;
  public static boolean showRefreshMessage = false;
  public int altRowColor;
  public AdView adView;
  public FrameLayout adContainer;
  public ViewGroup container;
  public LayoutInflater inflater;
  public MyApp app;
  public ProgressBar progressBar;
  /**
   * Running row counter whose parity decides which data rows get altRowColor.
   */
  public int rowCount;
  public TableLayout shopTable;
  public SharedPreferences prefs;
  public Activity activity;
  public SwipeRefreshLayout refreshLayout;
  public int rowMargin;
  public View rootView;
  /**
   * Latest download thread started by refresh; onDestroy interrupts it only if it is still
   * running.
   */
  public Thread loadThread;
  public int textColor;
  /**
   * Bound to the main looper, so handleMessage runs on the UI thread and may touch views even
   * though ShopDownloader sends from a background thread.
   */
  public final Handler handler = new Handler(Looper.getMainLooper())
  {
    
    @Override
    public void handleMessage(Message message)
    {
      // what == 1 carries the parsed shop list, what == 0 means nothing was loaded
      switch (message.what)
      {
        // Message codes other than 0 and 1 go to the base Handler.
        default: 
          super.handleMessage(message);
          break;
        case 0: 
          break;
        case 1: 
          // The download can finish after the fragment lost its activity in onDetach. In that
          // case the list is dropped instead of building views.
          if (message.obj != null) {
            if (activity != null) {
              ShopFragment.this.showShopInfo((List)message.obj);
            }
          }
          break;
        }
      // Runs after every code, including 0 and unknown ones; 4 is View.INVISIBLE.
      progressBar.setVisibility(4);
    }
  };
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // prefs must be set here, before onCreateView reads the ad unit id from it.
    app = MyApp.instance;
    prefs = app.prefs;
  }
  
  @Override
  public void onDestroy()
  {
    if (adView != null)
    {
      adView.a();
      adView = null;
    }
    if (loadThread != null)
    {
      // Drops a reply already queued, so none is handled after this callback.
      handler.removeCallbacksAndMessages(null);
      // A finished thread is left referenced; only a running one is interrupted and dropped.
      if (loadThread.isAlive())
      {
        loadThread.interrupt();
        loadThread = null;
      }
    }
    super.onDestroy();
  }
  
  @Override
  public void onDestroyView()
  {
    // Dropping rootView makes showMessage skip the Snackbar once the view is gone.
    if (adView != null) {
      adView.removeAllViews();
    }
    if (rootView != null) {
      rootView = null;
    }
    if (shopTable != null) {
      shopTable.removeAllViews();
    }
    if (adContainer != null)
    {
      adContainer.removeAllViews();
      adContainer = null;
    }
    super.onDestroyView();
  }
  
  @Override
  public void onDetach()
  {
    super.onDetach();
    // With activity null, the handler drops loaded lists and showMessage returns at once.
    activity = null;
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
    if (adView != null) {
      adView.c();
    }
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    if (adView != null) {
      adView.d();
    }
  }
  
  /**
   * paramBoolean is true for a swipe and false for the first load, so only a swipe shows
   * refreshMessage. The table is cleared at once, so old rows vanish while the download runs, and
   * each call starts a new thread.
   */
  public void refresh(boolean paramBoolean)
  {
    showRefreshMessage = paramBoolean;
    if (shopTable != null) {
      shopTable.removeAllViews();
    }
    if (app.isNetworkAvailable())
    {
      // 0 is View.VISIBLE; the handler hides the bar again when the reply arrives.
      progressBar.setVisibility(0);
      loadThread = new Thread(new ShopDownloader("https://apps.example/android/power/xml/shops_20.xml"));
      loadThread.start();
    }
    else
    {
      // Any exception while building or showing the dialog, such as getString throwing when the
      // fragment is not attached, is swallowed and no dialog appears.
      try
      {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(activity);
        localBuilder.setTitle(R.string.error_title);
        localBuilder.setMessage(getString(R.string.err_no_internet));
        localBuilder.setIcon(R.drawable.ic_error_icon);
        localBuilder.setCancelable(false);
        localBuilder.setNegativeButton("OK", DismissClickListener.instance);
        AlertDialog localAlertDialog = localBuilder.create();
        localAlertDialog.show();
      }
      catch (Exception localException) {}
    }
  }
  
  /**
   * Builds one header row plus one row per entry. The handler passes only non-empty lists, so the
   * no-data branch is reached only by other callers with a null or empty list.
   */
  void showShopInfo(List<ShopEntry> paramList)
  {
    // Opaque black is used for the header only. Data rows switch to
    // textColor below.
    int[] arrayOfInt = { Color.BLACK, Color.BLACK, Color.BLACK };
    TableLayout localTableLayout = shopTable;
    // Emptied first, so that the replies of two overlapping loads leave one table.
    localTableLayout.removeAllViews();
    TableRow localTableRow = new TableRow(activity);
    localTableRow.setBackgroundResource(R.color.latestPrizeHeaderColor);
    localTableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
        TableRow.LayoutParams.WRAP_CONTENT));
    addCell(getString(R.string.ShopDrawDateNo), localTableRow, Gravity.CENTER, Typeface.DEFAULT_BOLD,
        arrayOfInt[0]);
    addCell(getString(R.string.ShopName), localTableRow, Gravity.CENTER, Typeface.DEFAULT_BOLD,
        arrayOfInt[1]);
    // Gravity.START start-aligns the addresses while the other
    // columns are centred.
    addCell(getString(R.string.ShopAdd), localTableRow, Gravity.START, Typeface.DEFAULT_BOLD,
        arrayOfInt[2]);
    localTableLayout.addView(localTableRow);
    // The chained assignment sets all three column colours to textColor.
    arrayOfInt[0] = (arrayOfInt[1] = arrayOfInt[2] = textColor);
    if ((paramList != null) && (!paramList.isEmpty()))
    {
      for (ShopEntry localShopEntry : paramList)
      {
        localTableLayout = shopTable;
        localTableRow = new TableRow(activity);
        // rowCount starts at 1 in onCreateView; refresh keeps it. The first data row is plain and
        // the next is striped, and the stripe pattern continues from the last count after a
        // refresh.
        if (rowCount % 2 == 0) {
          localTableRow.setBackgroundColor(altRowColor);
        }
        rowCount += 1;
        TableLayout.LayoutParams localLayoutParams = new TableLayout.LayoutParams(
            TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        localLayoutParams.setMargins(0, rowMargin, 0, rowMargin);
        localTableRow.setLayoutParams(localLayoutParams);
        // For drawDate "D" and drawNo "12", the first cell reads "D", a line break, then " (12)".
        addCell(localShopEntry.drawDate + "\n (" + localShopEntry.drawNo + ")", localTableRow,
            Gravity.CENTER, Typeface.DEFAULT, arrayOfInt[0]);
        addCell(localShopEntry.shopName, localTableRow, Gravity.CENTER, Typeface.DEFAULT,
            arrayOfInt[1]);
        addCell(localShopEntry.shopAddress, localTableRow, Gravity.START, Typeface.DEFAULT,
            arrayOfInt[2]);
        localTableLayout.addView(localTableRow);
      }
    }
    else
    {
      showMessage(getResources().getString(R.string.msg_no_data_found));
    }
    // When both apply, this message follows the no-data message.
    if (showRefreshMessage) {
      showMessage(refreshMessage);
    }
  }
  
  public void showMessage(String paramString)
  {
    if (activity == null) {
      return;
    }
    // Below API 30 a Toast is used (0 is LENGTH_SHORT). Otherwise a Snackbar anchored on rootView
    // is used (-1 is LENGTH_SHORT), and nothing once the view is destroyed.
    if (Build.VERSION.SDK_INT < 30)
    {
      Toast localToast = Toast.makeText(activity, paramString, 0);
      localToast.show();
    }
    else if (rootView != null)
    {
      Snackbar localSnackbar = Snackbar.make(rootView, paramString, -1);
      localSnackbar.show();
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup,
      Bundle paramBundle)
  {
    // Reset on each new view, so a recreated view starts its striping pattern afresh.
    rowCount = 1;
    rootView = paramLayoutInflater.inflate(R.layout.fragment_shop, paramViewGroup, false);
    container = paramViewGroup;
    setHasOptionsMenu(true);
    shopTable = ((TableLayout)rootView.findViewById(R.id.shopTable));
    progressBar = ((ProgressBar)rootView.findViewById(R.id.progressBar));
    refreshLayout = ((SwipeRefreshLayout)rootView.findViewById(R.id.refreshLayout));
    progressBar = ((ProgressBar)rootView.findViewById(R.id.progressBar));
    inflater = paramLayoutInflater;
    // Colours and the margin are read once per view and reused for every row.
    altRowColor = getResources().getColor(R.color.history_alt);
    textColor = getResources().getColor(R.color.textColor);
    rowMargin = ((int)getResources().getDimension(R.dimen.rowMargin));
    refreshMessage = getString(R.string.msg_refreshdone);
    if (adView != null) {
      adView.a();
    }
    adView = new AdView(activity);
    // The ad unit id is looked up under history_id, with AdMob_latest_ID as the default. When the
    // lookup yields null, no ad is set up and adContainer stays null.
    String adUnitId =
        prefs.getString(getString(R.string.history_id), getString(R.string.AdMob_latest_ID));
    if (adUnitId != null)
    {
      adView.setAdUnitId(adUnitId);
      adContainer = ((FrameLayout)rootView.findViewById(R.id.ad_view_container));
      // Posting defers ShopAdLoader until after this method has returned the view.
      adContainer.post(new ShopAdLoader(this));
    }
    return rootView;
  }
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    refreshLayout = ((SwipeRefreshLayout)rootView.findViewById(R.id.refreshLayout));
    refreshLayout.setOnRefreshListener(new ShopRefreshListener(this));
    progressBar.getIndeterminateDrawable().setColorFilter(
        getResources().getColor(R.color.progressBarColor), PorterDuff.Mode.MULTIPLY);
    // The first load passes false, so no refresh message follows it.
    refresh(false);
  }
  
  /**
   * Each cell is given width 0 and weight 1, so the three columns share the row width equally. -2
   * is WRAP_CONTENT, and 16 is Gravity.CENTER_VERTICAL. The label is inflated against container
   * only for its layout params and is not attached there.
   */
  public final void addCell(String paramString, TableRow paramTableRow, int paramInt1, Typeface paramTypeface, int paramInt2)
  {
    TableRow.LayoutParams localLayoutParams = new TableRow.LayoutParams(0, -2, 1.0F);
    localLayoutParams.gravity = 16;
    TextView localTextView = (TextView)inflater.inflate(R.layout.label_medium, container, false);
    localTextView.setText(paramString);
    localTextView.setGravity(paramInt1);
    localTextView.setLayoutParams(localLayoutParams);
    localTextView.setTypeface(paramTypeface);
    localTextView.setTextColor(paramInt2);
    paramTableRow.addView(localTextView);
  }
  
  @Override
  public void onAttach(Context paramContext)
  {
    super.onAttach(paramContext);
    // The activity is taken from getActivity rather than from paramContext.
    activity = getActivity();
  }
  
  /**
   * Runs on loadThread. It ends by sending what 1 with the parsed list, or what 0 when the list is
   * empty or any step fails.
   */
  public class ShopDownloader
    implements Runnable
  {
    @Override
    public void run()
    {
      Message localMessage = handler.obtainMessage();
      // The stream is closed when the parse ends, whether it succeeded or failed.
      try (InputStream localInputStream = FirebasePerfUrlConnection.openStream(new URL("https://apps.example/android/power/xml/shops_20.xml")))
      {
        InputSource localInputSource = new InputSource(localInputStream);
        // A new factory and parser are created on every run.
        SAXParserFactory localSAXParserFactory = SAXParserFactory.newInstance();
        SAXParser localSAXParser = localSAXParserFactory.newSAXParser();
        XMLReader localXMLReader = localSAXParser.getXMLReader();
        ShopXmlHandler localShopXmlHandler = new ShopXmlHandler();
        localXMLReader.setContentHandler(localShopXmlHandler);
        localXMLReader.parse(localInputSource);
        // The list is read from the content handler after parse returns.
        List<ShopEntry> localList = localShopXmlHandler.shops;
        if ((localList != null) && (!localList.isEmpty()))
        {
          localMessage.what = 1;
          localMessage.obj = localList;
        }
        else
        {
          localMessage.what = 0;
        }
        localMessage.sendToTarget();
      }
      catch (Exception localException)
      {
        // Network and parse failures are only logged, so the user sees the progress bar hide and
        // no error.
        localMessage.what = 0;
        localMessage.sendToTarget();
        Log.e(logTag, "DownloadXMLTask:" + localException.toString());
      }
    }
    
    // the address is not kept; run() always reads the fixed feed address
    public ShopDownloader(String urlAddress) {}
  }
}
