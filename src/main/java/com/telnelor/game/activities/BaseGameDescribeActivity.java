/*
 * Adds no behaviour to RecycleViewActivity; it only gives it another type name.
 */
package com.telnelor.game.activities;

import com.telnelor.mcourse.activities.RecycleViewActivity;

public class BaseGameDescribeActivity extends RecycleViewActivity {
}
