/*
 * Generates a random draw and renders it as one table row of ball images. onCreateView inflates
 * the layout and caches the inflater, the container, the table and the pixel sizes for the balls.
 * onViewCreated then draws the first set, and resetBalls can be called again to replace it. Each
 * ball is a decoded picture, copied into a mutable bitmap, with its number painted in white before
 * it goes into an ImageView.
 */
package app.draw;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Random;

import net.gallatia.twpower.MyApp;
import net.gallatia.twpower.R;

/**
 * Draws six different numbers from 1 to 38 and a special number from 1 to 8 at random and shows
 * them as balls, like the latest result.
 */
public class DrawFragment extends Fragment {
    /**
     * One generator per fragment, so successive resetBalls calls keep drawing from the same
     * sequence.
     */
    public final Random random = new Random();
    public int[] numbers;
    public int special;
    public LayoutInflater inflater;
    public ViewGroup container;
    public TableLayout drawTable;
    /**
     * Side length in pixels of each square ball cell, taken from the app's column width for the
     * adjusted scale factor.
     */
    public int ballWidth;
    public int ballFontSize;
    public int margin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_draw, container, false);
        this.inflater = inflater;
        this.container = container;
        drawTable = rootView.findViewById(R.id.tlDrawResult);
        MyApp app = MyApp.instance;
        int scaleFactor =
                app.adjustForScreenLayout(getResources().getInteger(R.integer.BallScaleFactor_Latest));
        ballWidth = app.getColumnWidth(scaleFactor, true);
        // getDimension returns pixels as a float, which is truncated to int here.
        ballFontSize = (int) getResources().getDimension(R.dimen.BallFontSize);
        margin = (int) getResources().getDimension(R.dimen.AllMargin);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        resetBalls();
    }

    /**
     * Draws a new set and shows it as one row: the six numbers in ascending order, "+", the special.
     */
    public void resetBalls() {
        // ints(1, 39) is an endless stream of values from 1 to 38. distinct drops repeats and
        // limit(6) stops after six different values, so the stream ends. For example, 29, 3, 38,
        // 3, 11, 15, 26 keeps 29, 3, 38, 11, 15, 26, which sorts to 3, 11, 15, 26, 29, 38.
        numbers = random.ints(1, 39).distinct().limit(6).sorted().toArray();
        // nextInt(8) gives 0 to 7, so the special number is 1 to 8.
        special = random.nextInt(8) + 1;
        // If this runs before onCreateView has found the table, the new numbers are kept but
        // nothing is drawn.
        if (drawTable == null) {
            return;
        }
        // Clearing first leaves exactly one row in the table after each reset.
        drawTable.removeAllViews();
        TableRow ballRow = new TableRow(drawTable.getContext());
        TableRow.LayoutParams rowParams = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        rowParams.gravity = Gravity.CENTER_HORIZONTAL;
        ballRow.setLayoutParams(rowParams);
        for (int number : numbers) {
            addBallCell(ballRow, "A", number);
        }
        // With attachToRoot false, the cached container only supplies the layout params and the
        // label is not added to it.
        TextView tvPlus = (TextView) inflater.inflate(R.layout.label_medium, container, false);
        tvPlus.setText("+");
        tvPlus.setGravity(Gravity.CENTER);
        tvPlus.setTextColor(getResources().getColor(R.color.textColor));
        TableRow.LayoutParams plusParams = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
        plusParams.gravity = Gravity.CENTER_VERTICAL;
        tvPlus.setLayoutParams(plusParams);
        ballRow.addView(tvPlus);
        // The special ball goes after the plus sign, giving the order: six A balls, "+", one S
        // ball.
        addBallCell(ballRow, "S", special);
        drawTable.addView(ballRow);
    }

    // Paints the number in white on a copy of the ball picture, as LatestFragment.addBallCell does.
    private void addBallCell(TableRow ballRow, String kind, int number) {
        String num = Integer.toString(number);
        int resId = BallImageLookup.getInstance().getBallResource(kind, num);
        // decodeResource yields an immutable bitmap, so a mutable ARGB_8888 copy is needed for the
        // Canvas to draw on, and each ball gets its own copy.
        Bitmap ballBitmap = BitmapFactory.decodeResource(getResources(), resId)
                .copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
        int w = ballBitmap.getWidth(), h = ballBitmap.getHeight();
        // A negative BallFontSize falls back to half the smaller bitmap side; a 120x100 picture
        // gives 50.
        paint.setTextSize((ballFontSize < 0) ? Math.min(w, h) / 2 : ballFontSize);
        // Subtracting half of descent plus ascent centres the glyphs vertically. Ascent is
        // negative, so with ascent -40 and descent 10 the baseline sits at h/2 + 15.
        new Canvas(ballBitmap).drawText(num, w / 2f, h / 2f - ((paint.descent() + paint.ascent()) / 2), paint);
        ImageView iv = new ImageView(ballRow.getContext());
        iv.setImageDrawable(new BitmapDrawable(getResources(), ballBitmap));
        iv.setAdjustViewBounds(true);
        // Each cell is a square of ballWidth pixels, with margins added above and below only.
        TableRow.LayoutParams params = new TableRow.LayoutParams(ballWidth, ballWidth);
        params.gravity = Gravity.CENTER;
        params.setMargins(0, margin, 0, margin);
        iv.setLayoutParams(params);
        ballRow.addView(iv);
    }
}
