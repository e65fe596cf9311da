package com.syvitix.makemeslim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The slim editor's finger area over the image
 */
public class SingleFingerView extends View {

    public SingleFingerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
