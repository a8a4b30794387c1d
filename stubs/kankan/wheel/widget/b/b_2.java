// Stand-in for the district model bundled with android-wheel (not served): a district's name and code.
package kankan.wheel.widget.b;

public class b_2 {
    private final String name;

    public b_2(String name, String code) {
        this.name = name;
    }

    /** The district's name. */
    public String a() {
        return name;
    }
}
