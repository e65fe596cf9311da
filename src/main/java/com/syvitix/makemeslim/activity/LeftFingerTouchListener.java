/*
 * Drags the left band thumb horizontally and keeps its position in the shared crop state. On touch
 * down it records the offset between the finger and the thumb's left margin. On each move it turns
 * the finger's raw x back into a margin and applies it only while the thumb stays clear of the
 * right thumb. An accepted margin becomes both leftThumbMargin and cropStartMargin, which
 * CropApplyListener uses as the band's start.
 */
package com.syvitix.makemeslim.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.syvitix.makemeslim.share.SharedCropState;

/**
 * Listener event to handle left thumb movement
 */
class LeftFingerTouchListener implements View.OnTouchListener {
    final SlimActivity activity;

    LeftFingerTouchListener(SlimActivity activity)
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
                // The offset lets the thumb keep its grab point: a finger at raw x 250 on a thumb
                // with margin 200 stores 50.
                activity.sliderStartX = X - lParams.leftMargin;
                activity.sliderEndX = Y - lParams.topMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                int testMargin = X - activity.sliderStartX;
                // The margin must be above 0 and more than 30 pixels left of rightThumbMargin. The
                // finger must also stay left of the right thumb's x, by 15 pixels on portrait
                // bitmaps and 30 otherwise.
                if (testMargin < SlimActivity.rightThumbMargin - 30 && testMargin > 0) {
                    if (SharedCropState.editBitmap.getHeight() > SharedCropState.editBitmap.getWidth()) {
                        if ((activity.rightThumbLayout.getX() - 15) > X) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                            SlimActivity.leftThumbMargin = testMargin;
                            layoutParams.leftMargin = testMargin;
                            SlimActivity.cropStartMargin = SlimActivity.leftThumbMargin;
                            view.setLayoutParams(layoutParams);
                        }
                    } else {
                        if ((activity.rightThumbLayout.getX() - 30) > X) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                            SlimActivity.leftThumbMargin = testMargin;
                            layoutParams.leftMargin = testMargin;
                            SlimActivity.cropStartMargin = SlimActivity.leftThumbMargin;
                            view.setLayoutParams(layoutParams);
                        }
                    }
                }

                break;
        }
        return true;
    }
}
