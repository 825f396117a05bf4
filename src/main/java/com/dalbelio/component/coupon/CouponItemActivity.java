/*
 * Screen with no code of its own; behaviour comes from MPActivity.
 */
package com.dalbelio.component.coupon;

import com.dalbelio.app.MPActivity;

public class CouponItemActivity extends MPActivity {
}
