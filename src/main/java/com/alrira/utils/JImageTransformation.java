/*
 * A Picasso transformation that scales each image to 256 pixels wide, keeps its aspect ratio and
 * caches the result under a fixed key.
 */
package com.alrira.utils;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class JImageTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap orginalBitmap) {

        int destinationWidth = 256;
        // The height follows the ratio: 1024x768 gives 0.75, so the result is 256x192; the int
        // cast truncates any fraction.
        double ratio = (double) orginalBitmap.getHeight()
                / orginalBitmap.getWidth();

        int destinationHeight = (int) (destinationWidth * ratio);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(orginalBitmap, destinationWidth, destinationHeight, true);

        // Picasso expects the input to be recycled when a different bitmap is returned; the same
        // instance comes back when no scaling was needed.
        if (scaledBitmap != orginalBitmap)
            orginalBitmap.recycle();

        return scaledBitmap;
    }

    @Override
    public String key() {
        // Picasso builds its cache key from this string, so any change to the scaling must also
        // change it.
        return "cropPosterTransformation256";
    }

}
