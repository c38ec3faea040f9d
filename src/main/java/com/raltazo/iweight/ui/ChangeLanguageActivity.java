/*
 * Lists LANGUAGES with the saved choice checked. Tapping a row or its radio button calls
 * changeLanguage, which saves and applies a new choice and then finishes. The saved value is read
 * once into currentLanguage in onCreate, and every row compares against it.
 */
package com.raltazo.iweight.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.databinding.ActivityChangeLanguageBinding;
import com.raltazo.iweight.databinding.RvChangeLanguageItemBinding;
import com.raltazo.iweight.ui.base.LocalReceiver;
import com.raltazo.iweight.utils.SPUtils;

/**
 * 描述：切换语言。列出 LocalReceiver.setDefaultLanguage 认识的语言和"跟随系统"（auto），
 * 选中后存进 LANGUAGE 并立即生效，返回 RESULT_OK 让调用方重建界面。
 */
public class ChangeLanguageActivity extends AppCompatActivity {

    /** The names LocalReceiver.setDefaultLanguage maps to a locale, after "auto". */
    private static final String[] LANGUAGES = {"auto", "English", "中文（简体)", "中文（繁體)", "日本語", "한국어",
            "Deutsch", "Le français", "Español", "Português", "lingua italiana", "русский", "Türk", "Tiếng việt",
            "Polski", "Nederlands", "Magyarország", "Česky", "Slovensko", "ไทย", "Монгол", "العربية"};

    /**
     * Never updated after a pick, because the screen finishes right away.
     */
    private String currentLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView, while AppCompat still accepts window
        // features; the layout's own bar with its back button takes the title's place.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ActivityChangeLanguageBinding binding = ActivityChangeLanguageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.title.setText(R.string.language_title);
        binding.llActionbarBack.setOnClickListener(v -> finish());
        // Defaults to "auto" when nothing is saved, so the first row is checked on first use.
        currentLanguage = (String) SPUtils.get(this, "LANGUAGE", "auto");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new LanguageAdapter());
    }

    private void changeLanguage(String language) {
        // Choosing the language already in use just closes the screen with no result, so the
        // caller has nothing to rebuild.
        if (!language.equals(currentLanguage)) {
            SPUtils.put(this, "LANGUAGE", language);
            // The activity and the application context hold separate Resources.
            LocalReceiver.setDefaultLanguage(this, language);
            LocalReceiver.setDefaultLanguage(getApplicationContext(), language);
            setResult(RESULT_OK);
        }
        finish();
    }

    private class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.Holder> {

        /**
         * Keeps the row binding so that onBindViewHolder can reach the title and radio button
         * without looking them up.
         */
        class Holder extends RecyclerView.ViewHolder {
            final RvChangeLanguageItemBinding item;

            Holder(RvChangeLanguageItemBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(RvChangeLanguageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            String language = LANGUAGES[position];
            // Only the auto row is translated; the other names are shown exactly as written in
            // LANGUAGES.
            holder.item.title.setText("auto".equals(language) ? getString(R.string.auto) : language);
            // Compared as exact strings, so a saved value that is not in LANGUAGES leaves every
            // row unchecked.
            holder.item.radioButton.setChecked(language.equals(currentLanguage));
            // Both the radio button and the whole row are wired, because the button consumes its
            // own click and would not pass it to the row.
            holder.item.radioButton.setOnClickListener(v -> changeLanguage(language));
            holder.itemView.setOnClickListener(v -> changeLanguage(language));
        }

        @Override
        public int getItemCount() {
            return LANGUAGES.length;
        }
    }
}
