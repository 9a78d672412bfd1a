/*
 * Shows the signed-in user's favorited doodles as a list and lets them remove favorites. A
 * long-clickable item's action opens a confirmation dialog. Confirming posts the doodle id with
 * value 0 to the server on an IO thread. On success, the item is removed from the in-memory list
 * and no reload is done. When logged out, nothing is fetched and the load-more footer is shut
 * down. Event 36 only sets needsRefresh; the actual reload waits until the next onResume.
 */
package app.doodle;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gallaza.service.R;
import com.gallaza.service.jsondata.DoodleArtInfo;

import app.crypto.ResponseParser;
import app.log.Logger2;
import app.net.User;
import app.net.UserHttpClient;
import app.recycler.item.BaseItem;
import app.recycler.item.DoodleArtItem;
import app.task.ThreadUtils;

import app.json.JsonMap;

import dialogs.DialogHelper;

public class FavoriteDoodleFragment extends DoodleListFragment {

    public boolean needsRefresh = false;


    @Override
    public void onItemAction(int i, BaseItem item) {
        // The base handling runs first. Only doodle items go on to the unfavor confirmation; other
        // item types get the base handling alone.
        super.onItemAction(i, item);
        Logger2.logDebug("======onLongClickItem======:" + item + "::" + i);
        if (item instanceof DoodleArtItem) {
            DoodleArtItem doodleArtItem = item.self();
            this.confirmUnfavor(doodleArtItem);
        }
    }

    @Override
    public void loadItems() {
        // When logged out, no request is made. The footer is finished, paused and disabled so it
        // stops offering more pages, and the list is redrawn. If the footer is null, nothing
        // happens at all.
        if (User.getInstance().isLoggedIn()) {
            super.loadItems();
        } else if (this.loadMoreFooter != null) {
            this.loadMoreFooter.finishLoading();
            this.loadMoreFooter.pause();
            this.loadMoreFooter.disable();
            this.notifyDataChanged();
        }
    }

    @Override
    public void onDataParsed(JsonMap rs) {
    }

    @Override
    public void onBindItem(DoodleArtItem item) {
        super.onBindItem(item);
        // Marking every bound item long-clickable is what lets items reach onItemAction and the
        // unfavor dialog.
        item.longClickable = true;
    }

    public void refreshFavorites() {
        // Only the logged-out branch does anything: it asks the host activity to require login.
        // The logged-in branch is empty.
        if (User.getInstance().isLoggedIn()) {

        } else {
            getHostActivity().requireLogin();
        }
    }

    public void unfavorDoodle(final DoodleArtItem item) {
        final DoodleArtInfo info = item.artInfo;
        this.showLoadingMask();
        ThreadUtils.BackgroundTask<JsonMap> task = new ThreadUtils.BackgroundTask<JsonMap>() {
            // Runs on the IO thread. The request carries only the doodle id and the value field,
            // and the server response is returned unchanged to onSuccess.
            public JsonMap compute() {
                JsonMap rt = new JsonMap();
                rt.put("_data_id", info._id);
                rt.put("_data_value", Integer.valueOf(0)); // 0 表示取消收藏
                JsonMap rs = UserHttpClient.postJson(rt, "https://203.0.113.10:9443/app/user/doodle/favor");
                return rs;
            }

            public void onSuccess(JsonMap result) {
                super.onSuccess(result);
                // The mask is hidden before either branch, so it is cleared whether the server
                // reports success or failure.
                FavoriteDoodleFragment.this.hideLoadingMask();
                if (!ResponseParser.isSuccess(result)) {
                    FavoriteDoodleFragment.this.getHostActivity().showToastResId(R.string.m_tip_unfavor_doodle_fail);
                } else {
                    FavoriteDoodleFragment.this.getHostActivity().showToastResId(R.string.m_tip_unfavor_doodle_success);
                    // The item is removed locally instead of reloading the list, which saves a
                    // round trip while keeping the visible list in step with the server.
                    FavoriteDoodleFragment.this.items.remove(item);
                    FavoriteDoodleFragment.this.notifyDataChanged();
                }

            }
        };
        ThreadUtils.executeIo(task);
    }

    public void confirmUnfavor(final DoodleArtItem item) {
        DialogHelper.showConfirmDialog(
                this.getHostActivity(),
                getString(R.string.m_tip_unfavor_doodle),
                new DialogHelper.ConfirmCallback() {
                    @Override
                    public void onResult(boolean selected) {
                        if (selected) {
                            FavoriteDoodleFragment.this.unfavorDoodle(item);
                        }
                    }
                }
        );
    }

    @Override
    public void onEvent(int i, Object o) {
        super.onEvent(i, o);
        // Event 36 only sets a flag, so a burst of events still causes at most one reload, on the
        // next onResume.
        if (i == 36) {
            needsRefresh = true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle arguments) {
        // lazyLoad is set before super.onCreate so the base creation already sees it. listUrl is
        // set after, so it replaces any value the base assigns.
        this.lazyLoad = true;
        super.onCreate(arguments);
        this.listUrl = "https://203.0.113.10:9443/app/user/doodle/favorslist";
    }

    @Override
    public void onResume() {
        super.onResume();
        this.refreshFavorites();
        if (needsRefresh) {
            // The flag is cleared before reloadItems, so each flagged resume reloads exactly once.
            needsRefresh = false;
            this.reloadItems();
        }
    }
}
