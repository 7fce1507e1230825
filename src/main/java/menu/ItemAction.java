package menu;

/**
 * Implemented by code that responds when an action is initiated on a page item.
 */
public interface ItemAction
{
	/**
	 * Called when an action is initiated for an item.
	 * @param mp the menu page that contains the item
	 * @param item the item that received the action
	 */
	public void itemAction(MenuPage mp, PageItem item);
}
