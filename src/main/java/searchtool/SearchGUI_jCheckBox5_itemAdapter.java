/*
 * Hands every item state change, in either direction, on to jCheckBox5_itemStateChanged of the
 * SearchGUI set at construction.
 */
package searchtool;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SearchGUI_jCheckBox5_itemAdapter implements ItemListener {
	SearchGUI adaptee;

	SearchGUI_jCheckBox5_itemAdapter(SearchGUI adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.jCheckBox5_itemStateChanged(e);
	}
}
