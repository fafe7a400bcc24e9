package com.sollerio.gtmccloud.webview.agentweb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import com.just.agentweb.BaseIndicatorView;

/**
 * Page-load bar above the WebView: a strip in the theme's accent colour as wide as the load
 * progress (AgentWeb shows and hides it).
 */
public class CoolIndicatorLayout extends BaseIndicatorView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public CoolIndicatorLayout(Context context) {
        super(context);
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true);
        paint.setColor(value.data);
        setWillNotDraw(false);
    }

    @Override
    public void setProgress(int newProgress) {
        progress = newProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
