/*
 * Shows how many frames were drawn in the last second. Each onDraw counts the stored timestamps
 * that are no older than 1000 ms, writes "FPS:n", lays out again and draws, then stores the
 * current time. The frame being drawn is therefore counted from the next frame on.
 */
package app.ui.node;

import android.graphics.Canvas;
import android.os.SystemClock;

import app.layout.SizeHelper;
import app.render.SceneView;

import java.util.ArrayList;

/**
 * TextView展示当前每秒帧率
 */
public class FpsCounterView extends TextElement{

	/**
	 * textColor is the text colour and is kept. Text size and background are set in onAttach.
	 */
	public FpsCounterView(String text, int textColor) {
		super(text, textColor);
	}
	public ArrayList<Long>frameTimes = new ArrayList<Long>();
	@Override
	public void onAttach() {
		super.onAttach();
		setTextSizeDp(17);
		setBackgroundColor(0xffffffff);
	}
	@Override
	public void onLayout() {
		SceneView director=parent;
		if(director==null){
			return;
		}
		startAttach();
		SizeHelper sizeHelper=director.getLayoutParams();
		// Both dimensions are scaled with scaledWidth, to 80 and 48 units.
		width=sizeHelper.scaledWidth(80);
		height=sizeHelper.scaledWidth(48);
		super.onLayout();
	}
	@Override
	public void onDraw( Canvas canvas) {
		long nowTime=SystemClock.elapsedRealtime();
		setTextValue("FPS:"+countFramesSince(nowTime));
		onLayout();
		super.onDraw(canvas);
		frameTimes.add(nowTime);
	}
	
	public int countFramesSince(long now){
		long tooSoonTime=now-1000;
		int frameCount=0;
		// Walks backwards so removals do not skip entries. With now=5000, a stamp of 3999 is
		// dropped and 4000 is kept.
		for (int i = frameTimes.size()-1; i >= 0; i--) {
			if(frameTimes.get(i)<tooSoonTime){
				frameTimes.remove(i);
			}else{
				frameCount++;
			}
		}
		return frameCount;
	}

}
