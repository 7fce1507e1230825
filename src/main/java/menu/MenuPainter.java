package menu;

import javax.microedition.lcdui.Graphics;

/**
 * Draws menu pages and page transitions onto a MIDP Graphics context; implementations keep drawing
 * inside the supplied bounds.
 */
public interface MenuPainter
{
	/**
	 * This method should paint the given menu page within the boundaries supplied.
	 */
	public void paintMenu(Graphics g, MenuPage page, int xoffset, int yoffset, int width, int height);

	/**
	 * This method should paint the transition between two menu pages within the boundaries supplied.
	 */
	public void paintTransition(Graphics g, MenuPage oldPage, MenuPage newPage, int xoffset, int yoffset, int width, int height, int maxX, int animationCount, boolean movingRight);

}
