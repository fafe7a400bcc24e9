package com.sollerio.gtmccloud.message.module.PromptDialog;

import android.graphics.Color;

/**
 * A button of PromptDialog.showWarnAlert: its text, colours and what a tap does.
 */
public class PromptButton {
    private final String text;
    private final PromptButtonListener listener;
    private int textColor = Color.BLACK;
    private int focusBacColor = Color.LTGRAY;
    private boolean delyClick;

    public interface PromptButtonListener {
        void onClick(PromptButton button);
    }

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Background of the button while it is pressed.
     */
    public void setFocusBacColor(int focusBacColor) {
        this.focusBacColor = focusBacColor;
    }

    /**
     * true: the tap is handled only after the alert has gone, so a prompt shown by the listener
     * is not closed with it.
     */
    public void setDelyClick(boolean delyClick) {
        this.delyClick = delyClick;
    }

    String getText() {
        return text;
    }

    int getTextColor() {
        return textColor;
    }

    int getFocusBacColor() {
        return focusBacColor;
    }

    boolean isDelyClick() {
        return delyClick;
    }

    PromptButtonListener getListener() {
        return listener;
    }
}
