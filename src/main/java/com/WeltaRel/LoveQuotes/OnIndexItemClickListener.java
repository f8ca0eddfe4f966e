/*
 * Callback for opening the detail view of the item at a list position.
 */
package com.WeltaRel.LoveQuotes;

public interface OnIndexItemClickListener {
    void openDetail(int position);
}
