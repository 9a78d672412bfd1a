/*
 * Turns touch coordinates into grid cells and keeps a list of the distinct cells visited, filling
 * in the cells between consecutive touches so a fast stroke leaves no gaps. onTouch needs cellSize
 * set through setCellSize first. It shifts the point back by half the brush extent, finds the band
 * the point falls in, adds that cell and, unless centered is set, calls connectCells with the
 * previous cell. lastColumn and lastRow carry that previous cell between calls, with -1 meaning
 * there is none yet.
 */
package doodle2;

import app.util.ArrayUtils;

import app.log.Logger2;

import java.util.ArrayList;
import java.util.Iterator;

public class GridTracer {
    public ArrayList<short[]> cells ;
    public boolean centered ;
    public short columnCount;
    public short rowCount;
    public float cellSize;
    public int lastColumn = -1;
    public int lastRow = -1;

    public GridTracer(short columnCount,short rowCount){
        this.centered = false;
        this.cells = new ArrayList<>();
        this.lastColumn = -1;
        this.lastRow = -1;
        this.columnCount = (short) columnCount;
        this.rowCount =  (short)rowCount;
    }

    public void addCell(int column, int row) {
        // Linear scan for duplicates, so each add costs time proportional to the cells already
        // stored; values are narrowed to short when stored.
        Iterator<short[]> it = this.cells.iterator();
        while (it.hasNext()) {
            short[] cell = it.next();
            if (cell[0] == column && row == cell[1]) {
                return;
            }
        }
        this.cells.add(new short[]{(short) column, (short) row});
    }

    public void connectCells(int column, int row) {
        // Nothing is connected before the first accepted touch. Only cells strictly between the
        // two endpoints are added, because both endpoints are added by onTouch itself.
        if (!(this.lastColumn == -1 || this.lastRow == -1)) {
            int i;
            if (column == this.lastColumn) {
                if (this.lastRow == row) {
                    return;
                }
                int mi = Math.min(this.lastRow, row);
                int mx = Math.max(this.lastRow, row);
                for (i = mi + 1; i < mx; i++) {
                    addCell(column, i);
                }
            } else if (this.lastRow == row) {
                if (this.lastColumn == column) {
                    return;
                }
                int mi = Math.min(this.lastColumn, column);
                int mx = Math.max(this.lastColumn, column);
                for (i = mi + 1; i < mx; i++) {
                    addCell(i, row);
                }
            } else {
                int dx = Math.abs(this.lastColumn - column);
                int dy = Math.abs(this.lastRow - row);
                int minx = Math.min(this.lastColumn, column);
                int maxx = Math.max(this.lastColumn, column);
                int miny = Math.min(this.lastRow, row);
                int maxy = Math.max(this.lastRow, row);
                int pos;
                // Steps along the longer axis and interpolates the other with slope m. Example:
                // last (0,0) to new (4,2) gives dx 4, dy 2 and m 0.5; i = 1, 2 and 3 give pos 0, 1
                // and 1 before wrapIndex, so the cells are (1,0), (2,1) and (3,1).
                if (dx > dy) {
                    float m = ((float) (this.lastRow - row)) / ((float) (this.lastColumn - column));
                    for (i = minx + 1; i < maxx; i++) {
                        pos = (int) (((float) (i - column)) * m + ((float) row));
                        // The interpolated value is passed through ArrayUtils.wrapIndex with the
                        // bounds of the segment's span.
                        pos = ArrayUtils.wrapIndex(pos, miny, maxy);
                        addCell(i, pos);
                    }
                    return;
                }
                float m = ((float) (this.lastColumn - column)) / ((float) (this.lastRow - row));
                for (i = miny + 1; i < maxy; i++) {
                    pos = (int) (((float) (i - row)) * m + ((float) column));
                    pos = ArrayUtils.wrapIndex(pos, minx, maxx);
                    addCell(pos, i);
                }
            }
        }
    }
    public int cellCount(){
        return this.cells.size();
    }

    public void onTouch(float x,float y,int brushSize){
        float radius;
        short col;

        Logger2.logDebug("===touch===="+String.valueOf(x)+", y:"+String.valueOf(y)+"::"+String.valueOf(brushSize)+"::::::"+String.valueOf(this.cellSize));
        if (this.centered) {
            // Example with cellSize 10 and brushSize 3: centered gives radius 30, otherwise 20; x
            // 35 with radius 20 then gives left 25, which lies in band 2 (20 to 30).
            radius = (float) (brushSize) * this.cellSize;
        } else {
            radius = ((float) (brushSize - 1)) * this.cellSize;
        }
        float left = x - (radius * 0.5f);
        float top = y - (radius * 0.5f);
        //遍历计算出所在行
        int r = -1;
        // left is matched against rowCount bands and top against columnCount bands. A point before
        // band 0 or past the last band finds no band, and neither does any point when cellSize is
        // 0.
        for (short i = 0; i < this.rowCount;i +=1){
            if (left < ( i+1)*this.cellSize && left >= (i)*this.cellSize){
                r = i;
                break;
            }
        }
        //遍历计算出所在列
        col = -1;
        for (short i = 0; i < this.columnCount;i +=1){
            if (top < ( i+1)*this.cellSize && top >= (i)*this.cellSize){
                col = i;
                break;
            }
        }

        // A touch outside the grid is dropped and leaves the previous cell unchanged, so the next
        // connection spans from the last accepted touch.
        if (!(col == -1 || r == -1)) {
            this.addCell(col, r);
            // In centered mode, cells are recorded without gap filling.
            if (this.centered) {
                this.lastRow = r;
                this.lastColumn = col;
                return;
            }
            this.connectCells(col, r);
            this.lastRow = r;
            this.lastColumn = col;
        }
    }

    public void setCellSize(float cellSize) {
        this.cellSize = cellSize;
    }
}
