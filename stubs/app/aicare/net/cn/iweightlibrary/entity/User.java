// Stand-in for the aicare scale SDK's User (the SDK is not served): a family member as the app sends
// it to the scale, which computes that member's body composition from it.
package aicare.net.cn.iweightlibrary.entity;

public class User {
    private final int id;
    /** 1 male, 2 female. */
    private final int sex;
    private final int age;
    /** Height in cm. */
    private final int height;
    /** Last weight, raw (kg * 10). */
    private final int weight;
    /** Last impedance in ohms. */
    private final int adc;

    public User(int id, int sex, int age, int height, int weight, int adc) {
        this.id = id;
        this.sex = sex;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.adc = adc;
    }

    public int getId() { return id; }
    public int getSex() { return sex; }
    public int getAge() { return age; }
    public int getHeight() { return height; }
    public int getWeight() { return weight; }
    public int getAdc() { return adc; }
}
