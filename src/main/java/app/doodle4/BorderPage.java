/*
 * Adds a border and rounded-corner tool to the editor: a colour swatch row and two slider rows
 * (border width and corner radius) sit at the bottom, and clipFilter draws the live preview when
 * the zoom tool paints the image. Slider callbacks update the value labels and request a redraw,
 * while clipFilter reads the width slider and roundRadius on every draw. setupTools must run
 * before any draw or save, since both read slider. onSave bakes the same border and rounding into
 * a new bitmap in bitmap pixels, converting the radius with the scale from updateScale.
 */
package app.doodle4;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.context.AppInfo;
import app.crop.LinearDistributor;
import app.crop.SliderBar;
import app.doodle.panel.ColorListView;
import app.layout.PaintFactory;
import app.layout.SizeHelper;
import app.log.Logger2;
import app.ui.gesture.SizeChangeListener;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.util.ViewUtils;

import com.gallaza.service.R;

import app.ui.draw.DrawHandler;

import editor.EditorTool;
import editor.ZoomTool;

import app.graphics.util.RectUtils;

public class BorderPage extends ToolPage {
    public RectF clipRect = new RectF();
    public int borderColor = Color.WHITE;
    public int strokeWidth = ViewUtils.dpToPxInt(2);
    /**
     * Corner radius in view pixels, set from the round slider; zero or less means square corners
     * in both preview and save.
     */
    public float roundRadius = -1;
    /**
     * Width slider of widthGroup; its value is the border width in bitmap pixels, read on each
     * preview draw and in onSave.
     */
    public SliderBar slider;
    /**
     * Upper bound for the width slider: 100 dp in pixels until setupTools replaces it with half
     * the bitmap's shorter side.
     */
    public int radius;
    /**
     * Bitmap pixels per view pixel, derived by updateScale; stays 1 when no bitmap or content rect
     * is available.
     */
    public float scale=1f;

    public SizeChangeListener mRoundProgressCB = new SizeChangeListener() {
        @Override
        public void onValueChanged(int value) {
            roundRadius=value;
            TextElement txtProgress= (TextElement) roundGroup.withState(BorderPage.STATE_LABEL);
            txtProgress.updateText(String.valueOf(value));
            flushRenderer();
            Logger2.logDebug("=======mRoundProgressCB===value:"+value);
        }
    };
    public SizeChangeListener mProgessCB = new SizeChangeListener() {
        @Override
        public void onValueChanged(int value) {
            Logger2.logDebug("=======onProgress===value:"+value);
            showValue((TextElement) widthGroup.withState(BorderPage.STATE_LABEL), value);
        }
    };
    public DrawHandler clipFilter=new DrawHandler() {
        @Override
        public boolean drawNode(RenderWidget node, Canvas canvas, Bitmap bitmap, RectF src, Paint paint) {
            if(slider.getValue()>0){
                // draw the border frame, then the image inset inside it
                clipRect.set(src);
                float pad=slider.getValue();
                int BmShortSide=Math.min(bitmap.getWidth(),bitmap.getHeight());
                float srcShortSide= Math.min(src.width(),src.height());
                // Converts the border width from bitmap pixels to screen pixels by mapping the
                // bordered short side, BmShortSide plus twice pad, onto srcShortSide. Example:
                // bitmap 1000x800, pad 100, src 500x400 gives d_value = 400*100/(200+800) = 40.
                float d_value=srcShortSide*pad/(pad+pad+BmShortSide);
                RectUtils.inflate(clipRect,-d_value);
                // After the inset (420x320 in the example) the rect is resized against the bitmap
                // within those bounds, and the next lines recentre it inside src.
                RectUtils.fitToBitmap(clipRect,bitmap, (int) clipRect.width(), (int) clipRect.height());
                float left = src.left+(src.width() - clipRect.width())*0.5f;
                float top = src.top+(src.height() - clipRect.height())*0.5f;
                float right = src.right-(src.width() - clipRect.width())*0.5f;
                float bottom = src.bottom-(src.height() - clipRect.height())*0.5f;
                clipRect.set(left,top,right,bottom);
                // Grows the rect back by d_value to paint the border block in borderColor, then
                // shrinks it again so the image is drawn over its centre.
                RectUtils.inflate(clipRect,d_value);
                canvas.drawRect(clipRect,BorderPage.this.paint);
                RectUtils.inflate(clipRect,-d_value);
                // With rounding, the image is drawn clipped to the rounded inset rect; otherwise
                // it is drawn square.
                if(drawRoundClip(canvas,bitmap,clipRect,paint)){
                    return true;
                }
                canvas.drawBitmap(bitmap, null, clipRect, BorderPage.this.paint);
                return true;
            }else{
                if(drawRoundClip(canvas,bitmap,src,paint)){
                    return true;
                }
            }
            return false;
        }
    };

    public ColorListView colorSwatch;
    public LinearDistributor widthGroup;
    public LinearDistributor roundGroup;
    public int rowHeight;
    public int totalHeight;
    public int padding;
    private static final int STATE_LABEL = 11;
    public int swatchSize;
    public int sliderGap;
    public Paint paint;
    public BorderPage() {
        // All sizes are dp converted to pixels; totalHeight stacks the swatch row, width row and
        // round row with two paddings, matching the positions set in onRenderReady.
        swatchSize = ViewUtils.dpToPxInt(40);
        rowHeight = ViewUtils.dpToPxInt(40);
        padding =ViewUtils.dpToPxInt(12);
        pickerSize = ViewUtils.dpToPxInt(56);
        totalHeight = pickerSize + rowHeight + swatchSize + padding + padding;
        sliderGap = ViewUtils.dpToPxInt(16);
        int sliderHeight = ViewUtils.dpToPxInt(20);
        gapSmall = ViewUtils.dpToPxInt(8);
        gapTiny = ViewUtils.dpToPxInt(6);

        // Shared fill paint for the border block and preview bitmap; its colour follows
        // borderColor through setBorderColor and addSliderRow.
        paint=PaintFactory.newFilteredPaint();
        paint.setStyle(Paint.Style.FILL);
        AppInfo.getResources().getDisplayMetrics();
        radius=ViewUtils.dpToPxInt(100);

    }

    @Override
    public void onSave() {
        super.onSave();
        // Border width is already in bitmap pixels; the corner radius is converted from view to
        // bitmap pixels by scale. With no border and no rounding nothing changes.
        int pad= (int) slider.getValue();
        // Example: source 800x600, pad 20, roundRadius 30 and scale 2 give an 840x640 result with
        // a 60-pixel corner radius.
        int radiusPx= (int) (roundRadius*scale);
        if(pad<=0&&radiusPx<=0){
            return;
        }
        Bitmap source=getBitmap();
        if(source==null){
            return;
        }
        Bitmap bm=Bitmap.createBitmap(source.getWidth()+pad*2,source.getHeight()+pad*2, Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(bm);
        // The border colour fills the whole new bitmap before any clip, so with a border the
        // corners outside the rounded clip keep that colour; with pad 0 they stay transparent.
        if(pad>0){
            canvas.drawColor(borderColor);
        }
        if(radiusPx>0){
            pathRect.set(pad,pad,source.getWidth()+pad,source.getHeight()+pad);
            clipPath.rewind();
            clipPath.addRoundRect(pathRect,radiusPx,radiusPx, Path.Direction.CW);
            // The rounded path covers only the image area offset by pad, so rounding applies to
            // the picture and not to the outer border edge.
            canvas.clipPath(clipPath);
            activity.setPngFormat();

        }
        canvas.drawBitmap(source,pad,pad,PaintFactory.newFilteredPaint());
        // The bordered bitmap becomes the zoom tool's source; the old source is only read, not
        // drawn on.
        getZoomTool().setSourceBitmap(bm);
    }
    /**
     * Scratch rect and path shared by onSave and drawRoundClip; rewind clears the previous shape
     * before each use.
     */
    public RectF pathRect=new RectF();
    public Path clipPath=new Path();

    @Override
    public int getExtraHeight() {
        return totalHeight;
    }

    /**
     * The touch listener is set after openPage, since openPage ends by installing getFilter(),
     * which this class leaves as null.
     */
    public static void openBorderTool(EditorTool parent,String title){
        BorderPage page=new BorderPage();
        openPage(parent,BorderPage.class,page,title);
        page.getZoomTool().setTouchListener(page.clipFilter);
    }

    public void setBorderColor(int color) {
        borderColor = color;
        this.paint.setColor(borderColor);
    }
    public int pickerSize;
    public int gapSmall;
    public int gapTiny;


    /**
     * Example: a 2000-pixel-wide bitmap shown in a 500-pixel-wide content rect gives scale 4.
     * Returns early, keeping the previous scale, when no bitmap is loaded or the rect is empty.
     */
    public void updateScale() {
        ZoomTool zoomTool=getZoomTool();
        Bitmap bm=zoomTool.getBitmap();
        if(bm==null){
            return;
        }
        RectF rectF=zoomTool.getView().getContentRect();
        if(rectF.width()<=0||rectF.height()<=0){
            return;
        }
        scale=bm.getWidth()/rectF.width();
        Logger2.logDebug("=====mScale:"+scale);
    }

    /**
     * Builds one row: a fixed-size title, a slider tagged with state 10 and a value label tagged
     * with state 11, so callers find them with withState. The value label starts at "0" until
     * showValue or a callback updates it.
     */
    public void addSliderRow(LinearDistributor parent, SizeChangeListener cb, int labelRes, int max, int current) {
        paint.setColor(borderColor);
        SliderBar slider=(SliderBar) new SliderBar(cb,0x80FFFFFF,-1).setState(10);
        slider.getMargin().setAll(sliderGap);
        slider.setMaxValue(max);
        slider.setValue(current);

        slider.setTouchable(true);
        slider.setRadius(gapTiny);

        TextElement label=new TextElement(getStringResource(labelRes),-1);
        label.setTextSizeDp(12);
        label.setFixedSize(rowHeight,rowHeight);

        TextElement value=(TextElement) new TextElement("0",-1).setState(11);
        value.setTextSizeDp(12);
        value.setFixedSize(rowHeight,rowHeight);
        parent.addChild(label);

        parent.addChild(slider);
        parent.addChild(value);
    }
    @Override
    public void setupTools() {
        super.setupTools();
        Bitmap bm=getBitmap();
        if(bm!=null){
            // Slider limits follow the bitmap: for 1000x800, radius is 400, so border width goes
            // up to 400 and corner radius up to 201.
            radius=Math.min(bm.getWidth(),bm.getHeight())/2;
        }
        widthGroup=new LinearDistributor();
        addSliderRow(widthGroup,mProgessCB,R.string.m_tool_title_border_width,radius,strokeWidth);
        // Read after addSliderRow created the slider with state 10; clipFilter and onSave depend
        // on this field.
        slider= (SliderBar) widthGroup.withState(10);


        roundGroup=new LinearDistributor();
        addSliderRow(roundGroup,mRoundProgressCB,R.string.m_tool_title_border_round,radius/2+1,0);

        colorSwatch=new ColorListView(activity,-1,0xFFCD5555,pickerSize){
            @Override
            public void onColorClick(RenderWidget n, int color) {
                BorderPage.this.setBorderColor(color);
                colorSwatch.refresh();
            }
        };
        colorSwatch.getMargin().setHorizontal(sliderGap).setVertical(gapSmall);
        addSceneItem(colorSwatch);
        addSceneItem(widthGroup);
        addSceneItem(roundGroup);
        // The width label starts at strokeWidth to match the slider's initial value; the round
        // label keeps "0", matching its own.
        showValue((TextElement) widthGroup.withState(11), strokeWidth);
        updateScale();

    }

    public boolean drawRoundClip(Canvas canvas,Bitmap bitmap,RectF src,Paint paint){
        // Clips to a rounded rect around src, draws the whole bitmap into src, then restores the
        // canvas so the clip does not affect later drawing.
        if (roundRadius > 0) {
            int saveCount = canvas.save();
            pathRect.set(src);
            clipPath.rewind();
            clipPath.addRoundRect(pathRect, roundRadius, roundRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
            canvas.drawBitmap(bitmap, null, src, paint);
            canvas.restoreToCount(saveCount);
            return true;
        }
        return false;
    }
    public void showValue(TextElement label, int value) {
        label.updateText(String.valueOf(value));
        flushRenderer();
    }

    @Override
    public void onRenderReady(SizeHelper sizeInfo) {
        super.onRenderReady(sizeInfo);
        colorSwatch.setFixedSize(sizeInfo.width,pickerSize);
        widthGroup.setTop(pickerSize+padding);
        widthGroup.setFixedSize(sizeInfo.width,rowHeight);
        roundGroup.setTop(widthGroup.top+widthGroup.height+padding);
        roundGroup.setFixedSize(sizeInfo.width,swatchSize);
    }

    @Override
    public void dismissAnimated(boolean finishing) {
        super.dismissAnimated(finishing);
        RenderWidget node=getZoomTool().getView();
        node.getMargin().setAll(0);
        node.relayout();
    }
}
