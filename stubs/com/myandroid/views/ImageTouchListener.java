/*
 * Replacement for a touch listener that no registry serves: one finger moves an ImageView's image,
 * two fingers zoom it, through the view's image matrix.
 */
package com.myandroid.views;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ImageTouchListener implements View.OnTouchListener {
    private static final int NONE = 0, DRAG = 1, ZOOM = 2;
    private final Matrix matrix = new Matrix();
    private final Matrix saved = new Matrix();
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    private float startDistance;
    private int mode = NONE;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keep the image where its scale type drew it before the matrix takes over.
                matrix.set(view.getImageMatrix());
                view.setScaleType(ImageView.ScaleType.MATRIX);
                saved.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                if (startDistance > 10f) {
                    saved.set(matrix);
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(saved);
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == ZOOM && event.getPointerCount() > 1) {
                    float scale = distance(event) / startDistance;
                    matrix.set(saved);
                    matrix.postScale(scale, scale, mid.x, mid.y);
                }
                view.setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
