/*
 * Lists the signed-in user's published doodles and lets them delete a publication. A
 * long-clickable item's action opens a confirmation dialog. Confirming posts the doodle id to the
 * server on an IO thread, and on success the item is removed from the in-memory list. Bound items
 * hide the avatar and show the current user's nickname and avatar URL instead. When logged out,
 * nothing is fetched and the load-more footer is shut down. Event 34 sets needsRefresh, and the
 * list reloads on the next onResume.
 */
package app.doodle;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gallaza.service.R;
import com.gallaza.service.jsondata.DoodleArtInfo;

import app.crypto.ResponseParser;
import app.net.User;
import app.net.UserHttpClient;
import app.recycler.item.BaseItem;
import app.recycler.item.DoodleArtItem;
import app.task.ThreadUtils;

import app.json.JsonMap;

import dialogs.DialogHelper;

public class PublishedDoodleFragment extends DoodleListFragment {

    public boolean needsRefresh = false;

    @Override
    public void onItemAction(int i, BaseItem item) {
        // The base handling runs first. Only doodle items go on to the delete confirmation.
        super.onItemAction(i, item);
        if (item instanceof DoodleArtItem) {
            DoodleArtItem doodleArtItem = item.self();
            this.confirmDelete(doodleArtItem);
        }
    }

    @Override
    public void loadItems() {
        // When logged out, no request is made. The footer is finished, paused and disabled, and
        // the list is redrawn. If the footer is null, nothing happens.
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
        // Long-clicking is what routes an item to onItemAction and the delete dialog.
        item.longClickable = true;
        item.showAvatar = false;
        // own works are shown with the current user's name and avatar
        if (null != item.artInfo && User.getInstance().isLoggedIn()) {
            DoodleArtInfo info = item.artInfo;
            // This overwrites fields on the shared artInfo object itself, not on a copy. It only
            // happens when artInfo is present and the user is logged in.
            info._user_name = User.getInstance().getNickName();
            info._user_logo_url = User.getInstance().getAvatarUrlSized();
        }
    }

    public void refreshPublished() {
        // Only the logged-out branch does anything: it asks the host activity to require login.
        if (User.getInstance().isLoggedIn()) {

        } else {
            getHostActivity().requireLogin();
        }
    }

    public void deletePublished(final DoodleArtItem item) {
        final DoodleArtInfo info = item.artInfo;
        this.showLoadingMask();
        ThreadUtils.BackgroundTask<JsonMap> task = new ThreadUtils.BackgroundTask<JsonMap>() {
            public JsonMap compute() {
                JsonMap rt = new JsonMap();
                // Unlike the favorites request, only the doodle id is sent.
                rt.put("_data_id", info._id);
                JsonMap rs = UserHttpClient.postJson(rt, "https://203.0.113.10:9443/app/user/doodle/deletepublish");
                return rs;
            }

            public void onSuccess(JsonMap result) {
                super.onSuccess(result);
                // The mask is hidden before either branch, so it is cleared for both outcomes.
                PublishedDoodleFragment.this.hideLoadingMask();
                if (!ResponseParser.isSuccess(result)) {
                    PublishedDoodleFragment.this.getHostActivity().showToastResId(R.string.m_tip_delete_doodle_fail);
                } else {
                    PublishedDoodleFragment.this.getHostActivity().showToastResId(R.string.m_tip_delete_doodle_success);
                    // The item is removed locally instead of reloading, so the list matches the
                    // server without a new fetch.
                    PublishedDoodleFragment.this.items.remove(item);
                    PublishedDoodleFragment.this.notifyDataChanged();
                }
            }
        };
        ThreadUtils.executeIo(task);
    }

    public void confirmDelete(final DoodleArtItem item) {
        DialogHelper.showConfirmDialog(
                this.getHostActivity(),
                getString(R.string.m_tip_delete_publish_doodle),
                new DialogHelper.ConfirmCallback() {
                    @Override
                    public void onResult(boolean selected) {
                        if (selected) {
                            PublishedDoodleFragment.this.deletePublished(item);
                        }
                    }
                }
        );
    }

    @Override
    public void onEvent(int i, Object o) {
        super.onEvent(i, o);
        // Event 34 only sets a flag. The reload happens once, on the next onResume.
        if (i == 34) {
            needsRefresh = true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle arguments) {
        // lazyLoad is set before super.onCreate so the base creation sees it. listUrl is set
        // after, so it replaces any value the base assigns.
        this.lazyLoad = true;
        super.onCreate(arguments);
        this.listUrl = "https://203.0.113.10:9443/app/user/doodle/publishedlist";
    }

    @Override
    public void onResume() {
        super.onResume();
        this.refreshPublished();
        if (needsRefresh) {
            // The flag is cleared before reloadItems, so each flagged resume reloads exactly once.
            needsRefresh = false;
            this.reloadItems();
        }
    }
}
