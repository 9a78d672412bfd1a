package com.gallaza;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import androidx.multidex.MultiDexApplication;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * @brief 应用全局类，负责管理应用级别的资源和配置
 * @details 该类继承自MultiDexApplication，用于处理多dex应用并提供全局访问点。
 * 包含应用实例、资源管理和主线程处理器的管理功能，同时实现了自定义的HostnameVerifier
 * 来处理特定域名的SSL主机名验证。
 */
public class MMultiDexApp extends MultiDexApplication {
    /**
     * @brief 应用实例的静态引用
     * @details 用于在应用的任何地方获取应用实例，在onCreate中被赋值。
     */
    public static MMultiDexApp instance;
    
    /**
     * @brief 应用资源对象的静态引用
     * @details 用于在应用的任何地方获取应用资源（如字符串、颜色、尺寸等）。
     * 这个引用在应用创建时被初始化。
     */
    public static Resources resources;
    
    /**
     * @brief 主线程Handler的静态引用
     * @details 用于在应用的任何地方执行需要在主线程中运行的任务。
     * 这个引用在首次调用getMainHandler()时被懒加载初始化，并绑定主线程的Looper。
     */
    public static Handler mainHandler;
    
    /**
     * @brief 默认的主机名验证结果
     * @details 当没有可委托的原始验证器时，对非特定域名返回的验证结果。
     */
    public static boolean defaultVerifyResult = true;

    /**
     * @brief 获取主线程Handler实例
     * @details 提供对主线程Handler的访问，如果尚未初始化，则创建一个新的实例。
     * 这个方法实现了懒加载模式，确保Handler在第一次使用时才被创建。
     *
     * @return Handler 主线程Handler实例
     */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * @brief 应用创建时的初始化方法
     * @details 在应用首次启动时被调用，用于初始化应用级别的资源和配置。
     * 调用父类的onCreate方法，初始化全局实例和资源引用，并设置自定义的主机名验证器。
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        resources = getResources();
        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifierWrapper(HttpsURLConnection.getDefaultHostnameVerifier()));
    }


    /**
     * @brief 自定义主机名验证器包装类
     * @details 实现了HostnameVerifier接口，用于处理特定域名的主机名验证。
     * 对于指定的服务器域名或IP，直接返回true，其他主机名委托给原始验证器处理。
     */
    public static class HostnameVerifierWrapper implements HostnameVerifier {
        /**
         * @brief 原始的默认主机名验证器
         * @details 存储系统默认的HostnameVerifier实例，用于处理非特定域名的验证。
         */
        public HostnameVerifier delegate;

        /**
         * @brief 构造函数，初始化HostnameVerifierWrapper
         * @details 接收并存储原始的默认HostnameVerifier实例，以便在需要时委托给原始验证器处理。
         *
         * @param delegate 原始的默认HostnameVerifier实例
         */
        public HostnameVerifierWrapper(HostnameVerifier delegate) {
            this.delegate = delegate;
        }

        /**
         * @brief 验证主机名
         * @details 对于指定的服务器域名或IP，直接返回true。
         * 对于其他域名，委托给原始的HostnameVerifier处理；没有原始验证器时返回defaultVerifyResult。
         *
         * @param s 要验证的主机名
         * @param sslSession SSL会话对象
         * @return 如果验证通过返回true，否则返回false
         */
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            if (s != null) {
                String host = s.toLowerCase().trim();
                if (host.endsWith("appservice.example") || host.indexOf("203.0.113.10") > -1) {
                    return true;
                }
            }
            if (delegate != null) {
                return delegate.verify(s, sslSession);
            }
            return defaultVerifyResult;
        }
    }
}
