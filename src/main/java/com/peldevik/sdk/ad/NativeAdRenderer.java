/*
 * Supplies the ad SDK with a native-ad renderer that reuses one inflated item view and binds the
 * ad's title and description into it. The SDK calls createView before renderAdView. createView
 * inflates the layout once and detaches it from any old parent so it can be attached again.
 * renderAdView fills the two text fields, records the view in adView and rebuilds views from those
 * fields, so callers read both fields after rendering.
 */
package com.peldevik.sdk.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.peldevik.sdk.R;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdRenderer implements ATNativeAdRenderer {
    Context context;
    int viewType;
    View adItemView;
    public View adView;
    public List<View> views = new ArrayList<>();

    public NativeAdRenderer(Context context) {
        this.context = context;
    }

    @Override
    public final View createView(Context context, int viewType) {
        // The layout is inflated with no parent on the first call only; later calls hand back the
        // same instance, so only one ad item can be on screen at a time.
        if (this.adItemView == null) {
            this.adItemView = LayoutInflater.from(context).inflate(R.layout.native_ad_item, null);
        }
        this.viewType = viewType;
        // A View can have only one parent, and adding a view that still has one throws
        // IllegalStateException, so the reused view is detached first.
        if (this.adItemView.getParent() != null) {
            ((ViewGroup) this.adItemView.getParent()).removeView(this.adItemView);
        }
        return this.adItemView;
    }

    /**
     * Binds the ad's title and text to the inflated item; both become its click views.
     */
    @Override
    public final void renderAdView(View view, com.anythink.nativead.unitgroup.a info) {
        this.adView = view;
        TextView title = view.findViewById(R.id.native_ad_title);
        TextView desc = view.findViewById(R.id.native_ad_desc);
        title.setText(info.getTitle());
        desc.setText(info.getDescriptionText());
        // Cleared first so that repeated renders leave exactly the two text views in the list
        // instead of growing it.
        views.clear();
        views.add(title);
        views.add(desc);
    }
}
