/*
 * Shows a MultipleImageView with the given image URLs when the list has entries and hides it with
 * GONE when it is empty. The list itself must not be null.
 */
package ae.welrivel.cycling.utils;

import ae.welrivel.cycling.widgets.MultipleImageView;

import android.view.View;

import java.util.ArrayList;

public class MultipleImageViewUtils {
    public static void setMultipleImageView(MultipleImageView mImageView, ArrayList<String> listImages) {
        if (listImages.size() > 0) {
            mImageView.setVisibility(View.VISIBLE);
            mImageView.setImage(listImages, mImageView.getContext());
        } else mImageView.setVisibility(View.GONE);
    }


}
