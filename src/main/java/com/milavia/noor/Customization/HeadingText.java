/*
 * A TextView whose two constructors each end in init(), which replaces the default typeface with
 * the asset font at Constants.HEADING_FONT, so inflated and code-built instances look the same.
 */
package com.milavia.noor.Customization;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.milavia.noor.utilities.Constants;

public class HeadingText extends TextView {
    public HeadingText(Context context) {
        super(context);
        init();
    }

    public HeadingText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        // Editor previews keep the default typeface and never read the asset.
        if (isInEditMode()) {
            return;
        }
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), Constants.HEADING_FONT));
    }
}
