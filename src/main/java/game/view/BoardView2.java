/*
 * Draws a square-cell board of node widgets and lets the user drag coloured chains across it,
 * keeping one chain in progress (activeChain) and a list of committed chains. Touch events go to
 * dispatchTouchEvent, which starts a chain on an unlocked symbol node or resumes the current one.
 * It then feeds each touched cell to tryMoveTo, which may insert a bridge cell, truncates on
 * backtracking and appends orthogonal neighbours through the mark methods. On release commitChain
 * keeps or rejects the chain, and refreshNodes redraws every node from the board's matched flags
 * plus all chains, newest first. Node index is always row * columns + col, shared by nodeAt,
 * findBridgeNode and the grid layer.
 */
package game.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import app.drawing.ShapeItem;
import app.game2.MusicController;
import app.layout.PaintFactory;
import app.log.ColorUtils;
import app.log.Logger2;
import app.ui.node.ContainerView;
import app.ui.node.GridLayout;
import app.ui.node.RenderWidget;
import app.ui.node.ShapeWidget;
import app.util.ArrayUtils;
import app.util.BitmapUtils;
import app.util.ViewUtils;

import com.telnelor.module.games.R;

import game.chain.Move;
import game.chain.Step;
import game.model.LinksModel;

import java.util.ArrayList;

public class BoardView2 extends ContainerView {
    public Path gridPath = new Path();
    public ArrayList<Move> confirmedChains;
    public int columns;
    public Paint gridPaint;
    public Move activeChain;
    public LinksModel board;
    public GridLayout nodeLayer;

    public void onUpdateGameBoardStatus() {
        Logger2.logDebug("========onUpdateGameBoardStatus==========");
    }

    /**
     * Scans from the newest committed chain backwards and removes only the first one whose start
     * or end is the given node, so a fresh chain started on a symbol replaces the chain already
     * ending there.
     */
    public void removeChainContaining(int selectedIndex) {
        for (int i = confirmedChains.size() - 1; i >= 0; i--) {
            Move move = confirmedChains.get(i);
            if (move.startNode == selectedIndex || move.endNode == selectedIndex) {
                confirmedChains.remove(i);
                break;
            }
        }
    }

    public void removeChainFrom(int mSecondIndex) {
        truncateChain(mSecondIndex, false);
    }

    /**
     * Removes steps from the end down to index from, resetting each node's symbol to
     * Integer.MAX_VALUE and showing its widget again, which undoes the hide done in
     * updateNodeStatus. Step 0 is reset but kept unless keepFirst is true, so the chain never
     * loses its start node through removeChainFrom.
     */
    public void truncateChain(int from, boolean keepFirst) {
        Move m = activeChain;
        if (m == null) {
            return;
        }
        ArrayList<Step> steps = m.steps;
        for (int i = m.length() - 1; i >= from; i--) {
            int nodeIndex = steps.get(i).node;
            ShapeWidget nd = (ShapeWidget) nodeLayer.getChild(nodeIndex);
            ShapeItem d = (ShapeItem) nd.getDrawer();
            d.setSymbolType(Integer.MAX_VALUE);
            if (i != 0 || keepFirst) {
                nd.show();
                steps.remove(i);
            } else {
                break;
            }
        }
    }

    public void onNodeLinked(int selectedIndex, int color) {
    }

    /**
     * Hides the node widget and tints its background with the line colour mixed into white and
     * intersected with 0x40FFFFFF; called for every step by applyChain.
     */
    public void updateNodeStatus(int nodeIndex, int lineColor) {
        ShapeWidget nd = (ShapeWidget) nodeLayer.getChild(nodeIndex);
        nd.hide();
        int c = ColorUtils.intersect(ColorUtils.mix(Color.WHITE, lineColor), 0x40FFFFFF);
        nd.getBackgroundDrawable().setColor(c);
    }

    /**
     * Centres the cursor on the touch point and converts it to coordinates relative to this view.
     * Example: cursor width 200, x 500, left 50 gives ax 400 and cx 350.
     */
    public void moveCursor(float x, float y) {
        int ax = (int) (x - cursor.width * 0.5f);
        int ay = (int) (y - cursor.height * 0.5f);
        int cx = -left + ax;
        int cy = -top + ay;
        cursor.setPosition(cx, cy);
        cursor.relayout();
    }

    public void updateCursorColor() {
        Move line = activeChain;
        if (line == null) {
            return;
        }
        // The cursor takes the chain colour intersected with 0x40FFFFFF. setPassThrough(false)
        // here and setPassThrough(true) at touch end bracket the drag.
        int c = ColorUtils.intersect(line.color, 0x40FFFFFF);
        cursor.setTouchMode(c);
        cursor.setPassThrough(false);
    }

    public void undoLastChain() {
        if (confirmedChains.size() <= 0) {
            return;
        }
        confirmedChains.remove(confirmedChains.size() - 1);
        refreshNodes();
    }

    /**
     * Rebuilds all node visuals from scratch: every widget is shown and reset, then chains are
     * painted on top of the board's matched flags.
     */
    public void refreshNodes() {
        //清除所有显示
        int c = nodeLayer.getChildCount();
        for (int i = 0; i < c; i++) {
            ShapeWidget nv = (ShapeWidget) nodeLayer.getChild(i);
            nv.show();
            ShapeItem sd = (ShapeItem) nv.getDrawer();
            sd.resetSymbol();
            sd.setLineColor(Color.TRANSPARENT);
        }
        //重识普通连线
        boolean[] hits = board.getMatchedFlags();
        // Iterating from newest to oldest lets remove(i) run without shifting unvisited entries,
        // and means that when two chains share a node the older one is dropped.
        for (int i = confirmedChains.size() - 1; i >= 0; i--) {
            if (!applyChain(hits, confirmedChains.get(i))) {
                confirmedChains.remove(i);
            }
        }
        // The active chain is painted only while some node is still unmatched; if it overlaps a
        // committed chain it is discarded. Once every flag is true, onBoardCompleted runs instead.
        if (!ArrayUtils.allTrue(hits)) {
            Move m = activeChain;
            if (m != null && !applyChain(hits, m)) {
                activeChain = null;
            }
            onUpdateGameBoardStatus();
            Logger2.logDebug("========No All Node Match==========" + ArrayUtils.countTrue(hits));
        } else {
            onBoardCompleted();
        }
    }

    public void onBoardCompleted() {
    }

    /**
     * Appends nodeIndex to a chain that already has two or more steps. lastStep() is read before
     * getStep(nodeIndex), so b is still the previous end. That end gets firstMode as its direction
     * and symbol, while only the new step gets a mark.
     */
    public void setChainEnd(int nodeIndex, int mode, int firstMode) {
        ShapeWidget secondView = (ShapeWidget) nodeLayer.getChild(nodeIndex);
        ShapeItem d = (ShapeItem) secondView.getDrawer();
        d.setSymbolType(mode);
        d.setLineColor(activeChain.color);
        Step b = activeChain.lastStep();
        ShapeWidget endView = (ShapeWidget) nodeLayer.getChild(b.node);
        ShapeItem li2 = (ShapeItem) endView.getDrawer();
        li2.setSymbolType(firstMode);
        li2.setLineColor(activeChain.color);
        b.direction = firstMode;
        Step secondStep = activeChain.getStep(nodeIndex);
        secondStep.direction = mode;
        secondStep.mark = mode;
    }

    /**
     * Used when the chain holds only its start node: the new node gets secondMode and the start
     * gets the paired code chosen by the switch below (82 with 76, 66 with 84). For example
     * markRight passes 76, so the start node receives 82.
     */
    public void setSingleNode(int nodeIndex, int secondMode) {
        ShapeWidget secondView = (ShapeWidget) nodeLayer.getChild(nodeIndex);
        ShapeItem d = (ShapeItem) secondView.getDrawer();
        d.setSymbolType(secondMode);
        d.setLineColor(activeChain.color);
        Step endStep = activeChain.lastStep();
        ShapeWidget endView = (ShapeWidget) nodeLayer.getChild(endStep.node);
        ShapeItem ed = (ShapeItem) endView.getDrawer();
        ed.setLineColor(activeChain.color);
        Step secondStep = activeChain.getStep(nodeIndex);
        secondStep.direction = secondMode;
        secondStep.mark = secondMode;
        // the previous end node takes the opposite direction
        switch (secondMode) {
            case 82: {
                endStep.direction = 76;
                ed.setSymbolType(76);
            }
            break;
            case 66: {
                endStep.direction = 84;
                ed.setSymbolType(84);
            }
            break;
            case 84: {
                endStep.direction = 66;
                ed.setSymbolType(66);
            }
            break;
            case 76: {
                endStep.direction = 82;
                ed.setSymbolType(82);
            }
            break;
        }
    }

    public BoardView2(LinksModel b, int rows, int lineColor) {
        this(b, rows, lineColor, false);
    }

    /**
     * The rows argument becomes the column count used by every index calculation. The grid line
     * stroke is 1.5dp for subTask boards and 2dp otherwise.
     */
    public BoardView2(LinksModel b, int rows, int lineColor, boolean subTask) {
        confirmedChains = new ArrayList<>();
        columns = rows;
        board = b;
        nodeLayer = new GridLayout(rows) {
            @Override
            public float baseRatio() {
                return 0;
            }
        };
        nodeLayer.setSpacingFactor(0);
        addChild(nodeLayer);
        gridPaint = PaintFactory.newPaint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(subTask ? ViewUtils.dpToPx(1.5f) : ViewUtils.dpToPxInt(2f));
        gridPaint.setColor(lineColor);
        gridPaint.setStrokeCap(Paint.Cap.ROUND);
        gridPaint.setStrokeJoin(Paint.Join.ROUND);
        setTouchable(true);
        // The cursor is created here but added as a child only in onAttach.
        cursor = new ShapeWidget(4);
        //cursor的绘图逻辑在父容器中
        cursor.renderType = 100;
    }

    public float cellWidth;
    public float cellHeight;
    public Bitmap wallBitmap;
    public boolean linking = false;
    public int rowCount;
    public ShapeWidget cursor;
    public ShapeWidget getNode(int rc) {
        return (ShapeWidget) nodeLayer.getChild(rc);
    }

    public ArrayList<Move> getChains() {
        return confirmedChains;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event, float x, float y) {
        if (touchState.disabled) {
            return false;
        }
        int n = event.getActionMasked();
        if (n == MotionEvent.ACTION_DOWN || MotionEvent.ACTION_POINTER_DOWN == n) {
            if (!containsPoint(x, y)) {
                return false;
            }

            int rc = nodeAt(x, y);
            if (-1 == rc || event.getPointerCount() > 1) {
                MusicController.trackEventE();
                return false;
            }
            if (!board.isSymbol(rc)) {
                // isOnChain excludes the start node, so tapping the start while a chain is active
                // goes through the bridge path instead.
                boolean found = isOnChain(rc);
                if (!found) {
                    int tLastIndex = lastNodeIndex();
                    if (tLastIndex != -1) {
                        int tbridge = findBridgeNode(tLastIndex, rc);
                        // found is forced true even when no bridge exists (tryMoveTo(-1, ...)
                        // simply returns false), so any free cell resumes the current chain.
                        tryMoveTo(tbridge, false);
                        found = true;
                    }
                }
                if (found) {
                    selectNode(rc);
                    touchState.register(this);
                    MusicController.playClickSound();
                    updateCursorColor();
                    moveCursor(x, y);
                    return true;
                } else {
                    MusicController.trackEventE();
                    return false;
                }
            } else if (board.isLocked(rc)) {
                MusicController.trackEventE();
                return false;
            } else {
                int pColor = board.colorAt(rc);
                // The start step is created before removeChainContaining so an old chain ending on
                // this symbol is cleared and the new one replaces it.
                activeChain = new Move(rc, pColor, columns);
                activeChain.getStep(rc);
                activeChain.setTag(board.getNodeTag(rc));
                removeChainContaining(rc);
                onNodeLinked(rc, activeChain.color);
                touchState.register(this);
                MusicController.playClickSound();
                updateCursorColor();
                moveCursor(x, y);
            }
        } else if (!touchState.isTracking()) {
            return false;
        }
        // Extra pointers are consumed but ignored so a second finger cannot change the chain.
        if (event.getPointerCount() > 1) {
            return true;
        }
        switch (n) {
            default: {
                requestParentLayout();
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                moveCursor(x, y);
                selectNode(nodeAt(x, y));
                requestParentLayout();
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL: {
                // The release cell is selected before committing so a final step made by the
                // lifting finger still counts.
                selectNode(nodeAt(x, y));
                boolean b = commitChain();
                if (b) {
                    MusicController.trackEventO();
                } else {
                    MusicController.trackEventK();
                }
                touchState.unregister(this);
                cursor.setPassThrough(true);
                requestParentLayout();
            }
            break;
        }
        return true;
    }

    public int chainCount() {
        return confirmedChains.size();
    }

    public int totalNodeCount() {
        int c = 0;
        int s = confirmedChains.size();
        for (int i = 0; i < s; i++) {
            c += confirmedChains.get(i).length();
        }
        return c;
    }

    /**
     * Two passes: the first rejects the whole chain if any of its nodes is already taken, so a
     * chain is never painted half way; the second claims each node in hits and draws it.
     */
    public boolean applyChain(boolean[] hits, Move line) {
        ArrayList<Step> steps = line.steps;
        int c = steps.size();
        for (int i = 0; i < c; i++) {
            Step b = steps.get(i);
            if (hits[b.node]) {
                return false;
            }
        }
        for (int i = 0; i < c; i++) {
            Step b = steps.get(i);
            hits[b.node] = true;
            ShapeWidget nd = (ShapeWidget) nodeLayer.getChild(b.node);
            updateNodeStatus(b.node, line.color);
            ShapeItem d = (ShapeItem) nd.getDrawer();
            d.setSymbolType(b.direction);
            d.setLineColor(line.color);
        }
        return true;
    }

    /**
     * Converts to local coordinates and scans every cell of rowCount by columns. Example: 100 by
     * 100 cells, 5 columns, local point (250, 130) gives c 2, r 1, index 7. Returns -1 outside the
     * grid.
     */
    public int nodeAt(float x, float y) {
        float cx = x - getAbsoluteX();
        float cy = y - getAbsoluteY();
        for (int r = 0; r < rowCount; r++) {
            for (int c = 0; c < columns; c++) {
                float nx = c * cellWidth;
                float ny = r * cellHeight;
                if (cx >= nx && cx < nx + cellWidth && cy >= ny && cy < ny + cellHeight) {
                    return r * columns + c;
                }
            }
        }
        return -1;
    }

    public void restoreChains(ArrayList<Move> chains) {
        confirmedChains.clear();
        confirmedChains.addAll(chains);
    }

    public void selectNode(int nodeIndex) {
        tryMoveTo(nodeIndex, true);
    }

    /**
     * Returns the cell between two cells exactly two apart in a row or column, e.g. columns 5,
     * last 7 and target 9 give (2+4)>>1 = 3, index 8. For diagonal neighbours it prefers the cell
     * in the last row and target column unless that is a symbol, else the target row and last
     * column (last 7, target 13 gives 8, otherwise 12). Any other pair gives -1.
     */
    public int findBridgeNode(int tLastIndex, int nodeIndex) {
        int lastRow = tLastIndex / columns;
        int lastCol = tLastIndex % columns;
        int row = nodeIndex / columns;
        int col = nodeIndex % columns;
        int absRow = lastRow - row;
        int absCol = lastCol - col;
        if (absRow == 0) {
            if (col + 2 == lastCol || col - 2 == lastCol)
                return row * columns + ((lastCol + col) >> 1);
        } else if (lastCol == col) {
            if (row + 2 == lastRow || row - 2 == lastRow)
                return ((lastRow + row) >> 1) * columns + col;
        } else if (Math.abs(absRow) == 1 && Math.abs(absCol) == 1) {
            int n = lastRow * columns + col;
            if (!board.isSymbol(n)) {
                return n;
            }
            return row * columns + lastCol;
        }
        return -1;
    }

    public int lastNodeIndex() {
        Move chain = activeChain;
        if (chain == null) return -1;
        ArrayList<Step> steps = chain.steps;
        if (steps.size() > 0) {
            return steps.get(steps.size() - 1).node;
        }
        return -1;
    }

    public void addNode(RenderWidget node) {
        nodeLayer.addChild(node);
    }

    /**
     * refreshNodes runs in finally, so the board is redrawn whether the chain is committed or
     * rejected. Chains of one step or that are not complete stay active instead of being added.
     */
    public boolean commitChain() {
        try {
            Move m = activeChain;
            if (m == null) {
                return false;
            }
            if (m.length() == 1) {
                return false;
            }
            if (!activeChain.isComplete()) {
                return false;
            }
            confirmedChains.add(activeChain);
            activeChain = null;
        } finally {
            refreshNodes();
        }
        return true;
    }

    /**
     * Step 0 is skipped, so the start node never counts as being on the chain.
     */
    public boolean isOnChain(int nodeIndex) {
        Move chain = activeChain;
        if (chain == null) return false;
        //起点是没法判断的.
        if (chain.startNode == nodeIndex) {
            return false;
        }
        ArrayList<Step> steps = chain.steps;
        for (int i = 1; i < steps.size(); i++) {
            if (steps.get(i).node == nodeIndex) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for -1, no active chain, a symbol other than the chain's own start or end, or
     * the current last node. Otherwise returns true even when nothing was appended.
     */
    public boolean tryMoveTo(int nodeIndex, boolean search) {
        if (nodeIndex == -1 || activeChain == null) {
            return false;
        }

        if (board.isSymbol(nodeIndex)) {
            if (nodeIndex != activeChain.startNode
                    && nodeIndex != activeChain.endNode) {
                Logger2.logDebug("=========IS Symbol Char=========" + board.charAt(nodeIndex));
                return false;
            }
        }
        int tLastIndex = -1;
        ArrayList<Step> steps = activeChain.steps;
        // the node is already the end of the chain
        if (nodeIndex == steps.get(steps.size() - 1).node) {
            return false;
        }
        // Moving back onto a node already in the chain truncates from its last occurrence,
        // removing that node too, so it can be re-appended below as the new end.
        for (int i = steps.size() - 1; i >= 0; i--) {
            Step b = steps.get(i);
            if (b.node == nodeIndex) {
                tLastIndex = i;
                break;
            }
        }
        if (tLastIndex != -1) {
            removeChainFrom(tLastIndex);
        }
        int lastNodeIndex = activeChain.lastStep().node;
        int lastRow;
        int lastCol;
        // Once the chain's last step is its endNode, no further node is added.
        if (lastNodeIndex == activeChain.endNode) {
            Logger2.logDebug("=================lastNodeIndex === mSecondIndex:" + lastNodeIndex);
            return true;
        } else {
            lastRow = lastNodeIndex / columns;
            lastCol = lastNodeIndex % columns;
            // The linking flag stops the bridge call from recursing again; after it the last node
            // is re-read because the bridge step may have moved it.
            if (search && !linking) {
                linking = true;
                int bridge = findBridgeNode(lastNodeIndex, nodeIndex);
                if (bridge != -1) {
                    tryMoveTo(bridge, false);
                }
                linking = false;
                lastNodeIndex = activeChain.lastStep().node;
                if (lastNodeIndex == activeChain.endNode) {
                    return true;
                }
                lastRow = lastNodeIndex / columns;
                lastCol = lastNodeIndex % columns;
            }
            int row = nodeIndex / columns;
            int col = nodeIndex % columns;
            // absRow here is the row above the last node and is reused below as the column to its
            // left; only exact orthogonal neighbours are appended, so diagonal jumps without a
            // bridge add nothing.
            int absRow = lastRow - 1;
            if (row == absRow || row == lastRow + 1) {
                if (col == lastCol) {
                    //new Up's Node.
                    if (row == absRow) {
                        markUp(nodeIndex);
                    } else {
                        markDown(nodeIndex);
                    }
                    onNodeLinked(nodeIndex, activeChain.color);
                }
            }
            absRow = lastCol - 1;
            if (col == absRow || col == lastCol + 1) {
                if (row == lastRow) {
                    //new Left's Node.
                    if (col == absRow) {
                        markLeft(nodeIndex);
                    } else {
                        markRight(nodeIndex);
                    }
                    onNodeLinked(nodeIndex, activeChain.color);
                }
            }
            return true;
        }
    }

    /**
     * markDown, markLeft, markRight and markUp share one pattern: a chain of one step pairs the
     * codes through setSingleNode, otherwise the board derives the previous end's code from its
     * mark.
     */
    public void markDown(int index) {
        //determine the first's mark
        if (activeChain.length() == 1) {
            setSingleNode(index, 84);
        } else {
            int mark = activeChain.lastStep().mark;
            setChainEnd(index, 84, board.downValue(mark));
        }
    }

    public void markLeft(int index) {
        //determine the first's mark
        if (activeChain.length() == 1) {
            setSingleNode(index, 82);
        } else {
            int mark = activeChain.lastStep().mark;
            setChainEnd(index, 82, board.leftValue(mark));
        }
    }

    public void markRight(int index) {
        //determine the first's mark
        if (activeChain.length() == 1) {
            setSingleNode(index, 76);
        } else {
            int mark = activeChain.lastStep().mark;
            setChainEnd(index, 76, board.rightValue(mark));
        }
    }

    public void markUp(int index) {
        //determine the first's mark
        if (activeChain.length() == 1) {
            setSingleNode(index, 66);
        } else {
            int mark = activeChain.lastStep().mark;
            setChainEnd(index, 66, board.upValue(mark));
        }
    }

    public void clearChains() {
        confirmedChains.clear();
        activeChain = null;
        refreshNodes();
    }

    @Override
    public void layoutChildren() {
        // Row count is the child count divided by columns, rounded up: 23 nodes in 5 columns give
        // 4 remainder 3, so 5 rows.
        int c = nodeLayer.getColumns();
        int s = nodeLayer.getChildCount();
        if (c > 0 && s > 0) {
            int remain = s % c;
            rowCount = s / c;
            if (remain != 0) {
                rowCount += 1;
            }
        } else {
            rowCount = 0;
        }
        if (rowCount > 0) {
            int tempHeight = (height / rowCount);
            int tempWidth = (width / c);
            // Sizes derive from the smaller cell side: text 12%, symbol stroke 32%, corner radius
            // 12%, wall bitmap 80%. With 100 by 120 cells the bitmap is 80 px with a 4 px shadow.
            int minPX = (int) Math.min(tempWidth, tempHeight);
            nodeLayer.setChildTextSize(minPX * 0.12f);
            cellWidth = tempWidth;
            cellHeight = tempHeight;
            float ptSize = minPX * 0.32f;
            float stroke = Math.min(tempWidth, tempHeight) * 0.12f;
            int xSize = (int) (minPX * 0.8f);
            // The wall bitmap is rebuilt only when its width changes; the shadow copy uses the
            // tint scaled to half by scaleRgb.
            if (wallBitmap == null || wallBitmap.getWidth() != xSize) {
                int color = board.getTintColor();
                Bitmap paddRed = BitmapUtils.loadTintedResourceBitmap(R.drawable.mg_svg_ic_wall2,
                        xSize, xSize, color);
                int color2 = ColorUtils.scaleRgb(color, 0.5f);
                Bitmap blur = BitmapUtils.loadTintedResourceBitmap(R.drawable.mg_svg_ic_wall2, xSize, xSize, color2);
                wallBitmap = BitmapUtils.addShadow(paddRed, blur, (int) (xSize * 0.05f));
            }
            c = nodeLayer.getChildCount();
            for (int i = 0; i < c; i++) {
                RenderWidget nv = nodeLayer.getChild(i);
                ShapeItem d = (ShapeItem) ((ShapeWidget) nv).getDrawer();
                d.setStrokeWidth(ptSize);
                d.setCornerRadius(stroke);
                if (d.isFullBitmap()) {
                    d.setBitmap(wallBitmap);
                }
            }
            // The cursor is square at twice the larger cell side, e.g. 240 for 100 by 120 cells.
            minPX = Math.max(tempWidth, tempHeight) * 2;
            cursor.setFixedSize(minPX, minPX);
        }
        super.layoutChildren();
    }

    @Override
    public void drawChildren(Canvas canvas) {
        super.drawChildren(canvas);
        // The cursor is drawn after the children so it stays above the nodes.
        if (!cursor.getTouchState().disabled) {
            cursor.draw(canvas);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        addChild(cursor);
        cursor.notifyOwner();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // rows is a float division, so a partial last row still spreads the horizontal lines
        // across the full height; the grid path is built before super.onDraw runs.
        float cols = nodeLayer.getColumns();
        if (cols <= 0) {
            super.onDraw(canvas);
            return;
        }
        float rows = nodeLayer.getChildCount() / cols;
        if (rows <= 0) {
            super.onDraw(canvas);
            return;
        }
        gridPath.rewind();
        float left = this.left;
        float right = left + width;
        float top = this.top;
        float bottom = top + height;
        float secondWidth = width / cols;
        float secondHeight = height / rows;
        for (int i = 0; i <= rows; i++) {
            float f = i * secondHeight + top;
            gridPath.moveTo(left, f);
            gridPath.lineTo(right, f);
        }
        for (int i = 0; i <= cols; i++) {
            float f = i * secondWidth + left;
            gridPath.moveTo(f, top);
            gridPath.lineTo(f, bottom);
        }

        canvas.drawPath(gridPath, gridPaint);
        super.onDraw(canvas);
    }
}
