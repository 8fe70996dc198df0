/*
 * Pairs a language label with an associated value string, both replaceable through setters; unlike
 * the list beans in this package it does not implement Serializable.
 */
package com.xm.landavio.common.bean;

public class LanguageBean {

    //语言
    private String language;
    //value
    private String languageValue;

    public LanguageBean(String language, String languageValue) {
        this.language = language;
        this.languageValue = languageValue;
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguageValue() {
        return languageValue;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLanguageValue(String languageValue) {
        this.languageValue = languageValue;
    }
}
