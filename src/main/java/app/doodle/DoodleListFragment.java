package app.doodle;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gallaza.gallery.activities.MDoodlePreviewActivity;
import com.gallaza.service.jsondata.DoodleArtInfo;

import java.util.List;

import app.crypto.ResponseParser;
import app.fragment.PagedListFragment;
import app.json.JsonMap;
import app.json.TypeToken;
import app.recycler.item.BaseItem;
import app.recycler.item.DoodleArtItem;

/**
 * Paged two-column list of doodle arts from listUrl; a tap opens the art's preview. Without
 * lazyLoad the first page is requested at once, with it when the list's loading row first shows.
 * Pages come in as DoodleArtItem rows, each passed to onBindItem.
 */
public class DoodleListFragment extends PagedListFragment<DoodleArtInfo> {
    public boolean lazyLoad = false;
    public String listUrl;
    // "type" and "sub_type" of an art list request; listType -1 sends none
    public int listType = -1;
    public int subType;

    /** The server's art list: type 0 pixel arts, type 1 the doodles of category subType (0 all). */
    public static DoodleListFragment artList(int type, int subType) {
        DoodleListFragment page = new DoodleListFragment();
        page.listUrl = "https://203.0.113.10:9443/app/doodle/artlist";
        page.listType = type;
        page.subType = subType;
        return page;
    }

    public void loadItems() {
        loadPage(listUrl);
    }

    public void onDataParsed(JsonMap rs) {
    }

    public void onBindItem(DoodleArtItem item) {
    }

    @Override
    public void configureRecycleView() {
        setupStaggeredLayout();
    }

    @Override
    public void onLoadFooterData() {
        loadItems();
    }

    @Override
    public void fillParams(JsonMap paramMap) {
        if (listType >= 0) {
            paramMap.put("type", listType);
            paramMap.put("sub_type", subType);
        }
    }

    @Override
    public List<DoodleArtInfo> parseList(JsonMap map) {
        List<DoodleArtInfo> list = ResponseParser.getParsedData(map, new TypeToken<List<DoodleArtInfo>>() {
        });
        onDataParsed(map);
        return list;
    }

    @Override
    public void appendData(List<DoodleArtInfo> list) {
        for (DoodleArtInfo info : list) {
            DoodleArtItem item = new DoodleArtItem(getMBaseActivity(), info);
            onBindItem(item);
            addItem(item);
        }
    }

    @Override
    public void onItemClick(int position, BaseItem item) {
        super.onItemClick(position, item);
        if (item instanceof DoodleArtItem) {
            MDoodlePreviewActivity.start(getActivity(), ((DoodleArtItem) item).artInfo);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        registersOnCreate = true;
        super.onCreate(savedInstanceState);
        if (!lazyLoad) {
            loadMoreFooter.startLoading();
        }
    }
}
