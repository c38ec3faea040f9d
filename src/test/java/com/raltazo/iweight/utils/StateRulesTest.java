package com.raltazo.iweight.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.raltazo.iweight.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import aicare.net.cn.iweightlibrary.entity.FatData;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StateRulesTest {

    @Test
    public void stateRulesFollowThePublishedRanges() {
        // weight by BMI bands at 170 cm: 25.0 is the first overweight value
        assertEquals(1, DataUtils.getWeightState(170, 72.2f));
        assertEquals(2, DataUtils.getWeightState(170, 72.3f));
        assertEquals(-1, DataUtils.getWeightState(170, 0));
        // a 10-year-old boy with BMI 20 is overweight by IOTF, an adult is normal
        assertEquals(2, HandleData.returnBmiStatus(1, 10, 20f));
        assertEquals(1, HandleData.returnBmiStatus(1, 30, 20f));
        // body fat depends on sex and age
        assertEquals(1, HandleData.getBfrStatus(30, 2, 21f));
        assertEquals(0, HandleData.getBfrStatus(30, 2, 20.9f));
        assertEquals(2, HandleData.getBfrStatus(30, 1, 21f));
        assertEquals(1, HandleData.getBfrStatus(65, 1, 21f));
        // basal metabolism reference: 60 kg woman of 35, 21.9 kcal/kg
        assertArrayEquals(new float[]{1314}, DataUtils.getBmrDivider(35, 2, 60), 0.5f);
        assertEquals(0, HandleData.getBmrStatus(35, 2, 60, 1300));
        assertEquals(1, HandleData.getBmrStatus(35, 2, 60, 1314));
        // visceral fat 10 is already high, body age older than the user
        assertEquals(1, HandleData.getUviStatus(10));
        assertEquals(2, DataUtils.getBodyAgeState(40, 43));
        assertEquals(0, DataUtils.getBodyAgeState(40, 36));
        // body type: high fat with low muscle is hidden obesity, low fat with high muscle very muscular
        assertEquals(0, DataUtils.getBodyType(30, 1, 24f, 35f));
        assertEquals(8, DataUtils.getBodyType(30, 1, 7f, 62f));
        assertEquals(-1, DataUtils.getBodyType(30, 1, 0f, 62f));

        // the same person: within 3 kg of the last reading, 1 kg in baby mode; a first reading always
        UserInfo user = new UserInfo();
        assertTrue(DataUtils.isUserMatch(user, kg(70f), false));
        user.setFatData(kg(70f));
        assertTrue(DataUtils.isUserMatch(user, kg(73f), false));
        assertFalse(DataUtils.isUserMatch(user, kg(73.1f), false));
        assertFalse(DataUtils.isUserMatch(user, kg(71.1f), true));
    }

    private static FatData kg(float kg) {
        FatData fatData = new FatData();
        fatData.setWeight(kg * 10);
        return fatData;
    }
}
