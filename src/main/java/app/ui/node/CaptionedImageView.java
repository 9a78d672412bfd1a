/*
 * Draws a bitmap and a TextElement caption as one widget, splitting the inner content area between
 * them in onLayout. With layoutMode 1 the image is fitted above a caption strip whose height is
 * getCaptionHeight(). With any other value the image is fitted into a square of the inner height
 * at the left, and the caption fills the remaining width. The caption shares this widget's touch
 * state object. Attach, alpha, parent and draw calls are passed on to the caption after the image
 * has handled them.
 */
package app.ui.node;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.graphics.util.RectUtils;
import app.render.SceneView;

/** 带文字说明的图片视图,在图片下方/右侧显示一个TextElement
 * <p>支持两种布局模式:
 * <ul>
 * <li>layoutMode为1(默认): 图片占据上方区域,caption在底部</li>
 * <li>其他值: 图片占据左侧正方形区域,caption占右侧剩余空间</li>
 * </ul>
 * @see ImageView2 */
public class CaptionedImageView extends ImageView2{
	public TextElement caption;
	/** caption区域高度占总高度的比例 */
	public float captionRatio;
	public int layoutMode=1;

	public CaptionedImageView(Bitmap bitmap, String captionText){
		// With the default ratio 0.56, a widget 200 px tall gets a caption strip 112 px tall.
		this(bitmap, captionText, 0.56f);
	}
	public CaptionedImageView(Bitmap bitmap, String captionText, float captionRatio) {
		super(bitmap);
		caption=new TextElement(captionText);
		// The width is read from the caption's own touch state before the next line replaces that
		// state with this widget's state, so the two steps must stay in this order.
		touchState.setWidth(caption.getTouchState().getSize());
		caption.touchState=touchState;
		this.captionRatio=captionRatio;
	}

	@Override
	public void setSize(int width, int height) {
		super.setSize(width, height);
	}
	@Override
	public void onAttach() {
		super.onAttach();
		caption.startAttach();
	}

	@Override
	public void onLayout() {
		int totalWidth = margin.getInnerWidth(width);
		int totalHeight = margin.getInnerHeight(height);
		int contentLeft = left + margin.getLeft();
		int contentTop = top + margin.getTop();
		if(layoutMode==1){
			int captionHeight=getCaptionHeight();
			// The image box is the inner height minus the caption height. For example, height 200
			// with zero margins gives a 112 px caption and an 88 px image box.
			RectUtils.offsetFitToBitmap(bounds, imageState.getBitmap(), contentLeft, contentTop, totalWidth, totalHeight-captionHeight);
			caption.setFixedSize(totalWidth,captionHeight);
			// The caption is placed captionHeight above the bottom edge, then moved further up by
			// the margin's vertical padding.
			caption.setPosition(contentLeft, top + height - captionHeight - margin.getVerticalPadding());
		}else{
			// For example, an inner size of 300x100 gives a 100x100 image box at the left and a
			// 200x100 caption starting at contentLeft+100.
			RectUtils.offsetFitToBitmap(bounds, imageState.getBitmap(), contentLeft, contentTop, totalHeight, totalHeight);
			caption.setFixedSize(totalWidth - totalHeight, totalHeight);
			caption.setPosition(contentLeft+totalHeight, contentTop);
		}
		// This must run after setFixedSize, because the text size is derived from the caption
		// height. A 112 px caption gets text size 44.8.
		scaleCaption();
		caption.setSize(caption.width, caption.height);
	}
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		caption.draw(canvas);
	}
	public String getCaptionText() {
		return caption.getText();
	}
	public TextElement getCaption(){
		return caption;
	}
	public int getCaptionHeight() {
		// Uses the full height, margins included, and truncates the result. For example, 101*0.56
		// = 56.56 becomes 56.
		return (int) (height*captionRatio);
	}
	public CaptionedImageView setLayoutMode(int layoutMode) {
		this.layoutMode = layoutMode;
		return this;
	}
	@Override
	public void setAlpha(int alpha) {
		super.setAlpha(alpha);
		caption.setAlpha(alpha);
	}

	public CaptionedImageView setCaptionTextColor(int captionTextColor) {
		caption.setColor(captionTextColor);
		return this;
	}
	public void scaleCaption(){
		caption.setTextSize(caption.height*0.4f);
	}

	@Override
	public void setParent(SceneView parent) {
		super.setParent(parent);
		caption.setParent(parent);
	}
}
