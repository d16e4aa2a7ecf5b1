/*
 * Hands the item of a clicked row to its handler, as GameListAdapter does for each game row.
 */
package com.evrivel.ue4.adapter;

public interface OnItemClickListener<T> {
    void onItemClick(T item);
}
