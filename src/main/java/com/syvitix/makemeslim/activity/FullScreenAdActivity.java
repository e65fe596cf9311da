/*
 * Displays one cached ad, chosen from GlobalData.fullAdList by GlobalData.fullAdIndex, which must
 * be a valid index before this screen starts. Tapping the image opens the ad's app link; the close
 * button only finishes the screen.
 */
package com.syvitix.makemeslim.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.model.AdModel;
import com.syvitix.makemeslim.share.GlobalData;

/**
 * Shows the cached full-screen app ad at GlobalData.fullAdIndex over the menu
 */
public class FullScreenAdActivity extends Activity implements View.OnClickListener {
    ImageView adImage, closeButton;
    AdModel ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_ad);
        ad = GlobalData.fullAdList.get(GlobalData.fullAdIndex);
        adImage = (ImageView) findViewById(R.id.iv_full_ad);
        closeButton = (ImageView) findViewById(R.id.iv_close_ad);
        // The full image is stored as Base64 text. It is decoded to bytes and then to a bitmap,
        // which is null, leaving the view empty, when the bytes are not an image.
        byte[] image = Base64.decode(ad.getFullImageBase64(), Base64.DEFAULT);
        adImage.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
        ((TextView) findViewById(R.id.tv_ad_name)).setText(ad.getName());
        adImage.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == adImage) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getAppLink())));
        } else if (v == closeButton) {
            finish();
        }
    }
}
