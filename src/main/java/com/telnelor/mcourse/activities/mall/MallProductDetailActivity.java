/*
 * Shows one product's details from a JSON string and a title that startProductDetail passes in.
 * loadDetail records a "mall_detail" analytics event and decodes the JSON into a MaterialInfo,
 * finishing the activity if that fails. Otherwise it sets the title and hosts a
 * ProductDetailFragment built from the material.
 */
package com.telnelor.mcourse.activities.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import app.json.JsonParser;
import core.app.course.ui.base.BaseFragment;
import core.app.course.ui.mall.fragments.ProductDetailFragment;
import core.app.shop.model.material.MaterialInfo;
import core.stats.event.tracking.Analytics;

import com.telnelor.mcourse.activities.BaseActivity;

public class MallProductDetailActivity extends BaseActivity {
    public static void startProductDetail(Context context, String title, String productJson) {
        Intent intent = new Intent(context, MallProductDetailActivity.class);
        intent.putExtra("product_data", productJson);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492908);
        loadDetail();
    }

    public final void loadDetail() {
        Analytics.track("mall_detail");
        MaterialInfo material = null;
        // Any exception from decoding or from the log line is caught and printed. material then
        // stays null, or keeps its decoded value if only the log call threw.
        try {
            material = MaterialInfo.fromJson(JsonParser.decode(getIntent().getStringExtra("product_data")));
            Log.d("MallProductDetail", "simpleDGMaterial:" + material.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (material == null) {
            finish();
            return;
        }
        // The title is taken straight from the extra and is not checked.
        String title = getIntent().getStringExtra("title");
        setTitleText(title);
        ProductDetailFragment pf = new ProductDetailFragment();
        BaseFragment fragment = pf.createFragment(material);
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(2131296842, fragment, fragment.getFragmentTag());
        t.commitAllowingStateLoss();
    }
}
