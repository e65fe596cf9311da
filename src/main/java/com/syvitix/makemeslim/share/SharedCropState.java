package com.syvitix.makemeslim.share;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * What passes from picking to cropping to slimming to saving.
 */
public class SharedCropState {
    public static Uri selectedImageUri;
    public static boolean isPickingImage;
    public static Bitmap croppedBitmap, editBitmap, outputBitmap;
    public static int screenWidth, screenHeight;
    public static int selectedPosition;
    // Folder the slimmed images are saved in; My Photos and the full-screen viewer read it
    public static String imageFolderPath = new File(Environment.getExternalStorageDirectory(), "MakeMeSlim").getPath();
}
