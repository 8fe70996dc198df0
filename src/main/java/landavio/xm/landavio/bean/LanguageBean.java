/*
 * Pairs a language label with its value string. Both are set in the constructor and replaceable
 * through setters, and nothing checks or normalizes either one.
 */
package landavio.xm.landavio.bean;

public class LanguageBean {

    public String language;
    public String languageValue;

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
