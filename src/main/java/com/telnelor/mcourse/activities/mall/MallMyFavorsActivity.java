/*
 * Opens a screen that hosts FavorsFragment. startFavors launches the activity, onCreate sets the
 * layout, and showFavors then sets the title and places a new FavorsFragment in the container
 * under the fragment's own tag.
 */
package com.telnelor.mcourse.activities.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import core.app.course.ui.base.BaseFragment;
import core.app.course.ui.mall.fragments.FavorsFragment;

import com.telnelor.mcourse.activities.BaseActivity;

public class MallMyFavorsActivity extends BaseActivity {
    public static void startFavors(Context context) {
        Intent intent = new Intent(context, MallMyFavorsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492908);
        showFavors();
    }

    public final void showFavors() {
        setTitleRes(2131886563);
        BaseFragment fragment = new FavorsFragment();
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(2131296842, fragment, fragment.getFragmentTag());
        // Committing with state loss allowed means the transaction is not refused if the activity
        // state has already been saved.
        t.commitAllowingStateLoss();
    }
}
