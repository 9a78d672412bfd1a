/*
 * Places children in a single row (orientation 0) or a single column. Scrolling uses a
 * ScrollController that exists only when the view is scrollable. A child's cross-axis size is the
 * inner size. Its main-axis size is its own size when locked and the cross-axis inner size
 * otherwise, so unlocked children are squares. The gap comes from spacing or spacingRatio. Some
 * distribution bits center the whole run. After layout, a pending scrollTarget sets the scroll
 * offset. During drawing, snapToSelection reports which child is under the horizontal center.
 */
package app.ui.node;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import app.drawable2.StateBits;
import app.ui.gesture.ScrollController;
import app.layout.SizeHelper;

/** 可滚动的线性布局容器,orientation为0时横向排列,否则纵向排列
 * <p>锁定的子项使用其自身尺寸,其余子项使用容器在另一轴上的可用尺寸。
 * <p>{@link #scrollToIndex(int)}仅在可滚动且横向排列时生效。
 * @see ScrollController 滚动控制器
 * @see ContainerView 容器基类 */
public class LinearLayoutView extends ContainerView {
	/** 待滚动到的子项索引,-1表示无 */
	public int scrollTarget=-1;
	/** 是否按自身边界裁剪绘制 */
	public boolean clipEnabled=false;
	public RectF clipBounds=new RectF();
	public int savedClipLayer;
	/** 上一次居中的子项索引 */
	public int lastHighlighted=-1;
	/** 绘制时是否检测居中子项 */
	public boolean snapEnabled=false;
	/** 布局朝向:0=水平排列,其他=垂直排列 */
	public int orientation;
	/** 项间空白区域的分配方式 */
	public int distribution = 3;
	/** 子项间距占另一轴可用尺寸的比例 */
	public float spacingRatio = 0;
	/** 固定的子项间距(像素),大于0时代替spacingRatio */
	public float spacing = 0;
	/** 是否支持滚动 */
	public boolean scrollable;
	/** 滚动到指定子项时是否将其居中(true),否则将其对齐到起始处(false) */
	public boolean startAligned = true;
	/** 横向布局中的实际间距大小 */
	public int gapSize = 0;
	/** 滚动时的额外内边距 */
	public int padding = 0;
	public void layoutRow() {
		int count=children.size();
		int gapAvailable = margin.getInnerHeight(height);
		// The gap scales with the inner height, the cross axis of a row.
		gapSize = scaleGap(gapAvailable);
		int usableWidth = margin.getInnerWidth(width);
		int x=0;
		// The measuring pass runs only when distribution passes StateBits.hasNormal. Children with
		// isIgnoreTouch get the lane height and keep their own width.
		if(StateBits.hasNormal(distribution)){
			int totalChildWidth=0;
			RenderWidget child;
			for(int i=0;i<count;i++){
				child=children.get(i);
				int w;
				if(child.isIgnoreTouch()){
					child.setHeight(gapAvailable);
					w=child.width;
				}else{
					w=childSizeAlong(child,gapAvailable);
				}
				totalChildWidth+=w;
				if(i!=count-1){
					totalChildWidth+=gapSize;
				}
			}
			if(totalChildWidth<usableWidth){
				// For example, a usable width of 500 and a run of 320 leave 180, so x starts at
				// 90.
				x+=SizeHelper.halfDifferenceFloor(usableWidth, totalChildWidth);
			}
		}
		for(int i=0;i<count;i++){
			RenderWidget child=children.get(i);
			child.setPosition(x, 0);
			int childWidth=childSizeAlong(child,gapAvailable);
			onLayoutChild(child, childWidth, gapAvailable);
			child.attachAndResize(childWidth,gapAvailable);
			// The advance uses the child's width after attachAndResize, not childWidth.
			x+=child.width+gapSize;
		}
		// Removes the trailing gap and adds the horizontal margins. The scroll length then adds
		// padding on both sides.
		int viewportWidth=x-gapSize+margin.getHorizontalPadding();
		if(scrollable){
			decorator.setContentLength(viewportWidth+padding*2);
		}
	}

	public int scaleGap(int extent) {
		return (int) gapFor(extent);
	}

	public float gapFor(int size) {
		// A positive fixed spacing wins. Otherwise, for example, a ratio of 0.1 with an inner size
		// of 80 gives a gap of 8, which scaleGap truncates.
		return spacing > 0 ? spacing : spacingRatio * size;
	}

	public void onLayoutChild(RenderWidget child, int childWidth, int childHeight) {
	}

	public int childSizeAlong(RenderWidget child, int laneSize) {
		int childWidth;
		// In a row a locked child keeps getWidth(); in a column it keeps getMeasuredWidth().
		if(child.isLocked()){
			if(orientation==0){
				childWidth = child.getWidth();
			}else{
				childWidth = child.getMeasuredWidth();
			}
		}else{
			childWidth=roundSize(laneSize);
		}
		return childWidth;
	}

	public void layoutColumn() {
		int count = children.size();
		int laneSize = margin.getInnerWidth(width);
		// This local variable shadows the gapSize field, so column layout leaves the field
		// unchanged.
		int gapSize = scaleGap(laneSize);
		int y = 0;
		if(StateBits.hasFocused(distribution)){
			int totalChildHeight = 0;
			RenderWidget child;
			for (int i = 0; i < count; i++) {
				child = children.get(i);
				int h;
				if(child.isIgnoreTouch()){
					child.setWidth(laneSize);
					h=child.height;
				}else{
					h = childSizeAlong(child, laneSize);
				}
				totalChildHeight += h;
				if (i != count - 1) {
					totalChildHeight += gapSize;
				}
			}
			int usableHeight = margin.getInnerHeight(height);
			if (totalChildHeight < usableHeight) {
				y += SizeHelper.halfDifferenceFloor(usableHeight, totalChildHeight);
			}
		}
		for (int i = 0; i < count; i++) {
			RenderWidget child = children.get(i);
			child.setPosition(0, y);
			int laneChildSize = childSizeAlong(child, laneSize);
			// The hook receives the width first and then the height along the column.
			onLayoutChild(child, laneSize, laneChildSize);
			child.attachAndResize(laneSize, laneChildSize);
			y += child.height + gapSize;
		}
		int contentLength = y - gapSize + margin.getVerticalPadding();
		if (scrollable) {
			decorator.setContentLength(contentLength);
		}
	}
	@Override
	public void layoutChildren() {
		try {
			if(orientation==0){
				layoutRow();
			}else{
				layoutColumn();
			}
		} finally {
			if(scrollTarget!=-1){
				if(scrollable&&orientation==0&&scrollTarget>=0&&scrollTarget<getChildCount()){
					RenderWidget child;
					if(scrollTarget>0){
						// With prev.left 180, width 100 and gap 20, the offset becomes
						// padding-300. That is the negated left edge of the target child.
						if(!startAligned){
							child=getChild(scrollTarget-1);
							decorator.offset=padding-child.left-child.width-gapSize;
						} else{
							child=getChild(scrollTarget);
							// For a child with left 300 and width 100, the offset is padding-350.
							decorator.offset=padding-child.left-(child.width>>1);
						}
					}else{
						child=getChild(scrollTarget);
						if(!startAligned){
							decorator.offset=padding-child.left;
						}else{
							decorator.offset=padding-child.left-(child.width>>1);
						}
					}
					decorator.snapToEdge(false);
				}
				scrollTarget=-1;
			}
		}
	}
	
	public LinearLayoutView() {
		// The default is horizontal and scrollable.
		this(0,true);
	}
	
	@Override
	public void onAttach() {
		super.onAttach();
		if(scrollable){
			setTouchable(true);
		}
		initScrolling();
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		if(clipEnabled){
			// Clips in parent coordinates, before ContainerView shifts the canvas. The save and
			// restore keep the clip away from later drawing.
			clipBounds.set(left,top,left+width,top+height);
			savedClipLayer = canvas.save();
			canvas.clipRect(clipBounds);
		}
		snapToSelection();
		super.onDraw(canvas);
		if(clipEnabled){
			canvas.restoreToCount(savedClipLayer);
		}
	}
	
	public int roundSize(int size){
		return size;
	}

	public void snapToSelection() {
		if(snapEnabled){
			if(decorator==null){
				return;
			}
			float offset=decorator.offset;
			// Maps the view's horizontal center into content coordinates. With width 400, offset
			// -250 and padding 0, centerX is 450, which matches a child with left 400 and width
			// 100.
			float centerX=width*0.5f-offset-padding;
			int childCount=children.size();
			int highlightIndex=-1;
			for (int i = 0; i < childCount; i++) {
				RenderWidget child=children.get(i);
				if(centerX>=child.left&&centerX<child.left+child.width){
					highlightIndex=i;
					break;
				}
			}
			// Fires only when the centered child changes. A center that falls in a gap leaves
			// lastHighlighted unchanged.
			if(highlightIndex>=0&&highlightIndex!=lastHighlighted){
				onSelectionChanged(children.get(highlightIndex).state, highlightIndex, lastHighlighted);
				lastHighlighted=highlightIndex;
			}
		}
	}
	/** 是否按自身边界裁剪绘制 */
	public LinearLayoutView setClipEnabled(boolean clipEnabled) {
		this.clipEnabled = clipEnabled;
		return this;
	}
	
	@Override
	public  boolean dispatchTouchEvent(MotionEvent event, float localX, float localY){
		if(!scrollable){
			return super.dispatchTouchEvent(event, localX, localY);
		}
		boolean consumed;
		if(orientation==0){
			// Shifts the point along the scroll axis by the current offset before the children see
			// it.
			consumed=super.dispatchTouchEvent(event, localX-decorator.offset, localY);
		}else{
			consumed=super.dispatchTouchEvent(event, localX, localY-decorator.offset);		
		}
		if(touchState.isActive()){
			int eventType = event.getActionMasked();
			if (MotionEvent.ACTION_DOWN == eventType||MotionEvent.ACTION_POINTER_DOWN == eventType) {
				// A down event inside the view routes the following events to the scroller.
				decorator.locked =containsPoint(localX, localY);
			}
			if (decorator.locked) {
				decorator.onTouchEvent(event);
			}
			// Read before up or cancel clears it, so the releasing event still counts as consumed.
			boolean locked = decorator.locked;
			if (MotionEvent.ACTION_UP == eventType||MotionEvent.ACTION_CANCEL  == eventType||MotionEvent.ACTION_POINTER_UP == eventType) {
				decorator.locked = false;
			}
			return consumed|| locked;
		}else{
			return consumed;
		}
	}
	
	public void initScrolling() {
		setHighlightOnPress(true);
	}
	
	public void onSelectionChanged(int id, int highlightIndex,int lastHighlight) {
	}
	
	public LinearLayoutView(int orientation, boolean scrollable) {
		super();
		this.orientation = orientation;
		this.scrollable = scrollable;
		if(scrollable){
			// The controller exists only when scrollable. Layout and touch code check scrollable
			// before using it.
			decorator=new ScrollController(this,orientation);
		}
	}
	
	public void scrollToIndex(int index) {
		if(index<0){
			return ;
		}
		// Stored only; it is applied the next time layoutChildren runs.
		this.scrollTarget = index;
		this.relayout();
	}
	/** 设置子项间空白区域的分配方式 */
	public LinearLayoutView setDistribution(int distribution) {
		this.distribution = distribution;
		return this;
	}

	public LinearLayoutView enableSpaceEvenly() {
		distribution = 18;
		return this;
	}
	/** 设置固定间距(像素) */
	public LinearLayoutView setSpacing(float spacing) {
		this.spacing = spacing;
		return this;
	}
	/** 设置间距占另一轴可用尺寸的比例,如0.1f表示10% */
	public LinearLayoutView setSpacingRatio(float spacingRatio) {
		this.spacingRatio = spacingRatio;
		return this;
	}
}
