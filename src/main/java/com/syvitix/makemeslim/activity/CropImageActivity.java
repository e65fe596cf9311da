/*
 * Loads the image picked elsewhere, scaled to fit the screen width and seventy percent of its
 * height, and shows it under a crop frame sized to the image. On Done it cuts the framed region
 * out in bitmap pixels and hands the result to the editor through SharedCropState.
 * SharedCropState.selectedImageUri must be set before this screen starts. When decoding fails,
 * bitmap stays null and Done does nothing.
 */
package com.syvitix.makemeslim.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.share.SharedCropState;
import com.syvitix.makemeslim.view.CropFrameView;

import java.io.InputStream;

/**
 * Shows SharedCropState.selectedImageUri under a crop frame. Done crops the image to the frame and
 * opens the slim editor with it.
 */
public class CropImageActivity extends Activity implements View.OnClickListener {
    Bitmap bitmap;
    View backButton, doneButton, cropArea;
    CropFrameView cropFrame;

    /*
     * Decodes the picked image scaled to fit the screen; null when it can't be decoded
     */
    private Bitmap loadScaledImage() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int maxWidth = metrics.widthPixels, maxHeight = (int) (metrics.heightPixels * 0.7);
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so no pixels are allocated. An outWidth or
            // outHeight of zero or less means the stream is not a decodable image.
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(SharedCropState.selectedImageUri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Doubles the sample size while halving again would still leave both sides at or above
            // the bound. For 4000x3000 on a 1080x1920 screen the bound is 1080x1344: 2000>=1080
            // and 1500>=1344 give a size of 2, then 1000<1080 stops, so 2000x1500 is decoded.
            while (options.outWidth / (options.inSampleSize * 2) >= maxWidth && options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
                options.inSampleSize *= 2;
            }
            in = getContentResolver().openInputStream(SharedCropState.selectedImageUri);
            // Decodes from a reopened stream because the bounds pass consumed the first one.
            Bitmap decoded = BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (decoded == null) {
                return null;
            }
            // The smaller ratio keeps the whole image inside the bound: for 2000x1500 it is
            // min(0.54, 0.896)=0.54, giving 1080x810. Images smaller than the bound are scaled up,
            // and Math.max keeps each side at least one pixel.
            float scale = Math.min((float) maxWidth / decoded.getWidth(), (float) maxHeight / decoded.getHeight());
            return Bitmap.createScaledBitmap(decoded, Math.max(1, Math.round(decoded.getWidth() * scale)),
                    Math.max(1, Math.round(decoded.getHeight() * scale)), true);
        } catch (Exception e) {
            Log.e("TAG", "can't decode " + SharedCropState.selectedImageUri, e);
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        backButton = findViewById(R.id.iv_crop_back);
        doneButton = findViewById(R.id.btn_crop_done);
        cropArea = findViewById(R.id.fl_crop);
        cropFrame = (CropFrameView) findViewById(R.id.crop_frame);
        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        bitmap = loadScaledImage();
        if (bitmap == null) {
            new DialogHolder(this).show();
            return;
        }
        ((ImageView) findViewById(R.id.iv_crop_image)).setImageBitmap(bitmap);
        // The frame covers exactly the shown image
        cropArea.getLayoutParams().width = bitmap.getWidth();
        cropArea.getLayoutParams().height = bitmap.getHeight();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            onBackPressed();
        } else if (v == doneButton && bitmap != null) {
            Rect rect = cropFrame.getCropRect();
            // Converts crop-frame coordinates to bitmap pixels; the ratio is 1 when the frame is
            // as wide as the bitmap. The scaled rectangle must lie inside the bitmap, or
            // createBitmap throws.
            float scale = (float) bitmap.getWidth() / cropFrame.getWidth();
            Bitmap cropped = Bitmap.createBitmap(bitmap, Math.round(rect.left * scale), Math.round(rect.top * scale),
                    Math.round(rect.width() * scale), Math.round(rect.height() * scale));
            // Both fields refer to the same cropped bitmap object at this point.
            SharedCropState.croppedBitmap = cropped;
            SharedCropState.editBitmap = cropped;
            startActivity(new Intent(this, SlimActivity.class));
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }
}
