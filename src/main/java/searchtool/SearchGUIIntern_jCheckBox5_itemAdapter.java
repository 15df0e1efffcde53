/*
 * Hands every item state change, both selected and deselected, on to jCheckBox5_itemStateChanged
 * of the SearchGUIIntern it was built with.
 */
package searchtool;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SearchGUIIntern_jCheckBox5_itemAdapter implements ItemListener {
	SearchGUIIntern adaptee;

	SearchGUIIntern_jCheckBox5_itemAdapter(SearchGUIIntern adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.jCheckBox5_itemStateChanged(e);
	}
}
