// Stand-in for the district model bundled with android-wheel (not served): a district's name and code.
package kankan.wheel.widget.model;

public class DistrictModel {
    private final String name;

    public DistrictModel(String name, String code) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
