/*
 * Screen with no code of its own; behaviour comes from MPActivity.
 */
package com.dalbelio.component.panorama;

import com.dalbelio.app.MPActivity;

public class PanoramaActivity extends MPActivity {
}
