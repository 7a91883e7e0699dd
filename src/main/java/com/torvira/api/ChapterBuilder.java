/*
 * Builds a Book whose list holds one PerChapter per data.list entry, with only id and title set
 * and no tracks.
 */
package com.torvira.api;

import com.torvira.api.bean.BaseChapter;
import com.torvira.api.bean.Book;
import com.torvira.api.bean.PerChapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads an audio book's chapter index (A.C.0): data.list holds one object per chapter (id,
 * name), without its tracks.
 */
public class ChapterBuilder extends JSONBuilder<Book> {

	@Override
	public Book build(JSONObject jo) throws JSONException {
		Book book = new Book();
		// Without data the Book comes back with no list set; unlike the reply builders, this one
		// reads no code or msg.
		if (!jo.isNull("data")) {
			JSONArray array = jo.getJSONObject("data").getJSONArray("list");
			ArrayList<BaseChapter> chapters = new ArrayList<BaseChapter>(array.length());
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				PerChapter chapter = new PerChapter();
				// id and name are required: a missing one makes getInt or getString throw
				// JSONException.
				chapter.setId(obj.getInt("id"));
				chapter.setTitle(obj.getString("name"));
				chapters.add(chapter);
			}
			book.setList(chapters);
		}
		return book;
	}
}
