/*
 * Plain data holder for one joke category: DatabaseHelper.getAllCategory fills its id, name and
 * description from a category row, plus the number of joke rows sharing that id, while Image
 * starts as an empty string and changes only through setImage.
 */
package com.brasania.hindijokes;

public class Category {
	int id;
	String name;
	String description;
	String Image = "";

	int totalMessagesInCategory;

	public int getTotalMessagesInCategory() {
		return totalMessagesInCategory;
	}

	public void setTotalMessagesInCategory(int totalMessagesInCategory) {
		this.totalMessagesInCategory = totalMessagesInCategory;
	}

	public void setId(int _id) {
		this.id = _id;
	}

	public void setName(String _name) {
		this.name = _name;
	}

	public void setDes(String _description) {
		this.description = _description;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDes() {
		return description;
	}

	public void setImage(String Image) {
		this.Image = Image;
	}

	public String getImage() {
		return Image;
	}
}
