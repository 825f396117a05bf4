/*
 * Screen with no code of its own; behaviour comes from MPActivity.
 */
package com.dalbelio.component.youtube;

import com.dalbelio.app.MPActivity;

public class YoutubeActivity extends MPActivity {
}
