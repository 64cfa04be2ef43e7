package unnamed;

/**
 * One promoted app of the exit screen's grid.
 */
public class AppItem {
    private final String appUrl;

    public AppItem(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
