/*
 * Builds a menu list of a user header, optional VIP and pay-orders rows, share, feedback, privacy,
 * about and an optional settings row, and opens the matching page on click. A custom adapter
 * renders view type 1 with the header layout and HeaderViewHolder, which shows the login state
 * read from UserManager.user. Events 32 and 49 make the list redraw, so the header is bound again.
 */
package app.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.util.ViewUtils;

import com.gallaza.gallery.activities.MGallerySettingsActivity;
import com.gallaza.service.R;
import com.gallaza.service.activities.MAboutActivity;
import com.gallaza.service.activities.MBaseActivity;
import com.gallaza.service.activities.MPrivacyListActivity;
import com.gallaza.service.activities.MUserLogin2Activity;
import com.gallaza.service.user.MFeedbackActivity;
import com.gallaza.service.user.MPayOrdersActivity;
import com.gallaza.service.user.MUserInfoActivity;
import com.gallaza.service.user.MVIPActivity;

import app.recycler.MultiTypeAdapter;
import app.recycler.item.BaseItem;
import app.recycler.item.BaseTextItem;
import app.recycler.item.BaseViewHolder;
import app.recycler.item.IconTextItem;
import app.net.User;
import app.net.UserManager;
import app.context.AppInfo;
import app.config.AppConfig;

public class MineFragment extends BaseListFragment {

    /**
     * Static, so it applies to every instance; buildItems reads it, so a change takes effect on
     * the next rebuild.
     */
    public static boolean showSettings = false;

    public MineFragment() {
        // Set in the constructor, before any lifecycle call.
        this.isVisibleOnCreate = true;
    }

    @Override
    public void buildItems() {
        super.buildItems();
        // hideAds is true outside debug builds; only then are the id-5 row, the VIP rows and the
        // feedback row added.
        boolean hideAds = !AppInfo.debug;
        items.clear();

        IconTextItem shareItem = (IconTextItem) new IconTextItem().setId(1);
        shareItem.setIconRes(R.drawable.m_ic_svg_share_24).setTitle(getString(R.string.m_share_to_friends));

        IconTextItem feedbackItem = (IconTextItem) new IconTextItem().setId(2);
        feedbackItem.setIconRes(R.drawable.m_ic_svg_feedback_24).setTitle(getString(R.string.m_feedback));

        IconTextItem privacyItem = (IconTextItem) new IconTextItem().setId(3);
        privacyItem.setIconRes(R.drawable.m_svg_ic_privacy_n).setTitle(getString(R.string.m_title_privacy_security));

        IconTextItem aboutItem = (IconTextItem) new IconTextItem().setId(4);
        aboutItem.setIconRes(R.drawable.m_ic_svg_info_24).setTitle(getString(R.string.m_my_about));

        // Order outside debug with VIP enabled: ids 5, 6, 7, 1, 2, 3, 4, then 8 if showSettings;
        // in debug builds only 1, 3, 4 and optionally 8.
        if (hideAds) {
            items.add(new BaseTextItem(1).setId(5));
            if (AppConfig.vipEnabled) {
                IconTextItem menu = (IconTextItem) new IconTextItem().setId(6);
                menu.setIconRes(R.drawable.m_svg_ic_fill_ivip).setTitle(getString(R.string.m_my_vip));
                items.add(menu);

                menu = (IconTextItem) new IconTextItem().setId(7);
                menu.setIconRes(R.drawable.mg_svg_ic_pay_orders).setTitle(getString(R.string.m_vip_pay_orders));
                items.add(menu);
            }
        }
        items.add(shareItem);
        if (hideAds) {
            items.add(feedbackItem);
        }
        items.add(privacyItem);
        items.add(aboutItem);

        if (showSettings) {
            IconTextItem menu = (IconTextItem) new IconTextItem().setId(8);
            menu.setIconRes(R.drawable.m_svg_ic_settings).setTitle(getString(R.string.m_settings));
            items.add(menu);
        }
    }

    public void openUserPage() {
        Context ctx;
        Class<?> clz;
        // Logged-in users go to their info page, others to the login page.
        if (UserManager.user.isLoggedIn()) {
            ctx = getContext();
            clz = MUserInfoActivity.class;
        } else {
            ctx = getCLActivity();
            clz = MUserLogin2Activity.class;
        }

        MBaseActivity.startActivityOf(ctx, clz);
    }

    public void onHeaderUpdated(HeaderViewHolder vh) {
    }

    public class HeaderViewHolder extends BaseViewHolder {

        public ImageView portraitView;
        public TextView titleView;
        public TextView subtitleView;
        public ImageView arrowView;

        /**
         * Views are looked up once per holder and reused on each bind.
         */
        public HeaderViewHolder(MultiTypeAdapter adapter, View itemView, int viewType) {
            super(adapter, itemView, viewType);

            subtitleView = itemView.findViewById(R.id.m_sub_title);
            titleView = itemView.findViewById(R.id.m_title);
            portraitView = itemView.findViewById(R.id.m_portrait);
            arrowView = itemView.findViewById(R.id.m_user_arrow);
        }

        @Override
        public void bind(BaseItem item, int pos) {
            super.bind(item, pos);

            // Binding maps login state to 0 or 1 and reloads the portrait each time the row is
            // bound.
            int s = UserManager.user.isLoggedIn() ? 0 : 1;
            updateHeader(s);
            MUserInfoActivity.loadPortrait(getCLActivity(), portraitView);
        }

        // state 1: not logged in, state 2: loading
        public void updateHeader(int state) {
            User u = UserManager.user;
            // A logged-out user takes this branch whatever the state, so only a logged-in user
            // with state 0 sees the nickname.
            if (state == 1 || state == 2 || !u.isLoggedIn()) {
                subtitleView.setVisibility(View.GONE);
                // Loading text is plain and the failure text bold; subtitle and arrow are hidden
                // and onHeaderUpdated is not called.
                if (state == 2) {
                    titleView.setText(R.string.m_login_user_loading);
                    ViewUtils.setBold(titleView, false);
                } else {
                    titleView.setText(R.string.m_login_user_fail);
                    ViewUtils.setBold(titleView, true);
                }
                ViewUtils.setVisibilityValue(arrowView, View.GONE);
                return;
            }

            String format = getString(R.string.m_login_user_format);
            titleView.setText(String.format(format, u.getNickName()));
            ViewUtils.setBold(titleView, false);

            // The subtitle shows only for VIP users, with the year text when isLongVip is true.
            if (u.isVipLoggedIn()) {
                subtitleView.setVisibility(View.VISIBLE);
                if (User.getInstance().isLongVip()) {
                    subtitleView.setText(R.string.m_vip_year_suer);
                } else {
                    subtitleView.setText(R.string.m_vip_suer);
                }
            } else {
                subtitleView.setVisibility(View.GONE);
            }

            ViewUtils.setVisibilityValue(arrowView, View.VISIBLE);
            // Hook for subclasses, called only after a logged-in header is filled.
            onHeaderUpdated(this);
        }

    }

    @Override
    public void onWatch(int achId, Object any) {
        super.onWatch(achId, any);
        Log.d("MBaseFragment", "onWatch ACTION_LOGIN_STATUS_CHANGE:");
        // notifyDataChanged rebinds rows, so the header rereads login and VIP state.
        if (achId == 32 || achId == 49) {
            notifyDataChanged();
        }
    }

    @Override
    public MultiTypeAdapter createAdapter() {
        // Replaces the base ItemAdapter, so the fragment's createViewHolder is not used here; view
        // type 1 gets the header layout and holder, other types fall to the defaults.
        return new MultiTypeAdapter(getCLActivity(), items) {

            @Override
            public BaseViewHolder createDefaultViewHolder(View view, int viewType) {
                if (viewType == 1) {
                    return new HeaderViewHolder(this, view, viewType);
                }
                return super.createDefaultViewHolder(view, viewType);
            }

            @Override
            public int getCustomLayoutResId(int viewType) {
                if (viewType == 1) {
                    return R.layout.m_recycle_header_my;
                }
                return super.getCustomLayoutResId(viewType);
            }
        };
    }

    @Override
    public void onItemClick(int position, BaseItem sender) {
        Class<?> clz;
        FragmentActivity context;
        // Switches on the clicked position; cases needing their own handling return early, the
        // rest fall through to one startActivityOf call with the chosen activity class.
        switch (position) {
            case 1: {
                // Sharing is handled by the host activity, which must be an MBaseActivity.
                getMBaseActivity().shareAppLink();
                return;
            }
            case 2:
                context = getActivity();
                clz = MFeedbackActivity.class;
                break;
            case 3:
                context = getActivity();
                clz = MPrivacyListActivity.class;
                break;
            case 4:
                context = getCLActivity();
                clz = MAboutActivity.class;
                break;
            case 5: {
                // Opens the info or login page, chosen by login state.
                openUserPage();
                return;
            }
            case 6:
                context = getCLActivity();
                clz = MVIPActivity.class;
                break;
            // The pay-orders page opens only once requireLogin returns true.
            case 7: {
                if (getMBaseActivity().requireLogin()) {
                    MBaseActivity.startActivityOf(getCLActivity(), MPayOrdersActivity.class);
                }
                return;
            }
            case 8:
                context = getCLActivity();
                clz = MGallerySettingsActivity.class;
                break;
            // Any other position, including 0, does nothing.
            default:
                return;
        }

        // Reached only by cases that set both context and clz; cases 2 and 3 pass getActivity, the
        // others the cast CLBaseActivity.
        MBaseActivity.startActivityOf(context, clz);
    }

}
