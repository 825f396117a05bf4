/*
 * Screen with no code of its own; behaviour comes from MPActivity.
 */
package com.dalbelio.component.catalog;

import com.dalbelio.app.MPActivity;

public class CatalogActivity extends MPActivity {
}
