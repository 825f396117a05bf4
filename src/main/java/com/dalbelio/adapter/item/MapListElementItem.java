/*
 * Holds one store row of the map list and binds it into a recycled row view. The constructor
 * copies the display fields once from a MapRecords.Entry. makeView stripes rows with two cell
 * backgrounds and switches the indicator, the distance text, the address lines and the badge on or
 * off from the flags and fields.
 */
package com.dalbelio.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dalbelio.configuration.MPConfiguration;
import com.dalbelio.configuration.Theme;
import com.dalbelio.record.MapRecords;

import java.text.DecimalFormat;

public class MapListElementItem extends MapListItem {
    public  String title;
    public  String address1;
    public  String address2;
    public  Double distance;
    public  MapRecords.Entry entry;
    public  String storeToken;
    public  boolean showBadge;
    public  MPConfiguration configuration;

    public  boolean showRightText;
    public  boolean hideIndicator;

    /**
     * Fields are copied at construction, so later changes to the entry do not reach the row;
     * showBadge starts true while showRightText and hideIndicator start false.
     */
    public MapListElementItem(Context context, MapRecords.Entry entry) {
        super(context);
        this.entry = entry;
        this.title = entry.title;
        this.address1 = entry.address1;
        this.address2 = entry.address2;
        this.distance = entry.distance;
        this.storeToken = entry.store_token;
        this.showBadge = true;
        this.configuration = MPConfiguration.getInstance();
    }

    @Override
    public View makeView(int position, View reuseView, TLItem.ViewElement ve) {
        // The view element must be a MapListViewElement, or the cast throws ClassCastException.
        MapListViewElement ave = (MapListViewElement) ve;

        // Even positions (0, 2, 4…) get the first background and odd ones the second, both at the
        // map component's alpha, giving alternating stripes.
        if (position % 2 == 0) {
            reuseView.setBackgroundDrawable(Theme.getCellBackgroundDrawable(this.configuration.components.map.backgroundAlpha));
        } else {
            reuseView.setBackgroundDrawable(Theme.getCellBackgroundDrawable2(this.configuration.components.map.backgroundAlpha));
        }

        if (hideIndicator) {
            ave.indicator.setVisibility(View.GONE);
        } else {
            ave.indicator.setVisibility(View.VISIBLE);
        }

        if (showRightText) {
            ave.rightText.setVisibility(View.VISIBLE);
            // The pattern keeps one decimal and appends " km", e.g. 3 becomes "3.0 km" and 12.34
            // becomes "12.3 km"; distance must be non-null here, as formatting null throws
            // IllegalArgumentException.
            DecimalFormat df = new DecimalFormat("#0.0 km");
            ave.rightText.setText(df.format(distance));
        } else {
            ave.rightText.setVisibility(View.GONE);
        }

        // The same row layout also serves section headers, so every bind hides the section part
        // and shows the element part in case the recycled view was last a header.
        ave.sectionView.setVisibility(View.GONE);
        ave.elementView.setVisibility(View.VISIBLE);

        ave.title.setText(title);
        // TextUtils.isEmpty is true for both null and "", so either hides the line instead of
        // leaving a blank gap.
        if (TextUtils.isEmpty(address1)) {
            ave.address1.setVisibility(View.GONE);
        } else {
            ave.address1.setText(address1);
            ave.address1.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(address2)) {
            ave.address2.setVisibility(View.GONE);
        } else {
            ave.address2.setText(address2);
            ave.address2.setVisibility(View.VISIBLE);
        }

        // Requires both a positive inherited badgeCount and showBadge; the badge shows a fixed "N"
        // rather than the count.
        if (badgeCount > 0 && showBadge) {
            ave.badge.setVisibility(View.VISIBLE);
            ave.badge.setText("N");
        } else {
            ave.badge.setVisibility(View.GONE);
        }

        return reuseView;
    }

}
