/*
 * A TextView whose two constructors each end in init(), which loads the typeface at
 * Constants.NORMAIL_FONT from app assets, so XML-inflated and code-built instances share the
 * body-text font.
 */
package com.milavia.noor.Customization;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.milavia.noor.utilities.Constants;

public class RegularText extends TextView {
    public RegularText(Context context) {
        super(context);
        init();
    }

    public RegularText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        // Layout editor previews return here, keeping the default typeface without touching
        // assets.
        if (isInEditMode()) {
            return;
        }
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), Constants.NORMAIL_FONT));
    }
}
