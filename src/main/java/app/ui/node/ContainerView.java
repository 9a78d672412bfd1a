/*
 * Keeps an ordered list of RenderWidget children and passes size, parent, alpha, press, selection,
 * state and touch calls on to them. addChild keeps the list sorted by renderType, then attachChild
 * gives the child the scene parent and, once this container has a size, attaches and sizes it.
 * onDraw draws the children in list order inside a canvas that is shifted by position plus margins
 * and optionally scrolled by decorator. Touch dispatch walks the list from the end, so the child
 * drawn last is offered the event first. The default layoutChildren gives every child the full
 * inner size; subclasses override it.
 */
package app.ui.node;

import android.graphics.Canvas;
import android.view.MotionEvent;

import app.drawable2.ViewState;
import app.ui.gesture.ScrollController;
import app.layout.SizeHelper;
import app.render.SceneView;

import java.util.ArrayList;

/** 容器视图基类,管理子视图的布局、绘制和输入事件分发
 * <p>核心功能:
 * <ul>
 * <li>通过{@link #addChild(RenderWidget)}添加子视图,按renderType排序插入</li>
 * <li>{@link #layoutChildren()}子类重写以定义子视图布局算法</li>
 * <li>触摸事件从后向前分发,跳过被禁用或被选中的子视图</li>
 * <li>支持透明度级联、状态查找、隐藏状态、动画替换</li>
 * </ul>
 * @see LinearLayoutView 线性布局容器
 * @see GridLayout 网格布局容器 */
public class ContainerView extends RenderWidget {
	/**
	 * Per-draw state: whether onDraw saved and shifted the canvas, and the save count to restore
	 * afterwards.
	 */
	public boolean translated;
	public int savedLayer;
	/**
	 * Optional scroll transform applied around the children; null means no scrolling.
	 */
	public ScrollController decorator;
	public ArrayList<RenderWidget>children=new ArrayList<RenderWidget>();

	public ContainerView() {
	}
	@Override
	public void show() {
		super.show();
		// Passing false shows every child; passing true, as hide does, hides every child.
		setChildrenActive(false);
	}

	public void setChildrenActive(boolean active) {
		int childCount=children.size();
		for (int i=0, count=childCount; i<count; i++) {
			RenderWidget child=children.get(i);
			if(active) {
				child.hide();
			}else {
				child.show();
			}
		}
	}

	public void addChildren(RenderWidget...children) {
		for (int i = 0; i < children.length; i++) {
			addChild(children[i]);
		}
	}

	public <T extends RenderWidget>T getChild(int numberInGroup){
		// Unchecked cast: a wrong target type fails only when the caller assigns the result, and a
		// bad index throws from the list.
		return (T) children.get(numberInGroup);
	}

	public int getChildCount() {
		return children.size();
	}

	@Override
	public void setSize(int width, int height) {
		super.setSize(width, height);
		layoutChildren();
	}

	public  void layoutChildren() {
		int childWidth= margin.getInnerWidth(width);
		int childHeight= margin.getInnerHeight(height);
		int childCount=children.size();
		for(int i=0, count=childCount; i<count; i++){
			RenderWidget child=children.get(i);
			// Each child is offered the container's size minus its margins.
			child.attachAndResize(childWidth,childHeight);
		}
	}

	public void removeAllChildren() {
		// Only empties the list; the removed children keep their owner and parent fields.
		children.clear();
	}

	public void clearChildAnimations() {
		int childCount=children.size();
		for(int i=0, count=childCount; i<count; i++){
			RenderWidget child=children.get(i);
			child.setAnimation(null);
		}
	}

	public void clearChildGestureListeners() {
		int childCount=children.size();
		for(int i=0, count=childCount; i<count; i++){
			RenderWidget child=children.get(i);
			child.setGestureListener(null);
		}
	}

	/**新增节点时调用
	 * @param child*/
	public void attachChild(RenderWidget child) {
		// The child gets this container's SceneView, not the container itself; the container is
		// already stored in owner by addChild.
		child.setParent(getParent());
		// If the container has no size yet, sizing waits for a later layout. Otherwise the child
		// is sized to the container's full width and height, but only if startAttach left it
		// attached.
		if(this.hasSize()){
			child.startAttach();
			if (child.attached) {
				child.setSize(width, height);
			}
		}
	}

	public void lockInput() {
		getTouchState().setInputLocked(true);
	}

	public void drawChildren( Canvas canvas) {
		for (int i = 0, count = children.size(); i < count; i++) {
			RenderWidget child = children.get(i);
			child.draw(canvas);
		}
	}

	public void unlockInput() {
		getTouchState().setInputLocked(false);
	}

	public void addChild(RenderWidget child) {
		child.owner = this;
		// The flag stays true when no child with a larger renderType exists, and the child is then
		// appended. With renderTypes [0,0,2], adding 0 or 1 inserts at index 2, after the equal
		// types.
		boolean inserted=true;
		int childCount=children.size();
		for(int i=0, count=childCount; i<count; i++){
			RenderWidget temp=children.get(i);
			if(child.renderType < temp.renderType){
				children.add(i, child);
				inserted=false;
				break;
			}
		}
		if(inserted){
			children.add(child);
		}
		attachChild(child);
	}

	@Override
	public void onLayout() {
		super.onLayout();
		layoutChildren();
	}

	public void selectChild(int number) {
		int childCount=children.size();
		for(int i=0, count=childCount; i<count; i++){
			RenderWidget child=children.get(i);
			// Hides the child whose state equals number and shows every other child.
			if(number==child.state){
				child.hide();
			}else{
				child.show();
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int dx = margin.getLeft() + left;
		int dy = margin.getTop() + top;
		// The OR is zero only when both offsets are zero, so save and translate are skipped when
		// there is no offset.
		translated = (dx|dy)!=0;
		if (translated) {
			// The save here and the restoreToCount below bracket the shift and the scroll, so
			// later siblings are drawn without them.
			savedLayer = canvas.save();
			canvas.translate(dx, dy);
		}
		if(decorator!=null){
			decorator.applyScroll(canvas);
		}
		drawChildren(canvas);
		if(decorator!=null){
			decorator.restoreCanvas(canvas);
		}
		if (translated) {
			canvas.restoreToCount(savedLayer);
		}
	}

	@Override
	public void setAlpha(int alpha) {
		super.setAlpha(alpha);
		int childCount=children.size();
		for(int i=0, count=childCount; i<count; i++){
			RenderWidget child=children.get(i);
			child.setAlpha(alpha);
		}
	}

	public ArrayList<RenderWidget> getChildren() {
		return children;
	}

	public SizeHelper getContentBounds() {
		// Spans from the origin to the width and height less the right and bottom margins.
		return obtainSize(width -margin.getRight(), height -margin.getBottom());
	}
	
	public void removeChild(RenderWidget removeChild){
		int childCount=children.size();
		for(int i=0, count=childCount; i<count; i++){
			RenderWidget child=children.get(i);
			// Compares by reference and removes only the first match. The break stops the loop
			// before the shifted indices are read.
			if(removeChild==child){
				children.remove(i);
				break;
			}
		}
	}

	public void setChildMargins(float childMargin){
		int childCount=children.size();
		for(int i=0, count=childCount; i<count; i++){
			RenderWidget child=children.get(i);
			child.setMargin(childMargin);
		}
	}

	@Override
	public void cancelPress() {
		int childCount=children.size();
		for(int i=0, count=childCount; i<count; i++){
			RenderWidget child=children.get(i);
			child.cancelPress();
		}
		super.cancelPress();
	}
	@Override
	public void clearSelected() {
		int childCount=children.size();
		// Clears the children from last to first; this override does not call the superclass.
		for(int i=childCount-1; i>=0; i--){
			RenderWidget child=children.get(i);
			child.clearSelected();
		}
	}
	@Override
	public void setParent(SceneView parent) {
		super.setParent(parent);
		int childCount=children.size();
		for(int i=0, count=childCount; i<count; i++){
			RenderWidget child= children.get(i);
			child.setParent(parent);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event, float localX, float localY) {
		int childCount=children.size();
		// Converts the point into the children's coordinate space by subtracting this container's
		// absolute position and its top-left margin.
		float px = localX -getAbsoluteX() - margin.getLeft();
		float py = localY -getAbsoluteY() - margin.getTop();
		for (int i = childCount-1; i >= 0; i--) {
			RenderWidget child=children.get(i);
			ViewState touchState = child.getTouchState();
			// Disabled or input-locked children are skipped; lockInput sets the flag on this
			// container.
			if(touchState.disabled||touchState.inputLocked){
				continue;
			}
			// The first child that consumes the event ends dispatch. If no child consumes it, the
			// container handles the event itself.
			if(child.dispatchTouchEvent(event, px, py)){
				return true;
			}
		}
		return super.dispatchTouchEvent(event, localX, localY);
	}
	@Override
	public void setBackgroundRadius(float backgroundCorner) {
		for(int i=children.size()-1; i>=0; i--){
			children.get(i).setBackgroundRadius(backgroundCorner);
		}
		super.setBackgroundRadius(backgroundCorner);
	}
	@Override
	public boolean isAnimating() {
		// A disabled container reports no animation, whatever its children do.
		if(touchState.disabled){
			return false;
		}
		for(int i=children.size()-1; i>=0; i--){
			if(children.get(i).isAnimating()){
				return true;
			}
		}
		return super.isAnimating();
	}
	@Override
	public <T extends RenderWidget>T withState(int state) {
		// Depth-first search starting from the last child. The first non-null match is returned;
		// otherwise the container checks itself.
		for(int i=children.size()-1; i>=0; i--){
			RenderWidget child=children.get(i);
			child=child.withState(state);
			if(child!=null){
				return (T) child;
			}
		}
		return super.withState(state);
	}

	@Override
	public void hideIfState(int state) {
		int childCount=children.size();
		for(int i=0, count=childCount; i<count; i++){
			RenderWidget child=children.get(i);
			child.hideIfState(state);
		}
		super.hideIfState(state);
	}

	@Override
	public void hide() {
		super.hide();
		setChildrenActive(true);
	}

}
