/*
 * Menu request body for Gson: a list of buttons, any of which may hold its own sub_button list.
 */
package com.e1858.wechat.api.json.menu;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义菜单: {"button":[...]}
 */
public class Menu {

	private List<Button> button;

	public List<Button> getButton() {
		// The list is made on first use. A Menu whose getButton was never called has no button key
		// in its JSON, since Gson leaves null fields out.
		if (button == null) {
			button = new ArrayList<Button>();
		}
		return button;
	}

	/**
	 * 菜单按钮, 有子菜单时只需 name 和 sub_button
	 */
	public static class Button {
		// click, view
		private String type;
		private String name;
		private String key;
		private String url;
		private List<Button> sub_button;

		public void setType(String type) {
			this.type = type;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public List<Button> getSub_button() {
			// Likewise, a button that never called getSub_button has no sub_button key in its
			// JSON.
			if (sub_button == null) {
				sub_button = new ArrayList<Button>();
			}
			return sub_button;
		}
	}
}
