package com.soltarel.www.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar of how much of a flash sale's stock is sold: the sold part red on a light track, with the
 * sold share written on it.
 */
public class SaleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int total;
    private int current;

    public SaleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalAndCurrentCount(int total, int current) {
        this.total = total;
        this.current = Math.min(current, total);
        invalidate();
    }

    /** The sold share, 0 to 1. */
    public float getScale() {
        return total <= 0 ? 0 : (float) current / total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        paint.setColor(0xFFFFD6D5);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        paint.setColor(0xFFE5322D);
        canvas.drawRoundRect(0, 0, getWidth() * getScale(), getHeight(), radius, radius, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(getHeight() * 0.7f);
        canvas.drawText("已抢" + Math.round(getScale() * 100) + "%", radius, getHeight() * 0.75f, paint);
    }
}
