package com.torvira.api;

import com.torvira.api.bean.Message;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a message reply (I.0.7): data holds the server's datetime (to ask from next time) and
 * list, one object per message newer than the datetime asked (id, title, content,
 * datetime).
 */
public class MessageBuilder extends JSONBuilder<Message> {

	@Override
	public Message build(JSONObject jo) throws JSONException {
		Message message = codeMsg(jo, new Message());
		if (!jo.isNull("data")) {
			JSONObject data = jo.getJSONObject("data");
			message.setDatetime(data.isNull("datetime") ? "" : data.getString("datetime"));
			JSONArray array = data.getJSONArray("list");
			ArrayList<Message.Item> list = new ArrayList<Message.Item>(array.length());
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				Message.Item item = new Message.Item();
				item.setId(obj.getInt("id"));
				item.setTitle(obj.isNull("title") ? "" : obj.getString("title"));
				item.setContent(obj.isNull("content") ? "" : obj.getString("content"));
				item.setDatetime(obj.isNull("datetime") ? "" : obj.getString("datetime"));
				list.add(item);
			}
			message.setList(list);
		}
		return message;
	}
}
