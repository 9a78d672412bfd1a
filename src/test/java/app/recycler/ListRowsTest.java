package app.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.context.AppInfo;
import app.layout.SizeHelper;
import app.recycler.item.BaseItem;
import app.recycler.item.BaseTextItem;
import app.recycler.item.FlexItem;
import app.recycler.item.LoadController;
import app.ui.node.TextElement;

import com.gallaza.service.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The list layer: paging at the end of a list, row clicks, and a row drawn by the engine. */
@RunWith(RobolectricTestRunner.class)
public class ListRowsTest {
    Activity activity;
    RecyclerView list;
    ArrayList<BaseItem> items = new ArrayList<>();
    MultiTypeAdapter adapter;
    int pages, clickedId = -1;

    @Before
    public void setUp() {
        AppInfo.init(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list, new ViewGroup.LayoutParams(-1, -1));
        adapter = new MultiTypeAdapter(activity, items);
        adapter.setItemClickListener((id, item) -> clickedId = id);
        list.setAdapter(adapter);
    }

    void layout() {
        for (int i = 0; i < 4; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    void addRows(int count) {
        for (int i = 0; i < count; i++) {
            items.add(new BaseTextItem().setTitle("row " + items.size()).setId(items.size()));
        }
    }

    @Test
    public void theEndOfTheListLoadsTheNextPageUntilNoMoreAndRowsTakeClicks() {
        addRows(3);
        adapter.setLoadMoreView(new LoadController() {
            @Override
            public void load() {
                pages++;
                addRows(3);
                if (pages == 2) {
                    disable();
                }
                finishLoading();
                adapter.notifyDataSetChanged();
            }
        });
        layout();

        assertEquals(2, pages);
        assertEquals(9, items.size());
        View loadingRow = list.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView;
        assertEquals(activity.getString(R.string.m_loaded_no_more_data),
                ((TextView) loadingRow.findViewById(R.id.m_loading_tip)).getText().toString());

        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(4, clickedId);
    }

    @Test
    public void engineRowLaysOutDrawsAndTakesAClick() {
        final SizeHelper[] laidOut = {null};
        final boolean[] clicked = {false};
        final TextElement label = new TextElement("account", 0xFF393939);
        items.add(new FlexItem() {
            @Override
            public void onBind() {
                removeAllNodes();
                addNode(label);
            }

            @Override
            public int measureHeight(int fixedWidth) {
                return 200;
            }

            @Override
            public void onLayout(SizeHelper sh) {
                laidOut[0] = sh;
                label.setFixedSize(sh.width, sh.height);
            }

            @Override
            public void onItemClick() {
                clicked[0] = true;
            }
        });
        layout();

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(200, row.getHeight());
        row.draw(new Canvas(Bitmap.createBitmap(1080, 200, Bitmap.Config.ARGB_8888)));
        assertEquals(1080, laidOut[0].width);

        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 500, 100, 0));
        assertTrue(clicked[0]);
    }
}
