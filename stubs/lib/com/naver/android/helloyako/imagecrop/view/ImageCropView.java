/*
 * Stand-in for com.naver.android.helloyako.imagecrop.view.ImageCropView (helloyako ImageCropView,
 * not served in this build): an image view that shows an image file behind a crop frame of a given
 * aspect ratio, centred in the view. The image can be dragged and pinch-zoomed, and
 * getCroppedImage() returns the part of the bitmap inside the frame.
 */
package com.naver.android.helloyako.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.naver.android.helloyako.imagecrop.model.ViewState;

public class ImageCropView extends ImageView {

    private Bitmap mBitmap;
    private int mAspectRatioWidth = 1;
    private int mAspectRatioHeight = 1;
    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private float mLastX;
    private float mLastY;

    public ImageCropView(Context context) {
        this(context, null);
    }

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    public void setImageFilePath(String imageFilePath) {
        mBitmap = BitmapFactory.decodeFile(imageFilePath);
        setImageBitmap(mBitmap);
        resetDisplay();
    }

    /** Loads the file like setImageFilePath; used for the off-screen view that does the cropping. */
    public void setImageForCrop(String imageFilePath) {
        setImageFilePath(imageFilePath);
    }

    public void setAspectRatio(int aspectRatioWidth, int aspectRatioHeight) {
        mAspectRatioWidth = aspectRatioWidth;
        mAspectRatioHeight = aspectRatioHeight;
        resetDisplay();
    }

    /** Scales the image to cover the crop frame and centres it there. */
    public void resetDisplay() {
        mMatrix.reset();
        RectF frame = getCropFrame();
        if (mBitmap != null && frame.width() > 0) {
            float scale = Math.max(frame.width() / mBitmap.getWidth(), frame.height() / mBitmap.getHeight());
            mMatrix.postScale(scale, scale);
            mMatrix.postTranslate(frame.centerX() - mBitmap.getWidth() * scale / 2, frame.centerY() - mBitmap.getHeight() * scale / 2);
        }
        setImageMatrix(mMatrix);
    }

    public ViewState saveState() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        return new ViewState(values);
    }

    public void restoreState(ViewState state) {
        mMatrix.setValues(state.getMatrixValues());
        setImageMatrix(mMatrix);
    }

    /** The bitmap pixels under the crop frame; the whole bitmap's centre part before layout. */
    public Bitmap getCroppedImage() {
        RectF area = getCropFrame();
        Matrix inverse = new Matrix();
        if (area.width() > 0 && mMatrix.invert(inverse)) {
            inverse.mapRect(area);
        } else {
            float scale = Math.min((float) mBitmap.getWidth() / mAspectRatioWidth, (float) mBitmap.getHeight() / mAspectRatioHeight);
            float w = mAspectRatioWidth * scale, h = mAspectRatioHeight * scale;
            area.set((mBitmap.getWidth() - w) / 2, (mBitmap.getHeight() - h) / 2, (mBitmap.getWidth() + w) / 2, (mBitmap.getHeight() + h) / 2);
        }
        int x = Math.max(0, Math.round(area.left));
        int y = Math.max(0, Math.round(area.top));
        int w = Math.min(mBitmap.getWidth() - x, Math.round(area.width()));
        int h = Math.min(mBitmap.getHeight() - y, Math.round(area.height()));
        return Bitmap.createBitmap(mBitmap, x, y, Math.max(1, w), Math.max(1, h));
    }

    /** The largest rectangle of the aspect ratio that fits the view, centred. */
    private RectF getCropFrame() {
        float scale = Math.min((float) getWidth() / mAspectRatioWidth, (float) getHeight() / mAspectRatioHeight);
        float w = mAspectRatioWidth * scale, h = mAspectRatioHeight * scale;
        return new RectF((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetDisplay();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !mScaleDetector.isInProgress()) {
            mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
            setImageMatrix(mMatrix);
        }
        mLastX = event.getX();
        mLastY = event.getY();
        return true;
    }
}
