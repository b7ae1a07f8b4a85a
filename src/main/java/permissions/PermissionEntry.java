package permissions;

import java.io.Serializable;
import java.util.List;

/**
 * One row of a permission request screen: an icon, a title and description, and the runtime
 * permissions the row asks for.
 */
public class PermissionEntry implements Serializable {
    private final int icon;
    private final String title;
    private final String description;
    private final List<String> permissions;

    public PermissionEntry(int icon, String title, String description, List<String> permissions) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.permissions = permissions;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getPermissions() {
        return permissions;
    }
}
