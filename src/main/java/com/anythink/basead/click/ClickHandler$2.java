package com.anythink.basead.click;

import android.text.TextUtils;
import android.widget.Toast;

import com.anythink.core.common.util.ResourceUtils;

final class ClickHandler$2 implements Runnable {
    final ClickHandler this$0;

    ClickHandler$2(ClickHandler this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void run() {
        try {
            if (TextUtils.isEmpty(this.this$0.offer.getClickUrl())) {
                Toast.makeText(this.this$0.context, ResourceUtils.getResId(this.this$0.context, "basead_click_empty", "string"), 0).show();
            } else {
                Toast.makeText(this.this$0.context, ResourceUtils.getResId(this.this$0.context, "basead_click_fail", "string"), 0).show();
            }
        } catch (Throwable e) {
        }
    }
}
