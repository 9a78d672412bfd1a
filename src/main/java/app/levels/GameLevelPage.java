/*
 * Builds the level-select options screen on top of BaseGameOptions: createOptionGroup adds three
 * groups, theme, board size and levels, and that order fixes their row indices 0, 1 and 2. The
 * levels row is a CarouselStrip of pages, each a 6-column grid of 48 cells. Cells are colored as
 * current, unlocked or locked from the Countdown model. createModel works out the page count and
 * colors first, createOptionGroup reads strings and board ids, and onInit selects the saved theme
 * and board. Cell clicks and option picks write back into the model, then refresh the pager and
 * title.
 */
package app.levels;

import android.graphics.Color;

import app.crop.CarouselStrip;
import app.gamescore.GameRegistry.ThemeHelper;
import app.log.ColorUtils;
import app.log.Logger2;
import app.ui.gesture.ActionDispatcher;
import app.ui.gesture.ChildContainer;
import app.ui.node.GridLayout;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.util.ViewUtils;

import com.telnelor.module.games.R;

import app.ui.fill.AnimUtil;

import app.ui.event.EventDispatcher;

import options.Countdown;
import settings.OptionGroup;
import settings.OptionGroupList;
import settings.OptionItem;

public class GameLevelPage extends BaseGameOptions<Countdown> {

    //===========================================================
    //                    Fields
    //===========================================================

    public int levelViewType = 1;
    /**
     * The view types double as group types and decide the row widget, item height and click
     * handling for each group.
     */
    public int boardViewType = 2;
    public int themeViewType = 3;
    /**
     * Filled from the model in createOptionGroup, so it is null until that runs.
     */
    public int[] boardIds;
    public int[] themeIds = ThemeHelper.themeTypes;

    public String flagText;

    public String levelsTitleFormat;

    public int currentBackground = Color.WHITE;
    /**
     * Used as the text color of locked cells, given by setColor in updatePageCells.
     */
    public int lockedBackground = 0x20ffffff;

    public int normalTextColor;
    public int lockedTextColor;
    public int currentTextColor;
    public int normalBackground;

    /**
     * Holds the number of 48-level pages, not rows; it sizes the CarouselStrip.
     */
    public int rowsPerPage;

    public float levelTextSize = 13;

    public CarouselStrip pager;
    public TextElement titleNode;

    public float cellSpacing;
    public int cellMargin;

    /**
     * target.state holds the level index that updatePageCells wrote into the cell; refresh
     * repaints the cells so a new current level shows.
     */
    public ActionDispatcher levelClickListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget target) {
            selectLevel(target.state);
            pager.refresh();
        }
    };

    //===========================================================
    //                     Methods
    //===========================================================
    public void addBoardSizeItems(OptionGroup group) {
        // Each item is marked when the model reports that board as not enabled.
        int size = boardIds.length;
        for (int i = 0; i < size; i++) {
            OptionItem item = new OptionItem();
            item.setValue(boardIds[i]);
            item.setTitle(model.getBoardName(boardIds[i]));
            item.setMarked(!model.isBoardEnabled(boardIds[i]));
            group.addItem(item);
        }
    }

    public void addThemeItems(OptionGroup group) {
        // The theme now saved for this game gets flagText as its title, and every other theme gets
        // a single space.
        int curThemeType = ThemeHelper.getThemeTypeForColor(params.themeColor);
        int size = themeIds.length;
        for (int i = 0; i < size; i++) {
            OptionItem item = new OptionItem();
            item.setValue(themeIds[i]);
            item.setTitle(curThemeType == themeIds[i] ? flagText : " ");
            int color = ViewUtils.getColor2(ThemeHelper.getDarkColorRes(themeIds[i], 0));
            item.setColor(color);
            group.addItem(item);
            boolean unlocked = ThemeHelper.isSelectableTheme(themeIds[i]);
            // Marking comes after addItem, but it still sets the same item object.
            item.setMarked(!unlocked);
        }
    }

    /**
     * With no format string only the plain title is shown; otherwise, for example, 12 passed of
     * 100 levels gives "12/100" inside the format.
     */
    public String buildTitle() {
        if (levelsTitleFormat == null) {
            return ViewUtils.getStringRes(R.string.mg_game_params_title_levels);
        }
        String texts = model.getPassedCount() + "/" + model.getLevelCount();
        return String.format(levelsTitleFormat, texts);
    }

    /**
     * Fills one page's grid: cell i stands for level 48 * pageIndex + i, so on page 2 cell 5 is
     * level 101, shown as "102". Cells past the level count are hidden. Levels up to
     * getMaxUnlockedLevel are unlocked, and the one that equals getCurrentLevel gets the current
     * colors. setColor takes the *Background field and the drawable takes the *TextColor field.
     */
    public void updatePageCells(GridLayout grid, int pageIndex) {
        // each page shows 48 levels
        int baseOffset = 48 * pageIndex;
        int childSize = grid.getChildCount();
        for (int i = 0; i < childSize; i++) {
            TextElement cell = (TextElement) grid.getChild(i);
            int curIndex = i + baseOffset;
            if (curIndex >= model.getLevelCount()) {
                cell.setHidden(true);
            } else {
                // The state is what levelClickListener passes to selectLevel.
                cell.setState(curIndex).setHidden(false);
                if (curIndex <= model.getMaxUnlockedLevel()) {
                    if (curIndex == model.getCurrentLevel()) {
                        cell.setColor(currentBackground);
                        cell.getBackgroundDrawable().setColor(currentTextColor);
                    } else {
                        cell.setColor(normalBackground);
                        cell.getBackgroundDrawable().setColor(normalTextColor);
                    }
                } else {
                    cell.setColor(lockedBackground);
                    cell.getBackgroundDrawable().setColor(lockedTextColor);
                }
                cell.updateText("" + (curIndex + 1));
            }
        }

    }

    public void refreshTitle() {
        if (titleNode == null) {
            return;
        }
        titleNode.updateText(buildTitle());
    }

    public void refreshPage() {
        // The page comes from the current level before sync runs, for example level 50 gives page
        // 1.
        int pageIndex = model.getCurrentLevel() / 48;
        model.sync();
        Logger2.logDebug("==============pageIndex:" + pageIndex);
        this.pager.scrollToIndex(pageIndex);
        this.pager.refresh();

        refreshTitle();
    }

    @Override
    public Countdown createModel() {
        // Page count is a ceiling division, for example 100 levels gives 100 / 48 = 2 with
        // remainder 4, so 3 pages.
        Countdown model = Countdown.create(params.gameId);
        // 48 levels per page, rounded up to whole pages
        rowsPerPage = model.getLevelCount() / 48;
        if (model.getLevelCount() % 48 != 0) {
            rowsPerPage++;
        }
        // The game color serves as both the locked cell color and the normal background, and the
        // current cell color is a mix of the normal text color and that background.
        lockedTextColor = ThemeHelper.getGameColor(params);
        normalTextColor = ThemeHelper.getInfoLightColor(params);
        normalBackground = lockedTextColor;
        currentTextColor = ColorUtils.mix(normalTextColor, normalBackground);

        // cellSpacing is used as the level cells' corner radius in createLevelCell.
        cellSpacing = ViewUtils.dpToPxInt(8);
        cellMargin = ViewUtils.dpToPxInt(3);
        return model;
    }


    @Override
    public void onInit() {
        super.onInit();
        //初始化分类
        // the first argument of selectOption is the option row index
        int curBoardType = nearestValue(boardIds, model.getBoardType());
        this.selectOption(1, curBoardType);
        int curThemeType = ThemeHelper.getThemeTypeForColor(params.themeColor);
        this.selectOption(0, curThemeType);
        // Guards the board row, so only the theme row at index 0 is assumed to exist.
        if (optionRows.size() > 1) {
            optionRows.get(1).scrollToIndex(indexOf(boardIds, curBoardType));
        }
        optionRows.get(0).scrollToIndex(indexOf(themeIds, curThemeType));

        refreshPage();
    }

    @Override
    public void onStart() {
        super.onStart();
        // These null checks let onStart run before the model or the pager exist.
        if (model != null) {
            model.reload();
        }
        refreshTitle();
        if (pager != null) {
            pager.refresh();
        }
        Logger2.logDebug("=======onResume=========");
    }

    @Override
    public OptionGroupList createOptionGroup() {
        // The strings must be loaded before buildTitle runs below, and boardIds must be set before
        // addBoardSizeItems; both depend on the model created earlier.
        levelsTitleFormat = ViewUtils.getStringRes(R.string.mg_game_params_title_levels_format);
        flagText = ViewUtils.getStringRes(R.string.mg_game_text_flag_right);
        boardIds = model.getBoardTypes();
        OptionGroupList groupList = new OptionGroupList();

        OptionGroup themeGroup = new OptionGroup().setType(themeViewType);
        themeGroup.titleRes = R.string.mg_game_params_themes;
        addThemeItems(themeGroup);
        groupList.addGroup(themeGroup);

        OptionGroup boardGroup = new OptionGroup().setType(boardViewType);
        boardGroup.titleRes = R.string.mg_game_params_number_board;
        addBoardSizeItems(boardGroup);
        groupList.addGroup(boardGroup);

        OptionGroup levelsGroup = new OptionGroup().setType(levelViewType);
        levelsGroup.type = levelViewType;
        levelsGroup.title = buildTitle();
        groupList.addGroup(levelsGroup);
        return groupList;
    }


    @Override
    public void addOptions(OptionGroup group, LinearLayoutView parent, int parentTag) {
        // The levels group gets no option items, since its row is the pager, which builds its own
        // cells.
        if (group.type == levelViewType) {
            return;
        }
        super.addOptions(group, parent, parentTag);
    }

    @Override
    public int getItemHeight(int viewType, int index) {
        if (viewType == levelViewType) {
            // Fixed height of the levels pager row; theme rows get 72dp and the rest use the base
            // height.
            return ViewUtils.dpToPxInt(400);
        } else if (viewType == themeViewType) {
            return ViewUtils.dpToPxInt(72);
        } else {
            return super.getItemHeight(viewType, index);
        }
    }

    @Override
    public void logSelection(OptionGroup group, OptionItem item) {
        super.logSelection(group, item);
        // A board change updates the model, sends event 69, selects the item and moves the pager
        // to the current level's page. A theme change saves the theme for this game, reloads the
        // activity and sends events 71 and 69.
        if (this.boardViewType == group.type) {
            model.setBoardType(item.value);
            EventDispatcher.send(69);
            this.selectOption(1, item.value);
            refreshPage();
        } else if (this.themeViewType == group.type) {
            this.selectOption(0, item.value);
            ThemeHelper.saveGameTheme(params.gameId, item.value);
            activity.reloadActivity();
            EventDispatcher.send(71);
            EventDispatcher.send(69);
        }
    }


    @Override
    public void onOptionCreated(TextElement item) {
        super.onOptionCreated(item);

        // Keeps the created option whose state equals levelViewType as titleNode, which
        // refreshTitle then updates.
        if (item.state == levelViewType) {
            titleNode = item;
        }
    }

    @Override
    public void onOptionAdded(OptionGroup group, TextElement item, int index) {
        super.onOptionAdded(group, item, index);
        if (group.type == themeViewType) {
            OptionItem data = group.getItem(index);
            int color = data.color;
            // A stored color of 0 leaves the default background in place.
            if (color == 0) {
                return;
            }
            item.getBackgroundDrawable().setColor(color);
            item.getBackgroundDrawable().setColor(color);

        }

    }


    /**
     * Levels above the highest unlocked index only show a toast. Otherwise the level becomes
     * current, the game launches with the model and the title is refreshed.
     */
    public void selectLevel(int level) {
        if (level > model.getMaxUnlockedLevel()) {
            activity.showToastResId(R.string.mg_game_tip_level_locked);
        } else {
            model.setCurrentLevel(level);
            openGame(activity);
            refreshTitle();
        }
    }


    public RenderWidget createLevelCell() {
        TextElement cell = new TextElement((String) null);
        // New cells start in the locked color with 8dp corners and a 3dp margin; updatePageCells
        // recolors them per level.
        AnimUtil.applyBackground(cell, lockedTextColor)
                .setCornerRadius(cellSpacing)
                .setMargin(cellMargin);
        cell.setGestureListener(levelClickListener);
        cell.setTextSizeDp(levelTextSize);
        cell.setLongPressHighlight(true);
        return cell;
    }

    @Override
    public LinearLayoutView createOptionRow(final int viewType) {
        if (viewType == levelViewType) {
            // The pager asks getChild for each page view and calls addChild with the page index to
            // fill it, so one 48-cell grid layout serves any page.
            ChildContainer childContainer = new ChildContainer() {
                @Override
                public RenderWidget getChild() {
                    GridLayout grid = new GridLayout(6){
                        @Override
                        public void onLayoutChild(RenderWidget child, int childWidth, int childHeight) {

                        }
                    };
                    // Builds 48 cells, 8 rows of 6, matching the per-page offset in
                    // updatePageCells.
                    for (int i = 0; i < 48; i++) {
                        RenderWidget cell = createLevelCell();
                        grid.addChild(cell);
                    }
                    return grid;
                }

                @Override
                public void addChild(RenderWidget child, int position) {
                    Logger2.logDebug("============onUpdateRenderNode========PageIndex:" + position);
                    updatePageCells((GridLayout) child.self(), position);
                }
            };
            pager = new CarouselStrip(rowsPerPage, childContainer);
            // Tagging the pager with levelViewType lets it be told apart from the other option
            // rows.
            pager.setState(this.levelViewType);
            return pager;
        } else {
            return super.createOptionRow(viewType);
        }

    }
}
