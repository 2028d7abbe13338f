/*
 * Replaces a run of text with a tag. getSize reserves the text's width plus padding on each side.
 * draw fills a rounded block of tagColor from the font's ascent to its descent, then draws the
 * text over it in textColor. The paint's own colour is put back afterwards, because the same paint
 * goes on to draw the rest of the line.
 */
package app.module.main.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import shared.kit.base.ui.view.util.ViewUtils;

/**
 * Draws its text as a tag: the text in textColor on a rounded block of tagColor, centred on the
 * line.
 */
public class TagSpan extends ReplacementSpan {
    public final int textColor;
    public final int tagColor;
    /**
     * padding and radius are turned from 4 and 2 dp into pixels once, when the span is made.
     */
    public final int padding;
    public final int radius;

    public TagSpan(Context context, int textColor, int tagColor) {
        this.textColor = textColor;
        this.tagColor = tagColor;
        this.padding = ViewUtils.dp2px(context, 4);
        this.radius = ViewUtils.dp2px(context, 2);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is not changed, so the line height comes from the paint alone. For example, text 30
        // px wide with 8 px padding takes 46 px.
        return (int) paint.measureText(text, start, end) + padding * 2;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        paint.setColor(tagColor);
        // The width comes from getSize, so the block fills exactly the room reserved. Its height
        // runs from ascent to descent around baseline y, not from top to bottom.
        canvas.drawRoundRect(new RectF(x, y + metrics.ascent, x + getSize(paint, text, start, end, null), y + metrics.descent),
                radius, radius, paint);
        paint.setColor(textColor);
        // The text starts one padding in from the block's left edge, on the same baseline.
        canvas.drawText(text, start, end, x + padding, y, paint);
        paint.setColor(color);
    }
}
