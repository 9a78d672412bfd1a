/*
 * Draws a string in the widget's box, either on one line or wrapped onto several. Every setSize
 * runs onLayout, which can shrink the font and then either sets a single start point (textX,
 * textY) or fills lines through wrapLines and gives each line its own x. onDraw uses multiLine to
 * choose between drawText and drawLines. The gravity bits drive horizontalOffset and
 * verticalOffset, and setTextSize keeps baseOffset matched to the font for the baseline maths.
 */
package app.ui.node;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import app.layout.PaintFactory;
import app.render.SceneView;
import app.ui.gesture.Padding;
import app.util.DateTimeUtils;
import app.util.ViewUtils;

import java.util.ArrayList;

public class TextElement extends RenderWidget {
	public String text;
	//位标志: 1水平居中, 8靠右, 2垂直居中, 4靠底
	public int gravity=3;
	public float textX, textY, baseOffset;
	public float lineSpacing, lineHeight;
	public Paint paint;
	public boolean autoSize = true;
	public boolean breakWords = false;
	public boolean multiLine = false;
	public ArrayList<TextLine> lines;
	public boolean autoShrink = false; //文本过长时，动态缩小字号
	
	public TextElement(String s) {
		this(s, Color.BLACK);
	}
	
	public TextElement(String s, int color) {
		super();
		text = s;
		paint = PaintFactory.newPaint();
		touchState.setWidth(color);
	}
	
	public static class TextLine {
		public float x;
		public String text;// TextLine handle each line text
		public TextLine(String s) {
			text = s;
		}
		public boolean isEmpty() {
			return DateTimeUtils.isBlank(text);
		}
		public String getTextOrEmpty() {
			return text==null?"":text;
		}
	}

	/**
	 * 5 is bits 1 and 4: horizontally centred and resting on the bottom.
	 */
	public TextElement alignBottomCenter() {
		gravity = 5;
		return this;
	}

	public TextElement alignCenter() {
		gravity = 3;
		return this;
	}

	/**
	 * 18 sets bits 2 and 16, but only bit 2 is tested in this class, so the text sits at the left
	 * margin and is vertically centred.
	 */
	public TextElement alignStart() {
		gravity = 18;
		return this;
	}

	/**
	 * 10 is bits 8 and 2: right-aligned and vertically centred.
	 */
	public TextElement alignEnd() {
		gravity = 10;
		return this;
	}

	/**
	 * 1 centres horizontally only; with neither bit 2 nor bit 4 set, the text hangs from the top
	 * margin.
	 */
	public TextElement alignTopCenter() {
		gravity = 1;
		return this;
	}

    public TextElement makeBold(){
        paint.setFakeBoldText(true);
		return this;
	}

	public TextElement setBold(boolean bo) {
		paint.setFakeBoldText(bo);
		return this;
	}

	//setTextInt
	public TextElement setTextInt(int num) {
		text = String.valueOf(num);
		return this;
	}

	//setTextFromRes
	public TextElement setTextFromRes(int res) {
		text = ViewUtils.getStringRes(res);
		return this;
	}

    public TextElement setTextValue(String v){
		text = v;
		return this;
	}

	//enableAutoShrink
	public TextElement enableAutoShrink() {
		autoShrink = true;
		return this;
	}

	@Override
	public void setSize(int w, int h) {
		super.setSize(w, h);
		onLayout();
	}

	/**
	 * Preferred width is the horizontal margin plus the measured text, so blank text still
	 * reserves the padding.
	 */
	@Override
	public int getWidth() {
		Padding margin = getMargin();
		int horizontalPadding = margin.getHorizontalPadding();
		if (DateTimeUtils.isBlank(text)) {
			// Return padding only
			return horizontalPadding;
		}
		return (int) (horizontalPadding + paint.measureText(text));
	}
	
	/**
	 * Returns the start x in parent coordinates. For example, with margin.left 10, w 100 and
	 * textWidth 40, centred gives 10 + 30 = 40 past left and right-aligned gives 10 + 60 = 70; bit
	 * 1 wins if bit 8 is also set.
	 */
	public float horizontalOffset(float w, float textWidth) {
		float offset;
		Padding margin = this.margin;
		if ((gravity&1)==1) {
			offset = margin.left+(w-textWidth)*0.5f;
		} else if ((gravity&8)==8) {
			offset = margin.left+w-textWidth;
		} else {
			offset = margin.left;
		}
		return left+offset;
	}
	
	@Override
	public void onLayout() {
		float maxWidth;
		float size, w;
		// With autoShrink on, each pass drops the font by 2dp while the text takes 90% or more of
		// the inner width; the size > 5 check ends the loop for text that never fits.
		while (true) {
			size = paint.getTextSize();
			w = measureTextWidth();
			if (this.autoShrink && (w>=this.getInnerWidth()*0.9f) && size > 5) {
				setTextSize(paint.getTextSize() - ViewUtils.dpToPxInt(2));
			} else {
			    break;
            }
		}
		Padding margin = this.margin;
		// A zero or negative box falls back to the text's own width and the font size, so the
		// alignment offsets come out as zero rather than negative.
		maxWidth = width-margin.left-margin.right;
		if (maxWidth<=0) {
			maxWidth = w;
		}
		float maxHeight = height-margin.top-margin.bottom;
		if (maxHeight<=0) {
			maxHeight = size;
		}
		// A newline always forces the wrapped path, even with autoSize off; otherwise text wraps
		// only when autoSize is on and it is wider than the box.
		boolean splitLine = (text!=null&&text.indexOf('\n')>-1);
		if (!splitLine) {
			if (!autoSize || w <= maxWidth) {
				multiLine = false;
				textX = horizontalOffset(maxWidth, w);
				textY = verticalOffset(maxHeight, size, size);
				return;
			}
		}
		multiLine = true;
		// Block height leaves out the spacing under the last line: size 20, spacing 4 and three
		// lines give 24*3 - 4 = 68.
		lineHeight = size + lineSpacing;
		if (lines==null) {
			lines = new ArrayList<>();
		}
		lines.clear();
		wrapLines(maxWidth);
		textY = verticalOffset(maxHeight, lineHeight * lines.size() - lineSpacing, size);
		textX = left + margin.left; //第一行的x
		int size2 = lines.size();
		for (int i=0;i<size2;i++) {
			TextLine line = lines.get(i);
			if (line.isEmpty()) {
				line.x = 0;
			} else {
				w = paint.measureText(line.getTextOrEmpty());
				line.x = horizontalOffset(maxWidth, w);
			}
		}
	}
	
	/**
	 * Returns a baseline y, not a top. The offset places a block of fontHeight in maxH, then size
	 * moves from the block's top down to the first baseline, less baseOffset.
	 */
	public float verticalOffset(float maxH, float fontHeight, float size) {
		float offset;
		Padding margin = this.margin;
		if ((gravity&2)==2) { //居中
			offset = (maxH-fontHeight)*0.5f;
		} else if ((gravity&4)==4) { //靠底部对齐
			offset = (maxH-fontHeight);
		} else {
			offset = 0;
		}
		return top+margin.top+offset+size-baseOffset;
	}
	
	@Override
	public void onDraw(Canvas c) {
		super.onDraw(c);
		if (TextUtils.isEmpty(text)) {
			return;
		}
		paint.setColor(applyAlpha(touchState.getSize()));
		if (multiLine) {
			drawLines(c);
			return;
		}
		c.drawText(text, textX, textY, paint);
	}

	public int measureTextWidth() {
		if (TextUtils.isEmpty(text)) {
			return 0;
		}
		return (int) paint.measureText(text);
	}

	public String getText() {
		return text;
	}

	/**
	 * Breaks at each newline and, unless breakWords is true, wherever the next character would
	 * overflow maxWidth. It needs non-null text and an emptied lines list, which onLayout
	 * supplies. With room for three characters, "abcdef" overflows at "abcd", so "abc" is added,
	 * start moves to 3, and "def" is left as the remainder.
	 */
	public void wrapLines(float maxWidth) {
		int len = text.length();
		int start = 0;
		char[] charArray=text.toCharArray();
	    for (int i=0; i<len; i++) {
	        char c=charArray[i];
		    if (c=='\n') {
		    	int chars = i-start;
			    if (chars>0) {
				    lines.add(new TextLine(new String(charArray, start, chars)));
				} else {
			    	//handle empty line
				    lines.add(new TextLine(""));
				}
				start = i+1;
		    	continue;
			}
	        if (breakWords) {
	    		continue;
			}
		    int chars = i+1-start;
		    float w = paint.measureText(charArray, start, chars);
		    if (w <= maxWidth) {
		    	continue;
			}
		    chars--;
		    if (chars>0) {
		    	lines.add(new TextLine(new String(charArray, start, chars)));
				start += chars;
			} else {
				//handle empty line
                lines.add(new TextLine(""));
			}
		    // Scanning resumes just after start because the loop increment follows. When not even
		    // one character fits, start stays put and that character goes out alone on the next
		    // pass.
		    i = start;
	    }
	    // The text after the last break becomes the final line; a trailing newline adds no extra
	    // line.
	    int remains = len-start;
	    if (remains>0) {
	    	lines.add(new TextLine(new String(charArray, start, remains)));
		}
	}

	public TextElement setBreakWords(boolean breakWords) {
		this.breakWords = breakWords;
		return this;
	}

	public void drawLines(Canvas c) {
		float y = textY;
		int lines = this.lines.size();
		for (int i=0;i<lines;i++) {
			TextLine line = this.lines.get(i);
			if (!line.isEmpty()) {
				c.drawText(line.getTextOrEmpty(), line.x, y, paint);
			}
			y += lineHeight;
		}
	}

	public void setTextStyle(int style) {
		touchState.setWidth(style);
	}

	public TextElement setGravity(int gravity) {
		this.gravity = gravity;
		return this;
	}

	public TextElement setBoldEnabled(boolean bold) {
		paint.setFakeBoldText(bold);
		return this;
	}

	public TextElement setLineSpacing(float pixels) {
		lineSpacing = pixels;
		return this;
	}

	/**
	 * Compares references, so an equal string held in a different object still triggers relayout.
	 */
	public void updateText(String s) {
		if (this.text==s) return;
		this.text = s;
		relayout();
	}
	
	//set color,no need to update ui
	public void setColor(int color) {
		touchState.setWidth(color);
	}

	public void setTextSizeDp(float dp) {
		SceneView view = parent;
		float scaledPx;
		if (view != null) {
			scaledPx = view.getLayoutParams().scaleY * dp;
		} else {
			scaledPx = ViewUtils.dpToPx(dp);
		}
		setTextSize(scaledPx);
	}

    /**
     * baseOffset is half of how much the full font height (descent minus the negative ascent)
     * exceeds size. For example, size 20, ascent -18.5 and descent 4.9 give (23.4 - 20)/2 = 1.7.
     */
    public void setTextSize(float size) {
        final Paint.FontMetrics fm = PaintFactory.fontMetrics;
        Paint tp = paint;
        tp.setTextSize(size);
        tp.getFontMetrics(fm);
        baseOffset = (fm.descent - fm.ascent - size) * 0.5f;
    }

    public TextElement disableAutoSize() {
		autoSize = false;
		return this;
	}

	public Paint getPaint() {
		return paint;
	}

    public TextElement unsetBold() {
        paint.setFakeBoldText(false);
        return this;
    }

    public static TextElementBuilder builder2() {
        return new TextElementBuilder();
    }

    public static class TextElementBuilder extends app.ui.node.RenderWidget.Builder<TextElement> {

        @Override
        public TextElement createWidget() {
            return new TextElement(null);
        }

        public TextElementBuilder setTextRes(int res) {
            getOrCreate().setTextValue(ViewUtils.getStringRes(res));
            return this;
        }

        public TextElementBuilder setColorValue(int color) {
            getOrCreate().setColor(color);
            return this;
        }

    }

    /**
     * 计算合适的文字尺寸
     */
    public static float computeTextSize(int cellWidth, int cellHeight, int len) {
        // Returns -1 when len is below 1; otherwise the smaller of 80% of the width per character
        // and 72% of the height, so 100x50 with 4 characters gives min(20, 36) = 20.
        if (len < 1) return -1;
        float w = cellWidth * 0.8f / len;
        float h = cellHeight * 0.72f;
        return Math.min(w, h);
    }

    /**
     * 判断是否为大号文字
     */
    public static boolean isLargeText(float textSize) {
        if (textSize > 4) {
            return true;
        }
        return false;
    }

    public static TextElement asTextElement(RenderWidget w) {
        return (TextElement) w;
    }

}
