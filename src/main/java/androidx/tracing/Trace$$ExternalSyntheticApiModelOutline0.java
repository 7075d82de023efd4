/*
 * Static helpers that build Android framework builders and messages, or forward an
 * attribute-recording call to a view. They keep no state, so their calls need no particular order.
 */
package androidx.tracing;

import android.adservices.topics.GetTopicsRequest;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.webkit.TracingConfig;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static TracingConfig.Builder newTracingConfigBuilder() {
        return new TracingConfig.Builder();
    }

    public static GetTopicsRequest.Builder newGetTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    /**
     * Wraps the string payload and the ports that travel with it into one WebMessage, passing both
     * unchanged.
     */
    public static WebMessage newWebMessage(String data, WebMessagePort[] ports) {
        return new WebMessage(data, ports);
    }

    public static void m_3() {
    }

    /**
     * Forwards every argument unchanged to the RecyclerView's inherited View method, which records
     * the attribute data the view was styled from so it can be inspected later.
     */
    public static void saveAttributeDataForStyleable(RecyclerView recyclerView, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        recyclerView.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, defStyleRes);
    }

    /**
     * Same forwarding as the RecyclerView overload, for a ViewPager2.
     */
    public static void saveAttributeDataForStyleable(ViewPager2 viewPager2, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        viewPager2.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, defStyleRes);
    }
}
