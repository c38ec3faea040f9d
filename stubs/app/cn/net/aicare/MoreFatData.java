// Stand-in for the aicare SDK's cn.net.aicare.MoreFatData (the SDK is not served): masses derived from
// a measurement, in kg.
package cn.net.aicare;

public class MoreFatData {
    double fat;
    double removeFatWeight;
    double muscleMass;
    double protein;
    double standardWeight;
    double controlWeight;

    public double getFat() { return fat; }
    public double getRemoveFatWeight() { return removeFatWeight; }
    public double getMuscleMass() { return muscleMass; }
    public double getProtein() { return protein; }
    public double getStandardWeight() { return standardWeight; }
    /** Weight to gain (positive) or lose (negative) to reach the standard weight. */
    public double getControlWeight() { return controlWeight; }
}
