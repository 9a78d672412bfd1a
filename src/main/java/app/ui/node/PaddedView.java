/*
 * A widget with a fixed height of paddingSize and the width it is given. Once attached, it is
 * filled with paddingColor.
 */
package app.ui.node;

/** 固定高度并带背景色的视图 */
public class PaddedView extends RenderWidget {
	public int paddingSize;
	public int paddingColor;
	public PaddedView(int paddingSize,int color) {
		super();
		this.paddingSize=paddingSize;
		this.paddingColor=color;
	}
	@Override
	public void setSize(int width, int height) {
		// Pins the fixed size to the given width and paddingSize before the regular sizing runs.
		setFixedSize(width, paddingSize);
		super.setSize(width, height);
	}
	@Override
	public void onAttach() {
		super.onAttach();
		setBackgroundColor(paddingColor);
	}
}
