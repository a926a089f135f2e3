// Stand-in for Google Mobile Ads' MediaView (no registry here serves that SDK): shows the image of
// the media content it is given.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {

    private final ImageView imageView;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView);
    }

    public void setMediaContent(MediaContent mediaContent) {
        imageView.setImageDrawable(mediaContent == null ? null : mediaContent.getMainImage());
    }
}
