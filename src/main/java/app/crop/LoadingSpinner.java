/*
 * Shows a loading overlay: a spinning tinted icon inside a ShapeWidget ring, both centered and
 * sized in setSize as fractions of the size SizeHelper reports. showLoading fades the view in.
 * hideLoading fades it out and, 250 ms later, calls notifyOwner unless showLoading was called in
 * the meantime; the visible flag links the two. attachListener makes the view touchable and routes
 * clicks to onSpinFinished, which is an empty hook.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;

import com.telnelor.pcanvas.R;

import app.layout.SizeHelper;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.ContainerView;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.ui.node.ShapeWidget;
import app.timeline.TimedTask;
import app.util.BitmapUtils;
import view.anim.AlphaAnimation;
import view.anim.RotateAnimation;

public class LoadingSpinner extends ContainerView {


    public Bitmap loadingBitmap;
    public ImageView2 iconView;
    public ShapeWidget ringView;
    public boolean visible = false;

    public LoadingSpinner() {
        ImageView2 img = new ImageView2(null);
        this.addChild(this.iconView = img);
        // The rotation starts at construction, before any bitmap is set, and turns the icon 360
        // degrees every 2000 ms.
        RotateAnimation.RotateBuilder anim = RotateAnimation.createRotate().setStartAngle(0).setRotationDelta(360);
        anim.getOrCreate().repeatCount = -1;
        anim.duration(2000).playNow(this.iconView);

        this.ringView = new ShapeWidget(3);
        this.ringView.renderType = -1;
        this.ringView.setTouchMode(-1);
        this.addChild(this.ringView);
    }


    @Override
    public void setSize(int width, int height) {
        SizeHelper sizes = this.obtainSize(width, height);
        // The icon uses a 0.15 fraction and the ring a 0.36 fraction of the size from SizeHelper;
        // the ring's corner radius is a tenth of the ring size.
        int iconSize = sizes.sizeFractionInt(0.15f);
        Bitmap iconBitmap = this.loadingBitmap;
        // The bitmap is loaded only on the first setSize, at that icon size; later resizes change
        // the fixed size but reuse the first bitmap.
        if (iconBitmap == null) {
            iconBitmap = BitmapUtils.loadTintedResourceBitmap(R.drawable.e_svg_ic_loading, iconSize, iconSize, 0xff393939);
            this.loadingBitmap = iconBitmap;
            this.iconView.setBitmap(iconBitmap);
        }
        this.iconView.setPosition(sizes.centerXOffset(iconSize), sizes.centerYOffset(iconSize));
        this.iconView.setFixedSize(iconSize, iconSize);
        int ringSize = sizes.sizeFractionInt(0.36f);
        this.ringView.setPosition(sizes.centerXOffset(ringSize), sizes.centerYOffset(ringSize));
        this.ringView.setFixedSize(ringSize, ringSize);
        this.ringView.setRadius(ringSize * 0.1F);
        super.setSize(width, height);
    }

    @Override
    public void drawChildren(Canvas canvas) {
        super.drawChildren(canvas);
    }

    public ActionDispatcher finishListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget child) {
            onSpinFinished();
        }
    };


    public LoadingSpinner attachListener()
    {
        this.setTouchable(true);
        this.setGestureListener(finishListener);
        return this;
    }

    /**
     * 显示loading，透明度动画渐显
     */
    public void showLoading() {
        SystemClock.uptimeMillis();
        this.visible = true;
        AlphaAnimation.createAlpha().range(0.0F, 1.0F).playNow(this);
    }

    /**
     * 隐藏loading，渐隐250ms后若仍未显示则隐藏view
     */
    public void hideLoading() {
        // A second hide while already hidden does nothing, so no extra fade or delayed task is
        // queued.
        if (!this.visible)
            return;
        this.visible = false;
        // 利用透明度动画做渐隐效果
        AlphaAnimation.createAlpha().range(1.0F, 0.0F).playNow(this);
        this.post2(new TimedTask(250) {

            @Override
            public void onComplete() {
                // If showLoading ran during the 250 ms, visible is true again and the owner is not
                // notified.
                if (LoadingSpinner.this.visible)
                    return;
                // 结束后隐藏view
                LoadingSpinner.this.notifyOwner();
            }
        });
    }

    public LoadingSpinner useDarkTint()
    {
        this.setBackgroundColor(0x60000000);
        return this;
    }

    /**
     * Returns the same color that useDarkTint sets as the background.
     */
    public int getDefaultTint() {
        return 0x60000000;
    }

    public void onSpinFinished()
    {

    }
}
