// Stand-in for the gif view library: shows the resource's image.
package com.medialablk.easygifview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class EasyGifView extends ImageView {
    public EasyGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifFromResource(int resource) {
        // Only a still image is shown and no animation plays, unlike the library.
        setImageResource(resource);
    }
}
