/*
 * Provides a test screen for image filters. The user picks one image through Matisse; it is
 * decoded into sourceBitmap and shown in the large view, and the filter buttons render a result
 * into the thumbnail view. Mode buttons set filterStrength from modeValues, which the posterize
 * and mosaic filters take as their second argument. The latest output is kept in filteredBitmap,
 * so the outline button can stack posterize on the previous result, while every other filter
 * starts from the original.
 */
package com.gallaza.gallery.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.image.ImageFilters;
import app.util.BitmapUtils;

import com.gallaza.service.R;
import com.gallaza.service.activities.MBaseActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.List;

public class MPixelEditDemoActivity extends MBaseActivity {

    public ImageView reviewImage;
    public ImageView thumbnailImage;
    public TextView chooseButton;

    public Bitmap sourceBitmap;
    public Bitmap filteredBitmap;

    /**
     * Parallel to modeValues by index: btn_mod0 gives 2 and btn_mod3 gives 8.
     */
    public int[] modeButtonIds = new int[]{
            R.id.btn_mod0, R.id.btn_mod1, R.id.btn_mod2, R.id.btn_mod3, R.id.btn_mod4
    };

    public int[] filterButtonIds = new int[]{
            R.id.btn_filter_cartoon,
            R.id.btn_filter_remove_bg,
            R.id.btn_filter_outline,
            R.id.btn_filter_pixel,
            R.id.btn_filter_black_and_white,
            R.id.btn_filter_virtual
    };

    public int[] modeValues = new int[]{
            2, 4, 6, 8, 16
    };

    /**
     * Strength used until a mode button is tapped; only posterize and mosaic read it.
     */
    public int filterStrength = 2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_pixel_editor_demo);
        reviewImage = findViewById(R.id.m_pixel_review);
        thumbnailImage = findViewById(R.id.m_pixel_thumbnail_review);
        chooseButton = findViewById(R.id.m_btn_chose_image);
        chooseButton.setOnClickListener(this::onChooseClick);
        bindClickListeners();
    }

    private void onChooseClick(View v) {
        openImagePicker();
    }

    /**
     * Grid cells are a quarter of the screen width, for example 270 px on a 1080 px wide screen.
     * At most one image can be selected, and it comes back with request code 10.
     */
    public void openImagePicker() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int itemSize = metrics.widthPixels / 4;
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .theme(R.style.Matisse_Dracula)
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(itemSize)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .showPreview(false)
                .forResult(10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK for code 10, including a cancel, shows the chooser-failure
        // toast.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                handlePickedImage(data);
            } else {
                showShortToast(R.string.m_tip_image_chooser_fail);
            }
        }
    }

    public void onFilterClick(View v) {
        // Every filter click is ignored until an image has been picked.
        if (sourceBitmap == null) return;
        Bitmap result = null;
        int bmpWidth = sourceBitmap.getWidth();
        int bmpHeight = sourceBitmap.getHeight();
        final int id = v.getId();
        if (id == R.id.btn_filter_cartoon) {
            result = ImageFilters.binarize(sourceBitmap);
        } else if (id == R.id.btn_filter_remove_bg) {
            result = ImageFilters.removeWhiteBackground(sourceBitmap);
        } else if (id == R.id.btn_filter_outline) {
            // Only this filter reads filteredBitmap, so it applies on top of whatever filter ran
            // last; the others start again from sourceBitmap.
            result = ImageFilters.posterize(filteredBitmap == null ? sourceBitmap : filteredBitmap, filterStrength);
        } else if (id == R.id.btn_filter_pixel) {
            result = ImageFilters.mosaic(sourceBitmap, filterStrength);
        } else if (id == R.id.btn_filter_black_and_white) {
            result = ImageFilters.grayscale(sourceBitmap);
        } else if (id == R.id.btn_filter_virtual) {
            // The blur is centered on the middle of the image: a 768x512 bitmap gives the center
            // (384, 256).
            result = ImageFilters.radialBlur(sourceBitmap, bmpWidth >> 1, bmpHeight >> 1);
        }
        // An unmatched id leaves result null, which clears both the stored result and the
        // thumbnail.
        filteredBitmap = result;
        thumbnailImage.setImageBitmap(result);
    }

    public void onModeClick(View v) {
        // Ignored until an image is loaded, so the strength stays at 2 before the first pick.
        if (sourceBitmap == null) return;
        for (int i = 0, size = modeButtonIds.length; i < size; i++) {
            if (modeButtonIds[i] == v.getId()) {
                filterStrength = modeValues[i];
                break;
            }
        }
    }

    public void handlePickedImage(Intent data) {
        // Only the first Uri is used. A new pick replaces sourceBitmap but leaves filteredBitmap
        // as it was, so the outline filter still starts from the last result.
        List<Uri> mSelected = Matisse.obtainResult(data);
        Log.d("Matisse", "mSelected: " + mSelected);
        if (mSelected != null && mSelected.size() > 0) {
            Uri uri = mSelected.get(0);
            Log.d("Matisse", "mediaEntity: " + uri);
            sourceBitmap = BitmapUtils.loadSampledBitmap(uri, getContentResolver(), 768);
            reviewImage.setImageBitmap(sourceBitmap);
        }
    }

    /**
     * Every id in both arrays must exist in the layout, since each findViewById result is used
     * directly.
     */
    public void bindClickListeners() {
        for (int i = 0, size = modeButtonIds.length; i < size; i++) {
            findViewById(modeButtonIds[i]).setOnClickListener(this::onModeClick);
        }
        for (int i = 0, size = filterButtonIds.length; i < size; i++) {
            findViewById(filterButtonIds[i]).setOnClickListener(this::onFilterClick);
        }
    }

}
