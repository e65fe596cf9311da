/*
 * Narrows the middle face slice as the seek bar moves and keeps the oval face overlay aligned with
 * it. Each change shows the progress, draws the face bitmap squeezed into a narrower bitmap and
 * swaps that into the editor's center image. It then shifts the overlay left by half the removed
 * width.
 */
package com.syvitix.makemeslim.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/**
 * Listener event for seek bar to adjust slice width
 */
class SeekBarSliceListener implements SeekBar.OnSeekBarChangeListener  {
    final SlimActivity activity;

    SeekBarSliceListener(SlimActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        try {
            activity.progressText.setText("" + progress);
            // Integer division applies here: progress 10 gives a sliderWidth of 2. A 200-pixel
            // face slice is then redrawn 198 wide, deltaX becomes 1, and the overlay sits 1 pixel
            // left of rightThumbMargin.
            activity.sliderWidth = progress / 4;
            RectF rectf = new RectF(0, 0, (float) activity.faceBitmap.getWidth() - activity.sliderWidth, (float)activity.faceBitmap.getHeight());
            Bitmap destBitmap = Bitmap.createBitmap((int) rectf.right, (int) rectf.bottom, Bitmap.Config.ARGB_8888);
            new Canvas(destBitmap).drawBitmap(activity.faceBitmap, activity.cropRect, rectf, null);
            activity.editorIcon.setImageBitmap(destBitmap);

            int deltaX = (activity.faceBitmap.getWidth() - destBitmap.getWidth()) / 2;
            int originalMarginLeft = SlimActivity.rightThumbMargin - deltaX;
            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(SlimActivity.thumbWidth, SlimActivity.cropWidth);
            layoutParams1.topMargin = SlimActivity.leftThumbLimit;
            layoutParams1.leftMargin = originalMarginLeft;
            activity.originalFace.setLayoutParams(layoutParams1);

            layoutParams1.leftMargin = originalMarginLeft;
            layoutParams1.rightMargin = activity.dragOffset;
            activity.pressedThumb = progress;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }

}
