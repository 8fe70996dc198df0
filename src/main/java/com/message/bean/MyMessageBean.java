/*
 * Holds one message entry as plain fields: an image, two ids, a nickname, content, a state, a
 * creation time, a flag and a message id as text, plus the int isHandlerMessage. Nothing is parsed
 * or checked; each getter returns what its setter stored, or null (0 for the int) if it was never
 * set.
 */
package com.message.bean;

public class MyMessageBean {
	private String image;
	private String uid;
	private String nickname;
	private String content;
	private String state;
	private String createtime;
	private String flag;
	private String messageId;
	private String userId;
	/**
	 * The only non-text field; it reads 0 until set, so an unset value cannot be told apart from
	 * an explicit 0.
	 */
	private int isHandlerMessage;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getIsHandlerMessage() {
		return isHandlerMessage;
	}

	public void setIsHandlerMessage(int isHandlerMessage) {
		this.isHandlerMessage = isHandlerMessage;
	}
}
