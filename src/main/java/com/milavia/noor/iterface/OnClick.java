/*
 * Callback contract passing a clicked view, its list position and a string tag.
 */
package com.milavia.noor.iterface;

import android.view.View;

public interface OnClick {
    void onClick(View v,int position,String tag);
}
