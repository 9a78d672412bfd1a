/*
 * Loads a list sixteen items at a time from a POST endpoint and drives the load-more footer from
 * each outcome. loadPage records pageIndex, then runs the request and parsing as a ThreadUtils
 * background task. On success it drops replies for a page the list has moved past, advances
 * pageIndex and passes items to appendData. Subclasses supply the request fields, the parsing and
 * the appending through the empty hooks. onCreate must run before setupRecycleView, because
 * onCreate creates the footer that setupRecycleView attaches to the adapter.
 */
package app.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import app.crypto.ResponseParser;
import app.json.JsonMap;
import app.log.Logger2;
import app.net.UserHttpClient;
import app.recycler.item.LoadController;
import app.task.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @param <T> 自定义的列表中包含的item类型
 */
public class PagedListFragment<T> extends BaseListFragment {
    /**
     * 加载更多item的加载按钮或加载进度条
     */
    public LoadController loadMoreFooter;
    /**
     * Zero-based number of the next page to request. reloadItems and onCreate reset it to 0, and
     * it advances only when a page comes back non-null.
     */
    public int pageIndex;

    @Override
    public void reloadItems() {
        super.reloadItems();
        // While the footer reports a load in progress, the reset is skipped and pageIndex keeps
        // its value.
        if (loadMoreFooter != null && loadMoreFooter.isLoading()) {
            return;
        }
        if (loadMoreFooter != null) {
            loadMoreFooter.retryLoading();
        }
        pageIndex = 0;
        notifyDataChanged();
    }

    public void finishLoadMore() {
        if(adapter==null) return;
        LoadController loadController = adapter.getLoadMoreView();
        if(loadController ==null) return;
        loadController.finishLoading();
    }

    public void loadPage(String url) {

        // The page is captured before the task starts. Both callbacks compare it with the live
        // pageIndex, so a reply for a page the list has moved past is dropped, for example after
        // reloadItems has reset the index to 0.
        final int page = pageIndex;

        ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<List<T>>() {

            @Override
            public void onFail(Object data) {
                Logger2.logDebug("=====onError=====data:" + data);
                if (page != pageIndex) {
                    return;
                }
                setNoMoreData(false);
            }

            @Override
            public List<T> compute() {
                JsonMap paramMap = new JsonMap();
                // page_index carries an item offset, not a page number: page 2 sends 2 * 16 = 32,
                // with page_size 16.
                paramMap.put("page_index", page * 16);
                paramMap.put("page_size", 16);
                fillParams(paramMap);

                JsonMap map = UserHttpClient.postJson(paramMap, url);
                if (ResponseParser.isSuccess(map)) {
                    List<T> items = parseList(map);
                    // A null from parseList becomes an empty list, so onSuccess still advances the
                    // page and ends the list, since 0 < 16.
                    return items==null? new ArrayList<>() : items;
                }
                // With delivery off the failure goes to onFail, which pauses the footer so that a
                // tap asks for the same page again.
                setDeliverResult(false);
                return null;
            }

            @Override
            public void onSuccess(List<T> result) {
                // 1 现在的页码
                final int currentPage = pageIndex;

                if (page != currentPage) {
                    Logger2.logDebug("=====onResult=pageIndex != mPageIndex==" + pageIndex + "::pageIndex:" + page);
                    return;
                }

                // 可能多次请求; 那么只有第一页才会刷新重置界面
                boolean needNotify = (currentPage == 0);
                // The finally block notifies for page 0 even on the early return for an empty
                // result, so a reload that comes back empty still refreshes the screen.
                try {
                    if (result != null) {
                        // Any non-null result, even an empty one, moves pageIndex on.
                        ++pageIndex;
                    }
                    finishLoadMore();
                    // A short page ends the list: 10 items is fewer than 16, so onNoMoreData runs,
                    // while exactly 16 leaves the footer ready for another page.
                    if (result == null || result.size() < 16) {
                        onNoMoreData();
                    }
                    if (result == null || result.size() == 0) {
                        Logger2.logDebug("=====onResult=====result == 0:" + result);
                        return;
                    }
                    appendData(result);
                }
                finally {
                    if (needNotify) {
                        notifyDataChanged();
                    }
                }
            }
        });
    }

    public void onNoMoreData() {
        setNoMoreData(true);
    }

    /**
     * Stops and disables the footer, then resumes it when the list is finished or pauses it after
     * a failure. Only a paused footer is retried by onLoadingClick.
     */
    public void setNoMoreData(boolean noMoreData) {
        Logger2.logDebug("=====call =====noMoreData:");
        if(adapter==null) return;
        LoadController loadController = adapter.getLoadMoreView();
        if(loadController ==null) return;
        loadController.finishLoading();
        loadController.disable();
        if (noMoreData) {
            loadController.resume();
        } else {
            loadController.pause();
        }
        adapter.notifyDataSetChanged();
    }

    public void onLoadFooterData() {

    }

    public List<T> parseList(JsonMap map) {

        return null;
    }

    public void appendData(List<T> list) {

    }

    public void fillParams(JsonMap paramMap) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageIndex = 0;
        // The footer's load callback only forwards to onLoadFooterData, which is empty here.
        loadMoreFooter = new LoadController() {
            @Override
            public void load() {
                Log.d("MBaseFragment", "==============onLoadFooterData============");
                onLoadFooterData();
            }
        };
    }

    @Override
    public void setupRecycleView() {
        super.setupRecycleView();
        // Attaches the footer created in onCreate. The adapter must exist once
        // super.setupRecycleView returns.
        adapter.setLoadMoreView(loadMoreFooter);
    }

    @Override
    public void onLoadingClick() {
        super.onLoadingClick();
        if(adapter==null) return;
        LoadController loadController = adapter.getLoadMoreView();
        // Retries only a paused footer that isn't loading, which is the state setNoMoreData(false)
        // leaves after a failed page.
        if (loadController != null && !loadController.isLoading() && loadController.isPaused()) {
            loadController.retryLoading();
            notifyDataChanged();
        }
    }
}
