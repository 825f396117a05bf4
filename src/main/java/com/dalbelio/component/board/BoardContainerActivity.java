/*
 * Screen with no code of its own; behaviour comes from MPActivity.
 */
package com.dalbelio.component.board;

import com.dalbelio.app.MPActivity;

public class BoardContainerActivity extends MPActivity {
}
