/*
 * Forwards each item event, whether selecting or deselecting, to jCheckBox3_itemStateChanged on
 * the stored SearchGUIIntern; the handler must check the state itself.
 */
package searchtool;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SearchGUIIntern_jCheckBox3_itemAdapter implements ItemListener {
	SearchGUIIntern adaptee;

	SearchGUIIntern_jCheckBox3_itemAdapter(SearchGUIIntern adaptee) {
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e) {
		adaptee.jCheckBox3_itemStateChanged(e);
	}
}
