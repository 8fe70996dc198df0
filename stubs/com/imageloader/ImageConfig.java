// Stand-in for an image-loader library (com.imageloader): its settings.
package com.imageloader;

public class ImageConfig {

    final boolean debug;

    private ImageConfig(boolean debug) {
        this.debug = debug;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private boolean debug;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(debug);
        }
    }
}
