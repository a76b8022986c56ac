/*
 * Stand-in for com.naver.android.helloyako.imagecrop.model.ViewState (helloyako ImageCropView, not
 * served in this build): the pan and zoom of an ImageCropView, as the nine values of its image
 * matrix, so it survives a Gson round trip.
 */
package com.naver.android.helloyako.imagecrop.model;

public class ViewState {

    private final float[] matrixValues;

    public ViewState(float[] matrixValues) {
        this.matrixValues = matrixValues;
    }

    public float[] getMatrixValues() {
        return matrixValues;
    }
}
