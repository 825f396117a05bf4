/*
 * Screen with no code of its own; behaviour comes from MPActivity.
 */
package com.dalbelio.component.rss;

import com.dalbelio.app.MPActivity;

public class RssItemActivity extends MPActivity {
}
