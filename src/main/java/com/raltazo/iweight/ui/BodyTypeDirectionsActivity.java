/*
 * Shows one body type, picked by index from parallel resource arrays, above a three-column grid of
 * every type. The intent's index selects the image, name and tip; an invalid index falls back to
 * placeholder texts and image. The grid adapter gets the same index, set to -1 when it is invalid.
 */
package com.raltazo.iweight.ui;

import android.content.res.TypedArray;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.raltazo.iweight.R;
import com.raltazo.iweight.adapter.BodyTypeAdapter;
import com.raltazo.iweight.databinding.ActivityBodyTypeDirectionsBinding;

/**
 * 体型说明：当前体型（BODY_TYPE，-1 或超出范围为暂无）的图、名称和提示，下面是按体脂率和肌肉率
 * 排列的九种体型宫格。
 */
public class BodyTypeDirectionsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBodyTypeDirectionsBinding binding = ActivityBodyTypeDirectionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        int bodyType = getIntent().getIntExtra("BODY_TYPE", -1);
        String[] names = getResources().getStringArray(R.array.share_body_type);
        // Only the names array is checked against the range, so the image and tip arrays need at
        // least as many entries.
        if (bodyType >= 0 && bodyType < names.length) {
            TypedArray ta = getResources().obtainTypedArray(R.array.report_body_type);
            // 0 is the fallback when the entry at that index is not a resource.
            binding.ivBodyType.setImageResource(ta.getResourceId(bodyType, 0));
            // Returned to the system once the one id is read; the TypedArray must not be used
            // afterwards.
            ta.recycle();
            binding.tvBodyType.setText(names[bodyType]);
            binding.tvBodyTypeTips.setText(getResources().getStringArray(R.array.report_body_type_tips)[bodyType]);
        } else {
            // Normalised so the adapter sees a single value for no type; e.g. an index equal to
            // names.length becomes -1.
            bodyType = -1;
            binding.ivBodyType.setImageResource(R.mipmap.body_type_non);
            binding.tvBodyType.setText(R.string.zanwu);
            binding.tvBodyTypeTips.setText(R.string.no_type_tips);
        }
        binding.tvBfr.setText(R.string.BFR);
        binding.tvRom.setText(R.string.ROM);
        binding.rvBodyType.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvBodyType.setAdapter(new BodyTypeAdapter(this, bodyType));
    }
}
