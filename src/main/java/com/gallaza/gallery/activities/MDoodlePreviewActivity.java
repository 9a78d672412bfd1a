/*
 * Previews one DoodleArtInfo passed in the "doodle_art" serializable extra, through a
 * DoodlePreviewFragment. On create it fetches the favorite status from the server. A toolbar
 * action with state 10002 toggles the favorite with a background POST to the same endpoint. Both
 * requests share the isFavoring flag, which blocks overlapping toggles until the pending onSuccess
 * clears it. Event 34 is forwarded to the fragment, and a successful toggle broadcasts event 36.
 */
package com.gallaza.gallery.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.crop.FavoriteButton;
import app.crop.ToolbarItem;
import app.crypto.ResponseParser;
import app.doodle.DoodlePreviewFragment;
import app.fragment.BaseFragment;
import app.log.Logger2;
import app.net.UserHttpClient;
import app.task.ThreadUtils;
import app.ui.node.RenderWidget;

import app.json.JsonMap;

import com.telnelor.mcourse.activities.CLBaseActivity;
import com.gallaza.home.MToolbarActivity;
import com.gallaza.service.R;
import com.gallaza.service.jsondata.DoodleArtInfo;
import com.gallaza.widget.MREngineToolBarView;

/**
 * @description This class previews the doodle
 */
public class MDoodlePreviewActivity extends MToolbarActivity{
    /**
     * Set from the intent before super.onCreate and read by the fragment and by both favorite
     * requests.
     */
    public DoodleArtInfo doodleArtInfo;
    public DoodlePreviewFragment presenter;

    public static void start(Context context, DoodleArtInfo doodleArtInfo) {
        Intent intent = new Intent(context, MDoodlePreviewActivity.class);
        intent.putExtra("doodle_art", doodleArtInfo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.m_activity_image_preview;
    }

    /**
     * True while a favorite request is in flight. It is set before each request starts and cleared
     * only in that request's onSuccess.
     */
    public boolean isFavoring = false;

    /**
     * Queries the status by posting _data_id plus _type 1 on a background thread. On success, an
     * integer data value of 1 marks the button favored and any other value marks it not favored.
     * An unsuccessful response leaves the button untouched.
     */
    public void requestFavorStatus() {
        isFavoring = true;
        final int favorType = 1;
        // favored status
        ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<JsonMap>() {
            @Override
            public JsonMap compute() {
                JsonMap jm = new JsonMap();
                jm.put("_data_id", doodleArtInfo._id);
                jm.put("_type", favorType);
                return UserHttpClient.postJson(jm, "https://203.0.113.10:9443/app/user/doodle/favor");
            }

            @Override
            public void onSuccess(JsonMap result) {
                super.onSuccess(result);
                isFavoring = false;
                boolean isSuccess = ResponseParser.isSuccess(result);
                if (isSuccess) {
                    int favorStatus = ResponseParser.getDataAsInt(result);
                    boolean isFavored = favorStatus == 1;
                    // The cast assumes the toolbar item is a FavoriteButton and throws
                    // ClassCastException if it is not.
                    FavoriteButton favoriteButton = (FavoriteButton) getToolBarItem();
                    favoriteButton.setFavored(isFavored);
                    favoriteButton.refreshIfNeeded();
                }
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        getToolBar().setToolBarType(2);
    }

    @Override
    public BaseFragment createContentFragment() {
        // The fragment is built once and reused on later calls, carrying whatever doodleArtInfo
        // held at that moment.
        if (presenter == null) {
            presenter = new DoodlePreviewFragment();
            presenter.doodleArt = doodleArtInfo;
        }

        return presenter;
    }

    @Override
    public void onToolbarItemReady(MREngineToolBarView toolBarHolder, ToolbarItem toolbarItem) {
        toolbarItem.iconView.refreshIfNeeded();
    }

    @Override
    public void onToolbarAction(RenderWidget actionBarModeNode) {
        super.onToolbarAction(actionBarModeNode);
        Logger2.logDebug("==========onActionBarClickNode=======" + actionBarModeNode.state);
        if (actionBarModeNode.state == 10002) {
            // While a request is pending, a tap only shows the loading toast and sends nothing.
            if (isFavoring) {
                showLoadingToast();
                return;
            }

            if (!requireLogin()) {
                return;
            }

            isFavoring = true;
            // A focused node sends favorType 0, and on success the node is shown. An unfocused
            // node sends 1, and on success the node is hidden. This request uses the key
            // _data_value, while the status query uses _type.
            final boolean isEnable = actionBarModeNode.getTouchState().isFocused();
            final int favorType = isEnable ? 0 : 1;
            // favored status
            ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<JsonMap>() {
                @Override
                public JsonMap compute() {
                    JsonMap jm = new JsonMap();
                    jm.put("_data_id", doodleArtInfo._id);
                    jm.put("_data_value", favorType);
                    return UserHttpClient.postJson(jm, "https://203.0.113.10:9443/app/user/doodle/favor");
                }

                @Override
                public void onSuccess(JsonMap result) {
                    super.onSuccess(result);
                    isFavoring = false;
                    boolean isSuccess = ResponseParser.isSuccess(result);
                    // On failure, the node keeps its state and only a toast appears.
                    if (!isSuccess) {
                        showShortToast(R.string.m_tip_doodle_favor_fail);
                        return;
                    }

                    if (favorType == 1) {
                        actionBarModeNode.hide();
                    } else {
                        actionBarModeNode.show();
                    }
                    // Broadcast only after a successful change.
                    CLBaseActivity.sendEvent(36);
                }
            });
        }
    }

    @Override
    public int getAdPosition() {
        return 204;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so the art is already set if the base setup asks
        // createContentFragment for the fragment.
        doodleArtInfo = (DoodleArtInfo) getIntent().getSerializableExtra("doodle_art");
        super.onCreate(savedInstanceState);
        // A missing extra closes the screen before the title is set or the status request is sent.
        if (doodleArtInfo == null) {
            finish();
            return;
        }
        setToolbarTitle(doodleArtInfo.title(), true);
        requestFavorStatus();
    }

    @Override
    public void onEvent(int event, Object obj) {
        super.onEvent(event, obj);
        // Events are ignored until the fragment exists, and only event 34 is passed on to it.
        if (presenter == null)
            return;

        if (event == 34) {
            presenter.onEvent(event, obj);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only logs. The shown art and the fragment stay as they are.
        Logger2.logDebug("==========onNewIntent=======mDoodleArtInfo:" + getIntent().getSerializableExtra("doodle_art"));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Static accessor for the activity's current toolbar item.
     */
    public static ToolbarItem getPageHelper(MDoodlePreviewActivity mDoodlePreviewActivity) {
        return mDoodlePreviewActivity.getToolBarItem();
    }
}
