/*
 * Filter picker page that fills a horizontal list with one button per filter type and renders a
 * small sample of each filter, one after another, into those buttons. setupTools reads the source
 * from the host zoom tool and starts the sample chain, in which stepCallback fills one button,
 * advances filterIndex and requests the next. A tap maps the button's ordinal back to its type and
 * calls applyFilter, which renders through filterView. readyCallback copies each rendered result
 * into filteredBitmap and hands it to the zoom tool, while the intensity panel re-renders the
 * selected filter when its config is adjustable.
 */
package app.doodle4;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import app.ui.fill.AnimUtil;

import app.crop.ImageLabel;
import app.editor.EditorMenu;
import app.editor.FilterPanel;
import app.editor.panel.EditPanel;
import app.layout.SizeHelper;
import app.log.Logger2;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.util.BitmapUtils;
import app.util.ViewUtils;

import app.pattern.OnBitmapReadyListener;

import com.gallaza.gallery.activities.editor.filter.FilterType;
import com.gallaza.gallery.activities.editor.filter.MImageFilterView;
import com.gallaza.service.R;

import editor.EditorTool;
import editor.ZoomTool;

import app.ui.draw.DrawHandler;

import java.util.ArrayList;

/**
 * 涂鸦滤镜编辑面板
 */

public class FilterEditor extends ToolPage {
    public EditorMenu filterToggleModule;
    public FilterPanel filterIntensityModule;

    public LinearLayoutView filterList;
    public MImageFilterView filterView;
    public MImageFilterView filterIconView;
    /**
     * Index of the next sample to render; list children and filterTypes share this index because
     * addFilterItem appends to both together.
     */
    public int filterIndex;
    public View filterPanel;
    public FilterType selectedFilter;
    /**
     * Source scaled to fill a square of itemHeight, used for the list samples.
     */
    public Bitmap previewBitmap;
    /**
     * Same size as the source and handed to filterView.
     */
    public Bitmap reuseBitmap;
    public Bitmap sourceBitmap;
    /**
     * Created on the first result at source size and reused for every later one.
     */
    public Bitmap filteredBitmap;
    public ArrayList<FilterType> filterTypes = new ArrayList<FilterType>();

    // 逐步加载滤镜效果图片
    public OnBitmapReadyListener stepCallback = new OnBitmapReadyListener() {
        @Override
        public void onBitmap(Bitmap resource) {
            // The child at filterIndex is the one whose sample was requested; the bitmap gets
            // corners rounded by iconPadding before display, then the next filter is requested.
            ImageLabel item = (ImageLabel) filterList.getChild(filterIndex);
            Bitmap bitmap = resource;
            bitmap = BitmapUtils.toRoundedCorners(bitmap, iconPadding);
            item.getImage().setBitmap(bitmap).relayout();
            filterIndex++;
            refreshFilterPreview();
        }
    };

    // 通知滤镜列表已选
    public ActionDispatcher selectListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget item) {
            // Button state holds the FilterType ordinal set in addFilterItem.
            int ordinal = item.state;
            selectFilterByOrdinal(ordinal);
        }
    };

    // 渲染滤镜选中效果图片
    public OnBitmapReadyListener readyCallback = new OnBitmapReadyListener() {
        @Override
        public void onBitmap(Bitmap resource) {
            // Results that arrive after the page is hidden, and null results, are dropped.
            if (hidden || resource == null) {
                return;
            }
            // Each result is drawn onto a cleared filteredBitmap, so the zoom tool keeps receiving
            // the same bitmap object.
            if (filteredBitmap == null && sourceBitmap != null) {
                int width = sourceBitmap.getWidth();
                int height = sourceBitmap.getHeight();
                filteredBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            if (filteredBitmap != null) {
                BitmapUtils.clearBitmap(filteredBitmap);
                BitmapUtils.drawOnto(resource, filteredBitmap);
            }

            Logger2.logDebug("========onBitmapReady===saveBitmap=" + resource);
            Logger2.logDebug("========onBitmapReady===mFilterBitmap=" + filteredBitmap);

            ZoomTool zoom = getHostComponent(ZoomTool.class);
            zoom.setSourceBitmap(filteredBitmap);
        }
    };

    public DrawHandler drawHandler = new DrawHandler() {
        @Override
        public boolean drawNode(RenderWidget view, Canvas canvas, Bitmap bitmap, RectF sourceRect, Paint paint) {
            // Draws nothing and returns false for every node; updatePreview installs it as the
            // zoom tool's touch listener and getFilter returns it.
            return false;
        }
    };
    public int itemHeight;
    public int itemSize;
    public int iconSize;

    public float iconPadding;

    public static void openFilterEditor(EditorTool zoomTool, final String title) {
        ToolPage page = new FilterEditor();
        ToolPage.openPage(zoomTool, FilterEditor.class, page, title);
    }

    @Override
    public void onChildChanged(EditPanel module, int value) {
        super.onChildChanged(module, value);
        Logger2.logDebug("adjustSize=============" + value);

        // The slider value applies only to a selected filter whose config is adjustable, and then
        // re-renders the preview.
        if (selectedFilter == null) {
            return;
        }
        MImageFilterView.FilterConfig config = filterView.getConfig(selectedFilter);
        if (!config.adjustable) {
            return;
        }
        config.setValue(value);
        updatePreview(selectedFilter);
    }

    @Override
    public void onToolbarAction(int state) {
        super.onToolbarAction(state);
        // State 100 hands the unfiltered source bitmap back to the zoom tool.
        if (state == 100) {
            ZoomTool zoom = getHostComponent(ZoomTool.class);
            zoom.setSourceBitmap(sourceBitmap);
        }
    }

    public FilterEditor() {
        // itemSize is the gap between list buttons, and iconPadding serves as both the corner
        // radius and the image margin.
        itemSize = ViewUtils.dpToPxInt(8);
        iconPadding = ViewUtils.dpToPxInt(8);
        itemHeight = ViewUtils.dpToPxInt(82);
        iconSize = ViewUtils.dpToPxInt(66);
        footerHeight = itemHeight;
    }

    @Override
    public boolean usesExtraHeader() {
        return true;
    }

    @Override
    public DrawHandler getFilter() {
        return drawHandler;
    }

    @Override
    public void setupTools() {
        super.setupTools();

        // 初始化滤镜预览View
        filterIconView = (MImageFilterView) activity.findViewById(R.id.m_icon_image_filter);
        filterPanel = activity.findViewById(R.id.m_image_filter_panel);
        filterView = (MImageFilterView) filterPanel.findViewById(R.id.m_image_filter);

        ViewUtils.setVisible(filterIconView, true);
        ViewUtils.setVisible(filterPanel, true);

        ViewUtils.setSize(filterIconView, iconSize, iconSize);

        ZoomTool zoom = getHostComponent(ZoomTool.class);
        sourceBitmap = zoom.getBitmap();

        filterList = new LinearLayoutView() {
            @Override
            public int scaleGap(int size) {
                return itemSize;
            }
        };
        addSceneItem(filterList);
        // Buttons appear in this order, and the sample chain renders them in the same order.
        addFilterItem(FilterType.NONE, R.string.m_title_filter_none);
        addFilterItem(FilterType.SATURATE, R.string.m_title_filter_saturate);
        addFilterItem(FilterType.CONTRAST, R.string.m_title_filter_contrast);
        addFilterItem(FilterType.BLACK_WHITE, R.string.m_title_filter_black_white);
        addFilterItem(FilterType.BRIGHTNESS, R.string.m_title_filter_brightness);
        addFilterItem(FilterType.GRAY_SCALE, R.string.m_title_filter_gray_scale);
        addFilterItem(FilterType.AUTO_FIX, R.string.m_title_filter_auto_fix);
        addFilterItem(FilterType.LOMISH, R.string.m_title_filter_lomish);
        addFilterItem(FilterType.POSTERIZE, R.string.m_title_filter_posterize);
        addFilterItem(FilterType.SHARPEN, R.string.m_title_filter_sharpen);
        addFilterItem(FilterType.VIGNETTE, R.string.m_title_filter_vignette);
        addFilterItem(FilterType.CROSS_PROCESS, R.string.m_title_filter_cross_progress);
        addFilterItem(FilterType.DOCUMENTARY, R.string.m_title_filter_documentary);
        addFilterItem(FilterType.DUE_TONE, R.string.m_title_filter_due_tone);
        addFilterItem(FilterType.FILL_LIGHT, R.string.m_title_filter_fill_light);
        addFilterItem(FilterType.FISH_EYE, R.string.m_title_filter_fish_eye);
        addFilterItem(FilterType.NEGATIVE, R.string.m_title_filter_negative);
        addFilterItem(FilterType.SEPIA, R.string.m_title_filter_sepia);
        addFilterItem(FilterType.TEMPERATURE, R.string.m_title_filter_temperature);
        addFilterItem(FilterType.TINT, R.string.m_title_filter_tint);

        filterToggleModule = addTypedChild(EditorMenu.class, new EditorMenu(this));
        filterIntensityModule = addTypedChild(FilterPanel.class, new FilterPanel(this).setIndex(1));

        this.flushRenderer();

        // Sample rendering starts at index 0 only after the list and the panels exist.
        filterIndex = 0;
        previewBitmap = BitmapUtils.scaleToFillSquare(sourceBitmap, itemHeight);
        refreshFilterPreview();

        // filterView gets the reuse bitmap and the source only when the zoom tool had a bitmap.
        if (sourceBitmap != null) {
            int width = sourceBitmap.getWidth();
            int height = sourceBitmap.getHeight();
            reuseBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            filterView.setReuseBitmap(reuseBitmap);
            filterView.setSourceBitmap(sourceBitmap);
        }
        setFilterEnabled(true);
    }

    /**
     * Linear search of filterTypes by ordinal; an ordinal not in the list does nothing.
     */
    public void selectFilterByOrdinal(int value) {
        int size = filterTypes.size();
        for (int i = 0; i < size; i++) {
            FilterType type = filterTypes.get(i);
            if (type.ordinal() != value) {
                continue;
            }
            Logger2.logDebug("===============ordinal:" + value + ", index:" + i);
            applyFilter(type);
            break;
        }
    }

    public void addFilterItem(FilterType type, int textRes) {
        String title = getStringResource(textRes);
        // The image starts empty and is filled by stepCallback; the button highlights and shrinks
        // on press.
        ImageLabel button = (ImageLabel) new ImageLabel(null, title, Color.WHITE).setState(type.ordinal());
        button.<ImageLabel>setHighlightOnPress(true).setImageScale(0.7f);
        AnimUtil.applyBackground(button.getImage(), 0x40FFFFFF).setMargin(iconPadding);
        button.setGestureListener(selectListener);
        button.getLabel().alignBottomCenter().setTextSizeDp(12);
        button.setShrinkOnPress(true);
        filterTypes.add(type);
        filterList.addChild(button);
    }

    public void refreshFilterPreview() {
        // The chain stops once every type has a sample or once the page is hidden.
        if (filterIndex >= filterTypes.size() || hidden) {
            return;
        }
        filterIconView.setSourceBitmap(previewBitmap);
        filterIconView.setFilterEffect(filterTypes.get(filterIndex));
        filterIconView.setBitmapCallback(stepCallback);
    }

    public void applyFilter(FilterType filter) {
        selectedFilter = filter;
        updatePreview(filter);

        // The intensity panel gets the config only when it exists and is adjustable; otherwise
        // adjustment is switched off and the panel gets null.
        MImageFilterView.FilterConfig config = filterView.getConfig(filter);
        if (config != null && config.adjustable) {
            filterToggleModule.setAdjustEnabled(true);
            filterIntensityModule.setFilter(config);
        } else {
            filterToggleModule.setAdjustEnabled(false);
            filterIntensityModule.setFilter(null);
        }

        Logger2.logDebug("========setFilter====" + sourceBitmap.getWidth() + ":::" + sourceBitmap.getHeight());
    }

    public void setFilterEnabled(boolean enabled) {
        filterList.setTouchable(!enabled);
        // Enabled selects index 0 of the intensity panel and disabled selects 1, while the list's
        // touchability is set to the opposite of enabled.
        int index = !enabled ? 1 : 0;
        selectChild(filterIntensityModule, index);
    }

    public void updatePreview(FilterType type) {
        ZoomTool zoom = getHostComponent(ZoomTool.class);
        zoom.setTouchListener(drawHandler);
        // filterView is sized to the source bitmap before rendering, and the result arrives in
        // readyCallback.
        ViewUtils.setSize(filterView, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        filterView.setBitmapCallback(readyCallback);
        filterView.requestLayout();
        MImageFilterView.FilterConfig config = filterView.getConfig(type);
        filterView.renderFilter(type, config);
    }

    @Override
    public void onRenderReady(SizeHelper size) {
        super.onRenderReady(size);
        // The list sits below the header, at full width and one item tall.
        filterList.setTop(headerHeight);
        filterList.setSize(size.width, itemHeight);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Hides both preview views and drops their source bitmaps after the base dismissal.
        ViewUtils.setVisible(filterIconView, false);
        ViewUtils.setVisible(filterPanel, false);
        filterIconView.setSourceBitmap(null);
        filterView.setSourceBitmap(null);
    }
}
