/*
 * Screen with no code of its own; behaviour comes from MPActivity.
 */
package com.dalbelio.activities;

import com.dalbelio.app.MPActivity;

public class UserMigrationActivity extends MPActivity {
}
