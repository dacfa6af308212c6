/*
 * Holds one joke row in plain fields with getters and setters. tableName records which table the
 * row came from, and the favourites tests expect it to read "alljokes".
 */
package com.brasania.hindijokes;

import java.io.Serializable;

/**
 * One joke row. Serializable, as the screens hand lists of it on in intent extras.
 */
public class Message implements Serializable {
	int id;
	String heading;
	String content;
	/**
	 * The tests expect 1 once a joke is starred and 0 once it is removed.
	 */
	int favourite;
	String tableName;

	public void setId(int _id) {
		this.id = _id;
	}

	public int getId() {
		return id;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public String getHeading() {
		return heading;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setFavourite(int favourite) {
		this.favourite = favourite;
	}

	public int getFavourite() {
		return favourite;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getTableName() {
		return tableName;
	}
}
