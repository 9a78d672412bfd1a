/*
 * Supplies the drawable icons and tint colors for tiles, the Tile holder, and helpers that pick
 * icons and colors at random through RandomUtil. shuffledIcons gives MatchGame.setup its batch of
 * icon ids, distinct when fewer are requested than exist. The bitmap helpers load a square tinted
 * resource image for an icon id and color. All the tables and helpers are static, so callers use
 * the class without creating instances.
 */
package app.game4;

import android.graphics.Bitmap;

import app.util.ArrayUtils;
import app.util.BitmapUtils;
import app.util.ViewUtils;

import com.telnelor.module.games.R;

import java.util.ArrayList;

import app.gamescore.RandomUtil;

public class TileSet {

    /**
     * These are drawable resource ids; a Tile's icon field stores one of these ids, not a position
     * in this array.
     */
    public static final int[] icons = {R.drawable.mg_svg_fill_4square, R.drawable.mg_svg_fill_apple, R.drawable.mg_svg_fill_bag, R.drawable.mg_svg_fill_bat,
            R.drawable.mg_svg_fill_bear_claw, R.drawable.mg_svg_fill_bell, R.drawable.mg_svg_fill_bus, R.drawable.mg_svg_fill_butterfly,
            R.drawable.mg_svg_fill_cabbage, R.drawable.mg_svg_fill_cake, R.drawable.mg_svg_fill_camera, R.drawable.mg_svg_fill_car,
            R.drawable.mg_svg_fill_card, R.drawable.mg_svg_fill_cat, R.drawable.mg_svg_fill_cheetah,
            R.drawable.mg_svg_fill_cherry, R.drawable.mg_svg_fill_chilipepper, R.drawable.mg_svg_fill_crowb, R.drawable.mg_svg_fill_cup,
            R.drawable.mg_svg_fill_display, R.drawable.mg_svg_fill_dolphin, R.drawable.mg_svg_fill_dove, R.drawable.mg_svg_fill_eagle,
            R.drawable.mg_svg_fill_film, R.drawable.mg_svg_fill_fire, R.drawable.mg_svg_fill_football, R.drawable.mg_svg_fill_full_screen,
            R.drawable.mg_svg_fill_gif, R.drawable.mg_svg_fill_hammer, R.drawable.mg_svg_fill_label, R.drawable.mg_svg_fill_leaf,
            R.drawable.mg_svg_fill_lobster, R.drawable.mg_svg_fill_lorry, R.drawable.mg_svg_fill_love, R.drawable.mg_svg_fill_maple,
            R.drawable.mg_svg_fill_olives, R.drawable.mg_svg_fill_orange, R.drawable.mg_svg_fill_pear, R.drawable.mg_svg_fill_phone,
            R.drawable.mg_svg_fill_pitaya, R.drawable.mg_svg_fill_rabbit, R.drawable.mg_svg_fill_raisin, R.drawable.mg_svg_fill_rhinoceros,
            R.drawable.mg_svg_fill_security, R.drawable.mg_svg_fill_sewing, R.drawable.mg_svg_fill_space, R.drawable.mg_svg_fill_spider,
            R.drawable.mg_svg_fill_squirrel, R.drawable.mg_svg_fill_tshit, R.drawable.mg_svg_fill_vegetable, R.drawable.mg_svg_fill_village,

            R.drawable.mg_svg_fill_bag_b1, R.drawable.mg_svg_fill_camera_c1, R.drawable.mg_svg_fill_pine,
            R.drawable.mg_svg_fill_bag_b2, R.drawable.mg_svg_fill_poscard,
            R.drawable.mg_svg_fill_refueling, R.drawable.mg_svg_fill_tree_t2, R.drawable.mg_svg_fill_camera_c2,
            R.drawable.mg_svg_fill_tree_t1
    };

    /**
     * Opaque ARGB values, each with alpha 0xff; randomColor picks among them uniformly by
     * position.
     */
    public static int[] colors = new int[]{0xff906e95, 0xffc5365b, 0xffee6363, 0xff27408b, 0xffef6734, 0xff418e90, 0xff483d8b, 0xff2f4f4f, 0xff00868b, 0xff8b814c, 0xff8b6914, 0xff2f4f4f, 0xff8b4726, 0xff9370db, 0xff698b69,
            0xff1f7a1f, 0xff473c8b, 0xff36648b, 0xff00688b, 0xff4a708b, 0xff8b658b, 0xffcd1076, 0xff8b3a62, 0xff4378ad, 0xff5778db};


    public TileSet() {
        super();
    }

    /**
     * icon holds a drawable id and color an ARGB int; bitmap stays null until a caller loads it,
     * for example with createBitmap.
     */
    public static class Tile {

        public int icon, color;
        public Bitmap bitmap;
    }


    // Distinct icons while enough exist, otherwise repeated icons shuffled.
    public static int[] shuffledIcons(int total) {
        int[] results = new int[total];
        // When at least as many icons are requested as exist, the table is cycled, so each icon
        // appears total / icons.length times or one more, and the result is then shuffled.
        if (total >= icons.length) {

            for (int i = 0; i < total; i++) {
                results[i] = icons[i % icons.length];
            }
            ArrayUtils.shuffle(results);
            ArrayUtils.shuffle(results);
            return results;
        }
        // When fewer are requested, each pick starts at a random icon and steps forward circularly
        // past any that containsInRange finds among the earlier entries of results.
        for (int i = 0; i < total; i++) {
            int index = RandomUtil.nextIndex(icons.length);

            while (ArrayUtils.containsInRange(results, icons[index], 0, i)) {
                index += 1;
                index %= icons.length;
            }
            results[i] = icons[index];
        }
        return results;
    }

    public static int randomIcon() {
        return icons[RandomUtil.nextIndex(icons.length)];
    }

    /** An icon other than the given one, drawn at random. */
    public static int indexOfIcon(int icon) {
        return RandomUtil.pickOther(icons, icon);
    }

    public static int randomColor() {
        return colors[RandomUtil.nextIndex(colors.length)];
    }

    public static Bitmap createIconBitmap(int icon, int size, int color) {
        // size is in dp and is converted to pixels, whereas createBitmap takes pixels directly;
        // both produce a square image.
        int scaledSize = ViewUtils.dpToPxInt(size);
        return BitmapUtils.loadTintedResourceBitmap(icon, scaledSize, scaledSize, color);
    }

    public static Bitmap createBitmap(int icon, int size, int color) {
        return BitmapUtils.loadTintedResourceBitmap(icon, size, size, color);
    }

    public static void fillIcons(ArrayList<Integer> ids) {
        // Replaces the list's contents with every icon id, in table order.
        ids.clear();
        for (int i = 0; i < icons.length; i++) {
            ids.add(icons[i]);
        }
    }

    public static Tile newRandomTile() {
        // Icon and color are drawn independently, so the tile may repeat one already in play;
        // bitmap is left null.
        Tile tile = new Tile();
        tile.icon = randomIcon();
        tile.color = randomColor();
        return tile;
    }

    public static boolean containsValue(int[] values, int target) {
        // Linear scan that returns false for an empty array.
        for (int i = 0; i < values.length; i++) {
            int current = values[i];
            if (current == target) {
                return true;
            }
        }
        return false;
    }
}
