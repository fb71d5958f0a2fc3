/*
 * Sets a ListView's layout height from the measured heights of its adapter's rows; the four
 * methods differ in how many rows they count and what divider and padding height they add. Each
 * builds a fresh row view per position, measures it, sums the heights and writes the total into
 * the list's existing layout params, which must not be null. All of them return without touching
 * the layout when the adapter is missing or has no items.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewHeightUtils {
    public static void setListHeightToContent(ListView mlv) {
        ListAdapter adapter = mlv.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }

        int height = 0;

        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, mlv);
            // Passing 0 for both specs means UNSPECIFIED mode with no size, so each row reports
            // its natural height without regard to the list's width.
            view.measure(0, 0);

            height += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams lp = mlv.getLayoutParams();
        // Dividers are not counted here, so the height falls short of the drawn list by the
        // divider gaps.
        lp.height = height;
        mlv.setLayoutParams(lp);
    }

    public static void setListHeightToCount(ListView mlv, int count) {
        ListAdapter adapter = mlv.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }

        int height = 0;

        // count is used as given, so it is expected to lie between 1 and the adapter's item count;
        // for example three 40px rows with a 2px divider give 120 + 2 × 2 = 124.
        for (int i = 0; i < count; i++) {
            View view = adapter.getView(i, null, mlv);
            view.measure(0, 0);

            height += view.getMeasuredHeight();
        }

        height += mlv.getDividerHeight() * (count - 1);

        ViewGroup.LayoutParams lp = mlv.getLayoutParams();
        lp.height = height;
        mlv.setLayoutParams(lp);
    }

    /**
     * 留出分割线高度.
     */
    public static void setListHeightWithDivider(ListView mlv) {
        ListAdapter adapter = mlv.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }

        int averageHeight = 0;
        View average = adapter.getView(0, null, mlv);
        average.measure(0, 0);
        averageHeight = average.getMeasuredHeight();

        int height = 0;

        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, mlv);
            view.measure(0, 0);

            height += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams lp = mlv.getLayoutParams();

        // Example with three 40px rows and a 2px divider: 120 + 2 × 2 + 40/3 (integer division,
        // 13) = 137; a single 40px row gives 40 + 2 + 20 = 62.
        if (mlv.getCount() > 0) {
            if (mlv.getCount() > 1) {
                lp.height = height + mlv.getDividerHeight()
                        * (adapter.getCount() - 1) + averageHeight / 3;
            } else {
                lp.height = height + mlv.getDividerHeight() + averageHeight / 2;
            }

        }
        mlv.setLayoutParams(lp);
    }

    public static void setListHeightWithDividers(ListView mlv) {
        ListAdapter adapter = mlv.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int averageHeight = 0;
        View average = adapter.getView(0, null, mlv);
        average.measure(0, 0);
        averageHeight = average.getMeasuredHeight();

        int height = 0;

        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, mlv);
            view.measure(0, 0);

            height += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams lp = mlv.getLayoutParams();

        // Always adds half the first row's height; three 40px rows with a 2px divider give 120 + 4
        // + 20 = 144.
        lp.height = height + mlv.getDividerHeight() * (adapter.getCount() - 1)
                + averageHeight / 2;

        mlv.setLayoutParams(lp);
    }

}
