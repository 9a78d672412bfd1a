/*
 * Base activity that adds ads to a screen: an optional banner created on start, a reward ad with
 * an 18-second timeout, banner hooks supplied through lifecycle callbacks, and an ad dialog shown
 * on exit. Subclasses control it by overriding getAdPosition, isBannerAutoShow and
 * onRewardAdReady, and the position selects every unit id read from ComponentRegistry. VIP users
 * never get a banner. On the Huawei channel, unless PushConfig.forceHuaweiAd is set, the reward ad
 * is replaced by an upgrade prompt and the exit ad by a plain back press. bannerAd is shared by
 * showBannerAd, showBanner, exitWithAd and releaseBanner, and is destroyed in onDestroy.
 */
package com.gallaza.service.ad;

import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.gallaza.service.R;
import com.gallaza.service.activities.MBaseActivity;
import com.gallaza.service.user.MVIPActivity;

import app.net.User;
import app.ads2.ComponentRegistry;
import app.ads2.NativeAdView;
import adswitch.AdSwitchCallbacks;
import config.PushConfig;
import app.context.ActivityBannerHook;
import app.context.AppInfo;
import app.context.PageController;
import app.context.RewardAdCallback;
import app.core.AppManager;
import dialogs.DialogHelper;

public class MAdBaseActivity extends MBaseActivity {
	
	public NativeAdView bannerAd;
	public PageController rewardAd;
	/**
	 * Only event 2 from the reward callback sets this, and showRewardAd resets it for each
	 * attempt. Event 3 grants the reward only when it is true.
	 */
	public boolean rewardLoaded = false;
	
	// Gives up on the reward ad when it has not reported back in time.
	public Runnable timeoutTask = new Runnable() {
		@Override
		public void run() {
			// Does nothing when no reward ad was created. Otherwise it refreshes the ad, drops it
			// and restores the UI.
			if (rewardAd == null) return;
			rewardAd.refresh();
			rewardAd = null;
			onInitUi();
			showShortToast(R.string.m_reward_ad_load_fail);
		}
	};
	
	public void showRewardAd() {
		// On the Huawei channel without the force flag, no reward ad is loaded and the user is
		// offered the VIP page instead.
		if (AppManager.isHuaweiChannel() && !PushConfig.forceHuaweiAd) {
			DialogHelper.showConfirmDialog(this, getString(R.string.m_tip_pro_buy), result->{
				if (result) {
					MBaseActivity.startActivityOf(this, MVIPActivity.class);
				}
			});
			return;
		}
		
		// Each call replaces any earlier ad view with a fresh one. A null result ends the attempt
		// with the failure toast.
		rewardAd = ComponentRegistry.createAdView(this);
		if (rewardAd == null) {
			showShortToast(R.string.m_reward_ad_load_fail);
			return;
		}
		rewardAd.setTitle(ComponentRegistry.getString(getAdPosition(), 2));
		rewardLoaded = false;
		
		// The onSetup call is undone by onInitUi in the timeout task and in the event handlers
		// below.
		onSetup();
		
		// Removing the task first leaves only one timeout pending when showRewardAd is called
		// again. The task fires after 18000 ms unless an event cancels it.
		AppInfo.getHandler().removeCallbacks(timeoutTask);
		AppInfo.getHandler().postDelayed(timeoutTask, 18000);
		
		rewardAd.setContent(new RewardAdCallback() {
			@Override
			public void onEvent(int event) {
				if (event == 6) onInitUi();
				
				if (event == 2) rewardLoaded = true;
				// Every event cancels the timeout.
				AppInfo.getHandler().removeCallbacks(timeoutTask);
				
				// Event 1 shows the failure toast, 2 marks the ad loaded, 3 grants the reward only
				// if 2 came first, and 6 only restores the UI.
				switch (event) {
					case 1:
						onInitUi();
						showShortToast(R.string.m_reward_ad_load_fail);
						break;
					case 2:
						rewardLoaded = true;
						break;
					case 3:
						if (rewardLoaded) {
							onInitUi();
							showShortToast(R.string.m_reward_ad_load_success);
							onRewardAdReady();
						}
						break;
					case 6:
						onInitUi();
						break;
				}
			}
		});
	}
	
	/**
	 * Hook for subclasses, called on event 3 once the ad has loaded. It is empty here.
	 */
	public void onRewardAdReady() {
	
	}
	
	/**
	 * Position key passed to ComponentRegistry for all unit ids and ad codes. Subclasses override
	 * it to pick their own.
	 */
	public int getAdPosition() {
		return 0;
	}
	
	@Override
	public void finish() {
		requestFinish();
		super.finish();
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Off by default, because isBannerAutoShow returns false here.
		if (isBannerAutoShow()) {
			showBannerAd();
		}
	}
	
	public void showBannerAd() {
		if (!User.getInstance().isVipLoggedIn()) {
			// Created with a null container. When the banner is auto-shown, the exit dialog later
			// attaches this same view to its own container.
			bannerAd = new NativeAdView(this, null);
			bannerAd.setAdCount(2);
			bannerAd.setAdUnitId(ComponentRegistry.getString(getAdPosition(), 1));
			bannerAd.load();
		}
	}
	
	@Override
	public void onDestroy() {
		if (bannerAd != null) bannerAd.destroy();
		AppInfo.getHandler().removeCallbacks(timeoutTask);
		super.onDestroy();
	}
	
	/**
	 * 开启自动页面广告
	 */
	public boolean isBannerAutoShow() {
		return false;
	}
	
	public ActivityBannerHook createAdProvider() {
		return ComponentRegistry.getAdLoader();
	}
	
	public String getAdCode() {
		return ComponentRegistry.getText(getAdPosition());
	}
	
	public int getBannerContainerId() {
		return R.id.ad_banner_container;
	}
	
	@Override
	public Application.ActivityLifecycleCallbacks createLifecycleCallbacks() {
		// When ads are enabled, AdSwitchCallbacks asks this activity for the container id and a
		// banner hook. Otherwise the base callbacks apply.
		if (PushConfig.adEnabled) {
			if (AppManager.isHuaweiChannel() && !PushConfig.forceHuaweiAd) return super.createLifecycleCallbacks();
			
			return new AdSwitchCallbacks() {
				@Override
				public int getBannerContainerId() {
					return MAdBaseActivity.this.getBannerContainerId();
				}
				
				@Override
				public ActivityBannerHook createBannerHook() {
					// VIP users get a null hook. A non-null provider is given the ad code for this
					// activity's position.
					if (!User.getInstance().isVipLoggedIn()) {
						ActivityBannerHook baseView = createAdProvider();
						if (baseView != null) baseView.setAdUnit(getAdCode());
						return baseView;
					}
					return null;
				}
			};
		}
		return super.createLifecycleCallbacks();
	}
	
	public void handleBackPress() {
		exitWithAd(false);
	}
	
	/**
	 * gaming only swaps the dialog tip text. Non-VIP users with exit ads enabled see a dialog with
	 * a banner, and everyone else goes straight back.
	 */
	public void exitWithAd(boolean gaming) {
		if (!User.getInstance().isVipLoggedIn() && PushConfig.exitAdEnabled) {
			if (AppManager.isHuaweiChannel() && !PushConfig.forceHuaweiAd) {
				super.onBackPressed();
				return;
			}
			
			// Unless the banner is auto-shown, the current banner is destroyed so a new one can be
			// built inside the dialog's container.
			if (!isBannerAutoShow()) releaseBanner();
			
			int tipId = R.string.module_s_dialog_exit_tip;
			if (gaming) tipId = R.string.module_s_dialog_exit_game_tip;
			
			DialogHelper.showExitDialog(this, container->{
				// An existing auto-shown banner is attached to the dialog. Otherwise a new view is
				// created and loaded into the container.
				if (isBannerAutoShow() && bannerAd != null) bannerAd.attach(container);
				else {
					bannerAd = new NativeAdView(this, container);
					bannerAd.setAdUnitId(ComponentRegistry.getString(getAdPosition(), 1));
					bannerAd.load();
				}
			}, tipId);
		} else {
			super.onBackPressed();
		}
	}
	
	public void releaseBanner() {
		if (bannerAd != null) {
			bannerAd.destroy();
			bannerAd = null;
		}
	}
	
	/**
	 * Replaces any current banner with a new one in the given container, clearing the container's
	 * old children first. Null containers and VIP users are ignored.
	 */
	public void showBanner(ViewGroup bannerContainer) {
		if (!User.getInstance().isVipLoggedIn() && bannerContainer != null) {
			releaseBanner();
			
			bannerContainer.removeAllViews();
			bannerAd = new NativeAdView(this, bannerContainer);
			bannerAd.setAdUnitId(ComponentRegistry.getString(getAdPosition(), 3));
			bannerAd.load();
		}
	}
}
