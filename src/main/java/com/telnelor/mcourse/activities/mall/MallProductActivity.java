/*
 * Hosts a ProductFragment for a search query that startProduct passes in the "query" extra.
 * onCreate sets the layout and calls loadProduct, which reads the query back. If the query is null
 * or empty it closes the activity; otherwise it builds the fragment from the query and swaps it
 * into the container.
 */
package com.telnelor.mcourse.activities.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import core.app.course.ui.base.BaseFragment;
import core.app.course.ui.mall.fragments.ProductFragment;

import com.telnelor.mcourse.activities.BaseActivity;

public class MallProductActivity extends BaseActivity {
    public static void startProduct(Context context, String query) {
        Intent intent = new Intent(context, MallProductActivity.class);
        intent.putExtra("query", query);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492908);
        loadProduct();
    }

    public final void loadProduct() {
        String query = getIntent().getStringExtra("query");
        // A missing or empty query ends the activity before any title bar or fragment is set up.
        if (TextUtils.isEmpty(query)) {
            finish();
            return;
        }
        initTitleBar();
        ProductFragment pf = new ProductFragment();
        BaseFragment fragment = pf.create(query);
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(2131296842, fragment, fragment.getFragmentTag());
        t.commitAllowingStateLoss();
    }
}
