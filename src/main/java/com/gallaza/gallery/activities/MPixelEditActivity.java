/*
 * Hosts a pixel editor screen whose mode is an integer edit type passed in the launching Intent
 * under "edit_type", along with optional "editor_params", "doodle_uuid" or "image_path" extras.
 * The static start methods build these Intents. onCreate reads them and either opens a DoodleLayer
 * engine (types 3, 6 and 7) or arranges an image source, then hands the render view to an
 * EditorHost. For image modes, a path extra is decoded in the background; without one, storage
 * permission is requested and the image picker runs, and both routes end in editor.setImages.
 * saveBitmap writes the edited result as JPEG or PNG according to outputFormat, then opens a
 * preview and closes this screen.
 */
package com.gallaza.gallery.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.doodle.export.ImagePicker;
import app.doodle.export.PickLimits;
import app.doodle3.DoodleFileUtils;
import app.doodle3.DoodleLayer;
import app.doodle3.DoodleLayerV2;
import app.doodle3.ScaledBitmapProvider;
import app.gallery.util.GalleryConfig;
import app.gallery.util.GalleryFiles;
import app.log.Logger2;
import app.net.User;
import app.task.ThreadUtils;
import app.util.DateTimeUtils;
import app.util.StreamUtils;
import app.util.ViewUtils;

import com.telnelor.engine.render.RenderEngineView;
import com.telnelor.mcourse.activities.CLBaseActivity;
import com.gallaza.service.R;
import com.gallaza.service.ad.MAdBaseActivity;
import com.gallaza.service.jsondata.DoodleArtInfo;

import dialogs.DialogHelper;

import editor.EditorHost;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 像素编辑页
 */
public class MPixelEditActivity extends MAdBaseActivity {
    public EditorHost editor;
    public RenderEngineView renderView;
    /**
     * Launch mode read from "edit_type"; onCreate resets any value other than 1, 2, 3, 5, 6 or 7
     * to 0 before EditorHost is built.
     */
    public int editType = 0;
    /**
     * Picker limits from "editor_params", read only for edit types 1 and 2 and otherwise left
     * null, yet still passed on to editor.setImages.
     */
    public PickLimits editParams;

    /**
     * Output encoding: 2 selects PNG in getOutputFilePath and saveBitmap, and any other value
     * selects JPEG; the picker callback and setPngFormat overwrite it.
     */
    public int outputFormat = 1;

    /**
     * 单幅编辑时的待加载图片地址
     */
    public String imagePath;
    /**
     * 涂鸦或预览编辑时的数据
     */
    public DoodleArtInfo doodleInfo;
    /**
     * 涂鸦数据存储
     */
    public DoodleLayer pixelEngine;

    /**
     * Launches type 1 with no limits, so editParams reads back as null in onCreate.
     */
    public static void startEditor(Context context) {
        startEditorInternal(context, 1, null);
    }

    public static void startEditorWithParams(Context context, PickLimits pickLimits) {
        startEditorInternal(context, 1, pickLimits);
    }

    /**
     * Sends only a type and a uuid, with no "editor_params"; for types 3, 6 and 7 onCreate then
     * reopens the stored layer by that uuid while doodleInfo stays null.
     */
    public static void startEditorWithUuid(Context context, int type, String uuid) {
        Intent intent = new Intent(context, MPixelEditActivity.class);
        intent.putExtra("edit_type", type);
        intent.putExtra("doodle_uuid", uuid);
        context.startActivity(intent);
    }

    /**
     * Routes by _type: 0 goes to edit type 7 (DoodleLayerV2) and anything else to type 6
     * (ScaledBitmapProvider). Neither path sends a uuid, so onCreate creates a new layer under a
     * default file name. A null info launches nothing.
     */
    public static void startEditorWithDoodle(Context context, DoodleArtInfo info) {
        if (info == null) return;
        if (info._type == 0) {
            startDoodleEditor(context, info);
        } else {
            Intent intent = new Intent(context, MPixelEditActivity.class);
            intent.putExtra("edit_type", 6);
            intent.putExtra("editor_params", info);
            context.startActivity(intent);
        }
    }

    public static void startDoodleEditor(Context context, DoodleArtInfo info) {
        Intent intent = new Intent(context, MPixelEditActivity.class);
        intent.putExtra("edit_type", 7);
        intent.putExtra("editor_params", info);
        context.startActivity(intent);
    }

    public static void startEditorBlank(Context context) {
        startEditorInternal(context, 0, null);
    }

    /**
     * Shared launcher; a null pickLimits is still put as an extra and reads back as null in
     * onCreate.
     */
    public static void startEditorInternal(Context context,
                                           int type,
                                           PickLimits pickLimits) {
        Intent intent = new Intent(context, MPixelEditActivity.class);
        intent.putExtra("edit_type", type);
        intent.putExtra("editor_params", pickLimits);
        context.startActivity(intent);
    }

    public static void startEditorMode3(Context context) {
        startEditorInternal(context, 3, null);
    }

    /**
     * Type 0 with a path skips the picker, because onCreate sees a non-empty image_path and
     * decodes it directly.
     */
    public static void startEditorWithImage(Context context, String imagePath) {
        Intent intent = new Intent(context, MPixelEditActivity.class);
        intent.putExtra("edit_type", 0);
        intent.putExtra("image_path", imagePath);
        context.startActivity(intent);
    }

    public static void startEditorMode5(Context context) {
        startEditorInternal(context, 5, null);
    }

    @Override
    public int getAdPosition() {
        return 201;
    }

    @Override
    public boolean isBannerAutoShow() {
        return true;
    }

    @Override
    public ViewGroup getContentContainer() {
        return findViewById(R.id.m_fore_panel);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_pixel_editor);
        renderView = findViewById(R.id.m_render_engine);
        // For types 7, 6 and 3, a non-blank uuid reopens that layer and calls beginRedraw on it,
        // and a blank one creates a layer named by DoodleFileUtils. Type 7 uses DoodleLayerV2 and
        // the other two use ScaledBitmapProvider.
        editType = getIntParam("edit_type", 0);
        switch (editType) {
            case 7:
            case 6:
            case 3: {
                String uuid = getStringParam("doodle_uuid");
                doodleInfo = (DoodleArtInfo) getIntent().getSerializableExtra("editor_params");
                final boolean hasUuid = !DateTimeUtils.isBlank(uuid);
                if (editType == 7) {
                    if (hasUuid) {
                        pixelEngine = new DoodleLayerV2(uuid).beginRedraw();
                    } else {
                        pixelEngine = new DoodleLayerV2(DoodleFileUtils.newDefaultFileName());
                    }
                } else {
                    if (hasUuid) {
                        pixelEngine = new ScaledBitmapProvider(uuid).beginRedraw();
                    } else {
                        pixelEngine = new ScaledBitmapProvider(DoodleFileUtils.newDefaultFileName());
                    }
                }
                break;
            }
            case 1:
            case 2: {
                editParams = (PickLimits) getIntent().getSerializableExtra("editor_params");
                break;
            }
            case 5:
                break;
            default:
                // 未知类型按默认类型处理
                editType = 0;
                break;
        }
        // Built after editType has been normalized, so EditorHost never receives an unknown type.
        editor = new EditorHost(this, renderView, editType).create();
        // Layer modes load no image here; every other type needs one, either from image_path or
        // from the picker.
        if (editType == 3 ||
                editType == 7 ||
                editType == 6) {
            // do nothing...
        } else {
            imagePath = getIntent().getStringExtra("image_path");
            if (TextUtils.isEmpty(imagePath)) {
                requestStoragePermission();
            } else {
                loadImageFromPath();
            }
        }
        applyRenderMargin();
    }

    @Override
    public void onDestroy() {
        // Releases the layer engine opened in onCreate; the field stays null in image modes.
        if (null != pixelEngine) pixelEngine.close();
        super.onDestroy();
    }

    /**
     * Request code 2 must match the check in onRequestPermissionsResult. If the permission is
     * already held, the picker opens at once.
     */
    public void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    2);
        } else {
            launchPicker();
        }
    }

    public void setPngFormat() {
        outputFormat = 2;
    }

    /**
     * Only types 1 and 2 pass editParams to the picker; every other type gets the single-image
     * picker.
     */
    public void launchPicker() {
        if (editType != 1 && editType != 2) {
            ImagePicker.launchSingleImagePicker(this);
        } else {
            ImagePicker.launchPicker(this, editParams);
        }
    }

    public DoodleArtInfo getDoodleInfo() {
        return doodleInfo;
    }

    /**
     * Unchecked cast: the caller chooses T, and a mismatch with the engine's actual class fails
     * with a ClassCastException at the call site.
     */
    @SuppressWarnings("unchecked")
    public <T extends DoodleLayer> T getPixelEngine() {
        return (T) pixelEngine;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded; ImagePicker receives the requestCode and resultCode and
        // reports through pickerCallback.
        ImagePicker.onPickerResult(this, pickerCallback, requestCode, resultCode, data);
    }

    /**
     * onSetup when loading starts and onInitUi when images arrive bracket the load, the same pair
     * that loadImageFromPath and saveBitmap use.
     */
    public ImagePicker.ImagePickCallback pickerCallback = new ImagePicker.ImagePickCallback() {
        @Override
        public void onLoadStart() {
            onSetup();
        }

        @Override
        public void onImageProcessed(int i) {
            outputFormat = i;
        }

        @Override
        public void onImagesLoaded(ArrayList<Bitmap> list, List<Uri> images) {
            GalleryConfig.logDebug("==========onLoaded-list:" + list);
            onInitUi();
            // Accepted when more than one Uri came back or at least one bitmap was decoded;
            // otherwise the screen closes with a failure toast.
            boolean ok = (null != images && images.size() > 1) || (null != list && list.size() > 0);
            if (!ok) {
                showShortToast(R.string.m_load_picture_fail);
                finish();
            } else {
                editor.setImages(list, images, editParams);
            }
        }
    };

    /**
     * Fixed file in app-private storage, so each save replaces the previous file with the same
     * extension; outputFormat 2 gives .png and anything else gives .jpg.
     */
    public String getOutputFilePath() {
        File outFile = outputFormat == 2 ?
                new File(getFilesDir(), "pixel_editor_bmp.png") :
                new File(getFilesDir(), "pixel_editor_bmp.jpg");
        return outFile.getAbsolutePath();
    }

    /**
     * Pushes the render view down by 56dp, converted to pixels, unless a VIP user is logged in.
     */
    public void applyRenderMargin() {
        if (!User.getInstance().isVipLoggedIn()) {
            ViewUtils.setTopMargin(renderView, ViewUtils.dpToPxInt(56f));
        }
    }

    /**
     * Decodes image_path on an IO task. On success the single bitmap is wrapped in a list with no
     * Uris; a null decode shows a toast and closes the screen.
     */
    public void loadImageFromPath() {
        onSetup();
        ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<Bitmap>() {
            @Override
            public Bitmap compute() {
                return ImagePicker.loadScreenSizedBitmap(MPixelEditActivity.this,
                        Uri.fromFile(new File(imagePath)));
            }

            @Override
            public void onSuccess(Bitmap image) {
                onInitUi();
                if (null == image) {
                    showShortToast(R.string.m_load_picture_fail);
                    finish();
                } else {
                    ArrayList<Bitmap> list = new ArrayList<>();
                    list.add(image);
                    editor.setImages(list, null, editParams);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * A denial or an empty result closes the editor, because image modes cannot continue without a
     * picked image.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchPicker();
            } else {
                showShortToast(R.string.m_tip_permission_write_sdcard);
                finish();
            }
        }
    }

    public void saveBitmap(final Bitmap bmp) {
        // A null bitmap only shows a failure toast and returns before onSetup, so no loading state
        // is left open.
        if (null == bmp) {
            Logger2.logInfo("==================");
            showShortToast(R.string.m_tip_image_save_fail);
            return;
        }
        onSetup();
        Logger2.logDebug("======saveBimap==showLoading::::" + outputFormat);
        ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<String>() {
            @Override
            public void onFail(Object ecode) {
                // The file-manage permission dialog appears only when GalleryFiles classes the
                // error code as a bad request.
                if (GalleryFiles.isBadRequest(ecode)) {
                    DialogHelper.requestFileManagePermission(MPixelEditActivity.this);
                }
            }

            @Override
            public String compute() {
                File imageDir = GalleryFiles.getGalleryDir();
                boolean saveToSystemGallery = true;
                if (!imageDir.exists()) {
                    publish(400);
                    saveToSystemGallery = false;
                }
                String fileName = GalleryFiles.buildFileName(outputFormat);
                File image = new File(imageDir, fileName);
                String retPath = null;
                FileOutputStream outputStream = null;
                try {
                    if (!saveToSystemGallery) {
                        retPath = getOutputFilePath();
                        image = new File(retPath);
                    }
                    outputStream = new FileOutputStream(image);
                    // Quality 100 applies to JPEG; PNG encoding is lossless and ignores it.
                    bmp.compress(outputFormat == 2 ? Bitmap.CompressFormat.PNG :
                            Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    if (!saveToSystemGallery) {
                        MediaStore.Images.Media.insertImage(getContentResolver(),
                                image.getAbsolutePath(), image.getName(), null);
                    } else {
                        // 扫描生效
                        retPath = image.getAbsolutePath();
                        GalleryFiles.scanMedia(retPath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    retPath = null;
                } finally {
                    // The stream is closed on every path, including after an exception from
                    // compress or a write.
                    StreamUtils.closeQuietly(outputStream);
                }
                return retPath;
            }

            @Override
            public void onSuccess(String path) {
                super.onSuccess(path);
                onInitUi();
                // A non-null path shows a success toast with the path, posts event 35, opens the
                // share preview and finishes this screen.
                if (path == null) {
                    showShortToast(R.string.m_tip_image_save_fail);
                } else {
                    String successTips =
                            String.format(getString(R.string.m_tip_image_save_success_format), path);
                    showNonEmptyToast(successTips);
                    CLBaseActivity.sendEvent(35);
                    MImageShareActivity.startImagePreview(MPixelEditActivity.this, path);
                    finish();
                }
            }
        });
    }

}
