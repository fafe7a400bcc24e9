// Stand-in for ElasticViews (not served here): an image view whose click plays the press animation before the listener runs.
package com.skydoves.elasticviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ElasticImageView extends AppCompatImageView {

    public ElasticImageView(Context context) {
        this(context, null);
    }

    public ElasticImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener == null ? null : v ->
                new ElasticAnimation(v).setOnFinishListener(() -> listener.onClick(v)).doAction());
    }
}
