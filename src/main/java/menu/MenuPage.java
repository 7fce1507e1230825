package menu;

/**
 * A page of the menu, named by ItemAction, MenuListener and MenuPainter.
 */
public class MenuPage
{
}
