// Stand-in for TouchImageView: an ImageView shown fit-centre that zooms with two fingers
// (up to 3x) and pans with one finger while zoomed.
package com.ortiz.touchview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class TouchImageView extends ImageView {
    private final Matrix base = new Matrix();
    private final Matrix zoomPan = new Matrix();
    private float zoom = 1f;
    private float lastX;
    private float lastY;
    private OnTouchListener userListener;
    private final ScaleGestureDetector scaler;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The zoom range is fixed at 1 to 3 here, whereas the library lets setMinZoom and
                // setMaxZoom change it.
                float z = Math.max(1f, Math.min(3f, zoom * d.getScaleFactor()));
                zoomPan.postScale(z / zoom, z / zoom, d.getFocusX(), d.getFocusY());
                zoom = z;
                if (z == 1f) {
                    zoomPan.reset();
                }
                update();
                return true;
            }
        });
        reset();
    }

    public float getCurrentZoom() {
        return zoom;
    }

    // The caller's listener sees every event after the gestures have used it.
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        userListener = l;
    }

    @Override
    public void setImageDrawable(Drawable d) {
        super.setImageDrawable(d);
        reset();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only pinch zoom and one-finger panning are handled, whereas the library also zooms on
        // double tap and flings.
        scaler.onTouchEvent(e);
        int i = e.getActionMasked() == MotionEvent.ACTION_POINTER_UP && e.getActionIndex() == 0 ? 1 : 0;
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getPointerCount() == 1
                && !scaler.isInProgress() && zoom > 1f) {
            zoomPan.postTranslate(e.getX() - lastX, e.getY() - lastY);
            update();
        }
        lastX = e.getX(i);
        lastY = e.getY(i);
        if (userListener != null) {
            userListener.onTouch(this, e);
        }
        return true;
    }

    // Fit the image in the centre and drop any zoom.
    private void reset() {
        if (scaler == null) {
            return; // still inside ImageView's constructor
        }
        Drawable d = getDrawable();
        zoom = 1f;
        zoomPan.reset();
        base.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0) {
            base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        update();
    }

    // Keep the zoomed image over the view (centred where it is smaller) and show it.
    private void update() {
        Matrix m = new Matrix(base);
        m.postConcat(zoomPan);
        Drawable d = getDrawable();
        if (d != null) {
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            m.mapRect(r);
            zoomPan.postTranslate(shift(r.left, r.right, getWidth()), shift(r.top, r.bottom, getHeight()));
            m.set(base);
            m.postConcat(zoomPan);
        }
        setImageMatrix(m);
    }

    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            return (size - end - start) / 2;
        }
        return start > 0 ? -start : end < size ? size - end : 0;
    }
}
