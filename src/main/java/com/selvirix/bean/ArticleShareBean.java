/*
 * Holds a shareable article's id, title, URL and content as text, stored and returned as given
 * with no checks.
 */
package com.selvirix.bean;

public class ArticleShareBean {
	private String id;
	private String title;
	private String url;
	private String content;

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
