/*
 * Turns the cropper screen into the slimming editor. It snapshots the cropper view as the bitmap
 * to edit and splits it into three full-height slices at the band's start and end, then shows them
 * side by side. The middle slice is kept as the face bitmap that SeekBarSliceListener later
 * narrows. It also cuts a region out of the snapshot at the thumb-derived position and size and
 * shows it oval-masked over the editor. Any failure while building these shows a toast and goes
 * back.
 */
package com.syvitix.makemeslim.activity;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.share.SharedCropState;

/**
 * Listener event to apply the crop
 */
class CropApplyListener implements View.OnClickListener {
    final SlimActivity activity;

    CropApplyListener(SlimActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The drawing cache is enabled only while the view is read into a bitmap, then disabled
        // again.
        activity.cropperImage.setDrawingCacheEnabled(true);
        SharedCropState.editBitmap = Bitmap.createBitmap(activity.cropperImage.getDrawingCache());
        activity.cropperImage.setDrawingCacheEnabled(false);
        activity.inSliderMode = true;
        activity.sourceBitmap = SharedCropState.editBitmap;
        try {

            activity.saveButton.setVisibility(View.VISIBLE);
            activity.moreAppButton.setVisibility(View.GONE);
            activity.applyLayout.setVisibility(View.GONE);
            activity.sliderLayout.setVisibility(View.GONE);
            activity.cropperLayout.setVisibility(View.GONE);
            activity.editorLayout.setVisibility(View.VISIBLE);
            activity.seekBarLayout.setVisibility(View.VISIBLE);

            int bandStart = SlimActivity.cropStartMargin;
            int bandEnd = SlimActivity.cropEndMargin;

            // Both band edges are raised to at least 1 so the left slice is at least one pixel
            // wide; createBitmap throws on a width of zero.
            if (bandStart < 1) {
                bandStart = 1;
            }
            if (bandEnd < 1) {
                bandEnd = 1;
            }
            // Example: on a 600-pixel-wide bitmap with bandStart 200 and bandEnd 400, the slices
            // cover x 0–199, 200–399 and 400–599. If bandEnd is not above bandStart, or lies past
            // the width, createBitmap throws and the catch shows the boundary toast.
            Bitmap leftSlice = Bitmap.createBitmap(activity.sourceBitmap, 0, 0, bandStart, activity.sourceBitmap.getHeight());
            activity.faceBitmap = Bitmap.createBitmap(activity.sourceBitmap, bandStart, 0, (bandEnd - bandStart), activity.sourceBitmap.getHeight());
            // cropRect covers the whole face slice; SeekBarSliceListener uses it as the source
            // rectangle when it redraws the slice narrower.
            activity.cropRect = new Rect(0, 0,  activity.faceBitmap.getWidth(),  activity.faceBitmap.getHeight());

            Bitmap rightSlice = Bitmap.createBitmap(activity.sourceBitmap, bandEnd, 0, (activity.sourceBitmap.getWidth() - bandEnd), activity.sourceBitmap.getHeight());
            ImageView lImage = (ImageView) activity.findViewById(R.id.iv_left);
            activity.editorIcon = (ImageView) activity.findViewById(R.id.iv_center);
            ImageView rImage = (ImageView) activity.findViewById(R.id.iv_right);

            lImage.setImageBitmap(leftSlice);
            activity.editorIcon.setImageBitmap(activity.faceBitmap);
            rImage.setImageBitmap(rightSlice);

            // Each shared value is floored at 1. rightThumbMargin and leftThumbLimit then serve as
            // the x and y of the region cut below, and thumbWidth and cropWidth as its width and
            // height.
            SlimActivity.rightThumbMargin = (SlimActivity.rightThumbMargin < 1) ? 1 : SlimActivity.rightThumbMargin;
            SlimActivity.rightThumbLimit = (SlimActivity.rightThumbLimit < 1) ? 1 : SlimActivity.rightThumbLimit;
            SlimActivity.leftThumbLimit = (SlimActivity.leftThumbLimit < 1) ? 1 : SlimActivity.leftThumbLimit;
            SlimActivity.thumbWidth = (SlimActivity.thumbWidth < 1) ? 1 : SlimActivity.thumbWidth;
            SlimActivity.cropWidth = (SlimActivity.cropWidth < 1) ? 1 : SlimActivity.cropWidth;

            activity.resultBitmap = Bitmap.createBitmap(SharedCropState.editBitmap, SlimActivity.rightThumbMargin, SlimActivity.leftThumbLimit, SlimActivity.thumbWidth, SlimActivity.cropWidth);
            activity.originalFace.setVisibility(View.VISIBLE);
            // originalFace gets the same size and offsets as the region it shows, so its box lines
            // up with where the region was cut.
            FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(SlimActivity.thumbWidth, SlimActivity.cropWidth);
            imageLayoutParams.topMargin = SlimActivity.leftThumbLimit;
            imageLayoutParams.leftMargin = SlimActivity.rightThumbMargin;
            activity.originalFace.setLayoutParams(imageLayoutParams);

            activity.originalFace.setImageBitmap(activity.applyOvalMask(activity.resultBitmap));
        } catch (Exception e) {
            Toast.makeText(activity, "Please, Correct the Boundry and try again",
                    Toast.LENGTH_SHORT).show();
            activity.onBackPressed();
        }
    }
}
