/*
 * Draws one bitmap from its ViewState into a bounds rectangle. The constructor makes imageState
 * the same object as touchState. onLayout computes bounds: it fits the bitmap into the content box
 * inside the margins with RectUtils.offsetFitToBitmap, or uses the whole box when there is no
 * bitmap. onDraw draws into bounds with the paint and applies the state's color filter when one
 * exists. setSize calls onLayout, so bounds follow every resize.
 */
package app.ui.node;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;

import app.drawable2.ViewState;
import app.graphics.util.RectUtils;
import app.layout.PaintFactory;
import app.log.Logger2;
import app.util.BitmapUtils;

/**
 * 图片视图，继承RenderWidget，支持颜色过滤。
 * 显示流程：onDraw时从ViewState获取Bitmap，按计算出的目标区域绘制。
 * 无Bitmap时回调onDrawNoBitmap。
 * 可通过{@link #createFactory()}获取Builder。
 */
public class ImageView2 extends RenderWidget {
	public static class ImageViewFactory extends Builder<ImageView2> {
		@Override
		public ImageView2 createWidget() {
			// Builds a view with no bitmap.
			return new ImageView2();
		}
	}
	public ImageView2(){
		this((Bitmap) null);
	}
	public static ImageViewFactory createFactory(){
		return new ImageViewFactory();
	}
	public ImageView2(int res,int textSize,int color){
		// The resource is loaded with both width and height set to textSize and tinted with color.
		this(BitmapUtils.loadTintedResourceBitmap(res, textSize, textSize, color));
	}
	public ImageView2(Bitmap bitmap) {
		super();
		imageState=touchState;
		if(bitmap!=null){
			touchState.setDefaultBitmap(bitmap);
		}
		paint= PaintFactory.newFilteredPaint();
	}
	public RectF bounds=new RectF();
	public ViewState imageState;
	public Paint paint;
	public Bitmap getBitmap(){
		return imageState.getBitmapOrDefault();
	}
	@Override
	public void setSize(int width, int height) {
		super.setSize(width, height);
		onLayout();
	}
	public ImageView2 setAlpha2(int color){
		// SRC_IN replaces the color of each pixel with color and keeps the bitmap's alpha.
		return tintWith(1, color);
	}
	public ImageView2 tintWith(int flag,int color){
		PorterDuffColorFilter colorFilter=new PorterDuffColorFilter(color,PorterDuff.Mode.SRC_IN);
		imageState.getImageSet().setFilters(flag, colorFilter);
		return this;
	}
	public void onDrawNoBitmap(Canvas canvas){

	}
	public Paint getPaint() {
		return paint;
	}
	public RectF getBounds(){
		return bounds;
	}
	@Override
	public void onLayout() {
		super.onLayout();
		int contentWidth = margin.getInnerWidth(width);
		int contentHeight = margin.getInnerHeight(height);
		int contentX = left + margin.getLeft();
		int contentY = top + margin.getTop();
		// When there is no bitmap, bounds cover the whole content box.
		Bitmap bitmap=imageState.getBitmap();
		if(bitmap==null){
			bounds.set(contentX,contentY,(contentX+contentWidth),(contentY+contentHeight));
		}else{
			RectUtils.offsetFitToBitmap(bounds, bitmap, contentX, contentY, contentWidth, contentHeight);
		}
	}
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Bitmap bitmap= imageState.getBitmapOrDefault();
		// Drawing a recycled bitmap throws on Android. The default bitmap is cleared and the
		// no-bitmap path is taken instead.
		if (bitmap != null && bitmap.isRecycled()) {
			Logger2.logInfo("====bitmap.isRecycled========================="+this+":::"+state);
			setBitmap(null);
			bitmap = null;
		}
		if (bitmap == null || bounds.width()<=0||bounds.height()<=0) {
			if(bitmap==null) {
				onDrawNoBitmap(canvas);
				return;
			}
			// Empty bounds with a bitmap present trigger one more layout. If bounds are still
			// empty, nothing is drawn.
			onLayout();
			if(bounds.width()<=0||bounds.height()<=0){
				return;
			}
		}
		// The filter is set when present; otherwise any earlier filter is cleared from the paint.
		if(imageState.hasColorFilter()){
			paint.setColorFilter(imageState.getColorFilter());
		}else{
			paint.setColorFilter(null);
		}
		// A null source rectangle draws the whole bitmap, scaled into bounds.
		canvas.drawBitmap(bitmap, null, bounds, paint);
	}
	public ImageView2 setOverlayBitmap(Bitmap overlayBitmap) {
		imageState.setBitmap(4, overlayBitmap);
		return this;
	}
	public ImageView2 setBitmap(Bitmap bitmap) {
		imageState.setDefaultBitmap(bitmap);
		return this;
	}
	public ImageView2 setBorderBitmap(Bitmap borderBitmap) {
		imageState.setBitmap(8, borderBitmap);
		return this;
	}
	@Override
	public void setAlpha(int alpha) {
		super.setAlpha(alpha);
		// The alpha is also set on the bitmap paint, so the image fades together with the widget.
		paint.setAlpha(alpha);
	}
}
