package com.syvitix.makemeslim.activity;

import android.content.Context;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts image files: jpg, jpeg and png
 */
class ImageFileFilter implements FileFilter {

    // The screens hand in themselves; the filter needs nothing of them
    ImageFileFilter(Context context) {
    }

    @Override
    public boolean accept(File file) {
        String name = file.getName().toLowerCase();
        return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"));
    }
}
