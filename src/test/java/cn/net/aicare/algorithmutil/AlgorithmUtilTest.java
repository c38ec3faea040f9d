/*
 * Checks AlgorithmUtil.getBodyFatData by comparing three calls that each differ in one input,
 * impedance 400 against 600 and second argument 1 against 2, with the other inputs fixed.
 */
package cn.net.aicare.algorithmutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AlgorithmUtilTest {

    @Test
    public void bodyFatRisesWithImpedanceAndIsHigherForWomen() {
        BodyFatData low = AlgorithmUtil.getBodyFatData(0, 1, 35, 75, 175, 400);
        BodyFatData high = AlgorithmUtil.getBodyFatData(0, 1, 35, 75, 175, 600);
        BodyFatData female = AlgorithmUtil.getBodyFatData(0, 2, 35, 75, 175, 400);

        assertTrue(high.getBfr() > low.getBfr());
        assertTrue(high.getRom() < low.getRom());
        assertTrue(high.getBmr() < low.getBmr());
        assertTrue(female.getBfr() > low.getBfr());
        // The expected 24.5 matches 75 / 1.75² ≈ 24.49, within the 0.05 tolerance.
        assertEquals(24.5, low.getBmi(), 0.05);
    }
}
