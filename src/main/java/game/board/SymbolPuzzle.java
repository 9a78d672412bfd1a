/*
 * Builds a size-by-size grid where answer holds each cell's index into symbols, a list of distinct
 * one-character symbols. revealed marks opened cells with 1 and the rest with -1. reset picks the
 * size (4 in touch mode, baseSize otherwise) and regenerate refills the symbols, the answer and
 * the target. The target is the symbol of a random cell, so it appears at least once. reveal
 * scores once per cell, isSolved holds when every target cell is revealed, and grow enlarges the
 * grid up to maxSize.
 */
package game.board;

import android.util.SparseArray;

import app.game4.GameSession;
import app.game4.TileSet;
import app.gamescore.RandomUtil;
import app.log.Logger2;
import app.util.ArrayUtils;

import app.control.Controller;

import java.util.ArrayList;

public class SymbolPuzzle extends GameSession<Controller> {
    public int baseSize = 5;
    public int maxSize=8;
	public int size, target;
    public boolean touchMode=false;
    public ArrayList<String> symbols = new ArrayList<>();
    public String targetSymbol;
    public int[] answer;
    public int[] revealed;
    public SparseArray<Integer> symbolCounts=new SparseArray<>();


    public boolean containsSymbol(String symbol) {
        int size=symbols.size();
        for (int i=0;i<size;i++) {
            if (symbol.equals(symbols.get(i))) {
                return true;
            }
        }
        return false;
    }

	@Override
	public void reset() {
		super.reset();
        size = touchMode?4:baseSize;
        answer = new int[size*size];
        revealed = new int[size*size];
        regenerate();
    }

    public void regenerate() {
        ArrayUtils.fillInt(revealed, -1);
        TileSet.randomColor();
        fillSymbols();
        shuffleAnswer();
        pickTarget();
    }

    public int answerCount() {
        return answer.length;
    }

    /**
     * Counts each symbol, then rerolls a third of the cells holding the most frequent one, taking
     * them in array order; ties go to the lowest index. For example, 6 of 25 cells gives 2
     * rerolls, and these may land on the same symbol again.
     */
    public void shuffleAnswer() {
        int size = symbols.size();
        symbolCounts.clear();
        for (int i=0;i<answer.length;i++) {
            int index=RandomUtil.nextIndex(size);
            answer[i] = index;
            Integer ct = symbolCounts.get(index);
            if (ct==null) ct=0;
            ct++;
            symbolCounts.put(index, ct);
        }
        int max=-1, count=0;
        for (int i=0;i<size;i++) {
            Integer val = symbolCounts.get(i);
            if (val!=null&&val>count) {
                count = val;
                max = i;
            }
        }
        if (max==-1) return;
        int repair=count/3;
        for (int i=0;i<answer.length;i++) {
            if (repair<=0) {
                break;
            }
            if (answer[i]==max) {
                repair--;
                answer[i] = RandomUtil.nextIndex(size);
            }
        }
    }

    public void fillSymbols() {
        symbols.clear();
        // Size 5 gives 7 symbols and size 8 gives 12; a repeated character steps to the next one,
        // wrapping, until it is unused.
        int len=(int)(size*1.5f);
        char[] src="23456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
        for (int i=0;i<len;i++) {
            int v=RandomUtil.nextIndex(src.length);
            String s=String.valueOf(src[v]);
            while (containsSymbol(s)) {
                v++;
                v %= src.length;
                s=String.valueOf(src[v]);
                Logger2.logDebug("===fillSymbols=====exist=:"+v+":::"+s);
            }
            symbols.add(s);
        }
    }

    public void pickTarget() {
        int index=RandomUtil.nextIndex(answer.length);
        target = answer[index];
        targetSymbol = symbols.get(target);
    }

    public void reveal(int index) {
        // Already revealed cells return early, so score rises once per cell.
        if (revealed[index] == 1) {
            return;
        }
        score++;
        revealed[index] = 1;
    }

    public SymbolPuzzle setTouchMode(boolean touchMode) {
        this.touchMode = touchMode;
        return this;
    }

    public boolean isSolved() {
        int len=answer.length;
        for (int i=0;i<len;i++) {
            if (answer[i]==target&&revealed[i]!=1) {
                return false;
            }
        }
        return true;
    }

    public boolean isTarget(int index) {
        return targetSymbol.equals(symbolAt(index));
	}

	public boolean isRevealed(int index) {
        return revealed[index] == 1;
    }

    public String symbolAt(int index) {
        return symbols.get(answer[index]);
    }

    public void grow() {
        size++;
        if (size>maxSize) {
            size = maxSize;
        }
        answer = new int[size*size];
        revealed = new int[size*size];
        regenerate();
    }
}
