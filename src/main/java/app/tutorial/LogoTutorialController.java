/*
 * Shows a white tutorial card with three square buttons. The first two show the user's logo
 * images, loaded and circle-cropped with Glide, and the third opens an image picker. addItems
 * builds the scene and buttons. The base class's size listener then calls layoutBackground and
 * layoutButtons to size and place them. Tapping the first or second button posts the matching logo
 * type on a background task and, on success for a logged-in user, stores it locally. onButtonClick
 * hides the view after every tap.
 */
package app.tutorial;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.crypto.ResponseParser;
import app.image.PortraitSelector;
import app.json.JsonMap;
import app.layout.SizeHelper;
import app.net.User;
import app.net.UserHttpClient;
import app.task.ThreadUtils;
import app.ui.fill.AnimUtil;
import app.ui.fill.BackgroundNode;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.util.BitmapUtils;
import app.util.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telnelor.engine.render.RenderEngineView;
import com.telnelor.mcourse.activities.CLBaseActivity;
import com.gallaza.service.R;
import com.gallaza.service.activities.MBaseActivity;

public class LogoTutorialController extends TutorialController {

    public LogoTutorialController(MBaseActivity activity, RenderEngineView service) {
        super(activity, service);
    }

    public ImageView2 firstButton, secondButton, addButton;
    /**
     * Each button carries an id as its state (1, 2 or 3), and onButtonClick switches on that id.
     */
    public ActionDispatcher clickListener = new ActionDispatcher() {

        @Override
        public void onClick(RenderWidget widget) {
            onButtonClick(widget.state);
        }
    };

    @Override
    public void layoutBackground(SizeHelper sizeHelper) {
        super.layoutBackground(sizeHelper);

        // The card height is half its width. Example: if minFractionInt returns 900, the card is
        // 900 by 450 and the shadow radius is 45.
        int dw = sizeHelper.minFractionInt(0.9f, 0.9f);
        int dh = dw >> 1;
        scene.setSize(dw, dh);

        int ox = sizeHelper.centerXOffset(dw);
        int oy = sizeHelper.centerYOffset(dh);
        scene.setPosition(ox, oy);

        scene.getShadow().setRadius(dh * 0.1f);
    }

    @Override
    public void layoutButtons(SizeHelper sizeHelper) {
        super.layoutButtons(sizeHelper);
        int radiusWidth = sizeHelper.widthPart(0.28f);

        // The three buttons are squares of widthPart(0.28f). The leftover width is split into five
        // gaps, with one and a half gaps as the outer margin on each side. Example: with width
        // 1000 and a side of 280, free space is 160, padding 32 and startX 48, so the buttons
        // start at 48, 360 and 672.
        int freeSpaceW = (sizeHelper.width - radiusWidth * 3);
        int padding = freeSpaceW / 5;
        int startX = (padding * 3) / 2;
        int cy = sizeHelper.centerYOffset(radiusWidth);

        firstButton.setPosition(startX, cy);
        secondButton.setPosition(startX + radiusWidth + padding, cy);
        addButton.setPosition(sizeHelper.width - startX - radiusWidth, cy);

        firstButton.setSize(radiusWidth, radiusWidth);
        secondButton.setSize(radiusWidth, radiusWidth);
        addButton.setSize(radiusWidth, radiusWidth);

        float radius = radiusWidth * 0.15f;
        firstButton.setBackgroundRadius(radius);
        secondButton.setBackgroundRadius(radius);
        // The add button gets 1.6 times the corner radius of the logo buttons.
        addButton.setBackgroundRadius(radius * 1.6f);

        float shadowRadius = radiusWidth * 0.1f;
        firstButton.getShadow().setRadius(shadowRadius);
        secondButton.getShadow().setRadius(shadowRadius);
        addButton.getShadow().setRadius(shadowRadius);
    }

    @Override
    public void addItems() {
        super.addItems();
        BackgroundNode bg = new AnimUtil(scene, 1);
        bg.setColor(0xFFFFFFFF);
        scene.setBackground(bg);
        scene.setTouchable(true);
        // A tap handled by the render service's gesture listener hides the tutorial.
        addHideListener();

        firstButton = new ImageView2(null);
        RenderWidget.builder().withWidget(firstButton).setLayerColor(1, 0xFFFFE6EA);
        secondButton = new ImageView2(null);
        RenderWidget.builder().withWidget(secondButton).setLayerColor(1, 0xFFFFE6EA);
        // The add icon is 48 dp, loaded tinted white for the red add button.
        int iw = ViewUtils.dpToPxInt(48f);
        Bitmap addLogoBitmap = BitmapUtils.loadTintedResourceBitmap(R.drawable.m_svg_ic_add, iw, iw, 0xFFFFFFFF);
        addButton = new ImageView2(addLogoBitmap);
        RenderWidget.builder().withWidget(addButton).setLayerColor(1, 0xFFEC4964);
        addButton.getShadow().setColor(0xFF881629);

        addRenderNode(firstButton);
        addRenderNode(secondButton);
        addRenderNode(addButton);

        User user = User.getInstance();

        // Both loads are asynchronous. Each callback sets its button's bitmap and relayouts when
        // the image arrives. A drawable that is neither a BitmapDrawable nor a GIF is ignored.
        Glide.with(activity).load(Uri.parse(user.logoUrl))
                .circleCrop()
                .into(new CustomTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object drawable, @Nullable Transition transition) {
                        Bitmap b = null;

                        ImageView2 dest = null;

                        if (drawable instanceof BitmapDrawable) {
                            b = ((BitmapDrawable) drawable).getBitmap();
                            dest = firstButton;
                        } else if (drawable instanceof GifDrawable) {
                            GifDrawable allGif = (GifDrawable) drawable;
                            // For an animated GIF only the first frame is shown.
                            b = allGif.getFirstFrame();

                            dest = firstButton;

                        }

                        if (dest != null) {
                            dest.setBitmap(b).relayout();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable drawable) {

                    }
                });

        Glide.with(activity).load(Uri.parse(user.getLogoUrlByName()))
                .circleCrop()
                .into(new CustomTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object drawable, @Nullable Transition transition) {
                        Bitmap b = null;

                        ImageView2 dest = null;

                        if (drawable instanceof BitmapDrawable) {
                            b = ((BitmapDrawable) drawable).getBitmap();
                            dest = secondButton;
                        } else if (drawable instanceof GifDrawable) {
                            GifDrawable allGif = (GifDrawable) drawable;
                            b = allGif.getFirstFrame();

                            dest = secondButton;

                        }

                        if (dest != null) {
                            dest.setBitmap(b).relayout();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable drawable) {

                    }
                });


        // These states are the ids that onButtonClick switches on.
        firstButton.setState(1).setGestureListener(clickListener);
        secondButton.setState(2).setGestureListener(clickListener);
        addButton.setState(3).setGestureListener(clickListener);

    }

    public void onButtonClick(int id) {
        switch (id) {
            case 1:
                uploadLogoType(true);
                break;
            case 2:
                uploadLogoType(false);
                break;
            case 3:
                PortraitSelector.pickImage(activity);
                break;

        }

        // hideView runs for every id, including ids that match no case.
        hideView();
    }


    public void uploadLogoType(boolean nameLogo) {
        // onSetup() runs before the request and onInitUi() runs in onSuccess, whatever the
        // outcome.
        activity.onSetup();
        ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<Boolean>() {
            @Override
            public Boolean compute() {
                // Type 0 keeps the sign-in logo (first button) and 1 the logo by name (second
                // button); the same mapping is stored locally.
                int type = nameLogo ? 0 : 1;

                JsonMap jo = new JsonMap();
                jo.put("_type", type);
                JsonMap response = UserHttpClient.postJson(jo, "https://203.0.113.10:9443/app/user/logotype");
                // Runs on a CPU background thread. The result is whatever ResponseParser.isSuccess
                // reports for the response.
                return ResponseParser.isSuccess(response);
            }

            @Override
            public void onSuccess(Boolean success) {
                // A null result is treated as a failure.
                if (success != null && success) {
                    activity.showShortToast(R.string.m_tip_crop_portrait_success);
                    // The logo type is saved locally and event 32 is sent only for a logged-in
                    // user. The success toast is shown either way.
                    if (User.getInstance().isLoggedIn()) {
                        int type = nameLogo ? 0 : 1;
                        User.getInstance().setLogoType(type);
                        User.getInstance().save();
                        CLBaseActivity.sendEvent(32);
                    }
                } else {
                    activity.showShortToast(R.string.m_tip_server_data_error);
                }
                activity.onInitUi();
            }
        });


    }


}
