/*
 * Shows the signed-in user's account page as a vertical list whose rows buildItems rebuilds from
 * UserManager.user, both at creation and whenever onEvent receives action 32 or 49. The activity
 * owns the items list and gives the same instance to UserInfoAdapter, so buildItems clears and
 * refills it in place and then notifies the adapter. The adapter maps each row's item type to one
 * of three view types and layouts. UserInfoViewHolder binds by view type but handles clicks by
 * item type. If the user turns out to be logged out during a rebuild, or when the logout or
 * removal row is tapped, the page finishes itself.
 */
package com.gallaza.service.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.KeyValueStore;
import app.config.AppConfig;
import app.core.AppManager;
import action.ActionHelper;
import app.net.User;
import app.net.UserManager;
import app.ui.adapter.BaseRecyclerAdapter;
import app.util.KeyboardUtils;
import app.util.StoragePermissionUtils;
import app.util.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.gallaza.service.R;
import com.gallaza.service.activities.MBaseActivity;

import dialogs.DialogHelper;

import java.util.ArrayList;

public class MUserInfoActivity extends MBaseActivity {
    public RecyclerView recyclerView;
    public UserInfoAdapter adapter;
    /**
     * The adapter holds this list by reference and the holders read it directly, so it must be
     * changed in place rather than reassigned.
     */
    public ArrayList<UserInfoItem> items = new ArrayList<>();
    /**
     * Logged-out users get the bundled default portrait. Otherwise Glide loads the user's picture
     * with a circle crop, showing the default portrait while it loads, and uses the given activity
     * as its lifecycle owner.
     */
    public static void loadPortrait(Activity activity, ImageView imageView) {
        if(!UserManager.isLoggedIn()){
            imageView.setImageResource(R.drawable.m_ic_portrait);
            return;
        }
        String logoUrl;
        // A custom logo is read through getAvatarUrl(); otherwise the stored logoUrl field is used
        // as is.
        if(UserManager.user.isCustomLogo()){
            logoUrl = UserManager.user.getAvatarUrl();
        }else{
            logoUrl = UserManager.user.logoUrl;
        }
        Glide.with(activity)
                .load(logoUrl)
                .transform(new CircleCrop())
                .placeholder(R.drawable.m_ic_portrait)
                .into(imageView);
    }

    @Override
    public void onEvent(int action, Object data) {
        super.onEvent(action, data);
        Log.d("UserInfoActivity","=======onWatch:"+action);
        // Only these two action codes rebuild the rows; all other actions are left to the
        // base-class handler called above.
        switch (action) {
            case 32:
            case 49:
                buildItems();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When StoragePermissionUtils treats this result as the answer to request 11, the same
        // pickPortrait call that the portrait row makes is repeated.
        if(StoragePermissionUtils.isPermissionResult(11,requestCode,resultCode)){
            pickPortrait();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_userinfo);
        recyclerView = findViewById(R.id.recycle_view);

        // The adapter must exist before buildItems runs, because buildItems ends with
        // adapter.notifyDataSetChanged().
        adapter = new UserInfoAdapter(this,items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        buildItems();
        setTitleRes(R.string.m_title_user_info);
        checkUserUpdate();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides any soft keyboard still open, using the list as the view handle.
        KeyboardUtils.hideKeyboard(recyclerView);
    }

    /**
     * Rebuilds every row from scratch, so repeated calls never duplicate rows. Example: a WeChat
     * login (loginType 2) with VIP enabled gives seven rows: nickname, portrait, login source,
     * VIP, removal, blank spacer and logout. An email login (loginType 10) has no login-source row
     * and gets a registered-email row after VIP instead.
     */
    public void buildItems() {
        items.clear();
        User user = UserManager.user;
        // A logged-out user has nothing to list, so the page closes instead of showing the account
        // rows.
        if(!user.isLoggedIn()){
            finish();
            return;
        }
        String nickFmt = getString(R.string.m_nick_format);
        // Item type 2 is the nickname row. It uses the standard row layout (view type 1) with an
        // arrow, and tapping it opens MModifyInfoActivity with mode 1.
        items.add(new UserInfoItem(2).setClickable(true).setText(String.format(nickFmt, user.getNickName())));
        String portrait = getString(R.string.m_label_portrait);
        // Item type 4 maps to the portrait layout (view type 3), where bind loads the avatar
        // image.
        items.add(new UserInfoItem(4).setClickable(true).setText(portrait));
        // Login types 1, 3 and 2 each add one untyped, non-clickable row naming the login source;
        // any other login type adds none.
        if (UserManager.user.loginType == 1) {
            items.add(new UserInfoItem().setText(String.format(getString(R.string.m_login_from_format),
                    getString(R.string.m_label_qq))));
        } else if (UserManager.user.loginType == 3) {
            items.add(new UserInfoItem().setText(String.format(getString(R.string.m_login_from_format),
                    getString(R.string.m_label_weibo))));
        } else if (UserManager.user.loginType == 2) {
            items.add(new UserInfoItem().setText(String.format(getString(R.string.m_login_from_format),
                    getString(R.string.m_label_weixin))));
        }
        // The VIP row appears only when AppConfig.vipEnabled is set. Its text always includes the
        // expiry text, and it is highlighted only while UserManager.isVip() is true.
        if (AppConfig.vipEnabled) {
            String vipDate = getString(R.string.m_vip_member_format);
            UserInfoItem infoItem = new UserInfoItem(3).setClickable(true).setText(String.format(vipDate, user.getVipExpireText()));
            if (UserManager.isVip()) {
                infoItem.setHighlighted(true);
            }
            items.add(infoItem);
        }
        // For login type 10 the openId field is formatted into the register-email string.
        if (UserManager.user.loginType == 10) {
            items.add(new UserInfoItem().setText(String.format(getString(R.string.m_label_register_email_format),
                    UserManager.user.openId)));
        }
        items.add(new UserInfoItem(6).setClickable(true).setTitleRes(R.string.m_title_user_info_remove));
        // An untyped row with empty text adds a non-clickable gap before the logout button.
        items.add(new UserInfoItem().setText(""));
        // Item type 1 becomes view type 2, the button layout, whose click listener is attached
        // whatever the clickable flag says.
        items.add(new UserInfoItem(1).setTitleRes(R.string.m_label_login_out));
        adapter.notifyDataSetChanged();

    }

    /**
     * One row of the list. viewType decides which child views exist, while item is replaced on
     * every bind and then drives onClick.
     */
    public class UserInfoViewHolder extends BaseRecyclerAdapter.ItemHolder {
        public UserInfoItem item;
        public int viewType;
        public TextView titleView;
        public ImageView arrowView;
        public ImageView portraitView;

        public UserInfoViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            titleView = (TextView) findView(R.id.title);
            // Only the row and portrait layouts look up an arrow and a portrait. For the button
            // layout these fields stay null, and bind never reads them on that path.
            if (viewType == 1 || viewType == 3) {
                arrowView = (ImageView) findView(R.id.arrow);
                portraitView = (ImageView) findView(R.id.portrait);
            }
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            // Reads the activity's list directly rather than asking the adapter, which works only
            // because both share the same instance.
            item = items.get(position);
            switch (viewType) {
                case 1:
                case 3:
                    // Non-clickable rows clear any listener left over from a recycled holder and
                    // hide the arrow, so a reused view never keeps an old click target.
                    if (item.clickable) {
                        titleView.setOnClickListener(this::onClick);
                        arrowView.setVisibility(View.VISIBLE);
                    } else {
                        titleView.setOnClickListener(null);
                        arrowView.setVisibility(View.GONE);
                    }
                    // Both colour branches are set explicitly so that a recycled holder never
                    // keeps a previous row's highlight.
                    if (item.highlighted) {
                        titleView.setTextColor(ViewUtils.getColor2(R.color.m_highlight_text));
                    } else {
                        titleView.setTextColor(ViewUtils.getColor2(R.color.m_black39));
                    }
                    // Only the portrait row loads an image, and only while the user is logged in.
                    if (viewType == 3 && UserManager.isLoggedIn()) {
                        loadPortrait(MUserInfoActivity.this, portraitView);
                    }
                    break;
                case 2:
                    titleView.setBackgroundResource(R.drawable.m_btn_red_selector);
                    titleView.setOnClickListener(this::onClick);
                    break;
                case 4:
                    ColorStateList colorStateList = ViewUtils.getColorStateList2(R.color.m_red_color_selector);
                    titleView.setTextColor(colorStateList);
                    titleView.setGravity(Gravity.CENTER);
                    titleView.setOnClickListener(this::onClick);
                    break;
            }
            // No row that buildItems creates has type 5, so every row's title is set here, with
            // titleRes taking precedence over text through getTitle().
            if (item.type != 5) {
                titleView.setText(item.getTitle());
            }

        }


        public void onClick(View view) {
            // Dispatches on the item type, not the view type, so the nickname, VIP and removal
            // rows share one layout but act differently.
            switch (item.type) {
                //注销
                case 1:
                    // The session is checked again at click time; if it has ended, the page closes
                    // instead of offering logout.
                    if(!UserManager.user.isLoggedIn()){
                        finish();
                        return;
                    }
                    DialogHelper.showLogoutConfirm(MUserInfoActivity.this, null);
                    break;
                //用户昵称
                case 2:
                    MModifyInfoActivity.start(MUserInfoActivity.this, 1);
                    break;
                //用户会员
                case 3:
                    startActivityOf(MUserInfoActivity.this, MVIPActivity.class);
                    break;
                //用户头像
                case 4:
                    // On the 360 channel the user must first accept the storage-permission prompt
                    // once. Acceptance is saved under k_p_store_360, so later taps go straight to
                    // pickPortrait; declining does nothing.
                    if (AppManager.isI360Channel() && !KeyValueStore.getBoolean3("k_p_store_360")) {
                        DialogHelper.showAgreeDialog(MUserInfoActivity.this, getString(R.string.m_tip_permission_read_sdcard),new DialogHelper.ConfirmCallback() {
                            @Override
                            public void onResult(boolean ok) {
                                if(ok){
                                    KeyValueStore.putBoolean3("k_p_store_360",true);
                                    pickPortrait();
                                }
                            }
                        });
                        return;
                    }
                    pickPortrait();
                    break;
                //注销游戏角色数据
                case 6:
                    // Same click-time login check as the logout row, before ActionHelper handles
                    // the removal.
                    if(!UserManager.user.isLoggedIn()){
                        finish();
                        return;
                    }
                    ActionHelper.handleUserAction(MUserInfoActivity.this);
                    break;

            }
        }
    }

    /**
     * Mutable row model built with chained setters. Type 0 is a plain informational row: onClick
     * has no case for it.
     */
    public class UserInfoItem {

        public int type = 0;
        public int titleRes = 0;
        public String text;
        public boolean highlighted = false;
        public boolean clickable = false;

        public UserInfoItem() {
        }

        public UserInfoItem(int type) {
            this.type = type;
        }

        /**
         * Resolves the text through the outer activity when the row is bound. A resource title
         * wins, text is the fallback, and with neither set the result is null.
         */
        public String getTitle() {
            if (titleRes != 0) {
                return getString(titleRes);
            }
            return text;
        }

        public UserInfoItem setClickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        public UserInfoItem setText(String text) {
            this.text = text;
            return this;
        }

        public UserInfoItem setHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
            return this;
        }

        public UserInfoItem setTitleRes(int resId) {
            this.titleRes = resId;
            return this;
        }
    }

    /**
     * Raw-typed adapter over the activity's items list; holders look up their own rows by
     * position.
     */
    public class UserInfoAdapter extends BaseRecyclerAdapter {
        public UserInfoAdapter(Context context, ArrayList dataList) {
            super(context, dataList);
        }

        @Override
        public BaseRecyclerAdapter.ItemHolder createViewHolder(View view, int viewType) {
            return new UserInfoViewHolder(view, viewType);
        }

        @Override
        public int getItemLayout(int viewType) {
            // Unknown view types give 0; getItemViewType below only ever returns 1, 2 or 3.
            switch (viewType) {
                case 1:
                    return R.layout.m_recycle_item_my;
                case 2:
                    return R.layout.m_recycle_item_button;
                case 3:
                    return R.layout.m_recycle_item_my_portrait;
                case 4:
                    return R.layout.m_recycle_item_text;
            }
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Maps item type to view type: 1 (logout) becomes 2, the button; 4 (portrait) becomes
            // 3; every other type becomes 1, the standard row. For example, the VIP row, type 3,
            // gets view type 1.
            UserInfoItem item = (UserInfoItem) items.get(position);
            if (item.type == 1) {
                return 2;
            }
            if (item.type == 4) {
                return 3;
            }
            return 1;
        }
    }

}
