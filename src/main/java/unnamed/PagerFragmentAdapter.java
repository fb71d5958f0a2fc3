/*
 * Supplies a fixed number of pages to a view pager and creates each page as a ProductImageFragment
 * for its position. FragmentStatePagerAdapter may destroy pages and recreate them later, so
 * getItem can be called again for the same position.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PagerFragmentAdapter extends FragmentStatePagerAdapter
{
    private final int count;
    private Context context;

    public PagerFragmentAdapter(Context context, FragmentManager manager, int count)
    {
        super(manager);
        this.count = count;
        this.context = context;
    }

    @Override
    public int getCount()
    {
        return this.count;
    }

    @Override
    public Fragment getItem(int position)
    {
        return ProductImageFragment.newInstance(this.context, position);
    }
}
