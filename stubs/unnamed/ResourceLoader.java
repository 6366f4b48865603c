// Stand-in for a support library's drawable helper: hands on to Resources.getDrawable.
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class ResourceLoader {
    public static Drawable getDrawable(Resources resources, int id, Resources.Theme theme) {
        return resources.getDrawable(id, theme);
    }
}
