package menu;

/**
 * An item on a menu page, named by ItemAction and MenuListener.
 */
public class PageItem
{
}
