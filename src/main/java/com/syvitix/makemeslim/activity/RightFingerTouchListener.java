/*
 * Drags the right band thumb horizontally and stores its position as cropEndMargin, the band's end
 * used by CropApplyListener. Touch down records the finger's offset from the thumb margin. Each
 * move converts the raw x back into a margin and clamps it inside the cropper image. The margin is
 * applied only within the drag limits and while the finger stays right of the left thumb.
 */
package com.syvitix.makemeslim.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Listener event to handle right thumb movement
 */
class RightFingerTouchListener implements View.OnTouchListener {
    final SlimActivity activity;

    RightFingerTouchListener(SlimActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
                FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                activity.sliderStartX = X - lParams.leftMargin;
                activity.sliderEndX = Y - lParams.topMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                FrameLayout.LayoutParams leftLayoutParams = (FrameLayout.LayoutParams) activity.leftThumbLayout.getLayoutParams();
                int testMargin = X - activity.sliderStartX;
                int width = activity.rightThumbLayout.getWidth() + 6;
                // The clamp keeps the thumb plus 6 pixels inside the image. With a 500-pixel image
                // and a 40-pixel thumb, margins above 454 become 454.
                if (testMargin > activity.cropperImage.getWidth() - width) {
                    testMargin = activity.cropperImage.getWidth() - width;
                }
                // Accepted only strictly between rightThumbLimit - 20 and rightThumbMaxMargin.
                if (testMargin > SlimActivity.rightThumbLimit - 20 && testMargin < activity.rightThumbMaxMargin) {
                    // The finger must be more than 20 pixels right of the left thumb's right edge.
                    if ((leftLayoutParams.leftMargin + activity.leftThumbLayout.getWidth() + 20) < X) {

                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                        SlimActivity.cropEndMargin = testMargin;
                        layoutParams.leftMargin = testMargin;
                        layoutParams.rightMargin = -250;
                        view.setLayoutParams(layoutParams);
                    }
                }
                break;
        }
        return true;
    }
}
