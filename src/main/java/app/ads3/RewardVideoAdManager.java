/*
 * Loads a rewarded video and shows it as soon as its video is cached, reporting progress to a
 * callback as integer events. The constructor initializes the SDK, setTitle stores the placement
 * id, and setContent starts the load. SDK callbacks go through notifyCallback, which drops events
 * once refresh has cleared the callback. refresh also sets released, so a later cache completion
 * does not show the ad.
 */
package app.ads3;

import android.app.Activity;
import android.util.Log;

import app.util.DateTimeUtils;
import app.util.SoundUtils;

import app.context.PageController;
import app.context.RewardAdCallback;
import config.PushConfig;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * 激励视频广告管理器
 */
public class RewardVideoAdManager implements PageController {
    /**
     * Set by refresh and never cleared, so this instance shows no more ads after that.
     */
    public boolean released = false;
    public Activity activity;
    public String posId;
    public RewardAdCallback callback;
    public RewardVideoAD rewardVideoAD;
    public RewardVideoAdManager(Activity activity){
        this.activity = activity;
        AdSdkInitializer.init();
    }

    @Override
    public void setTitle(String title) {
        this.posId = title;
    }
    @Override
    public void refresh(){
        released = true;
        callback = null;
    }

    /**
     * With no placement id it reports 1 at once, the same code onError sends, and loads nothing.
     */
    @Override
    public void setContent(RewardAdCallback callback) {

        this.callback = callback;

        if(DateTimeUtils.isBlank(posId)){
            posId = PushConfig.getRewardPosId();
        }

        if(DateTimeUtils.isBlank(posId)){
            Log.e("TRewardVideoAd", "showRewardVideoAD-mPostId:"+posId);
            notifyCallback(1);
            return;
        }

        // Audio follows SoundUtils.audioEnabled at creation; each call builds a new ad object and
        // replaces the previous one.
        rewardVideoAD = new RewardVideoAD(activity, posId, adListener, SoundUtils.audioEnabled);
        rewardVideoAD.loadAD();
    }

    public RewardVideoADListener adListener = new RewardVideoADListener() {
        // 广告加载成功
        @Override
        public void onADLoad() {

        }
        // 视频素材缓存完成，随即展示广告
        @Override
        public void onVideoCached() {
            // Event 6 is sent before showAd, whether or not showAd then displays anything.
            notifyCallback(6);
            showAd();
        }
        // 广告曝光
        @Override
        public void onADShow() {

        }
        // 广告点击
        @Override
        public void onADClick() {

        }
        // 激励视频播放页关闭
        @Override
        public void onADClose() {
            notifyCallback(3);
        }

        // 广告流程出错
        @Override
        public void onError(AdError adError) {
            notifyCallback(1);
        }
        // 激励视频播放完毕
        @Override
        public void onVideoComplete()  {

        }

        // 激励广告曝光
        @Override
        public void onADExpose() {

        }

        // 激励视频奖励回调
        @Override
        public void onReward(Map<String, Object> map) {
            notifyCallback(2);
        }

    };

    public void notifyCallback(int event){
        // Reads the field once so the null check and the call use the same callback.
        RewardAdCallback cb = callback;
        if(cb == null)return;//尚未设置
        cb.onEvent(event);
    }

    //显示广告
    public void showAd() {
        if (rewardVideoAD != null && !released) {
            // 广告未展示过且仍然有效时才展示
            if (!rewardVideoAD.hasShown() && rewardVideoAD.isValid()) {
                rewardVideoAD.showAD();
            }
        }
    }
}
