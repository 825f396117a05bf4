/*
 * Screen with no code of its own; behaviour comes from MPActivity.
 */
package com.dalbelio.component;

import com.dalbelio.app.MPActivity;

public class TestbedActivity extends MPActivity {
}
