package app.ui.node;

import android.view.MotionEvent;

import app.render.EventRelay;
import app.render.SceneView;

/** 滑动手势识别视图
 * <p>检测滑动方向(上/下/左/右)并通过{@link OnSwipeListener}通知。
 * 默认在滑动过程中通知,notifyOnRelease为true时改为松手时通知
 * @see RenderWidget */
public class SwipeGestureView extends RenderWidget {
	public static final int[]directionCodes={1,2,3,4};
	public static int toDirection(int keyCode){
		switch (keyCode) {
			case 1:return 2;
			case 2:return 0;
			case 3:return 3;
		}
		return 1;
	}
	/** 滑动事件监听接口 */
	public interface OnSwipeListener{
		public void onSwipe(int swipeDirection);
	}
	/** 当前检测到的滑动方向,0表示未检测到 */
	public int swipeDirection=0;
	public OnSwipeListener listener;
	/** 为true时松手时通知,为false(默认)时在滑动过程中通知 */
	public boolean notifyOnRelease=false;
	public void notifyListener() {
		if(listener!=null&&swipeDirection!=0){
			listener.onSwipe(swipeDirection);
		}
	}
	public SwipeGestureView setListener(OnSwipeListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public void onAttach() {
		super.onAttach();
		touchState.focusable=true;
		touchState.setTouchable(true);
		setPressable(true);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event, float localX, float localY) {
		// Events the base class rejects are never treated as swipe input.
		if(!super.dispatchTouchEvent(event, localX, localY)){
			return false;
		}
		int eventType = event.getActionMasked();
		switch (eventType) {
			case MotionEvent.ACTION_MOVE:{
				// Once a direction is set it stays fixed until the next down, up or cancel.
				if(swipeDirection!=0){
					return true;
				}
				// Horizontal movement is tested first, so a diagonal drag past the threshold on
				// both axes counts as left or right. The threshold is the touch slop.
				float dx=localX-touchState.position.x;
				if( Math.abs(dx)>=SceneView.touchSlop){
					if(dx>0){
						swipeDirection=3;
					}else{
						swipeDirection=1;
					}
					if(!notifyOnRelease){
						notifyListener();
					}
				}else{
					float dy=localY-touchState.position.y;
					if(Math.abs(dy)>=SceneView.touchSlop){
						if(dy>0){
							swipeDirection=4;
						}else{
							swipeDirection=2;
						}
						if(!notifyOnRelease){
							notifyListener();
						}
					} else {
						break;
					}
				}
				// Reached only after a direction was chosen; movement under the threshold leaves
				// through the break above.
				EventRelay.notifyRemoved(this);
				break;
			}
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_DOWN:
				// Each new pointer going down restarts detection.
				swipeDirection=0;
				break;
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// When notifyOnRelease is true, the listener fires here on release instead of
				// during the move.
				if(notifyOnRelease){
					notifyListener();
				}
				swipeDirection=0;
				break;
		}
		return true;
	}

}
