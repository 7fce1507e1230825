package menu;

/**
 * Notified of page changes and of item selection once the marker settles.
 */
public interface MenuListener
{
	/**
	 * Called when a new page is shown.
	 */
	public void newPage(MenuPage oldPage, MenuPage newPage, boolean swipeRight);

	/**
	 * Called when the item marker has settled over a new item.
	 */
	public void itemSelected(MenuPage page, PageItem oldItem, PageItem newItem);
}
