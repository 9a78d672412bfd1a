/*
 * Lists collage templates for 2 to 20 pictures, each under a bold title, drawn as a padded grid of
 * columnCount columns; tapping a cell opens the pixel editor asking for exactly that many
 * pictures. onCreate computes padding and headerStyle, which every item reads when it binds.
 */
package app.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.ViewUtils;

import com.gallaza.gallery.activities.MPixelEditActivity;
import com.gallaza.service.R;

import app.recycler.item.BoldTextItem;
import app.recycler.item.FlexItem;
import app.pattern.CollageTemplate;
import app.net.User;
import app.ui.node.ContainerView;
import app.ui.node.GridLayout;
import app.ui.node.RenderWidget;
import app.layout.SizeHelper;
import app.ui.gesture.ActionDispatcher;
import app.ui.gesture.SizeProvider;
import app.doodle.export.PickLimits;

public class CollageFragment extends BaseListFragment {


    public int columnCount = 4;
    public int padding;
    public CollageTemplate.Config headerStyle;

    public class CollageItem extends FlexItem {

        public CollageTemplate layout;
        public int spanCount;

        @Override
        public void onBind() {
            super.onBind();
            Log.d("MCollageTFragment", "========onBindData====" + itemView);

            // A fresh template and grid are built on every bind from spanCount and headerStyle.
            CollageTemplate layout = this.layout = CollageTemplate.create(spanCount, headerStyle);

            // Both pads and the column step return the same padding, ignoring the value passed in.
            ContainerView container = new GridLayout(columnCount) {
                @Override
                public float horizontalPad(float v) {
                    return padding;
                }

                @Override
                public float verticalPad(float v) {
                    return padding;
                }

                @Override
                public float columnStep(float v) {
                    return padding;
                }
            };
            layout.addTo(container);
            // Every cell gets clickListener, which reads the tapped widget's state.
            for (int s = 0, cnt = container.getChildCount(); s < cnt; s++) {
                container.getChild(s).setGestureListener(clickListener);
            }
            setContent(container);
            refresh();
        }

        // the row's height comes from spanSizeLookup
        @Override
        public int measureHeight(int fixedWidth) {
            return spanSizeLookup.getSize(fixedWidth);
        }


        @Override
        public void onLayout(SizeHelper helper) {
            super.onLayout(helper);
            Log.d("MCollageTFragment", "========onNodeServiceMeasure====" + itemView);
        }

        // height of the grid: one padded cell row per started row of columns
        public SizeProvider spanSizeLookup = new SizeProvider() {


            @Override
            public int getSize(int availSize) {
                CollageTemplate template = layout;
                if (template == null) {
                    // Returns 0 until onBind has created a template, and for a template with no
                    // types.
                    return 0;
                }
                int bc = template.getTypeCount();
                if (bc == 0) {
                    return 0;
                }
                int s = columnCount;
                // Rows are the ceiling of type count over columns: 5 types in 4 columns give 2
                // rows.
                int rc = bc / s;
                if ((bc % s) != 0) {
                    rc = rc + 1;
                }
                // Cell size is the width left after columns + 1 paddings, split by columns, plus
                // one padding: width 1080, padding 36 and 4 columns give (1080 - 180) / 4 + 36 =
                // 261, and a height of 36 + 261 * 2 = 558.
                int spanSize = availSize - (s + 1) * padding;
                spanSize = spanSize / s + padding;
                return padding + spanSize * rc;
            }
        };

        public ActionDispatcher clickListener = new ActionDispatcher() {
            @Override
            public void onClick(RenderWidget s) {
                final PickLimits ar = new PickLimits();
                // The editor must get exactly spanCount pictures; selectedCount takes the tapped
                // widget's state.
                ar.minSelectable = ar.maxSelectable = spanCount;
                ar.selectedCount = s.state;
                MPixelEditActivity.startEditorWithParams(getCLActivity(), ar);
            }
        };
    }

    @Override
    public void buildItems() {
        super.buildItems();

        String str = getString(R.string.m_editor_collage_n_format);

        // Builds 19 title and template pairs, 38 items in all.
        for (int i = 2; i <= 20; i++) {
            BoldTextItem text = new BoldTextItem();
            text.setText(String.format(str, String.valueOf(i)));
            addItem(text);

            CollageItem item = new CollageItem();
            item.spanCount = i;
            addItem(item);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        padding = ViewUtils.dpToPxInt(12);

        CollageTemplate.Config header = headerStyle = new CollageTemplate.Config();
        header.color = 0xFF191919;

        header.size = ViewUtils.dpToPxInt(52);
        // Header size is at least one column of screen width: 1080 px over 4 columns gives 270 px
        // unless 52dp is larger.
        int unit = getResources().getDisplayMetrics().widthPixels / columnCount;
        header.size = Math.max(unit, header.size);
    }

    @Override
    public void setupRecycleView() {
        super.setupRecycleView();
        // VIP users get no footer; others get a footer count of 72 and a white banner container.
        if (User.getInstance().isVipLoggedIn()) {
            return;
        }
        adapter.setFooterCount(72);
        View s = findViewByIdCompat(R.id.ad_banner_container);
        if (s != null) {
            s.setBackgroundColor(0xFFFFFFFF);
        }
    }

}
