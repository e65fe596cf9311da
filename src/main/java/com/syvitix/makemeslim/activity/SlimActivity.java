/*
 * Hosts the slimming screen for the bitmap left in SharedCropState.croppedBitmap. onCreate binds
 * the top buttons and slider views, sizes the cropped image in restoreCroppedImage, then attaches
 * touch, seek-bar and click listeners, in that order. Each listener class is handed this activity.
 * The thumb margins and limits are public static fields, so the listeners can read and change
 * them, and their values outlive any single instance. Back leaves slider mode if it is on and
 * otherwise asks whether to leave. Saving copies captureLayout into SharedCropState.outputBitmap
 * and hands it to SaveImageTask, with storage permission checked through checkPermissions and
 * onRequestPermissionsResult.
 */
package com.syvitix.makemeslim.activity;

import android.Manifest.permission;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.share.ScreenUtils;
import com.syvitix.makemeslim.share.SharedCropState;
import com.syvitix.makemeslim.view.SingleFingerView;

import java.util.ArrayList;
import java.util.List;

public class SlimActivity extends android.support.v7.app.AppCompatActivity {
    /*
     * Identifier to get permission for storage
     */
    int permissionRequestCode = 23;
    /*
     * Slider thumb width and the margins of the left and right thumbs
     */
    public static int thumbWidth, cropWidth;
    /**
     * Starting values. restoreCroppedImage overwrites leftThumbMargin, cropStartMargin,
     * rightThumbMargin and rightThumbLimit from the current thumb layout params.
     */
    public static int rightThumbMargin = 50;
    public static int rightThumbLimit = 250;
    public static int leftThumbLimit = 0;
    public static int leftThumbMargin = 0;
    public static int cropStartMargin = 150;
    public static int cropEndMargin = 180;
    /**
     * Names of the storage permissions not yet granted. checkPermissions rebuilds it on every
     * call.
     */
    List<String> permissionsNeeded = new ArrayList<String>();
    int sliderWidth;
    int sliderStartX;
    int sliderEndX;
    int pressedThumb = -1;
    Bitmap sourceBitmap, resultBitmap, faceBitmap;
    ViewTreeObserver previewObserver;
    ImageView backButton, saveButton, moreAppButton, leftThumbIcon,
            leftLineIcon, rightLineIcon, rightThumbIcon, cropperImage, editorIcon, originalFace;
    Button slimButton;
    SeekBar progressSeekBar;
    FrameLayout sliderLayout;
    RelativeLayout leftThumbLayout, rightThumbLayout, applyLayout, cropperLayout, captureLayout;
    LinearLayout editorLayout, seekBarLayout;
    /**
     * When inSliderMode is true, back restores the crop-view layout instead of opening the exit
     * dialog.
     */
    boolean inSliderMode, isActivityVisible;
    int rightThumbMaxMargin, imageLeft, dragOffset;
    TextView progressText;
    SingleFingerView fingerView;
    Rect cropRect;
    int imageHeight = 0, imageWidth = 0;

    /*
     * Applying oval mask to the original face detected image
     */
    Bitmap applyOvalMask(Bitmap croppedBitmap) {
        // The output is the same size as the input, with an alpha channel so the area outside the
        // oval can be transparent.
        Bitmap output = Bitmap.createBitmap(croppedBitmap.getWidth(),
                croppedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, croppedBitmap.getWidth(),
                croppedBitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Starts from a fully transparent canvas, so only the oval drawn next gets any alpha.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(android.graphics.Color.RED);
        // The 5-pixel blur softens the oval's edge. The red colour doesn't matter, because only
        // the oval's alpha is used in the next step.
        paint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));
        canvas.drawOval(rectF, paint);

        paint.setMaskFilter(null);
        // SRC_IN keeps the bitmap's pixels only where the oval has alpha and scales them by it.
        // Corners outside the oval end up transparent, and the edge fades out over the blur.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(croppedBitmap, rect, rect, paint);

        return output;
    }

    /*
     * Initializing save, back and more icon buttons and attaching listeners
     */
    private void initTopButtons() {
        saveButton = (ImageView) findViewById(R.id.iv_save);
        moreAppButton = (ImageView) findViewById(R.id.iv_more_app);
        backButton = (ImageView) findViewById(R.id.iv_back);
        // Each click listener receives this activity so it can reach its views and methods.
        backButton.setOnClickListener(new BackClickListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));
        moreAppButton.setOnClickListener(new MoreAppClickListener(this));
    }

    /*
     * Initializing slide bar, edit icons ,apply adn Slim buttons views and Original face view,
     * Crop views
     */
    private void initSliderViews() {
        sliderLayout = (FrameLayout) findViewById(R.id.fl_slider);
        leftThumbLayout = (RelativeLayout) findViewById(R.id.rl_thumb_left);
        rightThumbLayout = (RelativeLayout) findViewById(R.id.rl_thumb_right);
        // rightThumbIcon and rightLineIcon are bound to the _left ids, and leftThumbIcon and
        // leftLineIcon to the _right ids. Code using these fields gets those views.
        rightThumbIcon = (ImageView) findViewById(R.id.iv_thumb_left);
        rightLineIcon = (ImageView) findViewById(R.id.iv_line_left);
        leftThumbIcon = (ImageView) findViewById(R.id.iv_thumb_right);
        leftLineIcon = (ImageView) findViewById(R.id.iv_line_right);
        fingerView = (SingleFingerView) findViewById(R.id.finger_view);
        originalFace = (ImageView) findViewById(R.id.iv_org_face);
        cropperLayout = (RelativeLayout) findViewById(R.id.rl_cropper);
        cropperImage = (ImageView) findViewById(R.id.iv_cropper);
        captureLayout = (RelativeLayout) findViewById(R.id.rl_capture);
        editorLayout = (LinearLayout) findViewById(R.id.ll_editor);
        seekBarLayout = (LinearLayout) findViewById(R.id.ll_Seekbar);
        progressSeekBar = (SeekBar) findViewById(R.id.sb_slim_progress);
        progressText = (TextView) findViewById(R.id.tv_progress);
        applyLayout = (RelativeLayout) findViewById(R.id.rl_apply);
        slimButton = (Button) findViewById(R.id.btn_slim);

    }

    /*
     * Restore the cropped image to Slim view
     */

    private void restoreCroppedImage() {
        // The cast needs the thumbs to have FrameLayout params, meaning they sit directly inside a
        // FrameLayout. Their layout margins become the starting static values.
        leftThumbMargin = ((FrameLayout.LayoutParams) leftThumbLayout.getLayoutParams()).leftMargin;
        cropStartMargin = leftThumbMargin;
        rightThumbMargin = ((FrameLayout.LayoutParams) rightThumbLayout.getLayoutParams()).leftMargin;
        // For example, a right margin of 50 with thumbWidth 40 gives a limit of 90.
        rightThumbLimit = rightThumbMargin + thumbWidth;

        Log.e("CROPPED_IMAGE", "" + SharedCropState.croppedBitmap);
        // With no cropped bitmap, nothing is shown in the cropper and no pre-draw sizing is
        // scheduled.
        if (SharedCropState.croppedBitmap != null) {
            // Save stays hidden while the crop view is showing. onBackPressed sets the same pair
            // when it leaves slider mode.
            saveButton.setVisibility(View.GONE);
            moreAppButton.setVisibility(View.VISIBLE);
            cropperImage.setImageBitmap(SharedCropState.croppedBitmap);
            // Scales the image to screen width while keeping its aspect ratio, rounding up. For
            // example, width 1080 and an 800x600 image give ceil(1080 * 600 / 800) = 810.
            final int newWidth = SharedCropState.screenWidth, newHeight = (int) Math.ceil((float) newWidth
                    * (float) cropperImage.getDrawable().getIntrinsicHeight()
                    / (float) cropperImage.getDrawable().getIntrinsicWidth());
            // Sets the height before the next layout pass. The pre-draw listener gets the same
            // height to finish sizing once the view is measured.
            cropperImage.getLayoutParams().height = newHeight;
            previewObserver = cropperImage.getViewTreeObserver();
            previewObserver.addOnPreDrawListener(new ImageSizeListener(this, newHeight));
        }
    }

    /*
     * Attach listeners to Slider left thumb, right thumb, seekbar and slim button
     */
    private void setupListeners() {
        // Each thumb gets its own touch listener, and every listener is handed this activity.
        leftThumbLayout.setOnTouchListener(new LeftFingerTouchListener(this));
        rightThumbLayout.setOnTouchListener(new RightFingerTouchListener(this));
        progressSeekBar.setOnSeekBarChangeListener(new SeekBarSliceListener(this));
        slimButton.setOnClickListener(new CropApplyListener(this));
    }

    /*
     * Save slimmed image
     */
    final void saveImage() {
        // The drawing cache holds a rendered snapshot of captureLayout only while caching is
        // enabled.
        captureLayout.setDrawingCacheEnabled(true);
        // createBitmap copies the cache, so the image survives when the cache is turned off on the
        // next line.
        SharedCropState.outputBitmap = Bitmap.createBitmap(captureLayout.getDrawingCache());
        captureLayout.setDrawingCacheEnabled(false);
        // The task starts only after outputBitmap is set, since that field carries the captured
        // image.
        new SaveImageTask(this).execute();
    }

    /*
     * Permissions checking while saving image to storage
     */
    final boolean checkPermissions() {
        // Clearing first means the list reflects only the current permission state.
        permissionsNeeded.clear();
        int result, result1;
        result = android.support.v4.content.ContextCompat.checkSelfPermission(SlimActivity.this,
                permission.WRITE_EXTERNAL_STORAGE);
        result1 = android.support.v4.content.ContextCompat.checkSelfPermission(SlimActivity.this, permission.READ_EXTERNAL_STORAGE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(permission.WRITE_EXTERNAL_STORAGE);
        }
        if (result1 != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(permission.READ_EXTERNAL_STORAGE);
        }
        Log.e("TAG", "listPermissionsNeeded===>" + permissionsNeeded);
        // Returns true only when both write and read storage are granted. If not, the list names
        // the missing ones.
        return permissionsNeeded.isEmpty();
    }

    @Override
    public void onBackPressed() {
        if (inSliderMode) {
            // Puts the seek bar back to 0 and restores the crop-view layout without leaving the
            // screen.
            inSliderMode = false;
            progressSeekBar.setProgress(0);
            saveButton.setVisibility(View.GONE);
            moreAppButton.setVisibility(View.VISIBLE);
            applyLayout.setVisibility(View.VISIBLE);
            cropperLayout.setVisibility(View.VISIBLE);
            sliderLayout.setVisibility(View.VISIBLE);
            cropperImage.setVisibility(View.VISIBLE);
            seekBarLayout.setVisibility(View.GONE);
            editorLayout.setVisibility(View.GONE);
            originalFace.setVisibility(View.GONE);
        } else {
            // A new exit dialog is built on each back press outside slider mode.
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_exit);
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ScreenUtils.getScreenWidth() - 50,
                    LayoutParams.WRAP_CONTENT);
            final TextView dialogTitle = (TextView) dialog
                    .findViewById(R.id.dlg_title);
            final TextView dialogMessage = (TextView) dialog
                    .findViewById(R.id.dlg_message);
            final TextView rate = (TextView) dialog
                    .findViewById(R.id.tv_rate);
            final TextView yes = (TextView) dialog
                    .findViewById(R.id.tv_yes);
            final TextView no = (TextView) dialog
                    .findViewById(R.id.tv_no);
            dialogTitle.setText("Confirm");
            dialogMessage.setText("Are you sure to leave this page?");
            // Every dialog listener receives the dialog so it can dismiss it.
            no.setOnClickListener(new DialogDismissListener(this, dialog));
            yes.setOnClickListener(new DialogCloseListener(this, dialog));
            rate.setOnClickListener(new RateClickListener(this, dialog));

            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            // This call replaces the earlier width of screen width minus 50 with 90% of screen
            // width. For example, 1080 gives 972.
            window.setLayout((int) (ScreenUtils.getScreenWidth() * 0.9),
                    LayoutParams.WRAP_CONTENT);
            if (dialog != null) {
                // Shows the dialog only if it isn't already showing.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slim);
        // Top buttons and slider views must be bound before restoreCroppedImage, which toggles the
        // buttons and reads the thumb layout params.
        initTopButtons();
        initSliderViews();
        restoreCroppedImage();
        setupListeners();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityVisible = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        Log.e("onRequestPermissionsResult", "onRequestPermissionsResult");

        if (requestCode == permissionRequestCode) {
            // Only the first entry in grantResults is checked, and saving proceeds only if it was
            // granted.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImage();
            } else {
                // If permission is denied, the user gets a long toast and no image is saved.
                Toast.makeText(this,
                        getString(R.string.deny_permission),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("TAG", "onresumeonresume");
        isActivityVisible = true;

        // Same interstitial check as the photo list: asks for a load only when none is loaded yet.
        if (!MainApplication.getInstance().isInterstitialLoaded()) {
            MainApplication.getInstance().loadInterstitial();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared here and in onDestroy, so the flag is true only between onResume and onStop.
        isActivityVisible = false;
    }
}
