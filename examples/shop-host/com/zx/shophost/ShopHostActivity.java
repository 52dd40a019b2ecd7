// Example host app of the shopping SDK: a screen that embeds the SDK's web home and opens its shop.
package com.zx.shophost;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zx.taokesdk.TaoKeUtil;

/**
 * A "进入商城" button over the SDK's web home (getTKFragment(TK_FRAGMENT_FIRST)); the button opens
 * the SDK's shop home.
 */
public class ShopHostActivity extends AppCompatActivity {

    public FrameLayout fragmentContainer;
    public Button shopButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        shopButton = new Button(this);
        shopButton.setText("进入商城");
        shopButton.setOnClickListener(v -> TaoKeUtil.startTKShopHome(this));
        root.addView(shopButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        fragmentContainer = new FrameLayout(this);
        fragmentContainer.setId(View.generateViewId());
        root.addView(fragmentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(fragmentContainer.getId(), TaoKeUtil.getTKFragment(TaoKeUtil.TK_FRAGMENT_FIRST))
                    .commitNow();
        }
    }
}
