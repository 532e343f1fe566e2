/*
 * One class plays several roles, chosen by its constructor and recorded in kind, and all roles
 * share the width, height and data fields. With kind 0, data is a byte[height][width] grid that
 * getValue, setValue, setBit and toString work on. With kinds 1 and 2, data is a view, and
 * onApplyWindowInsets adds the top inset to width (a minimum height) and to height (a base top
 * padding). With kind 3, data is a Context, and the two synchronized getters cache a Google Play
 * services version in width and a token-request state in height. Calling a method meant for
 * another role fails on its cast of data.
 */
package barcode.matrix;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import cells.CellInfo;
import com.google.android.gms.common.wrappers.Wrappers;

import java.util.List;

public final class WindowInsetsMatrix implements OnApplyWindowInsetsListener {
    // Selects which role this instance plays; fields are shared between roles.
    public final int kind;

    public WindowInsetsMatrix() {
        this.kind = 4;
    }

    public CellInfo toCellInfo() {
        CellInfo info = new CellInfo();
        info.width = width;
        info.height = height;
        info.text = (String) data;
        return info;
    }

    /**
     * Reads row first, data[y][x], so x ranges over width and y over height.
     */
    public byte getValue(final int x, final int y) {
        return ((byte[][]) data)[y][x];
    }

    public void setValue(final int x, final int y, final int value) {
        ((byte[][]) data)[y][x] = (byte) value;
    }

    /**
     * Stores true as 1 and false as 0, the two values toString prints as digits.
     */
    public void setBit(final int x, final int y, final boolean bit) {
        ((byte[][]) data)[y][x] = (byte) (bit ? 1 : 0);
    }

    /**
     * Caches the version in width, where 0 means not yet fetched; if the package is missing, width
     * stays 0 and the lookup runs again on the next call.
     */
    public synchronized int getGmsVersionCode() {
        if (width == 0) {
            PackageInfo gmsPackageInfo;
            try {
                gmsPackageInfo = Wrappers.packageManager((Context) data)
                        .getPackageInfo("com.google.android.gms", 0);
            } catch (PackageManager.NameNotFoundException e) {
                "Failed to find package ".concat(e.toString());
                gmsPackageInfo = null;
            }
            if (gmsPackageInfo != null) {
                width = gmsPackageInfo.versionCode;
            }
        }

        return width;
    }

    /**
     * Caches the state in height, where 0 means unknown; a permission result of -1
     * (PackageManager.PERMISSION_DENIED) returns 0 without caching, so the check repeats on the
     * next call.
     */
    public synchronized int getTokenRequestState() {
        if (height != 0) {
            return height;
        } else {
            Context context = (Context) data;
            PackageManager pm = context.getPackageManager();
            if (Wrappers.packageManager(context)
                    .checkPermission("com.google.android.c2dm.permission.SEND", "com.google.android.gms")
                    == -1) {
                return 0;
            } else {
                Intent intent = new Intent("com.google.iid.TOKEN_REQUEST");
                intent.setPackage("com.google.android.gms");
                List<ResolveInfo> resolveInfos = pm.queryBroadcastReceivers(intent, 0);
                if (resolveInfos == null || resolveInfos.isEmpty()) {
                    height = 2;
                    return 2;
                } else {
                    height = 2;
                    return 2;
                }
            }
        }
    }


    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        View view = (View) data;
        // Only the top edge of the insets for the type mask passed is used.
        int inset = insets.getInsets(519).top;
        // A negative width leaves the view's height alone; for example, width 56 with a top inset
        // of 24 sets the height to 80, and height 8 sets the top padding to 32.
        if (width >= 0) {
            view.getLayoutParams().height = width + inset;
            // The params are set again so the view requests a new layout with the changed height.
            view.setLayoutParams(view.getLayoutParams());
        }
        view.setPadding(view.getPaddingLeft(), height + inset, view.getPaddingRight(), view.getPaddingBottom());
        // Returns the insets unchanged, so child views still receive them.
        return insets;
    }
    @Override
    public String toString() {
        switch(kind){
            // Prints two characters per cell plus a newline per row; for a 2x1 grid holding 1 and
            // 0 the output is " 1 0\n", and any other cell value prints two spaces.
            case 0:  StringBuilder result = new StringBuilder(2 * width * height + 2);
                for (int y = 0; y < height; y++) {
                    byte[] bytesY = ((byte[][]) data)[y];
                    for (int x = 0; x < width; x++) {
                        switch (bytesY[x]) {
                            case 0:
                                result.append(" 0");
                                break;
                            case 1:
                                result.append(" 1");
                                break;
                            default:
                                result.append("  ");
                                break;
                        }
                    }
                    result.append('\n');
                }
                return result.toString();
            default: return super.toString();
        }

    }
    public WindowInsetsMatrix(int width, int height) {
        this.kind = 0;
        // Allocated as [height][width], matching the data[y][x] indexing of the accessors.
        this.data = new byte[height][width];
        this.width = width;
        this.height = height;
    }
    public WindowInsetsMatrix(final View view, int minHeight, int bottomInset) {
        this.kind = 1;
        // In the insets roles, width holds the minimum height, and height holds the bottomInset
        // argument, which is used as the base top padding.
        this.width = minHeight;
        this.data = view;
        this.height = bottomInset;
    }
    public WindowInsetsMatrix(final ImageView view, int minHeight, int bottomInset) {
        this.kind = 2;
        this.data = view;
        this.width = minHeight;
        this.height = bottomInset;
    }
    public WindowInsetsMatrix(final Context context) {
        this.kind = 3;
        // height 0 marks the token state as unknown, and width keeps its default 0, which marks
        // the version as not yet fetched.
        this.height = 0;
        this.data = context;
    }
    public int width;
    public int height;
    /**
     * Holds a byte grid, a View or a Context depending on kind, and every method casts it to the
     * type its role expects.
     */
    public Object data;
}
