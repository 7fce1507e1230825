package popup;

/**
 * Notified as a popup choice hides; the choice flag tells whether an option was picked.
 */
public interface PopupListener
{
	/**
	 * Called when the popup choice would be hidden.
	 * @param option the option that was selected
	 * @param choice whether a choice was made
	 */
	public void selectedChoice(byte option, boolean choice);
}
