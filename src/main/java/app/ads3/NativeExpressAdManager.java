/*
 * Loads a batch of template ads and hands them out in turn. init stores the context and listener
 * and at once requests adCount ads. onADLoaded destroys the previous batch, keeps the new views in
 * adViews and reports event 1. show and isShowing take the next view from nextAdView, detach it
 * from any old parent, add it to the given container and render it. destroy releases every view
 * and empties the list, so show returns false until another batch arrives.
 */
package app.ads3;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import app.util.DateTimeUtils;
import app.util.ViewUtils;

import app.context.BannerAd;
import analytics.Analytics;
import config.PushConfig;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生模板广告：加载一组广告，展示时轮流取用
 */
public class NativeExpressAdManager implements BannerAd {
    public Context context;
    public BannerAd.BannerListener callback;
    //广告配置
    public String posId;
    /**
     * Number of ads asked for per load; setVisible changes it, but it only matters for the next
     * loadAd.
     */
    public int adCount = 1;
    //广告列表
    public ArrayList<NativeExpressADView> adViews = new ArrayList<NativeExpressADView>();
    /**
     * Round-robin counter; it is not reset when the list is replaced.
     */
    public int rotateIndex = 0;
    //广告渲染
    public NativeExpressADView renderedView;
    /**
     * Holds the request object from the latest loadAd; each call replaces it.
     */
    public NativeExpressAD nativeExpressAD;

    /**
     * Only stores the id. The request is made in init, so this must be called before init to have
     * any effect.
     */
    @Override
    public void load(String posId) {
        this.posId = posId;
    }
    @Override
    public boolean show(ViewGroup container, int requestCode) {
        //检查广告列表
        if(adViews.size() == 0)return false;

        //显示广告
        renderedView = nextAdView();
        // Every loaded video ad gets the media listener and a preload on each show, not just the
        // view being displayed.
        for(int i=0;i<adViews.size();i++){
            NativeExpressADView adView = adViews.get(i);
            //2 为视频广告
            if (adView.getBoundData().getAdPatternType() == 2) {
                //视频模板广告：设置视频监听并预加载视频
                adView.setMediaListener(mediaListener);
                adView.preloadVideo();
            }
        }

        Log.d("TNativeExpressAD", "loadAd:"+requestCode+"::"+adCount);

        //渲染
        ViewUtils.removeFromParent(renderedView);
        container.addView(renderedView);
        renderedView.render();

        return true;
    }

    /**
     * Only records the count for the next loadAd; the visible argument is not read.
     */
    @Override
    public void setVisible(int adCount, boolean visible) {
        this.adCount = adCount;
    }

    /**
     * Goes by the code, not the name: it displays the next ad just like show, but without the
     * video setup, and returns false when the list is empty.
     */
    @Override
    public boolean isShowing(ViewGroup container) {
        singleView = nextAdView();
        if(singleView == null)return false;

        ViewUtils.removeFromParent(singleView);
        container.addView(singleView);
        singleView.render();

        return true;
    }

    @Override
    public void destroy(){
        // The list is emptied once its views are destroyed.
        try {
            for(NativeExpressADView adView : adViews){
                if(adView.getParent()!=null)
                    ((ViewGroup) adView.getParent()).removeView(adView);
                adView.destroy();
            }
            Log.d("TNativeExpressAD", "============destroy==========");
        }catch (Exception e){
            e.printStackTrace();
        }
        // clear is outside the try, so the list is emptied even if detaching or destroying a view
        // throws.
        adViews.clear();
    }
    //=====================================================
    // init & config
    @Override
    public void init(Context context, BannerListener callback){
        this.context = context;
        this.callback = callback;
        // The request starts here, so posId and adCount must already be set.
        loadAd();
    }
    /**
     * When posId is blank, falls back to PushConfig and stores that value in posId for later
     * calls.
     */
    public String getPosId(){
        if(DateTimeUtils.isBlank(posId)){
            posId = PushConfig.getNativePosId();
        }
        return posId;
    }

    //load ad list
    public void loadAd(){
        try {
            AdSdkInitializer.init();//SDK 初始化
            //广告数量、宽度和ID
            ADSize adSize  = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
            nativeExpressAD= new NativeExpressAD(context, adSize, getPosId(), adListener);
            nativeExpressAD.loadAD(adCount);
            Log.d("TNativeExpressAD", "onADLoaded-loadAd");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //get next ad view
    public NativeExpressADView nextAdView(){
        // With 3 views and rotateIndex 4, the index is 4 % 3 = 1 and rotateIndex becomes 5. A
        // single view always gives index 0 without moving the counter.
        int size = adViews.size();
        if(size == 0)return null;
        int index = 0;
        if(size == 1){
            index = 0;
        }else {
            index = rotateIndex++ % size;
        }
        NativeExpressADView adView = adViews.get(index);
        return adView;
    }

    //广告事件处理
    public NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {
        @Override
        public void onNoAD(AdError adError) {
            String msg = adError.getErrorMsg();
            Log.d("TNativeExpressAD", "onNoAD:" + msg);
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> nativeExpressADViews) {
            //销毁之前的广告
            destroy();
            if (nativeExpressADViews == null || nativeExpressADViews.size() == 0) {
                Log.d("TNativeExpressAD", "onADLoaded-list-null");
                return;
            }
            Log.d("TNativeExpressAD", "onADLoaded-list-size:"+nativeExpressADViews.size());
            // Only a non-empty batch reaches this point and sends event 1.
            adViews.addAll(nativeExpressADViews);
            //广告已加载，可用
            if(callback != null)
                callback.onAdEvent(1);
        }

        @Override
        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
            Log.d("TNativeExpressAD", "onRenderSuccess:"+nativeExpressADView);
        }

        @Override
        public void onRenderFail(NativeExpressADView nativeExpressADView) {
            Log.d("TNativeExpressAD", "onRenderFail:"+nativeExpressADView);
        }

        @Override
        public void onADExposure(NativeExpressADView nativeExpressADView) {
            Log.d("TNativeExpressAD", "onADExposure:"+nativeExpressADView);
        }

        @Override
        public void onADClicked(NativeExpressADView nativeExpressADView) {
            Log.d("TNativeExpressAD", "onADClicked:"+nativeExpressADView);
            Analytics.logEvent("ad", "qq_native_clicked");
        }

        @Override
        public void onADClosed(NativeExpressADView nativeExpressADView) {
            Log.d("TNativeExpressAD", "onADClosed:"+nativeExpressADView);
            // Reports event 2; the closed view stays in adViews and can be shown again.
            if(callback != null)
                callback.onAdEvent(2);
        }

        @Override
        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
            Log.d("TNativeExpressAD", "onADLeftApplication:"+nativeExpressADView);
        }
    };

    //视频广告状态监听
    public NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            Log.i("TNativeExpressAD", "onVideoLoading");
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {

        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

        }

        // Cache completion for any preloaded video is reported as event 3.
        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            Log.i("TNativeExpressAD", "onVideoCached");
            if(callback != null)
                callback.onAdEvent(3);
        }
    };

    /**
     * The view last displayed by isShowing, kept apart from renderedView, which show sets.
     */
    public NativeExpressADView singleView;
}
