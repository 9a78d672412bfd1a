package game.model;

import app.game4.GameSession;
import app.util.ViewUtils;
import com.telnelor.module.games.R;
import game.chain.Move;
import options.Countdown;
import puzzle.Level2;

import java.util.ArrayList;
import java.util.Random;

/**
 * Number links (game 5000): pairs of equal numbers on a square grid are to be joined by lines
 * that never cross, until every open cell is filled. Each level is dealt from a seed: a path
 * through every cell is shuffled, then cut into the pairs' lines, so the level always has a
 * solution (kept in moves). A cell cut off on its own becomes a wall.
 */
public class LinksModel extends GameSession<Countdown> {

    public static final char EMPTY = '.';
    public static final char WALL = '#';
    public static final int[] COLORS = {0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFDD835, 0xFFFB8C00,
            0xFF8E24AA, 0xFF00ACC1, 0xFFD81B60, 0xFF6D4C41, 0xFF7CB342, 0xFF3949AB, 0xFFFFB300,
            0xFF00897B, 0xFFC0CA33, 0xFF5E35B1, 0xFF546E7A};

    public boolean preview;
    public Level2 level;
    public int gridSize = 5;
    public int cellCount;
    /**
     * Number of cells the lines must cover (all but the walls).
     */
    public int fillTarget;
    /**
     * The solution: one finished chain per pair.
     */
    public ArrayList<Move> moves = new ArrayList<>();
    public char[] layout = new char[0];
    public int[] partner = new int[0];
    public int[] pairOf = new int[0];
    public int pairCount;

    @Override
    public void reset() {
        super.reset();
        int levelIndex;
        if (level != null) {
            gridSize = level.gridSize;
            levelIndex = level.index;
        } else if (mode != null) {
            gridSize = mode.getBoardType() >> 8;
            levelIndex = mode.getCurrentLevel();
        } else {
            levelIndex = 0;
        }
        deal(new Random(gridSize * 100003L + levelIndex), levelIndex);
    }

    public void deal(Random random, int levelIndex) {
        int n = gridSize;
        cellCount = n * n;
        // a snake through all cells, then random backbite moves keep it one path through them all
        int[] path = new int[cellCount];
        int[] pos = new int[cellCount];
        for (int r = 0, k = 0; r < n; r++) {
            for (int c = 0; c < n; c++, k++) {
                path[k] = r * n + ((r & 1) == 0 ? c : n - 1 - c);
            }
        }
        for (int k = 0; k < cellCount; k++) {
            pos[path[k]] = k;
        }
        for (int t = cellCount * 12; t > 0; t--) {
            if (random.nextBoolean()) {
                reverse(path, pos, 0, cellCount - 1);
            }
            int tail = path[cellCount - 1];
            int[] near = neighbours(tail);
            int v = near[random.nextInt(4)];
            if (v < 0 || v == path[cellCount - 2]) {
                continue;
            }
            reverse(path, pos, pos[v] + 1, cellCount - 1);
        }
        layout = new char[cellCount];
        partner = new int[cellCount];
        pairOf = new int[cellCount];
        java.util.Arrays.fill(partner, -1);
        java.util.Arrays.fill(pairOf, -1);
        moves.clear();
        pairCount = 0;
        fillTarget = 0;
        int minLength = Math.max(3, n - 1);
        int start = 0;
        while (start < cellCount) {
            int rest = cellCount - start;
            // later levels cut a lone wall cell now and then
            if (levelIndex > 4 && rest > minLength && random.nextInt(12) == 0) {
                layout[path[start]] = WALL;
                start++;
                continue;
            }
            int length = minLength + random.nextInt(n + 2);
            if (rest - length < minLength) {
                length = rest;
            }
            if (length < 2) {
                layout[path[start]] = WALL;
                start++;
                continue;
            }
            addPair(path, start, length);
            start += length;
        }
    }

    public void addPair(int[] path, int start, int length) {
        int pair = pairCount++;
        int first = path[start];
        int last = path[start + length - 1];
        Move move = new Move(first, colorOfPair(pair), gridSize).setTag(last);
        for (int i = 0; i < length; i++) {
            int node = path[start + i];
            layout[node] = EMPTY;
            pairOf[node] = pair;
            int back = i > 0 ? side(node, path[start + i - 1]) : 0;
            int ahead = i < length - 1 ? side(node, path[start + i + 1]) : 0;
            move.getStep(node).mark = back;
            move.getStep(node).direction = back == 0 ? ahead : (ahead == 0 ? back : join(back, ahead));
        }
        layout[first] = symbolOf(pair);
        layout[last] = symbolOf(pair);
        partner[first] = last;
        partner[last] = first;
        fillTarget += length;
        moves.add(move);
    }

    public static char symbolOf(int pair) {
        return pair < 9 ? (char) ('1' + pair) : (char) ('A' + pair - 9);
    }

    public static int colorOfPair(int pair) {
        return COLORS[pair % COLORS.length];
    }

    public void reverse(int[] path, int[] pos, int from, int to) {
        while (from < to) {
            int a = path[from];
            path[from] = path[to];
            path[to] = a;
            pos[path[from]] = from;
            pos[path[to]] = to;
            from++;
            to--;
        }
    }

    public int[] neighbours(int cell) {
        int n = gridSize;
        int r = cell / n;
        int c = cell % n;
        return new int[]{r > 0 ? cell - n : -1, r < n - 1 ? cell + n : -1, c > 0 ? cell - 1 : -1, c < n - 1 ? cell + 1 : -1};
    }

    /**
     * The side of cell that faces the neighbouring cell other.
     */
    public int side(int cell, int other) {
        if (other == cell - gridSize) return 'T';
        if (other == cell + gridSize) return 'B';
        if (other == cell - 1) return 'L';
        return 'R';
    }

    /**
     * The line shape of a cell joined on two sides.
     */
    public static int join(int a, int b) {
        if (a == b) return a;
        int s = (1 << (a & 31)) | (1 << (b & 31));
        if (s == ((1 << ('L' & 31)) | (1 << ('R' & 31)))) return 0x2500;
        if (s == ((1 << ('T' & 31)) | (1 << ('B' & 31)))) return 0x2502;
        if (s == ((1 << ('R' & 31)) | (1 << ('B' & 31)))) return 0x250C;
        if (s == ((1 << ('R' & 31)) | (1 << ('T' & 31)))) return 0x2514;
        if (s == ((1 << ('L' & 31)) | (1 << ('B' & 31)))) return 0x2510;
        return 0x2518;
    }

    public int upValue(int mark) {
        return mark == 0 ? 'T' : join(mark, 'T');
    }

    public int downValue(int mark) {
        return mark == 0 ? 'B' : join(mark, 'B');
    }

    public int leftValue(int mark) {
        return mark == 0 ? 'L' : join(mark, 'L');
    }

    public int rightValue(int mark) {
        return mark == 0 ? 'R' : join(mark, 'R');
    }

    public char charAt(int index) {
        return index >= 0 && index < layout.length ? layout[index] : WALL;
    }

    /**
     * A numbered cell or a wall: lines may not pass through it.
     */
    public boolean isSymbol(int index) {
        return charAt(index) != EMPTY;
    }

    public boolean isLocked(int index) {
        return charAt(index) == WALL;
    }

    public boolean isFixed(int index) {
        return isSymbol(index);
    }

    public boolean isHighlighted(int index) {
        return isLocked(index);
    }

    public int colorAt(int index) {
        return pairOf[index] >= 0 ? colorOfPair(pairOf[index]) : 0;
    }

    /**
     * Fill colour of a cell: the pair's colour on numbered cells, none elsewhere.
     */
    public int getCellValue(int index) {
        char c = charAt(index);
        return c != EMPTY && c != WALL ? colorAt(index) : 0;
    }

    public int getNodeTag(int index) {
        return partner[index];
    }

    public int getTintColor() {
        return 0xFF9E9E9E;
    }

    /**
     * One flag per cell, already set on walls; the board is done once the lines set all others.
     */
    public boolean[] getMatchedFlags() {
        boolean[] flags = new boolean[cellCount];
        for (int i = 0; i < cellCount; i++) {
            flags[i] = isLocked(i);
        }
        return flags;
    }

    public int getPairCount() {
        return pairCount;
    }

    /**
     * Replaces the player's chains with the solution.
     */
    public void applyMoves(ArrayList<Move> chains) {
        chains.clear();
        chains.addAll(moves);
    }

    public String getStatusText() {
        int levelIndex = level != null ? level.index : (mode != null ? mode.getCurrentLevel() : 0);
        return gridSize + " × " + gridSize + " - L" + (levelIndex + 1);
    }

    public String getIntroText() {
        int[] tips = {R.string.mg_game_tip_number_links_1, R.string.mg_game_tip_number_links_2,
                R.string.mg_game_tip_number_links_3, R.string.mg_game_tip_number_links_4,
                R.string.mg_game_tip_number_links_5};
        int levelIndex = mode != null ? mode.getCurrentLevel() : 0;
        return ViewUtils.getStringRes(tips[levelIndex % tips.length]);
    }
}
