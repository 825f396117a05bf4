/*
 * Screen with no code of its own; behaviour comes from MPActivity.
 */
package com.dalbelio.component.inquiry;

import com.dalbelio.app.MPActivity;

public class InquiryActivity extends MPActivity {
}
