/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の 入力制約の基底（ラベル、必須、表示、有効、初期値、選択肢など設定画面の属性）。 */
package com.appresso.ds.common.dp.constraint;

public class Constraint {

	private String label = "";
	private String description = "";
	private String initialValue = "";
	private String shortcut;
	private boolean required;
	private boolean visible = true;
	private boolean enabled = true;
	private boolean editable = true;
	private int length;
	private Item[] items = new Item[0];

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getInitialValue() {
		return initialValue;
	}

	public void setInitialValue(String initialValue) {
		this.initialValue = initialValue;
	}

	public void setShortcut(String shortcut) {
		this.shortcut = shortcut;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public void setLength(int length) {
		this.length = length;
	}

	/** 選択肢 */
	public Item[] getItems() {
		return items;
	}

	public void setItems(Item[] items) {
		this.items = items;
	}
}
