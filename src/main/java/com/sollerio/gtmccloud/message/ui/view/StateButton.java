/*
 * Keeps two GradientDrawables in a StateListDrawable background, one for the pressed state and one
 * for every other state. The setters change those drawables directly. Stroke width and colour are
 * stored so that each setter can apply both values to both drawables.
 */
package com.sollerio.gtmccloud.message.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button drawn as a rounded box whose fill, stroke and text colour are set in code, with its own
 * fill while pressed. By default it is a plain text button that greys when pressed.
 */
public class StateButton extends AppCompatButton {
    private final GradientDrawable normal = new GradientDrawable();
    private final GradientDrawable pressed = new GradientDrawable();
    private int strokeWidth;
    private int strokeColor = Color.TRANSPARENT;

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 4 dp corner radius applies to both states.
        float radius = 4 * getResources().getDisplayMetrics().density;
        normal.setCornerRadius(radius);
        pressed.setCornerRadius(radius);
        normal.setColor(Color.TRANSPARENT);
        // The default pressed fill is translucent black over whatever is behind the button.
        pressed.setColor(0x22000000);
        StateListDrawable background = new StateListDrawable();
        // The pressed state must be added first: StateListDrawable uses the first state that
        // matches, and the empty set matches every state.
        background.addState(new int[]{android.R.attr.state_pressed}, pressed);
        background.addState(new int[]{}, normal);
        setBackground(background);
        setAllCaps(false);
    }

    public void setNormalStrokeWidth(int width) {
        strokeWidth = width;
        // Both states share one stroke; with the default width of 0 no border shows until a width
        // is set.
        normal.setStroke(strokeWidth, strokeColor);
        pressed.setStroke(strokeWidth, strokeColor);
    }

    public void setNormalStrokeColor(int color) {
        strokeColor = color;
        normal.setStroke(strokeWidth, strokeColor);
        pressed.setStroke(strokeWidth, strokeColor);
    }

    public void setNormalBackgroundColor(int color) {
        // Changes only the unpressed fill; the pressed fill is set separately.
        normal.setColor(color);
    }

    public void setPressedBackgroundColor(int color) {
        pressed.setColor(color);
    }

    public void setNormalTextColor(int color) {
        setTextColor(color);
    }
}
