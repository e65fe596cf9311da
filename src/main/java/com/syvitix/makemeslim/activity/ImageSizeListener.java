package com.syvitix.makemeslim.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.syvitix.makemeslim.share.SharedCropState;

/**
 * Listener event to measure image size
 */
class ImageSizeListener implements ViewTreeObserver.OnPreDrawListener {
    final SlimActivity activity;
    final int targetWidth;
    /**
     * targetWidth is compared with the measured view width to decide whether the width is
     * recomputed.
     */
    ImageSizeListener(SlimActivity activity, int targetWidth)
    {
        this.activity = activity;
        this.targetWidth = targetWidth;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so it runs once; the layout changes below would otherwise fire it again on
        // the next pre-draw.
        activity.cropperImage.getViewTreeObserver().removeOnPreDrawListener(this);
        activity.imageHeight = activity.cropperImage.getMeasuredHeight();
        activity.imageWidth = activity.cropperImage.getMeasuredWidth();

        // Width follows the drawable's aspect ratio, rounded up: height 800 with a 600x1200
        // drawable gives 800*600/1200 = 400.
        if (targetWidth > activity.imageWidth) {
            float scaledWidth = (float) activity.imageHeight * activity.cropperImage.getDrawable().getIntrinsicWidth() / activity.cropperImage.getDrawable().getIntrinsicHeight();
            activity.imageWidth = (int) Math.ceil(scaledWidth);
        }

        // Done the measuring so can continue
        activity.cropperImage.getLayoutParams().width = activity.imageWidth;
        // editBitmap is scaled to exactly the view size, so thumb margins later serve directly as
        // bitmap pixel columns.
        SharedCropState.editBitmap = Bitmap.createScaledBitmap(SharedCropState.editBitmap, activity.imageWidth, activity.imageHeight, true);
        activity.cropperImage.setImageBitmap(SharedCropState.editBitmap);
        activity.sourceBitmap = SharedCropState.editBitmap;
        // Left offset that centres the bitmap: screen width 1080 and bitmap 400 give 540 - 200 =
        // 340.
        activity.imageLeft = SharedCropState.screenWidth / 2 - activity.sourceBitmap.getWidth() / 2;

        // The bitmap width is the right thumb's upper bound in RightFingerTouchListener.
        activity.rightThumbMaxMargin = activity.sourceBitmap.getWidth();

        // Image and cropper layout get the same size and are both centred, so the thumbs line up
        // with the image.
        RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(activity.imageWidth, activity.imageHeight);
        parms.addRule(RelativeLayout.CENTER_IN_PARENT);
        activity.cropperImage.setLayoutParams(parms);

        RelativeLayout.LayoutParams parms1 = new RelativeLayout.LayoutParams(activity.imageWidth, activity.imageHeight);
        parms1.addRule(RelativeLayout.CENTER_IN_PARENT);
        activity.cropperLayout.setLayoutParams(parms1);


        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.leftThumbLayout.getLayoutParams();
        Log.e("finger_view.getWidth()", "" + activity.fingerView.getWidth());

        // The current leftMargin is taken as the left thumb's only in the same range
        // LeftFingerTouchListener enforces: above 0 and below rightThumbMargin - 30.
        int leftMargin = layoutParams.leftMargin;
        if (leftMargin < SlimActivity.rightThumbMargin - 30 && leftMargin > 0) {
            SlimActivity.leftThumbMargin = leftMargin;
            SlimActivity.cropStartMargin = SlimActivity.leftThumbMargin;
        }
        activity.leftThumbLayout.setLayoutParams(layoutParams);


        FrameLayout.LayoutParams rightLayoutParams = (FrameLayout.LayoutParams) activity.rightThumbLayout.getLayoutParams();

        rightLayoutParams.leftMargin = activity.imageWidth / 2;
        // The drag limits and the band's end follow the thumb's new place, inside any image width
        SlimActivity.rightThumbMargin = SlimActivity.cropEndMargin = rightLayoutParams.leftMargin;
        SlimActivity.rightThumbLimit = SlimActivity.rightThumbMargin + SlimActivity.thumbWidth;
        activity.rightThumbLayout.setLayoutParams(rightLayoutParams);

        // Return true so that the drawing continues
        return true;
    }

}
