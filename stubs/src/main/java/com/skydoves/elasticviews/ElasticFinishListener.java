// Stand-in for ElasticViews (not served here): called when the press animation has finished.
package com.skydoves.elasticviews;

public interface ElasticFinishListener {
    void onFinished();
}
