/*
 * Declares what a paged view needs: a page count and, per index, info, an item id, a view and a
 * fragment.
 */
package unnamed;

public interface PageSource {
    int getCount();

    PageInfo getPageInfo(int page);

    int getItemId(int position);

    PageView getPageView(int page);

    PageFragment getFragment(int position);
}
