/*
 * Keeps the SearchGUIIntern passed in, but overrides no MouseAdapter method, so every mouse event
 * it receives does nothing.
 */
package searchtool;

import java.awt.event.MouseAdapter;

class SearchGUIIntern_buttonAbbrechen_mouseAdapter extends MouseAdapter {
	SearchGUIIntern adaptee;

	SearchGUIIntern_buttonAbbrechen_mouseAdapter(SearchGUIIntern adaptee) {
		this.adaptee = adaptee;
	}
}
