/*
 * Places children row by row in a grid with `columns` columns. It first splits the full size
 * evenly into cells. Gaps of baseRatio() times a cell and outer padding of spacingFactor times a
 * gap are then subtracted, and the cell size is computed again. Positions are relative to the
 * container origin. Three empty hooks let subclasses react to the first cell size, the final cell
 * size and each placed child.
 */
package app.ui.node;

import app.ui.fill.AnimUtil;

/** 网格布局基类,将子视图按指定列数均匀排列
 * @see ContainerView */
public class GridLayout extends ContainerView {
	public int columns;
	public float spacingFactor=1.5f;
	public GridLayout(int columns) {
		super();
		this.columns = columns;
	}
	public int getColumns() {
		return columns;
	}
	public float unitSize(){
		return baseRatio();
	}
	public float scaledRowStep(float adjustedCellHeight){
		return unitSize()*adjustedCellHeight;
	}
	public float verticalPad(float rowStep){
		return spacingFactor*rowStep;
	}
	public float columnStep(float adjustedCellWidth){
		return baseRatio()*adjustedCellWidth;
	}
	public float horizontalPad(float columnStep){
		return spacingFactor*columnStep;
	}
	@Override
	public void layoutChildren() {

		int childCount=children.size();
		if(childCount==0){
			return ;
		}
		// Rows are ceil(childCount/columns). A columns value of 0 throws ArithmeticException here.
		int row=childCount/columns;
		if(childCount%columns!=0){
			row++;
		}
		float cellWidth=((float)width)/columns;
		float columnStep= columnStep(cellWidth);
		float paddingLeft= horizontalPad(columnStep);
		float cellHeight=((float)height)/row;
		float rowStep= scaledRowStep(cellHeight);
		float paddingTop= verticalPad(rowStep);
		// This receives the first, unpadded cell size, not the final one.
		onLayoutCell(cellWidth, cellHeight);
		// Example with width 600 and 3 columns: cell 200, gap 32, padding 48, so the cell becomes
		// (600-96-64)/3 = 146.67. Column 2 then starts at 2*178.67+48 = 405.
		cellWidth=((float)width-2*paddingLeft-(columns-1)*columnStep)/columns;
		cellHeight=((float)height-2*paddingTop-(row-1)*rowStep)/row;

		float adjustedRowStep =cellHeight+rowStep;
		float adjustedColumnStep=cellWidth+columnStep;
		float x;
		float y;
		// The positions keep the fractional step, but every child gets the truncated size, so up
		// to a pixel per cell is left unused.
		int adjustedCellWidth=(int)cellWidth;
		int adjustedCellHeight=(int)cellHeight;
		onBeforeLayout(adjustedCellWidth, adjustedCellHeight);
		for(int i=0;i<childCount;i++){
			int rowIndex=i/columns;
			int childRow=rowIndex;
			int columnIndex=i%columns;
			x=columnIndex*adjustedColumnStep+paddingLeft;
			y=childRow*adjustedRowStep+paddingTop;
			RenderWidget child=children.get(i);
			child.setPosition((int)x, (int)y);
			child.setFixedSize(adjustedCellWidth, adjustedCellHeight);
			onLayoutChild(child,adjustedCellWidth,adjustedCellHeight);
			child.attachAndResize((int)adjustedCellWidth, (int)adjustedCellHeight);
		}
	}


	public void onBeforeLayout(int boundWidth, int boundHeight) {

	}

	public void onLayoutChild(RenderWidget child,int boundWidth,int boundHeigth) {

	}

	public void onLayoutCell(float cellWidth, float cellHeight) {
	}

	public float baseRatio() {
		return 0.16f;
	}
	
	public GridLayout setChildRadius(float radius){
		int childCount=children.size();
		for (int i=0, count=childCount; i<count; i++) {
			RenderWidget child=children.get(i);
			AnimUtil backgroundInfo=child.getBackgroundDrawable();
			if(backgroundInfo!=null){
				// Children without a background drawable are skipped.
				backgroundInfo.setCornerRadius(radius);
			}
		}
		return this;
	}

	public GridLayout setChildTextSize(float textSize){
		int childCount=children.size();
		for (int i=0, count=childCount; i<count; i++) {
			// Passes the value to setMargin on every child.
			children.get(i).setMargin(textSize);
		}
		return this;
	}

	public GridLayout setSpacingFactor(float spacingFactor) {
		this.spacingFactor = spacingFactor;
		return this;
	}
	public GridLayout setChildStroke(float strokeWidth){
		int childCount=children.size();
		for (int i=0, count=childCount; i<count; i++) {
			RenderWidget child=children.get(i);
			AnimUtil backgroundInfo=child.getBackgroundDrawable();
			if(backgroundInfo!=null){
				backgroundInfo.setStrokeWidth(strokeWidth);
			}
		}
		return this;
	}
}
