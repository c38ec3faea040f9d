/*
 * Lets the user switch the weight unit and the height unit, starting from the weight unit stored
 * for the user named in USER_INFO and the height unit in preferences. Each radio change is saved
 * at once: weight goes to preferences and to the database for the login email, and height goes to
 * preferences only. Every change also rewrites the activity result, so the caller gets the unit
 * that was picked last.
 */
package com.raltazo.iweight.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltazo.iweight.R;
import com.raltazo.iweight.dao.UserInfosSQLiteDAO;
import com.raltazo.iweight.databinding.ActivityChangeUnitBinding;
import com.raltazo.iweight.ui.base.BaseActivity;
import com.raltazo.iweight.utils.SPUtils;
import com.raltazo.iweight.utils.StringConstant;
import com.raltazo.iweight.utils.UtilsSundry;

/**
 * 描述：单位切换。体重单位（0 kg，1 lb，2 st，3 斤）对账号下所有用户生效，存进数据库和
 * DEFAULT_WEIGHT_UNIT；身高单位（0 cm，1 inch）存进 USER_HEIGHT_UNIT。
 * 改过单位返回 RESULT_OK，WEIGHT_UNIT 带回体重单位。
 */
public class ChangeUnitActivity extends BaseActivity {

    /** Radio button of each weight unit, indexed by the unit. */
    private static final int[] WEIGHT_UNIT_IDS = {R.id.rb_weight_kg, R.id.rb_weight_lb, R.id.rb_weight_st, R.id.rb_weight_jin};

    private ActivityChangeUnitBinding binding;
    private UserInfosSQLiteDAO usersDao;
    private String emailAddress;
    /**
     * Index of the weight unit, which is also the position in WEIGHT_UNIT_IDS. It is read in
     * onCreate, changed by the weight listener and sent back by setChangedResult.
     */
    private int weightUnit;

    @Override
    protected View initContentLayout(LayoutInflater inflater, ViewGroup parent) {
        binding = ActivityChangeUnitBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActTitle(R.string.danweiqiehuan);
        usersDao = new UserInfosSQLiteDAO();
        // The login email, empty by default, keys both the unit query here and updateWeightUnit in
        // the listener.
        emailAddress = (String) SPUtils.get(this, StringConstant.SP_Login_ADDRESS, "");
        weightUnit = usersDao.getWeiDanWeiOfUser(emailAddress, getIntent().getStringExtra("USER_INFO"));
        // 斤 is a Chinese unit: MainActivity resets it to kg outside China.
        if (!UtilsSundry.isInChina(this)) {
            binding.rbWeightJin.setVisibility(View.GONE);
        }
        // A stored unit past the end of the array falls back to kg (index 0) instead of throwing;
        // for example a stored 5 selects rb_weight_kg.
        binding.rgWeightUnit.check(WEIGHT_UNIT_IDS[weightUnit < WEIGHT_UNIT_IDS.length ? weightUnit : 0]);
        // Only a stored 1 selects inch; the default 0 and any other value select cm.
        binding.rgHeightUnit.check((int) SPUtils.get(this, "USER_HEIGHT_UNIT", 0) == 1 ? R.id.rb_height_inch : R.id.rb_height_cm);
        // The listeners are attached only after the initial check() calls, so setting the starting
        // selection writes nothing and does not set RESULT_OK.
        binding.rgWeightUnit.setOnCheckedChangeListener((group, checkedId) -> {
            // A linear search turns the checked view id back into its unit index. If no id
            // matches, weightUnit keeps its previous value.
            for (int unit = 0; unit < WEIGHT_UNIT_IDS.length; unit++) {
                if (WEIGHT_UNIT_IDS[unit] == checkedId) {
                    weightUnit = unit;
                }
            }
            SPUtils.put(this, "DEFAULT_WEIGHT_UNIT", weightUnit);
            usersDao.updateWeightUnit(emailAddress, weightUnit);
            setChangedResult();
        });
        binding.rgHeightUnit.setOnCheckedChangeListener((group, checkedId) -> {
            SPUtils.put(this, "USER_HEIGHT_UNIT", checkedId == R.id.rb_height_inch ? 1 : 0);
            setChangedResult();
        });
    }

    private void setChangedResult() {
        // This runs on each change, and the last call before finishing wins. If the user changes
        // nothing, no result is set and the caller gets the default canceled result.
        setResult(RESULT_OK, new Intent().putExtra("WEIGHT_UNIT", weightUnit));
    }
}
