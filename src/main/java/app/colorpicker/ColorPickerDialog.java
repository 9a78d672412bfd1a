/*
 * Shows an ARGB color picker inside the activity's content container: a saturation/brightness
 * square with a hue strip, plus four channel sliders that all edit one packed int color. build
 * inflates the layout, wires the square and the sliders, then pushes the starting color through
 * applyColor. Later changes from the square or a slider all end in updateColor, which rewrites the
 * hex text, the preview panel and every slider. Confirming hands the color to the listener and
 * clears the container. setShowAlpha and setListenerAndColor must run before build, which reads
 * both.
 */
package app.colorpicker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.log.Logger2;
import app.util.DateTimeUtils;
import app.util.ViewUtils;

import com.telnelor.mcourse.activities.CLBaseActivity;
import com.telnelor.uistyle.picker.AmbilWarnaKotak;
import com.telnelor.widget.PixelIndicatorSlider;
import com.gallaza.service.R;

public class ColorPickerDialog extends BaseDialog2 {
    public View panel;
    public TextView valueView;

    /**
     * Scratch array that Color.colorToHSV fills with hue, saturation and value.
     */
    public float[] hsv = new float[3];
    /**
     * Slots 0 to 3 hold the red, green, blue and alpha rows in that order.
     */
    public ChannelSlider[] channelSliders = new ChannelSlider[4];
    /**
     * Packed as 0xAARRGGBB.
     */
    public int color = Color.WHITE;
    public boolean showAlpha = false;

    public AmbilWarnaKotak satBriPicker;
    public OnColorListener listener;

    public ColorPickerDialog(CLBaseActivity activity) {
        super(activity);
    }

    public static int getColor(ColorPickerDialog pickerDialog) {
        return pickerDialog.color;
    }

    public static int setColor(ColorPickerDialog pickerDialog, int color) {
        pickerDialog.color = color;
        return pickerDialog.color;
    }

    /**
     * Static helpers used by ChannelSlider to clear a channel byte with a mask and then OR in its
     * new bits; each writes the result back to the dialog and returns it.
     */
    public static int andColor(ColorPickerDialog pickerDialog, int color) {
        pickerDialog.color = pickerDialog.color & color;
        return pickerDialog.color;
    }

    public static int orColor(ColorPickerDialog pickerDialog, int color) {
        pickerDialog.color = pickerDialog.color | color;
        return pickerDialog.color;
    }

    /**
     * Builds a picker with the alpha row visible, seeded with the given color and listener.
     */
    public static void show(CLBaseActivity activity, int color, OnColorListener listener) {
        ColorPickerDialog pickerDialog = new ColorPickerDialog(activity);
        pickerDialog.setShowAlpha(true)
                .setListenerAndColor(listener, color)
                .build();
    }

    @Override
    public void build() {
        super.build();
        // Attaching makes view the container itself, so the lookups below search the freshly
        // inflated layout.
        final View view = inflateLayout(R.layout.m_editor_color_picker_square, true);

        // color picker
        satBriPicker = view.findViewById(R.id.ambilwarna_viewSatBri);
        satBriPicker.setColorPicker((pickerView, color) -> onColorSelected(pickerView, color));
        Logger2.logDebug("showDialog-color:0x" + Integer.toHexString(color));
        satBriPicker.setHueView(view.findViewById(R.id.ambilwarna_viewHue));

        // The indicator bitmap is given 16dp, in pixels, for both width and height.
        int hsize = ViewUtils.dpToPxInt(16);
        Bitmap bitmapIndicator = BitmapFactory.decodeResource(activity.getResources(), R.drawable.m_ic_color_picker_indicator);
        satBriPicker.setBitmap(bitmapIndicator, hsize, hsize);
        panel = view.findViewById(R.id.color_panel);
        valueView = view.findViewById(R.id.color_value);
        valueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // no action on click
            }
        });

        initChannel(view.findViewById(R.id.color_r), 0);
        initChannel(view.findViewById(R.id.color_g), 1);
        initChannel(view.findViewById(R.id.color_b), 2);

        View colorA = view.findViewById(R.id.color_a);
        initChannel(colorA, 3);
        // The alpha row is still created when hidden, so updateColor keeps it in step with the
        // color.
        if (!showAlpha) {
            ViewUtils.setVisible(colorA, false);
        }

        // Passed as external, so the square also gets the starting hue and color.
        applyColor(color);
        View mSelectedButton = view.findViewById(R.id.selected);

        mSelectedButton.setOnClickListener(view1 -> onConfirmClicked(view1));
    }

    /**
     * Keeps the current alpha byte and takes only RGB from the square: current 0x80FF0000 and
     * picked 0xFF00FF00 give 0x8000FF00. The update is marked internal so the square is not pushed
     * back the color it just reported.
     */
    private void onColorSelected(AmbilWarnaKotak pickerView, int color) {
        this.color &= ~0x00FFFFFF;
        this.color |= color & 0x00FFFFFF;
        Log.d("PixelColorPickerDialog", "onColorSelected:" + Integer.toHexString(this.color));
        updateColor(this.color, true);
    }

    private void onConfirmClicked(View rootView) {
        if (listener != null) {
            listener.onColorPicked(color);
        }
        clearContent();
    }

    /**
     * The argument is a bit shift, not a slot index: 16 for red, 8 green, 0 blue, 24 alpha. For
     * 0x80FF4000, a shift of 16 gives 0xFF, or 255.
     */
    public int getChannel(int channel) {
        return (color >>> channel) & 0x000000FF;
    }

    public String getChannelText(int channel) {
        return String.valueOf(getChannel(channel));
    }

    public void initChannel(View view, int index) {
        channelSliders[index] = new ChannelSlider(view, index);
    }

    public ColorPickerDialog setShowAlpha(boolean showAlpha) {
        this.showAlpha = showAlpha;
        return this;
    }

    public ColorPickerDialog setListenerAndColor(OnColorListener listener, int color) {
        this.listener = listener;
        this.color = color;
        return this;
    }

    public void applyColor(int color) {
        updateColor(color, false);
    }

    /**
     * Only external changes recompute the hue and reposition the square; changes that came from
     * the square skip this step.
     */
    public void updateColor(int color, boolean isInternal) {
        if (!isInternal) {
            Color.colorToHSV(color, hsv);
            satBriPicker.setHue(hsv[0]);
            satBriPicker.setColor(color);
        }

        this.color = color;
        // toHexString drops leading zeros (0x0000FF00 gives "ff00"), so the text goes through
        // padWithZeros before it is shown in upper case.
        valueView.setText(DateTimeUtils.padWithZeros(Integer.toHexString(color).toUpperCase()));
        panel.setBackgroundColor(this.color);
        Log.d("PixelColorPickerDialog", "mColorValueView - text:" + valueView.getText() + "::color:" + Integer.toHexString(color));

        // Each slider that has been created is refreshed with both its number and its thumb
        // position.
        for (int i = 0; i < channelSliders.length; i++) {
            if (channelSliders[i] != null) {
                channelSliders[i].refreshValue();
                channelSliders[i].refreshSlider();
            }
        }

        onColorChanged();
    }

    /**
     * Empty hook that runs after every color update.
     */
    public void onColorChanged() {
    }

    public interface OnColorListener {
        void onColorPicked(int color);
    }

    /**
     * Binds one row (label, number text and a 0 to 255 slider) to one byte of the dialog's color,
     * chosen by channel.
     */
    public class ChannelSlider implements PixelIndicatorSlider.IndicatorSliderListener, View.OnClickListener {
        public int channel;
        public TextView label;
        public TextView value;
        public PixelIndicatorSlider slider;

        public ChannelSlider(View sliderView, int channel) {
            this.channel = channel;
            this.label = sliderView.findViewById(R.id.label);
            this.value = sliderView.findViewById(R.id.value);

            this.slider = sliderView.findViewById(R.id.indicator_slider);
            // 255 matches the range of one color byte.
            this.slider.setMax(255);
            this.slider.setIndicatorSliderListener(this);
            this.value.setOnClickListener(this);
            bindChannel();
        }

        @Override
        public void onValueChanged(int value) {
            switch (channel) {
                case 0:
                    andColor(ColorPickerDialog.this, 0xFF00FFFF);
                    orColor(ColorPickerDialog.this, value << 16);
                    break;
                case 1:
                    andColor(ColorPickerDialog.this, 0xFFFF00FF);
                    orColor(ColorPickerDialog.this, value << 8);
                    break;
                case 2:
                    andColor(ColorPickerDialog.this, 0xFFFFFF00);
                    orColor(ColorPickerDialog.this, value << 0);
                    break;
                case 3:
                    andColor(ColorPickerDialog.this, 0x00FFFFFF);
                    setColor(ColorPickerDialog.this, (value << 24) | (getColor(ColorPickerDialog.this) & 0xFFFFFF));
                    break;
            }

            applyColor(getColor(ColorPickerDialog.this));
        }


        /**
         * Returns null for any channel outside 0 to 3.
         */
        public String getValueText() {
            switch (channel) {
                case 0:
                    return getChannelText(16);
                case 1:
                    return getChannelText(8);
                case 2:
                    return getChannelText(0);
                case 3:
                    return getChannelText(24);
            }
            return null;
        }

        /**
         * Sets the row's letter, its starting number and its slider tint once, at construction.
         */
        public void bindChannel() {
            switch (channel) {
                case 0:
                    this.label.setText("R");
                    this.value.setText(getChannelText(16));
                    this.slider.setForegroundColor(Color.RED);
                    break;
                case 1:
                    this.label.setText("G");
                    this.value.setText(getChannelText(8));
                    this.slider.setForegroundColor(Color.GREEN);
                    break;
                case 2:
                    this.label.setText("B");
                    this.value.setText(getChannelText(0));
                    this.slider.setForegroundColor(Color.BLUE);
                    break;
                case 3:
                    this.label.setText("A");
                    this.value.setText(getChannelText(24));
                    this.slider.setForegroundColor(ViewUtils.getColor2(R.color.m_white_c0));
                    break;
            }

        }

        /**
         * Shows the channel's byte in decimal, such as 255 for a full channel.
         */
        public void refreshValue() {
            switch (channel) {
                case 0:
                    value.setText(getChannelText(16));
                    break;
                case 1:
                    value.setText(getChannelText(8));
                    break;
                case 2:
                    value.setText(getChannelText(0));
                    break;
                case 3:
                    value.setText(getChannelText(24));
                    break;
            }

            value.setText(getValueText());
        }

        public void refreshSlider() {
            // Stays 0 for a channel outside 0 to 3.
            int value = 0;
            switch (channel) {
                case 0:
                    value = getChannel(16);
                    break;
                case 1:
                    value = getChannel(8);
                    break;
                case 2:
                    value = getChannel(0);
                    break;
                case 3:
                    value = getChannel(24);
                    break;
            }

            slider.setValue(value);
        }

        @Override
        public void onClick(View view) {
            view.getId();
        }
    }
}
