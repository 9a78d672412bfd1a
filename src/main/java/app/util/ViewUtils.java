package app.util;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import app.context.AppInfo;

/**
 * 提供一些view相关的方法
 */
public class ViewUtils {
    /**
     * 设置文本加粗显示
     *
     * @param textView TextView控件
     * @param flag true=加粗，false=常规
     */
    public static void setBold(TextView textView, boolean flag) {
        if (textView == null)
            return;

        try {
            // The style comes from the default typeface, so any custom font set on the view is
            // replaced.
            textView.setTypeface(flag ? Typeface.defaultFromStyle(Typeface.BOLD) :Typeface.defaultFromStyle(Typeface.NORMAL));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置TextView的HTML文本内容，兼容不同Android版本
     *
     * @param textView TextView控件
     * @param text HTML格式的文本
     */
    public static void setHtmlText(TextView textView, String text){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the one-argument fromHtml is deprecated. FROM_HTML_MODE_LEGACY keeps the
            // older block spacing.
            textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(text));
        }
    }

    /**
     * 从资源ID加载Bitmap
     *
     * @param id 资源ID
     * @return Bitmap对象
     */
    public static Bitmap loadBitmap(int id)
    {
        Bitmap bitmap = BitmapFactory.decodeResource(AppInfo.getResources(), id);
        return bitmap;
    }

    /**
     * 获取颜色资源，兼容不同Android版本
     *
     * @param id 颜色资源ID
     * @return 颜色值
     */
    public static int getColor2(int id) {
        // If the lookup fails, -1 is returned. That is the same int as opaque white (0xFFFFFFFF),
        // so a caller cannot tell a failure from that color.
        int color = -1;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From API 23 getColor takes a Theme. Passing null resolves the color without
                // theme attributes.
                color = AppInfo.getResources().getColor(id, null);
            } else {
                color = AppInfo.getResources().getColor(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }

    /**
     * 获取颜色状态列表，兼容不同Android版本
     *
     * @param id 颜色状态列表资源ID
     * @return ColorStateList对象
     */
    public static ColorStateList getColorStateList2(int id) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            return AppInfo.getResources().getColorStateList(id, null);
        }
        return AppInfo.getResources().getColorStateList(id);
    }

    /**
     * 获取EditText的文本内容
     *
     * @param editText EditText控件
     * @return 文本内容字符串
     */
    public static String getTextString(EditText editText) {
        if (editText == null) {
            return "";
        }
        return editText.getText().toString();
    }

    /**
     * 将dp转换为px
     *
     * @param dp dp值
     * @return px值
     */
    public static final float dpToPx(float dp){
        return AppInfo.density * dp;
    }

    /**
     * 将dp转换为px（整数）
     *
     * @param dp dp值
     * @return px值
     */
    public static final int dpToPxInt(float dp){
        // The cast truncates toward zero. Example: a density of 2.75 and 3 dp gives 8.25, which
        // becomes 8 px.
        return (int)(AppInfo.density * dp);
    }

    /**
     * 获取字符串资源
     *
     * @param resId 字符串资源ID
     * @return 字符串内容
     */
    public static final String getStringRes(int resId)
    {
        try {
            return AppInfo.getResources().getString(resId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 设置View的大小
     *
     * @param view View控件
     * @param width 宽度
     * @param height 高度
     */
    public static void setSize(View view, int width, int height)
    {
        try
        {
            // If the view has no layout params, this is null. The NullPointerException is caught
            // below, so the size change is silently skipped.
            android.view.ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = width;
            lp.height = height;
            view.setLayoutParams(lp);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * 将px转换为dp
     *
     * @param pxValue px值
     * @return dp值
     */
    public static final int pxToDp(final float pxValue){
        // The cast truncates, so converting dp to px and back can come out 1 smaller.
        return (int) (pxValue / AppInfo.density);
    }

    /**
     * 从父容器中移除View
     *
     * @param view 要移除的View
     */
    public static void removeFromParent(View view) {
        if (view == null) return;
        ViewParent viewParent = view.getParent();
        if(viewParent instanceof ViewGroup) {
            ((ViewGroup)viewParent).removeView(view);
        }
    }

    /**
     * 设置文本并显示，如果文本为空则隐藏
     *
     * @param textView TextView控件
     * @param text 文本内容
     */
    public static void setTextOrHide(TextView textView, String text) {
        if(textView == null) return;
        // For empty text, the previous text is left in place while the view is hidden.
        int visibility = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        textView.setVisibility(visibility);
    }

    /**
     * 设置TextView左侧图标
     *
     * @param textView TextView控件
     * @param resId 图标资源ID，0表示清除图标
     * @param iconSize 图标大小（dp）
     */
    public static void setLeftDrawable(TextView textView, int resId, int iconSize) {
        if (textView == null) return;

        if (resId == 0) { //清除图标
            textView.setCompoundDrawables(null, null, null, null);
        } else {
            // The icon is scaled to iconSize dp square. setCompoundDrawables needs explicit
            // bounds, or the drawable is not drawn.
            Drawable drawable = AppInfo.getResources().getDrawable(resId);
            int size = ViewUtils.dpToPxInt(iconSize);
            drawable.setBounds(0, 0, size, size);
            textView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 设置TextView左侧显示Bitmap图标
     *
     * @param textView TextView控件
     * @param bitmap Bitmap对象，null表示清除图标
     */
    public static void setDrawableBitmap(TextView textView, Bitmap bitmap) {
        if (textView == null) return;
        if (bitmap == null) { //清除图标
            textView.setCompoundDrawables(null, null, null, null);
        } else {
            BitmapDrawable drawable = new BitmapDrawable(textView.getResources(), bitmap);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 设置HTML文本链接点击监听器
     *
     * @param textView TextView控件
     * @param text HTML格式的文本
     * @param listener 链接点击监听器
     * @param filterPrefix 传给每个链接Span的参数（未使用）
     */
    public static void setLinkClickListener(TextView textView, String text, OnLinkClickListener listener, String...filterPrefix) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_COMPACT is used here, unlike the LEGACY mode in setHtmlText, so
            // paragraph spacing can differ between the two methods.
            textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
        } else {
            textView.setText(Html.fromHtml(text));
        }

        // LinkMovementMethod is required for ClickableSpans to receive touch events.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence charSequence = textView.getText();

        if (charSequence instanceof Spannable) { // 如果 CharSequence 属于 Spannable    
            int end = charSequence.length();

            Spannable spanText = (Spannable) textView.getText();

            URLSpan[] urls = spanText.getSpans(0,end , URLSpan.class); // 获取所有链接

            // The copy keeps the text without the URLSpans. This lets the link's default browser
            // action be replaced by the listener, while the span positions are still read from
            // spanText.
            SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(charSequence); // 创建 SpannableStringBuilder 用于后续处理 

            // clearSpans also removes bold, italic and other HTML styling. Only the replacement
            // link spans remain.
            stylesBuilder.clearSpans();// should clear old spans 

            for (URLSpan url : urls) { // 循环添加所有链接与自定义处理

                UrlClickableSpan click_span = new UrlClickableSpan(url, listener, filterPrefix);                   
                
                stylesBuilder.setSpan(click_span, spanText.getSpanStart(url), spanText.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);    
            }    
            
            textView.setText(stylesBuilder);    
        }
    }

    /**
     * 设置View的高度
     *
     * @param view View控件
     * @param height 高度（像素）
     */
    public static void setHeight(View view, int height) {
        try{
            android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = height;
            view.setLayoutParams(params);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }


    /**
     * 设置View的上边距
     *
     * @param view View控件
     * @param marginTop 上边距（像素）
     */
    public static void setTopMargin(View view, int marginTop) {
        try{
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Only layout params that support margins can be changed. Any other type is left
            // unchanged without an error.
            if(params instanceof ViewGroup.MarginLayoutParams){
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)params;
                marginParams.topMargin = marginTop;
                view.setLayoutParams(marginParams);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * 设置View的宽度
     *
     * @param view View控件
     * @param width 宽度（像素）
     */
    public static void setWidth(View view, int width){
        try{
            android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            view.setLayoutParams(params);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * 设置控件的可见性状态
     *
     * @param view 需要设置可见性的View控件
     * @param visibleValue 可见性值，可以是View.VISIBLE、View.INVISIBLE 或 View.GONE
     */
    public static void setVisibilityValue(View view, int visibleValue) {
		// 如果控件为null，直接返回，避免空指针异常
        if (view == null)
            return;

		// 获取当前控件的可见性状态
        int curValue = view.getVisibility();

		// 如果当前状态与目标状态相同，无需更改，直接返回
        if (curValue == visibleValue)
            return;

		// 应用新的可见性状态
        view.setVisibility(visibleValue);
    }

    /**
     * 设置View的可见性
     *
     * @param view View控件
     * @param visible true=可见，false=隐藏
     */
    public static void setVisible(View view, boolean visible) {
    	// 根据visible参数设置控件的可见性状态
    	// 如果visible为true，则设置为可见；否则设置为隐藏
        setVisibilityValue(view, visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置带下划线的文本
     *
     * @param textView TextView控件
     * @param text 文本内容
     */
    public static void setUnderlinedText(TextView textView, String text) {
        // The text is inserted without escaping, so any '<' or '&' in it is read as HTML.
        String url = "<u>" + text + "</u>";//下划线
        textView.setText(Html.fromHtml(url));      //填入TextView
    }

    /**
     * 链接点击监听器接口
     */
    public interface OnLinkClickListener {
        /**
         * 链接点击回调方法
         * @param linkUrl 链接URL
         */
        public void onLinkClick(String linkUrl);
    }

    /**
     * URL可点击的Span
     */
    public static class UrlClickableSpan extends ClickableSpan {
        public URLSpan urlSpan;
        public OnLinkClickListener listener;

        /**
         * 构造函数
         *
         * @param urlSpan URLSpan对象
         * @param listener 链接点击监听器
         * @param filterPrefix 未使用的参数
         */
        public UrlClickableSpan(URLSpan urlSpan, OnLinkClickListener listener, String...filterPrefix) {
            super();
            this.urlSpan = urlSpan;
            this.listener = listener;
        }

        /**
         * 点击事件处理
         *
         * @param view View控件
         */
        @Override
        public void onClick(View view) {
            String linkUrl = urlSpan.getURL();
            if (listener != null) {
                listener.onLinkClick(linkUrl);
            }
        }

        /**
         * 更新绘制状态，移除下划线
         *
         * @param ds TextPaint对象
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // The underline is turned off after super, which applies the link color and turns it on.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);     //去掉下划线
        }
    }

};
