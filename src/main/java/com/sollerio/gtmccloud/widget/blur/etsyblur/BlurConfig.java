package com.sollerio.gtmccloud.widget.blur.etsyblur;

import android.graphics.Color;

/**
 * How a blur looks and runs: radius in pixels of the scaled-down image, a colour laid over the
 * result, the policy choosing the thread, and debug logging.
 */
public class BlurConfig {
    static final int DEFAULT_RADIUS = 10;
    static final int DOWN_SCALE_FACTOR = 4;

    final int radius;
    final int overlayColor;
    final AsyncPolicy asyncPolicy;
    final boolean debug;

    private BlurConfig(Builder builder) {
        radius = builder.radius;
        overlayColor = builder.overlayColor;
        asyncPolicy = builder.asyncPolicy;
        debug = builder.debug;
    }

    public static class Builder {
        private int radius = DEFAULT_RADIUS;
        private int overlayColor = Color.TRANSPARENT;
        private AsyncPolicy asyncPolicy;
        private boolean debug;

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder overlayColor(int overlayColor) {
            this.overlayColor = overlayColor;
            return this;
        }

        /**
         * Without a policy (or with null) every blur runs on the calling thread.
         */
        public Builder asyncPolicy(AsyncPolicy asyncPolicy) {
            this.asyncPolicy = asyncPolicy;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public BlurConfig build() {
            return new BlurConfig(this);
        }
    }
}
