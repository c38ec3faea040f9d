/*
 * Shows and edits two weights for one user, an initial weight and a target weight, each with a
 * collapsible ruler editor and a text summary. onCreate finds the user named by the intent, maps
 * the user's unit to unitMode and unitLabel, and chooses starting kilogram values from saved
 * state, the user's latest record or a computed value. setupRuler turns kilograms into ruler
 * positions, positionToKg turns positions back, and refreshSummaries redraws both summaries from
 * the shared fields. initialKg is null while unset, and targetKg counts as unset at zero or below.
 * The values and the open or closed state of both editors survive recreation through the bundle
 * keys written in onSaveInstanceState.
 */
package com.raltazo.iweight.ui;

import data.UserDataHelper;

import binding.HmiGoalViews;

import model.UserInfo;

import compat.ColorResolver;

import listener.GoalClickListener;
import listener.RulerChangeListener;

import base.BaseActivity;

import record.WeightRecord;

import text.StringHelper;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltazo.iweight.R;
import com.raltazo.iweight.ui.widget.RulerSelectView;

import util.PrefsUtils;
import util.WeightUtils;

import helper.UiHelper;

import java.util.Objects;

public final class HmiGoalActivity extends BaseActivity {

    /**
     * Matches the rule used elsewhere that a target of zero or less means no target is set.
     */
    public static final int UNSET_VALUE = 0;
    /**
     * Read from the intent's CURRENT_EMAIL extra in onCreate, and used to look up and check the
     * user.
     */
    public String currentEmail;
    public final UserDataHelper userStore = new UserDataHelper(3, false);
    /**
     * Selects the conversion in setupRuler and positionToKg: 0 is the default, and 1, 4 and 6 are
     * the other cases, derived from the user's unit in onCreate.
     */
    public int unitMode;
    public String unitLabel = "";
    public HmiGoalViews bindings;
    /**
     * Boxed so that null can mean the initial weight is unset, which differs from a target stored
     * as 0.
     */
    public Double initialKg;
    public double targetKg;
    public final UserDataHelper weightCalculator = new UserDataHelper(2);

    @Override
    public final void handleEvent(int keyCode) {
    }

    /**
     * Looks up each required child in turn, and viewId always holds the ID of the lookup that just
     * ran. The first child that is missing therefore names itself in the exception at the end.
     * onCreate reads bindings right after super.onCreate, so bindings must already be set by then.
     */
    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.activity_hmi_goal, parent, false);

        int viewId = R.id.goal_error;
        TextView goalError = (TextView) UiHelper.findChildViewById(rootView, viewId);
        if (goalError != null) {
            viewId = R.id.goal_initial_arrow;
            ImageView initialArrow = (ImageView) UiHelper.findChildViewById(rootView, viewId);
            if (initialArrow != null) {
                viewId = R.id.goal_initial_editor;
                LinearLayout initialEditor = (LinearLayout) UiHelper.findChildViewById(rootView, viewId);
                if (initialEditor != null) {
                    viewId = R.id.goal_initial_row;
                    LinearLayout initialRow = (LinearLayout) UiHelper.findChildViewById(rootView, viewId);
                    if (initialRow != null) {
                        viewId = R.id.goal_initial_ruler;
                        RulerSelectView initialRuler = (RulerSelectView) UiHelper.findChildViewById(rootView, viewId);
                        if (initialRuler != null) {
                            viewId = R.id.goal_initial_summary;
                            TextView initialSummary = (TextView) UiHelper.findChildViewById(rootView, viewId);
                            if (initialSummary != null) {
                                viewId = R.id.goal_initial_texts;
                                LinearLayout initialTexts = (LinearLayout) UiHelper.findChildViewById(rootView, viewId);
                                if (initialTexts != null) {
                                    viewId = R.id.goal_initial_value;
                                    TextView initialValue = (TextView) UiHelper.findChildViewById(rootView, viewId);
                                    if (initialValue != null) {
                                        viewId = R.id.goal_save;
                                        Button saveButton = (Button) UiHelper.findChildViewById(rootView, viewId);
                                        if (saveButton != null) {
                                            viewId = R.id.goal_target_arrow;
                                            ImageView targetArrow = (ImageView) UiHelper.findChildViewById(rootView, viewId);
                                            if (targetArrow != null) {
                                                viewId = R.id.goal_target_editor;
                                                LinearLayout targetEditor = (LinearLayout) UiHelper.findChildViewById(rootView, viewId);
                                                if (targetEditor != null) {
                                                    viewId = R.id.goal_target_row;
                                                    LinearLayout targetRow = (LinearLayout) UiHelper.findChildViewById(rootView, viewId);
                                                    if (targetRow != null) {
                                                        viewId = R.id.goal_target_ruler;
                                                        RulerSelectView targetRuler = (RulerSelectView) UiHelper.findChildViewById(rootView, viewId);
                                                        if (targetRuler != null) {
                                                            viewId = R.id.goal_target_summary;
                                                            TextView targetSummary = (TextView) UiHelper.findChildViewById(rootView, viewId);
                                                            if (targetSummary != null) {
                                                                viewId = R.id.goal_target_texts;
                                                                LinearLayout targetTexts = (LinearLayout) UiHelper.findChildViewById(rootView, viewId);
                                                                if (targetTexts != null) {
                                                                    viewId = R.id.goal_target_value;
                                                                    TextView targetValue = (TextView) UiHelper.findChildViewById(rootView, viewId);
                                                                    if (targetValue != null) {
                                                                        this.bindings = new HmiGoalViews(
                                                                                (LinearLayout) rootView,
                                                                                goalError,
                                                                                initialArrow,
                                                                                initialEditor,
                                                                                initialRow,
                                                                                initialRuler,
                                                                                initialSummary,
                                                                                initialTexts,
                                                                                initialValue,
                                                                                saveButton,
                                                                                targetArrow,
                                                                                targetEditor,
                                                                                targetRow,
                                                                                targetRuler,
                                                                                targetSummary,
                                                                                targetTexts,
                                                                                targetValue
                                                                        );
                                                                        LinearLayout root = (LinearLayout) rootView;
                                                                        return root;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null. getResourceName turns the failed ID into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @Override
    public final View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        // Null here means the screen adds no header view.
        return null;
    }

    /**
     * Only runs when the system font scale is at least 1.3. It then stacks the row's children
     * vertically, each at full width and its own content height. Each child after the first gets a
     * 6 dp top margin, for example 12 px at a density of 2.0.
     */
    public final void applyLargeFontLayout(LinearLayout layout) {
        if (getResources().getConfiguration().fontScale < 1.3f) {
            return;
        }
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            if (i > 0) {
                params.topMargin = (int) (6 * getResources().getDisplayMetrics().density);
            }
            child.setLayoutParams(params);
        }
    }

    /**
     * Sets up a ruler whose position equals value in kilograms times the unit factor times the
     * number of subdivisions. For example, in mode 0 a value of 70 kg gives position 700. In mode
     * 1 the same 70 kg gives 70 × 2 × 10 = 1400. The same listener type serves both rulers, and
     * isInitial tells them apart.
     */
    public final void setupRuler(RulerSelectView ruler, double value, boolean isInitial) {
        final double unitScaleFactor;
        int subDivision = unitMode == 4 ? 14 : 10;
        switch (unitMode) {
            case 1:
                unitScaleFactor = 2.0;
                break;
            case 4:
                unitScaleFactor = 0.1574730444177697;
                break;
            case 6:
                unitScaleFactor = 2.2046226218487757;
                break;
            case 0:
            default:
                unitScaleFactor = 1.0;
                break;
        }

        // The range covers 655.35 kg in the current unit, rounded up. Mode 0 gives 656, mode 1
        // gives 1311, mode 6 gives 1445 and mode 4 gives 104.
        float maxRange = (float) Math.ceil(655.35 * unitScaleFactor);
        int majorStep = unitMode == 4 ? 7 : 5;
        ruler.subDivision = subDivision;
        ruler.majorStep = majorStep;
        ruler.setRange(0.0F, maxRange);

        // Rounding loses precision. In mode 6, 70 kg becomes position 1543, which positionToKg
        // turns back into about 69.99 kg. In mode 4, 70 kg becomes 154, which comes back as about
        // 69.85 kg.
        double rawPosition = value * unitScaleFactor * subDivision;
        if (Double.isNaN(rawPosition)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // Round to the nearest position, clamped to the int range
        int selectedPosition = rawPosition > 2.147483647E09 ? Integer.MAX_VALUE
                : rawPosition < -2.147483648E09 ? Integer.MIN_VALUE : (int) Math.round(rawPosition);

        ruler.setSelectedPosition(selectedPosition);
        ruler.setSelectedColor(ColorResolver.getColor(this, R.color.theme_color));
        ruler.setRulerSelectChangeListener(new RulerChangeListener(this, isInitial));
    }

    /**
     * Assumes valueWithUnit ends with unitLabel. Only that trailing part is shrunk and greyed. For
     * example, "70.0 kg" with the label "kg" starts the spans at 7 − 2 = 5, so the number and the
     * space keep the normal style.
     */
    public final SpannableString formatValueWithUnit(String valueWithUnit) {
        SpannableString spannable = new SpannableString(valueWithUnit);
        int start = valueWithUnit.length() - unitLabel.length();
        spannable.setSpan(new RelativeSizeSpan(0.5769231f), start, spannable.length(), 33);
        spannable.setSpan(new ForegroundColorSpan(ColorResolver.getColor(this, R.color.gray)), start, spannable.length(), 33);
        return spannable;
    }

    /**
     * Returns a user only when the given email is non-empty and equals the saved login address.
     * The user must also match both the goal_user_id extra (default −1) and the goal_user_table
     * extra. In every other case it returns null, and onCreate then closes the screen.
     */
    public final UserInfo findCurrentUser() {
        if (currentEmail != null && !currentEmail.isEmpty() && Objects.equals(currentEmail, PrefsUtils.getString(this, "Login_ADDRESS", ""))) {
            for (UserInfo user : userStore.getUsers(currentEmail)) {
                if (user.id == getIntent().getIntExtra("goal_user_id", -1)
                        && Objects.equals(user.tableName, getIntent().getStringExtra("goal_user_table"))) {
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * An unset value shows the hmi_not_set text in its summary and "-- " plus the unit in its
     * large value field. A target of zero or less is shown as unset.
     */
    public final void refreshSummaries() {
        String initialStr = initialKg != null
                ? cn.sharesdk.facebook.e_2.k(UiHelper.formatWeight(initialKg, unitMode), " ", unitLabel)
                : null;
        Double targetWeight = targetKg > 0 ? Double.valueOf(targetKg) : null;
        String targetStr = targetWeight != null
                ? cn.sharesdk.facebook.e_2.k(UiHelper.formatWeight(targetWeight, unitMode), " ", unitLabel)
                : null;

        bindings.initialSummary.setText(initialStr != null ? initialStr : getString(R.string.hmi_not_set));
        bindings.initialValue.setText(formatValueWithUnit(initialStr != null ? initialStr : StringHelper.join("-- ", unitLabel)));
        bindings.targetSummary.setText(targetStr != null ? targetStr : getString(R.string.hmi_not_set));
        bindings.targetValue.setText(formatValueWithUnit(targetStr != null ? targetStr : StringHelper.join("-- ", unitLabel)));
    }

    /**
     * Reverses the scaling in setupRuler. Mode 0 divides by 10, so 700 gives 70.0 kg. Mode 1
     * divides by 20, so 1400 gives 70.0 kg. Modes 4 and 6 read the position in pounds and convert
     * with the exact pound factor, mode 6 after dividing by 10 first.
     */
    public final double positionToKg(int position) {
        switch (unitMode) {
            case 1:
                return position / 20.0;
            case 4:
                return position * 0.45359237;
            case 6:
                return (position / 10.0) * 0.45359237;
            case 0:
            default:
                return position / 10.0;
        }
    }

    /**
     * The first time the initial editor opens with no initial weight, the ruler's current fallback
     * position is taken as the initial weight, so opening the editor sets it. This is done before
     * the visibility change so that the summaries already show the new value.
     */
    public final void toggleSection(boolean isInitial, boolean expand) {
        if (isInitial && expand && initialKg == null) {
            initialKg = positionToKg(bindings.initialRuler.getSelectedPosition());
            refreshSummaries();
        }

        View content = isInitial ? bindings.initialEditor : bindings.targetEditor;
        View arrow = isInitial ? bindings.initialArrow : bindings.targetArrow;

        content.setVisibility(expand ? View.VISIBLE : View.GONE);
        // The arrow points the other way while its editor is open.
        arrow.setRotation(expand ? 180f : 0f);
    }

    /**
     * Reuses the inline error field. Nothing here hides it again.
     */
    public final void showMessage(String error) {
        bindings.goalError.setText(error);
        bindings.goalError.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(R.string.hmi_goal_title);
        // Both calls need bindings, which must already be set by the time super.onCreate returns.
        applyLargeFontLayout(bindings.initialTexts);
        applyLargeFontLayout(bindings.targetTexts);

        currentEmail = getIntent().getStringExtra("CURRENT_EMAIL");
        UserInfo user = findCurrentUser();

        if (user == null) {
            finish();
            return;
        }

        byte unit = (byte) user.unit;
        // Stored unit 3 maps to mode 1, 1 maps to 6, 2 maps to 4, and any other value maps to 0.
        unitMode = unit == 3 ? 1 : (unit == 1 ? 6 : (unit == 2 ? 4 : 0));
        unitLabel = WeightUtils.getWeiUnitStr(this, unit);

        // Any record weight that is not finite or falls outside (0, 655.35] kg is treated as
        // missing. 655.35 kg is the same limit setupRuler uses for its range.
        double illustrationWeightKg = 0.0;
        WeightRecord entry = user.getRecord();
        if (entry != null) {
            illustrationWeightKg = WeightUtils.getWeightKg(entry);
            if (Double.isInfinite(illustrationWeightKg)
                    || Double.isNaN(illustrationWeightKg)
                    || illustrationWeightKg <= 0
                    || illustrationWeightKg > 655.35) {
                illustrationWeightKg = 0.0;
            }
        }

        Double savedInitial = null;
        double savedTarget = 0;
        if (savedInstanceState == null) {
            // Without saved state, use the record's weight if it is valid, otherwise the computed initial weight.
            if (illustrationWeightKg > 0) {
                savedInitial = illustrationWeightKg;
            }
            if (savedInitial == null) {
                // Used only when the record gave no usable weight, and it may still leave the
                // initial weight unset.
                savedInitial = weightCalculator.getInitialWeight(user);
            }
        } else {
            // The key is written only when initialKg was non-null, so an unset initial weight
            // stays null after recreation.
            if (savedInstanceState.containsKey("initial_kg")) {
                savedInitial = savedInstanceState.getDouble("initial_kg");
            }
            // Bundle.getDouble returns 0.0 for a missing key, which reads as no target.
            savedTarget = savedInstanceState.getDouble("target_kg");
        }

        initialKg = savedInitial;
        // On a fresh start the target comes from the user; after recreation it comes from the
        // saved state only.
        targetKg = savedInstanceState != null ? savedTarget : user.targetWeight;

        double defaultKg = WeightUtils.getStandardWeight(user.height, user.sex);

        // The fallback positions (standard weight plus 1 kg for the initial weight, standard
        // weight for the target) only place the rulers; they do not set initialKg or targetKg.
        setupRuler(bindings.initialRuler, initialKg != null ? initialKg : defaultKg + 1, true);
        setupRuler(bindings.targetRuler, targetKg > 0 ? targetKg : defaultKg, false);

        // Both editors start closed on a fresh start. Opening the initial editor here can set
        // initialKg from its ruler, as toggleSection does.
        toggleSection(true, savedInstanceState != null && savedInstanceState.getBoolean("initial_open"));
        toggleSection(false, savedInstanceState != null && savedInstanceState.getBoolean("target_open"));

        // Each listener receives the activity and its own code: 0 for the initial row, 1 for the
        // target row and 2 for saving.
        bindings.initialRow.setOnClickListener(new GoalClickListener(this, 0));
        bindings.targetRow.setOnClickListener(new GoalClickListener(this, 1));
        bindings.saveButton.setOnClickListener(new GoalClickListener(this, 2));

        refreshSummaries();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // initialKg is written only when set, which keeps null apart from any stored number when
        // onCreate reads it back.
        if (initialKg != null) {
            outState.putDouble("initial_kg", initialKg);
        }
        outState.putDouble("target_kg", targetKg);
        // The open state is read from the editors' visibility, which toggleSection sets.
        outState.putBoolean("initial_open", bindings.initialEditor.getVisibility() == View.VISIBLE);
        outState.putBoolean("target_open", bindings.targetEditor.getVisibility() == View.VISIBLE);
        super.onSaveInstanceState(outState);
    }
}
