/*
 * Lets the user pick exactly two gallery photos and passes them, with their added times, to
 * ShareStyle3Fragment. Photos load into images once the read permission is held, either at view
 * creation or after the permission result. The grid shows them three to a row and keeps the picked
 * pair in checked. showChecked updates the count and enables the compare button only at two.
 * compare copies this page's arguments, adds both photos, and swaps this page for the comparison
 * page.
 */
package com.raltazo.iweight.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.raltazo.iweight.databinding.ChooseImgItemBinding;
import com.raltazo.iweight.databinding.FragmentChooseImgBinding;
import com.raltazo.iweight.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 照片对比：从相册中选两张照片，对比按钮打开 ShareStyle3Fragment。
 * Each photo is a path with the time it was added (seconds), as ShareStyle3Fragment reads them.
 */
public class ChooseImgFragment extends Fragment {

    /**
     * API 33 and up read photos through READ_MEDIA_IMAGES; older versions need
     * READ_EXTERNAL_STORAGE.
     */
    private static final String READ_IMAGES = Build.VERSION.SDK_INT >= 33
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    private FragmentChooseImgBinding binding;
    /**
     * Each entry is {file path, DATE_ADDED seconds as a decimal string}. checked holds the same
     * array objects, and arrays compare by identity, so contains and remove match the exact entry.
     */
    private final List<String[]> images = new ArrayList<>();
    private final List<String[]> checked = new ArrayList<>();

    public static ChooseImgFragment newInstance(Bundle args) {
        ChooseImgFragment fragment = new ChooseImgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentChooseImgBinding.inflate(inflater, container, false);
        binding.back.setOnClickListener(v -> getActivity().onBackPressed());
        binding.compareBtn.setOnClickListener(v -> compare());
        binding.gridView.setNumColumns(3);
        binding.gridView.setAdapter(new ArrayAdapter<String[]>(getContext(), 0, images) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                ChooseImgItemBinding item = convertView == null
                        ? ChooseImgItemBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                        : ChooseImgItemBinding.bind(convertView);
                String[] image = getItem(position);
                Glide.with(ChooseImgFragment.this).load(image[0]).into(item.image);
                // The old listener is cleared first, so setting the checked state on a reused cell
                // does not add or remove the photo that cell showed before.
                item.checkbox.setOnCheckedChangeListener(null);
                item.checkbox.setChecked(checked.contains(image));
                item.checkbox.setOnCheckedChangeListener((button, isChecked) -> {
                    // Two photos at most: a third check is undone.
                    if (isChecked && checked.size() == 2) {
                        // Unchecking here fires the listener again with isChecked false. remove
                        // then finds nothing, since image was never added, and the count stays at
                        // 2.
                        button.setChecked(false);
                        return;
                    }
                    if (isChecked) checked.add(image); else checked.remove(image);
                    showChecked();
                });
                return item.getRoot();
            }
        });
        showChecked();
        if (ContextCompat.checkSelfPermission(getContext(), READ_IMAGES) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            // The grid stays empty until onRequestPermissionsResult sees the grant; a denial
            // leaves it empty.
            requestPermissions(new String[]{READ_IMAGES}, 0);
        }
        return binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // binding is checked because the result can arrive after the view was destroyed. Only the
        // first result is read, matching the single permission requested.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && binding != null) {
            loadImages();
        }
    }

    /** The gallery's photos, newest first. */
    private void loadImages() {
        // Column 0 is DATA and column 1 is DATE_ADDED, in projection order. Sorting DATE_ADDED
        // descending puts the newest photo first.
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                images.add(new String[]{cursor.getString(0), String.valueOf(cursor.getLong(1))});
            }
            cursor.close();
        }
        ((ArrayAdapter<?>) binding.gridView.getAdapter()).notifyDataSetChanged();
    }

    private void showChecked() {
        // Shown as, for example, 1/2. The US locale keeps the digits ASCII.
        binding.checkedCount.setText(String.format(Locale.US, "%d/2", checked.size()));
        binding.compareBtn.setEnabled(checked.size() == 2);
    }

    private void compare() {
        // Copies the incoming arguments, so the comparison page also gets everything this page was
        // given.
        Bundle args = new Bundle(getArguments());
        args.putString("img1", checked.get(0)[0]);
        // The time is parsed back from the string stored in loadImages; for example, "1500"
        // becomes 1500L.
        args.putLong("img1Time", Long.parseLong(checked.get(0)[1]));
        args.putString("img2", checked.get(1)[0]);
        args.putLong("img2Time", Long.parseLong(checked.get(1)[1]));
        // Takes this page's place on the back stack, so Back from the photo page returns to the style choice.
        getActivity().getSupportFragmentManager().popBackStack();
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.zh_share_fragment_contain, ShareStyle3Fragment.newInstance(args))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a late permission result sees null and skips loading.
        binding = null;
    }
}
