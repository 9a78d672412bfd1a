/*
 * Runs a queue of sign cells in which cells.get(0) is the one being judged. reset picks one colour
 * pair and fills signCount cells, and shiftCells drops the front cell and appends a fresh random
 * one. A cell's type indexes signIcons, and signIcons.length marks a blank cell with no icon.
 * canMoveLeft and canMoveRight judge blank cells by colour and all other cells through applyRule,
 * which also updates the cell's counters and the flag that lastFlag reports.
 */
package game.board;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.game4.GameSession;
import app.game4.TileSet;
import app.gamescore.RandomUtil;

import com.telnelor.module.games.R;

import app.control.Controller;

import java.util.ArrayList;

public class SignGrid extends GameSession<Controller> {
    public static final int[] signIcons = new int[] {
            R.drawable.mg_svg_ic_close,
            R.drawable.mg_svg_ic_left,
            R.drawable.mg_svg_ic_right,
            R.drawable.mg_svg_ic_two_left,
            R.drawable.mg_svg_ic_two_right,
            R.drawable.mg_svg_ic_two_circle,
            R.drawable.mg_svg_ic_exchange,
            R.drawable.mg_svg_ic_left_right
    };

    public static final int[] signColors = new int[] {
            -10169505, -3079978,
            -10169505, -3318692,
            -10169505, -1008896,
            -10169505, -7470365
    };

    public static final int signCount = signIcons.length+1;
    public int colorIndex;
    /**
     * Number of colour pairs: colorIndex picks a pair whose even entry is colorA and whose odd
     * entry is colorB.
     */
    public int colorSet = signColors.length>>1;
    public ArrayList<SignCell> cells = new ArrayList<>(); //0为当前格子
    
    @Override
    public void reset() {
        super.reset();
        cells.clear();
        colorIndex = RandomUtil.nextIndex(colorSet);
        for (int i=0;i<signCount;i++) {
            cells.add(newCell());
        }
    }

    public int colorA() {
        return signColors[colorIndex*2];
    }

    public int colorB() {
        return signColors[colorIndex*2+1];
    }

    public boolean isCloseCell() {
        return cells.get(0).icon == R.drawable.mg_svg_ic_close;
    }

    public boolean canMoveLeft() {
        SignCell cell = cells.get(0);
        if (isBlankCell(cell.type)) {
            return cell.color == colorA();
        }
        return applyRule(cell, true);
    }

    public boolean canMoveRight() {
        SignCell cell = cells.get(0);
        if (isBlankCell(cell.type)) {
            return cell.color == colorB();
        }
        return applyRule(cell, false);
    }

    /**
     * Close, left and right decide by icon alone, and two_circle falls through to false in both
     * directions. Two-left and two-right bump their counter on every call whatever the direction,
     * so flag is true only on the first call. Exchange reverses the blank-cell colour rule.
     * Left_right counts each direction and accepts while neither count passes 1: left then right
     * both succeed, but a second left fails.
     */
    public boolean applyRule(SignCell cell, boolean left) {
        int flag=cell.icon;
        if (R.drawable.mg_svg_ic_close==flag) {
            return false;
        } else if (R.drawable.mg_svg_ic_left==flag) {
            return left;
        } else if (R.drawable.mg_svg_ic_right==flag) {
            return !left;
        }
        if (R.drawable.mg_svg_ic_two_left==flag) {
            if (++cell.leftCount>1) {
                cell.flag=false;
            } else {
                cell.flag=true;
            }
            return left;
        } else if (R.drawable.mg_svg_ic_two_right==flag) {
            if (++cell.rightCount>1) {
                cell.flag=false;
            } else {
                cell.flag=true;
            }
            return !left;
        }
        if (R.drawable.mg_svg_ic_exchange==flag) { //exchange
            int color = cell.color;
            if (left) {
                return color==colorB();
            } else {
                return color==colorA();
            }
        } else if (R.drawable.mg_svg_ic_left_right==flag) { //left_right
            if (left) {
                cell.leftCount++;
            } else {
                cell.rightCount++;
            }
            if (cell.leftCount+cell.rightCount>1) {
                cell.flag=false;
            } else {
                cell.flag=true;
            }
            if (cell.leftCount<=1&&cell.rightCount<=1) {
                return true;
            }
        }
        return false;
    }

    public int cellColor(int index) {
        return cells.get(index).color;
    }

    public boolean lastFlag() {
        return cells.get(0).flag;
    }

    /**
     * The bitmap comes from the type index, not the icon field; blank cells return null.
     */
    public Bitmap cellBitmap(int index) {
        SignCell cell = cells.get(index);
        int iconIndex = cell.type;
        if (isBlankCell(iconIndex)) {
            return null;
        }
        return TileSet.createIconBitmap(signIcons[iconIndex], 56, Color.WHITE);
    }

    public boolean isBlankCell(int index) {
        return index==signIcons.length;
    }

    /**
     * A drawn index equal to signIcons.length leaves icon at -1 and makes a blank cell; the colour
     * is either colorA or colorB.
     */
    public SignCell newCell() {
        SignCell cell = new SignCell();
        int index = RandomUtil.nextIndex(signCount);
        cell.type = index;
        if (index < signIcons.length) {
            cell.icon = signIcons[index];
        }
        boolean left = RandomUtil.nextBoolean();
        int color = left?colorA():colorB();
        cell.color = color;
        return cell;
    }

    /**
     * applyRule rejects two_circle in both directions, so this check reports it on its own.
     */
    public boolean isCircleMatch() {
        SignCell cell = cells.get(0);
        if (isBlankCell(cell.type)) {
            return false;
        }
        return cell.icon == R.drawable.mg_svg_ic_two_circle;
    }

    public void shiftCells() {
        cells.remove(0);
        cells.add(newCell());
    }

    public static class SignCell {
        public int type; //value
        public int color;
        public int icon=-1;
        public int leftCount=0, rightCount=0;
        public boolean flag=false; //是否可移动
    }
}
