/*
 * Hosts the share flow. On first creation it copies the SHARE_USER_NAME extra into a fragment
 * argument with the same key and adds the style chooser to the container.
 */
package com.raltazo.iweight.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.raltazo.iweight.R;
import com.raltazo.iweight.databinding.ActivityZhShareBinding;
import com.raltazo.iweight.ui.fragment.SelectShareStyleFragment;

/**
 * 分享：在 zh_share_fragment_contain 中依次显示样式选择和各样式的分享页。
 * The extra SHARE_USER_NAME names the user whose measurements are shared.
 */
public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityZhShareBinding binding = ActivityZhShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This runs only on a fresh start; after recreation the fragment manager restores the
        // fragments already present, and adding again would stack a second chooser.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("SHARE_USER_NAME", getIntent().getStringExtra("SHARE_USER_NAME"));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.zh_share_fragment_contain, SelectShareStyleFragment.newInstance(args))
                    .commit();
        }
    }
}
