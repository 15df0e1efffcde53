/*
 * Passes each mouse click straight on to buttonSimpleSearch_mouseClicked of the SearchGUIIntern it
 * was built with; other mouse events stay with MouseAdapter's no-op defaults.
 */
package searchtool;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SearchGUIIntern_buttonSimpleSearch_mouseAdapter extends MouseAdapter {
	SearchGUIIntern adaptee;

	SearchGUIIntern_buttonSimpleSearch_mouseAdapter(SearchGUIIntern adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.buttonSimpleSearch_mouseClicked(e);
	}
}
