/*
 * Parses a JSON array of message summaries into a list of MessageModel entries.
 * MessageSetModel.analyse turns the string form of its argument into a JSONArray and hands each
 * element to a fresh MessageModel. MessageModel.analyse reads one object's keys into fields, each
 * with its own default. Both analyse methods fill the receiver and return it, or return null when
 * given null.
 */
package com.dorrorel.activity.model;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageSetModel extends BaseModel<MessageSetModel>
{
	/**
	 * Stays null until the first non-null analyse call, which replaces it with a new list each
	 * time.
	 */
	private List<MessageModel> messages;
	
	public List<MessageModel> getMessages()
	{
		return messages;
	}

	public void setMessages(List<MessageModel> messages)
	{
		this.messages = messages;
	}

	@Override
	public MessageSetModel analyse(Object context) throws JSONException
	{
		MessageSetModel modelSet = null;
		if (context != null)
		{
			modelSet = this;
			JSONArray array = NBSJSONArrayInstrumentation.init(String.valueOf(context));
			// length comes from BaseModel, and the loop below runs once for each counted element.
			int count = length(array);
			
			messages = new ArrayList<MessageModel>();
			for (int i = 0; i < count; i++)
			{
				// optJSONObject yields null for an element that is not an object, and
				// MessageModel.analyse then returns null, so the list can hold null entries at
				// those positions.
				messages.add(new MessageModel().analyse(array.optJSONObject(i)));
			}
		}
		
		return modelSet;
	}
	
	public static class MessageModel extends BaseModel<MessageModel>
	{
        private final static String KEY_ID = "uId";
        private final static String KEY_NAME = "uName";
        private final static String KEY_TOTAL_NUMBER = "totalMsgNum";
        private final static String KEY_NEW_NUMBER = "newMsgNum";
        private final static String KEY_DATE = "date";
        private final static String KEY_CONTENT = "msgContent";
        private final static String KEY_MESSAGE_ID = "msgid";
        private final static String KEY_ICON = "headIcon";
        private final static String KEY_GENDER = "gender";
		
		private int id;
		private int totalNumber;
		private int newNumber;
		private int messageId;
		private int gender;// 1：男
		private String name;
		private String date;
		private String content;
		private String iconUrl;
		
		public int getId()
		{
			return id;
		}

		public void setId(int id)
		{
			this.id = id;
		}
		

		public String getName()
		{
			return name;
		}

		public void setName(String name)
		{
			this.name = name;
		}

		public int getTotalNumber()
		{
			return totalNumber;
		}

		public void setTotalNumber(int totalNumber)
		{
			this.totalNumber = totalNumber;
		}

		public int getNewNumber()
		{
			return newNumber;
		}

		public void setNewNumber(int newNumber)
		{
			this.newNumber = newNumber;
		}

		public String getDate()
		{
			return date;
		}

		public void setDate(String date)
		{
			this.date = date;
		}

		public String getContent()
		{
			return content;
		}

		public void setContent(String content)
		{
			this.content = content;
		}

		public int getMessageId()
		{
			return messageId;
		}

		public void setMessageId(int messageId)
		{
			this.messageId = messageId;
		}

		
		public String getIconUrl()
		{
			return iconUrl;
		}

		public void setIconUrl(String iconUrl)
		{
			this.iconUrl = iconUrl;
		}

		/**
		 * analyse defaults gender to 1 when the key is missing, so a message without a gender
		 * counts as male.
		 */
		public boolean isMale()
		{
			return gender == 1;
		}

		@Override
		public MessageModel analyse(Object context) throws JSONException
		{
			MessageModel model = null;
			if (context != null)
			{
				model = this;
				JSONObject object = build(context);
				// A missing id or count becomes -1, but messageId falls back to 0 and gender to 1.
				// optString without a default yields an empty string for date, content and icon.
				id = object.optInt(KEY_ID, -1);
				name = object.optString(KEY_NAME,"");
				totalNumber = object.optInt(KEY_TOTAL_NUMBER,-1);
				newNumber = object.optInt(KEY_NEW_NUMBER,-1);
				date = object.optString(KEY_DATE);
				content = object.optString(KEY_CONTENT);
				messageId = object.optInt(KEY_MESSAGE_ID);
				iconUrl = object.optString(KEY_ICON);
				gender = object.optInt(KEY_GENDER,1);
			}
			
			return model;
		}
	}
}
