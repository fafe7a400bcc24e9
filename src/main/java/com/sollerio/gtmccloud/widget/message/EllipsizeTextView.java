package com.sollerio.gtmccloud.widget.message;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that, when its text runs past getMaxLines(), cuts it and ends the last line with "…"
 * and a tail (such as "read more") set by setEllipsizeText. The whole text is kept, so raising
 * the line limit shows more of it.
 */
public class EllipsizeTextView extends AppCompatTextView {
    private CharSequence fullText;
    private CharSequence tail;
    private int gap;
    private boolean cutting;

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * tail: shown after "…" when the text is cut; spaces: blanks put between "…" and the tail.
     */
    public void setEllipsizeText(CharSequence tail, int spaces) {
        this.tail = tail;
        this.gap = spaces;
        requestLayout();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!cutting) fullText = text;
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (tail != null && fullText != null && width > 0 && getMaxLines() > 0 && getMaxLines() < Integer.MAX_VALUE) {
            CharSequence shown = fit(width, getMaxLines());
            if (!TextUtils.equals(shown, getText())) {
                cutting = true;
                setText(shown);
                cutting = false;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private CharSequence fit(int width, int maxLines) {
        Layout layout = layoutOf(fullText, width);
        if (layout.getLineCount() <= maxLines) return fullText;
        for (int end = layout.getLineEnd(maxLines - 1); end > 0; end--) {
            SpannableStringBuilder cut = new SpannableStringBuilder(fullText.subSequence(0, end));
            while (cut.length() > 0 && Character.isWhitespace(cut.charAt(cut.length() - 1))) {
                cut.delete(cut.length() - 1, cut.length());
            }
            cut.append("…");
            for (int i = 0; i < gap; i++) cut.append(' ');
            cut.append(tail);
            if (layoutOf(cut, width).getLineCount() <= maxLines) return cut;
        }
        return fullText;
    }

    private Layout layoutOf(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
