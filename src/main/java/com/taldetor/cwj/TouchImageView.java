/*
 * Image view that zooms its picture by pinch: every touch goes to a ScaleGestureDetector, whose
 * onScale callback multiplies one stored matrix around the finger midpoint and applies it to the
 * image.
 */
package com.taldetor.cwj;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Jersey image that zooms in and out with a two-finger pinch.
 */
public class TouchImageView extends ImageView {

	private ScaleGestureDetector detector;
	private Matrix matrix = new Matrix();

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector d) {
				// start from the fitted image, then scale around the fingers
				if (getScaleType() != ScaleType.MATRIX) {
					// Copying the current image matrix first keeps the fitted scale and offset, so
					// the first pinch continues from what is on screen.
					matrix.set(getImageMatrix());
					setScaleType(ScaleType.MATRIX);
				}
				matrix.postScale(d.getScaleFactor(), d.getScaleFactor(), d.getFocusX(), d.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
		// Always true, so the view keeps getting the rest of each gesture.
		return true;
	}
}
