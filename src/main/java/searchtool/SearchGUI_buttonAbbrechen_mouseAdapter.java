/*
 * Keeps the SearchGUI passed in, but overrides no MouseAdapter method, so any mouse event it gets
 * does nothing.
 */
package searchtool;

import java.awt.event.MouseAdapter;

class SearchGUI_buttonAbbrechen_mouseAdapter extends MouseAdapter {
	SearchGUI adaptee;

	SearchGUI_buttonAbbrechen_mouseAdapter(SearchGUI adaptee) {
		this.adaptee = adaptee;
	}
}
