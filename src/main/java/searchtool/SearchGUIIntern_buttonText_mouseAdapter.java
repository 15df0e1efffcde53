/*
 * Sends every mouse click, event included, to buttonText_mouseClicked on the stored
 * SearchGUIIntern; the remaining mouse callbacks inherited from MouseAdapter do nothing.
 */
package searchtool;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SearchGUIIntern_buttonText_mouseAdapter extends MouseAdapter {
	SearchGUIIntern adaptee;

	SearchGUIIntern_buttonText_mouseAdapter(SearchGUIIntern adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.buttonText_mouseClicked(e);
	}
}
