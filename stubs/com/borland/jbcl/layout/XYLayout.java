/*
 * Stand-in for JBuilder's com.borland.jbcl.layout.XYLayout, which no registry serves: places
 * each component at the XYConstraints it was added with. The preferred size of the container
 * is the width and height that were set, or else the extent of its components.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.HashMap;

/**
 * Places each component at its XYConstraints position and size, with a width or height of -1
 * replaced by its preferred size. The preferred and minimum container size is the components'
 * extent plus insets, unless setWidth or setHeight fixed it.
 */
public class XYLayout implements LayoutManager2 {
	int width = -1;
	int height = -1;
	HashMap constraints = new HashMap();

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void addLayoutComponent(Component comp, Object constr) {
		constraints.put(comp, constr);
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
		constraints.remove(comp);
	}

	Rectangle bounds(Component comp) {
		XYConstraints c = (XYConstraints) constraints.get(comp);
		if (c == null)
			c = new XYConstraints(0, 0, -1, -1);
		Dimension pref = comp.getPreferredSize();
		return new Rectangle(c.x, c.y, c.width == -1 ? pref.width : c.width, c.height == -1 ? pref.height : c.height);
	}

	public Dimension preferredLayoutSize(Container parent) {
		Insets insets = parent.getInsets();
		Dimension size = new Dimension(0, 0);
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Rectangle r = bounds(parent.getComponent(i));
			size.width = Math.max(size.width, r.x + r.width + insets.left + insets.right);
			size.height = Math.max(size.height, r.y + r.height + insets.top + insets.bottom);
		}
		if (width != -1)
			size.width = width;
		if (height != -1)
			size.height = height;
		return size;
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public Dimension maximumLayoutSize(Container parent) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component comp = parent.getComponent(i);
			Rectangle r = bounds(comp);
			comp.setBounds(insets.left + r.x, insets.top + r.y, r.width, r.height);
		}
	}

	public float getLayoutAlignmentX(Container parent) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container parent) {
		return 0.5f;
	}

	public void invalidateLayout(Container parent) {
	}
}
