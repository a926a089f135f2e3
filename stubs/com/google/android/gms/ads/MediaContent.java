// Stand-in for Google Mobile Ads' MediaContent (no registry here serves that SDK): an ad's main image.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    Drawable getMainImage();
}
