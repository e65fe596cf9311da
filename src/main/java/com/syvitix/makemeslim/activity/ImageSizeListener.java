package com.syvitix.makemeslim.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
        // lastLeftX holds the measured height and lastRightX the width; below they are used as
        // (width lastRightX, height lastLeftX).
        activity.lastLeftX = activity.cropperImage.getMeasuredHeight();
        activity.lastRightX = activity.cropperImage.getMeasuredWidth();

        // Width follows the drawable's aspect ratio, rounded up: height 800 with a 600x1200
        // drawable gives 800*600/1200 = 400.
        if (targetWidth > activity.lastRightX) {
            Float intermediateValue = (float) activity.lastLeftX * activity.cropperImage.getDrawable().getIntrinsicWidth() / activity.cropperImage.getDrawable().getIntrinsicHeight();
            activity.lastRightX = (int) Math.ceil(intermediateValue);
        }

        // Done the measuring so can continue
        activity.cropperImage.getLayoutParams().width = activity.lastRightX;
        // editBitmap is scaled to exactly the view size, so thumb margins later serve directly as
        // bitmap pixel columns.
        SharedCropState.editBitmap = Bitmap.createScaledBitmap(SharedCropState.editBitmap, activity.lastRightX, activity.lastLeftX, true);
        activity.cropperImage.setImageBitmap(SharedCropState.editBitmap);
        activity.sourceBitmap = SharedCropState.editBitmap;
        // Left offset that centres the bitmap: screen width 1080 and bitmap 400 give 540 - 200 =
        // 340.
        activity.touchStartY = (int) ((SharedCropState.screenWidth / 2) - activity.sourceBitmap.getWidth() / 2);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // Nothing is decoded with these options, so outWidth is 0 and touchStartX equals the
        // bitmap width. RightFingerTouchListener uses it as the right thumb's upper bound.
        activity.touchStartX = activity.sourceBitmap.getWidth() - (options.outWidth / 2);

        // Image and cropper layout get the same size and are both centred, so the thumbs line up
        // with the image.
        RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(activity.lastRightX, activity.lastLeftX);
        parms.addRule(RelativeLayout.CENTER_IN_PARENT);
        activity.cropperImage.setLayoutParams(parms);

        RelativeLayout.LayoutParams parms1 = new RelativeLayout.LayoutParams(activity.lastRightX, activity.lastLeftX);
        parms1.addRule(RelativeLayout.CENTER_IN_PARENT);
        activity.cropperLayout.setLayoutParams(parms1);


        FrameLayout.LayoutParams leftLayoutParams = (FrameLayout.LayoutParams) activity.leftThumbLayout.getLayoutParams();
        int fingerViewLeft = activity.fingerView.getLeft();
        int fingerViewRight = activity.fingerView.getRight();

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.leftThumbLayout.getLayoutParams();
        Log.e("finger_view.getWidth()", "" + activity.fingerView.getWidth());

        // Works out to the current leftMargin. It is accepted only in the same range
        // LeftFingerTouchListener enforces: above 0 and below rightThumbMargin - 30.
        int tests = activity.leftThumbLayout.getLeft() - (activity.leftThumbLayout.getLeft() - layoutParams.leftMargin);
        if (tests < SlimActivity.rightThumbMargin - 30 && tests > 0) {
            SlimActivity.leftThumbMargin = tests;
            layoutParams.leftMargin = tests;
            SlimActivity.cropStartMargin = SlimActivity.leftThumbMargin;
        }
        activity.leftThumbLayout.setLayoutParams(layoutParams);


        FrameLayout.LayoutParams rightLayoutParams = (FrameLayout.LayoutParams) activity.rightThumbLayout.getLayoutParams();

        rightLayoutParams.leftMargin = (int) (activity.lastRightX / 2);
        // The drag limits and the band's end follow the thumb's new place, inside any image width
        SlimActivity.rightThumbMargin = SlimActivity.cropEndMargin = rightLayoutParams.leftMargin;
        SlimActivity.rightThumbLimit = SlimActivity.rightThumbMargin + SlimActivity.thumbWidth;
        activity.rightThumbLayout.setLayoutParams(rightLayoutParams);

        // Return true so that the drawing continues
        return true;
    }

}
